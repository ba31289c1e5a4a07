/*
 * Exposes two flags, both created once at class load from one FlagFactory: an on-switch that
 * defaults to true and a cache lifetime that defaults to 604800000 ms, which is seven days. The
 * getters read each flag's current value on every call.
 */
package analytics;

public final class AttributionFlags implements AttributionConfig {
    public static final Flag<Boolean> ENABLED;
    public static final Flag<Long> CACHE_TTL_MS;

    static {
        FlagFactory factory = new FlagFactory(AuthorityUtil.forAuthority("com.google.android.gms.measurement"));
        ENABLED = factory.createBooleanFlag("measurement.sdk.attribution.cache", true);
        CACHE_TTL_MS = factory.createLongFlag("measurement.sdk.attribution.cache.ttl", 604800000L);
    }

    @Override // analytics.AttributionConfig
    public final long getCacheTtl() {
        return CACHE_TTL_MS.get().longValue();
    }

    @Override // analytics.AttributionConfig
    public final boolean isEnabled() {
        return ENABLED.get().booleanValue();
    }
}
