package app.viewmodel.coroutines;

import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.viewmodel.CountdownViewModel;
import u.f_2;
import xd.l_2;
import yd.i_2;

public final class CountdownSectionIndexPredicate extends i_2 implements l_2 {
    public final CountdownViewModel viewModel;

    public CountdownSectionIndexPredicate(CountdownViewModel countdownViewModel) {
        super(1);
        this.viewModel = countdownViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        SectionUiModel sectionUiModel = (SectionUiModel) obj;
        f_2.o(sectionUiModel, "sectionUiModel");
        // True only for a section found at index 1 or later. The first section, and any section
        // absent from sectionList (-1), give false.
        return Boolean.valueOf(this.viewModel.sectionList.indexOf(sectionUiModel) > 0);
    }
}
