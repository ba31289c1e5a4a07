/*
 * Closed set of ways to specify a background: two singletons with no data, a drawable resource id,
 * or an image URL string. Each case carries at most one value, which is read through its getter.
 */
package lv.lmt.straume.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StraumeBackground {

    public static final class DefaultBackground extends StraumeBackground {
        public static final DefaultBackground INSTANCE = new DefaultBackground();

        private DefaultBackground() {
            super(null);
        }
    }

    public static final class DefaultColor extends StraumeBackground {
        public static final DefaultColor INSTANCE = new DefaultColor();

        private DefaultColor() {
            super(null);
        }
    }

    public static final class DrawableBackground extends StraumeBackground {
        private final int resId;

        /**
         * Any int is accepted, with no check that it names a real drawable.
         */
        public DrawableBackground(int resId) {
            super(null);
            this.resId = resId;
        }

        public final int getResId() {
            return this.resId;
        }
    }

    public static final class UrlBackground extends StraumeBackground {
        private final String url;

        /**
         * The URL is stored as given, with no null or format check.
         */
        public UrlBackground(String url) {
            super(null);
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    private StraumeBackground() {
    }

    public StraumeBackground(DefaultConstructorMarker marker) {
        this();
    }
}
