package lv.lmt.straume.tvinput;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the owner of its view models.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    /**
     * The fragment is the owner of both its view model store and its factory.
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
