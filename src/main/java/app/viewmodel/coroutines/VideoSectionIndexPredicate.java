package app.viewmodel.coroutines;

import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.viewmodel.VideoViewModel;
import u.f_2;
import xd.l_2;
import yd.i_2;

public final class VideoSectionIndexPredicate extends i_2 implements l_2 {
    public final VideoViewModel viewModel;

    public VideoSectionIndexPredicate(VideoViewModel videoViewModel) {
        super(1);
        this.viewModel = videoViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        SectionUiModel sectionUiModel = (SectionUiModel) obj;
        f_2.o(sectionUiModel, "sectionUiModel");
        // True only at index 1 or later in currentSections. indexOf finds the first equal section,
        // so a duplicate of the first also gives false.
        return Boolean.valueOf(this.viewModel.currentSections.indexOf(sectionUiModel) > 0);
    }
}
