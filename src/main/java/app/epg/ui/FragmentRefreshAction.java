/*
 * Kotlin one-argument function that refreshes the fragment's EPG cards when invoked and returns
 * Unit.
 */
package app.epg.ui;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FragmentRefreshAction extends Lambda implements Function1 {
    public final EPGCategoryFragment fragment;

    public FragmentRefreshAction(EPGCategoryFragment ePGCategoryFragment) {
        // Arity 1 matches Function1.
        super(1);
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.fragment.refreshEpgCards();
        return Unit.INSTANCE;
    }
}
