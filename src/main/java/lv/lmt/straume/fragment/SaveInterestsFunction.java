/*
 * Kotlin function bound to an InterestsFragment. Given an int, it starts a coroutine in the
 * fragment's lifecycle scope that runs SaveInterestsContinuation with that value. Failures go to a
 * LoggingExceptionHandler labelled "Error saving interests".
 */
package lv.lmt.straume.fragment;

import app.playback.LoggingExceptionHandler;

import java.util.Objects;

import kotlin.Unit;

import app.ui.SaveInterestsContinuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SaveInterestsFunction
extends FunctionReferenceImpl
implements Function1 {
    public SaveInterestsFunction(Object object) {
        super(1, object, InterestsFragment.class, "saveInterests", "saveInterests(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        int intValue = ((Number)object).intValue();
        InterestsFragment fragment = (InterestsFragment)this.receiver;
        int index = InterestsFragment.DEFAULT_INDEX;
        Objects.requireNonNull(fragment);
        // invoke returns at once without waiting for the save, and the lifecycle scope cancels the
        // coroutine if the fragment is destroyed first.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), new LoggingExceptionHandler("Error saving interests", null, 2), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveInterestsContinuation(fragment, intValue, null));
        return Unit.INSTANCE;
    }
}
