package g3;

import plugin.PlayerPlugin;

/**
 * Stand-in for the player SDK's plugin base, which the tree lacks, under the short name the
 * subtitles plugin extends: a PlayerPlugin named by getId that registers its components in
 * register when PlayerSDK.registerPlugin takes it.
 */
public abstract class SdkPlugin extends PlayerPlugin {
    public abstract void register();

    public abstract String getId();

    @Override
    public String getName() {
        return getId();
    }

    @Override
    public void registerComponents() {
        register();
    }
}
