/*
 * Zero-argument function returning the fragment it was built with; ConsentPageFragment uses it as
 * the owner producer for its ConsentPageViewModel store and factory.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsentFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public ConsentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
