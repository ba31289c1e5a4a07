/*
 * An action on a TechInfoDetailsFragment that asks the application to send its tech log and then
 * shows the tech_info_sent toast in the accent color.
 */
package app.ui;

import java.util.Objects;

import lv.lmt.straume.StraumeApplication;
import lv.lmt.straume.fragment.TechInfoDetailsFragment;

public final class TechInfoSentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final TechInfoDetailsFragment fragment;

    public TechInfoSentAction(TechInfoDetailsFragment techInfoDetailsFragment) {
        super(0);
        this.fragment = techInfoDetailsFragment;
    }

    @Override
    public final Object invoke() {
        TechInfoDetailsFragment fragment = this.fragment;
        int i = TechInfoDetailsFragment.DEFAULT_TYPE;
        Objects.requireNonNull(fragment);
        // When no application instance is available the send is skipped but the toast still shows,
        // so the toast alone does not prove a send happened.
        StraumeApplication straumeApplication = StraumeApplication.Companion.getInstance();
        if (straumeApplication != null) {
            straumeApplication.sendTechLog(true);
        }
        String string = fragment.getString(lv.lmt.straume.R.string.tech_info_sent);
        fragment.showToast(string, lv.lmt.straume.R.color.accent);
        return kotlin.Unit.INSTANCE;
    }
}
