/*
 * Mutable description of one dialog button. Its title can be a string resource id, literal text
 * and an optional suffix, and it also holds an attached title and image URL, a style, an icon, an
 * identifier, a progress value and an optional no-argument callback. Only the identifier is fixed
 * once the button is built, and every other field has a setter, so a button can be adjusted
 * afterwards. Style and identifier are required: both the constructor and setStyle reject null for
 * them with an exception.
 */
package lv.lmt.straume.model;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StraumeDialogButtonData {
    private String attachedImageUrl;
    private String attachedTitle;
    private String btnTitle;
    /**
     * Callback that takes no arguments and returns Unit. It may be null.
     */
    private Function0<Unit> customAction;
    private Integer iconResourceId;
    private final Identifier identifier;
    /**
     * Boxed so that null can stand for no progress; nothing here limits its range.
     */
    private Float progressPercent;
    /**
     * It is not a constructor parameter, so it starts false and can only be turned on through
     * setShouldFocus.
     */
    private boolean shouldFocus;
    private Style style;
    private Integer titleResourceId;
    private String titleSuffix;

    public enum Identifier {
        WATCH,
        RESTART,
        RECORD,
        RECORD_SERIES,
        DELETE_RECORD,
        DELETE_SERIES_RECORD,
        TEXT,
        PROMPT_YES,
        PROMPT_NO,
        CUSTOM_ACTION
    }

    public enum Style {
        NORMAL,
        INVERTED,
        PLAIN_TEXT
    }

    public StraumeDialogButtonData() {
        // Mask 1023 has all ten low bits set (1+2+...+512), so every parameter takes its default:
        // null everywhere except Style.NORMAL and Identifier.CUSTOM_ACTION.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public StraumeDialogButtonData(Integer titleResourceId, String titleSuffix, String btnTitle, String attachedTitle, String attachedImageUrl, Style style, Integer iconResourceId, Identifier identifier, Float progressPercent, Function0<Unit> customAction) {
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.titleResourceId = titleResourceId;
        this.titleSuffix = titleSuffix;
        this.btnTitle = btnTitle;
        this.attachedTitle = attachedTitle;
        this.attachedImageUrl = attachedImageUrl;
        this.style = style;
        this.iconResourceId = iconResourceId;
        // The identifier is final, so a button's identity cannot change after it is built.
        this.identifier = identifier;
        this.progressPercent = progressPercent;
        this.customAction = customAction;
    }

    public final String getAttachedImageUrl() {
        return this.attachedImageUrl;
    }

    public final String getAttachedTitle() {
        return this.attachedTitle;
    }

    public final String getBtnTitle() {
        return this.btnTitle;
    }

    public final Function0<Unit> getCustomAction() {
        return this.customAction;
    }

    public final Integer getIconResourceId() {
        return this.iconResourceId;
    }

    public final Identifier getIdentifier() {
        return this.identifier;
    }

    public final Float getProgressPercent() {
        return this.progressPercent;
    }

    public final boolean getShouldFocus() {
        return this.shouldFocus;
    }

    public final Style getStyle() {
        return this.style;
    }

    public final Integer getTitleResourceId() {
        return this.titleResourceId;
    }

    public final String getTitleSuffix() {
        return this.titleSuffix;
    }

    public final void setAttachedImageUrl(String attachedImageUrl) {
        this.attachedImageUrl = attachedImageUrl;
    }

    public final void setAttachedTitle(String attachedTitle) {
        this.attachedTitle = attachedTitle;
    }

    public final void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public final void setCustomAction(Function0<Unit> customAction) {
        this.customAction = customAction;
    }

    public final void setIconResourceId(Integer iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public final void setProgressPercent(Float progressPercent) {
        this.progressPercent = progressPercent;
    }

    public final void setShouldFocus(boolean shouldFocus) {
        this.shouldFocus = shouldFocus;
    }

    public final void setStyle(Style style) {
        // Same null rule as the constructor: the style may be changed but never cleared.
        Intrinsics.checkNotNullParameter(style, "<set-?>");
        this.style = style;
    }

    public final void setTitleResourceId(Integer titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    public final void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }

    // Default-argument constructor: each set bit of the mask picks the default for that parameter
    public StraumeDialogButtonData(Integer titleResourceId, String titleSuffix, String btnTitle, String attachedTitle, String attachedImageUrl, Style style, Integer iconResourceId, Identifier identifier, Float progressPercent, Function0 customAction, int mask, DefaultConstructorMarker marker) {
        // Example: mask 160 (32 + 128) swaps in NORMAL for style and CUSTOM_ACTION for identifier
        // and keeps the other eight arguments as passed, so null placeholders can be given for
        // those two.
        this((mask & 1) != 0 ? null : titleResourceId, (mask & 2) != 0 ? null : titleSuffix, (mask & 4) != 0 ? null : btnTitle, (mask & 8) != 0 ? null : attachedTitle, (mask & 16) != 0 ? null : attachedImageUrl, (mask & 32) != 0 ? Style.NORMAL : style, (mask & 64) != 0 ? null : iconResourceId, (mask & 128) != 0 ? Identifier.CUSTOM_ACTION : identifier, (mask & 256) != 0 ? null : progressPercent, (mask & 512) != 0 ? null : customAction);
    }
}
