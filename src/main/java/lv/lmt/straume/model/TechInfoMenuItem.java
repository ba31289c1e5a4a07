/*
 * Menu entry made of a title string resource, an image resource and an int type code, all
 * changeable through setters. The class declares type codes in three ranges: 1–2, 11–19 and
 * 101–106. However, type is a plain int, and both the constructor and setType accept any value.
 */
package lv.lmt.straume.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TechInfoMenuItem {
    /**
     * The companion declares no members; the codes are reached as static fields of the class
     * itself.
     */
    public static final Companion Companion = new Companion(null);
    public static final int GENERAL_ABOUT = 14;
    public static final int GENERAL_AUTHORIZATION = 11;
    public static final int GENERAL_CONSENT = 13;
    public static final int GENERAL_DEVICES = 18;
    public static final int GENERAL_HELP = 16;
    public static final int GENERAL_LANGUAGE = 17;
    public static final int GENERAL_LOGOUT = 19;
    public static final int GENERAL_SUBSCRIPTION = 12;
    public static final int PROFILE_INTERESTS = 2;
    public static final int PROFILE_NOTIFICATIONS = 1;
    public static final int TECH_SUPPORT_CLEAR_DATA = 102;
    public static final int TECH_SUPPORT_GENERAL_INFO = 101;
    public static final int TECH_SUPPORT_RESTART = 104;
    public static final int TECH_SUPPORT_SPEED_TEST = 105;
    public static final int TECH_SUPPORT_UPDATE_APP = 106;
    public static final int TECH_SUPPORT_UPDATE_ROM = 103;
    private int imageRes;
    private int titleRes;
    private int type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Arguments come in the order title, image, type, which differs from the order the fields are
     * declared in. Swapping the two resource ids still compiles without error.
     */
    public TechInfoMenuItem(int titleRes, int imageRes, int type) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
        this.type = type;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getType() {
        return this.type;
    }

    public final void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
