package app.player;

import app.media.manifest.IndexedBase;

/**
 * Stand-in for the player SDK's PropertyAccessors, which the tree lacks: the readers of one
 * property of a manifest entry (CodecsGetter, LanguageGetter).
 */
public final class PropertyAccessors {

    private PropertyAccessors() {
    }

    /** Reads one property of a manifest entry, and tells whether it is a number. */
    public interface ValueGetter {

        Object getValue(IndexedBase entry);

        boolean isNumeric();
    }
}
