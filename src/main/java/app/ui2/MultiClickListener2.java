/*
 * Handles clicks for five places in the UI, chosen by caseIndex: consent read-terms buttons, image
 * items, language items, the consent screen's save button and dialog buttons. owner and payload
 * are cast to the types each branch expects. Most branches just forward a captured value to a
 * callback. The save branch checks the consent adapter's list and either shows a toast or hides
 * the screen and starts saving in the view model. Any other caseIndex does nothing.
 */
package app.ui2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.databinding.ListScreenBaseBinding;
import app.extension.ViewVisibilityKt;
import app.viewmodel.coroutines.SaveConsentsAction;
import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.fragment.ConsentFragment;
import lv.lmt.straume.model.StraumeDialogButtonData;
import lv.lmt.straume.model.ui.ConsentUiModel;
import lv.lmt.straume.model.ui.ImageUI;
import lv.lmt.straume.view.DialogButtonView;
import lv.lmt.straume.view.PlayableDetailsView;
import lv.lmt.straume.view.PlayableListDetailsView;
import lv.lmt.straume.viewmodel.ConsentViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class MultiClickListener2 implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int caseIndex;

    public MultiClickListener2(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ConsentAdapter adapter = (ConsentAdapter) this.owner;
                ConsentUiModel consent = (ConsentUiModel) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(consent, "$consent");
                // Case 0: the page id is stored before the callback so that ConsentAdapter's next
                // bind of this row shows the read-terms button and focuses it again; the callback
                // receives the id as text, so 42 becomes "42".
                adapter.selectedPageId = consent.getPageId();
                adapter.onPageSelected.invoke(String.valueOf(consent.getPageId()));
                break;
            }
            case 1: {
                ImageListAdapter adapter = (ImageListAdapter) this.owner;
                ImageUI image = (ImageUI) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(image, "$image");
                // Case 1: passes the clicked image to the adapter's callback.
                adapter.onImageClick.invoke(image);
                break;
            }
            case 2: {
                LanguageAdapter adapter = (LanguageAdapter) this.owner;
                Language language = (Language) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(language, "$language");
                // Case 2: the callback receives the language's ISO 639-1 code, not the Language
                // object.
                adapter.onLanguageSelected.invoke(language.getIso639p1());
                break;
            }
            case 3: {
                ConsentFragment fragment = (ConsentFragment) this.owner;
                ListScreenBaseBinding binding = (ListScreenBaseBinding) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // Look for a mandatory consent that is still unchecked
                Iterator<ConsentUiModel> iterator = fragment.getConsentAdapter().consentList.iterator();
                ConsentUiModel uncheckedMandatory = null;
                while (iterator.hasNext()) {
                    ConsentUiModel model = iterator.next();
                    if (model.getMandatory() && !model.getChecked()) {
                        uncheckedMandatory = model;
                        break;
                    }
                }
                // Saving starts only when every mandatory consent is checked, while optional ones
                // may stay unchecked. Example: a single unchecked mandatory consent gives a red
                // toast and the list stays on screen.
                if (uncheckedMandatory == null) {
                    ConstraintLayout mainLayout = binding.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(mainLayout, "mainCl");
                    // The layout is hidden and loading is posted before the save is launched;
                    // postValue delivers the flag to observers on the main thread after this
                    // handler returns.
                    ViewVisibilityKt.hide(mainLayout);
                    ConsentViewModel viewModel = fragment.getLoadingController();
                    List<ConsentUiModel> consentList = fragment.getConsentAdapter().consentList;
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(consentList, "consentList");
                    viewModel.loading.postValue(Boolean.TRUE);
                    // The whole consentList is saved on the IO dispatcher, with each model's
                    // checked state as row clicks left it, and coroutineErrorHandler receives any
                    // failure.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.io().plus(viewModel.coroutineErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SaveConsentsAction(viewModel, consentList, null));
                } else {
                    String msg = fragment.getString(R.string.not_all_mandatory_consents_are_checked);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.not_a\u2026ory_consents_are_checked)");
                    fragment.showToast(msg, R.color.red);
                }
                break;
            }
            case 4:
                // Case 4: the button data and its callback go to DialogButtonView.handleClick
                // together with the clicked view.
                DialogButtonView.handleClick((StraumeDialogButtonData) this.owner, (Function1) this.payload, view);
                break;
        }

    }
}
