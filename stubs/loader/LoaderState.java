package loader;

import components.ComponentRegistry;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. The registry the loader filled (null before it ran). */
public final class LoaderState {
    public static ComponentRegistry registry;

    private LoaderState() {
    }
}
