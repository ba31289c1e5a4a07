package handler;

/**
 * The application-wide object StraumeApplication has injected as settingsStore. Nothing in the
 * tree calls a member of it: it only has to exist, once, in the singleton component
 * (SingletonC.imageSelectionHandler()).
 */
public final class ImageSelectionHandler {
    public ImageSelectionHandler() {
    }
}
