/*
 * Kotlin function bound to a LanguageChoiceFragment that applies a chosen language code and then
 * leaves the screen. When the code differs from the stored preference, it stores the code, posts a
 * one-shot language event and sets the JVM default Locale. It then launches LanguageCodeSetter on
 * the IO dispatcher with the view model's exception handler. The back stack is popped in every
 * case.
 */
package lv.lmt.straume.fragment;

import java.util.Locale;
import java.util.Objects;

import lv.lmt.straume.viewmodel.LanguageViewModel;

import kotlin.Unit;

import preferences.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.util2.OneShot;

import app.viewmodel.coroutines.LanguageCodeSetter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SetLanguageFunction
extends FunctionReferenceImpl
implements Function1 {
    public SetLanguageFunction(Object object) {
        super(1, object, LanguageChoiceFragment.class, "setLanguage", "setLanguage(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        Intrinsics.checkNotNullParameter(string, "p0");
        LanguageChoiceFragment fragment = (LanguageChoiceFragment)this.receiver;
        int index = LanguageChoiceFragment.DEFAULT_INDEX;
        LanguageViewModel model = fragment.getLoadingController();
        Objects.requireNonNull(model);
        // Choosing the code already stored skips every side effect. For example, picking the
        // current language only navigates back.
        if (!Intrinsics.areEqual(model.userPreferences.getPreferredLanguage(), string)) {
            UserPreferences preferences = model.userPreferences;
            Objects.requireNonNull(preferences);
            preferences.store.putString("userPreferredLanguageLocale", string);
            // postValue can be called from any thread, and observers receive the value on the main
            // thread.
            model.languageEvent.postValue(new OneShot<>(string));
            Locale.setDefault(new Locale(string));
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.dispatchers.io().plus(model.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageCodeSetter(model, string, null));
        }
        // This runs whether or not the language changed, so the choice screen always closes.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
