/*
 * Zero-argument function that returns the fragment it was built with; it is the owner producer for
 * ClearDataCategoryFragment's ClearDataViewModel.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearDataFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public ClearDataFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
