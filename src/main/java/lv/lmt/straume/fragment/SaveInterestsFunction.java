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
        InterestsFragment fragment = (InterestsFragment)this.j;
        int index = InterestsFragment.DEFAULT_INDEX;
        Objects.requireNonNull(fragment);
        // Saving runs as a coroutine in the fragment's scope, so this returns at once; failures go
        // to a handler tagged "Error saving interests".
        g7.a_2.C(d.d_2.g(fragment), new LoggingExceptionHandler("Error saving interests", null, 2), 0, new SaveInterestsContinuation(fragment, intValue, null), 2, null);
        return Unit.INSTANCE;
    }
}
