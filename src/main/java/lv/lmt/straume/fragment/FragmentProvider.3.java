/*
 * A zero-argument function that returns the fragment it was built with; PageFragment uses it as
 * the owner of its PageViewModel.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
