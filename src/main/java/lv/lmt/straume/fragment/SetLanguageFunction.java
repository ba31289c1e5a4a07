package lv.lmt.straume.fragment;

import java.util.Locale;
import java.util.Objects;

import lv.lmt.straume.viewmodel.LanguageViewModel;

import od.m_2;

import preferences.UserPreferences;

import u.f_2;

import app.util2.OneShot;

import app.viewmodel.coroutines.LanguageCodeSetter;

import xd.l_2;

import yd.h_2;

public final class SetLanguageFunction
extends h_2
implements l_2 {
    public SetLanguageFunction(Object object) {
        super(1, object, LanguageChoiceFragment.class, "setLanguage", "setLanguage(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        f_2.o(string, "p0");
        LanguageChoiceFragment fragment = (LanguageChoiceFragment)this.j;
        int index = LanguageChoiceFragment.DEFAULT_INDEX;
        LanguageViewModel model = fragment.getLoadingController();
        Objects.requireNonNull(model);
        // Storing, announcing, changing the default Locale and launching the IO job happen only
        // when the code differs from the stored preference.
        if (!f_2.j(model.userPreferences.getPreferredLanguage(), string)) {
            UserPreferences preferences = model.userPreferences;
            Objects.requireNonNull(preferences);
            preferences.store.putString("userPreferredLanguageLocale", string);
            model.languageEvent.j(new OneShot<>(string));
            // The default Locale is process-wide, so this affects later locale-dependent
            // formatting everywhere in the app.
            Locale.setDefault(new Locale(string));
            g7.a_2.C(d.c_2.f(model), model.dispatchers.io().plus(model.exceptionHandler), 0, new LanguageCodeSetter(model, string, null), 2, null);
        }
        // Navigates back in every case, including when the chosen language was already active.
        d.c_2.d(fragment).l();
        return m_2.a;
    }
}
