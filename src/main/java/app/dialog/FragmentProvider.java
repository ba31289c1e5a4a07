/*
 * Zero-argument function that returns the fragment given at construction on every call;
 * TveBannerDialog uses it as the owner producer for both its view model store and factory.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @NotNull
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
