/*
 * Supplies one shared Config. ConfigSource is wrapped in a memoizing supplier and then by
 * BundleUtil.wrap, and get returns what that wrapper yields, cast to Config.
 */
package analytics;

import support.BundleUtil;

public final class ConfigHolder implements Supplier {
    public static ConfigHolder INSTANCE = new ConfigHolder();
    public final Supplier<Config> provider;

    public ConfigHolder() {
        ConfigSource source = new ConfigSource();
        MemoizingSupplier memoizingSupplier = new MemoizingSupplier<>(source);
        provider = BundleUtil.wrap(memoizingSupplier);
    }

    @Override // analytics.Supplier
    public final Object get() {
        return (Config) this.provider.get();
    }
}
