/*
 * A predicate over SectionUiModel for CountdownViewModel that holds only for a section found in
 * the view model's sectionList after the first position.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.viewmodel.CountdownViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountdownSectionIndexPredicate extends Lambda<Boolean> implements Function1<SectionUiModel, Boolean> {
    public final CountdownViewModel viewModel;

    public CountdownSectionIndexPredicate(CountdownViewModel countdownViewModel) {
        super(1);
        this.viewModel = countdownViewModel;
    }

    @Override
    public Boolean invoke(SectionUiModel obj) {
        SectionUiModel sectionUiModel = (SectionUiModel) obj;
        Intrinsics.checkNotNullParameter(sectionUiModel, "sectionUiModel");
        // indexOf matches by equals and returns -1 when the section is absent, so a missing
        // section and the first one both give false, while a section at index 2 gives true.
        return Boolean.valueOf(this.viewModel.sectionList.indexOf(sectionUiModel) > 0);
    }
}
