/*
 * One-argument Kotlin function bound to a ConsentFragment. Given a page string, it navigates to
 * the consentPageFragment destination and passes the string in the bundle under page_id.
 */
package lv.lmt.straume.fragment;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ConsentReadTermsFunction
extends kotlin.jvm.internal.FunctionReferenceImpl
implements Function1 {
    public ConsentReadTermsFunction(Object object) {
        super(1, object, ConsentFragment.class, "readTerms", "readTerms(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        Intrinsics.checkNotNullParameter(string, "p0");
        ConsentFragment fragment = (ConsentFragment)this.receiver;
        int index = ConsentFragment.DEFAULT_INDEX;
        // A null receiver throws NullPointerException here, before any navigation lookup.
        Objects.requireNonNull(fragment);
        // findNavController throws unless the fragment sits inside a navigation host.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(lv.lmt.straume.R.id.consentPageFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", string)));
        return Unit.INSTANCE;
    }
}
