package plugin;

/**
 * A player SDK plugin: PlayerSDK.registerPlugin calls onRegister once per plugin class, which
 * registers the plugin's components (renderers, sources, view components) with the SDK.
 */
public abstract class PlayerPlugin {
    public abstract String getName();

    public abstract void registerComponents();

    public void onRegister() {
        registerComponents();
    }
}
