/*
 * A predicate over SectionUiModel for VideoViewModel that holds only for a section found in
 * currentSections after the first position.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.viewmodel.VideoViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoSectionIndexPredicate extends Lambda implements Function1 {
    public final VideoViewModel viewModel;

    public VideoSectionIndexPredicate(VideoViewModel videoViewModel) {
        super(1);
        this.viewModel = videoViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        SectionUiModel sectionUiModel = (SectionUiModel) obj;
        Intrinsics.checkNotNullParameter(sectionUiModel, "sectionUiModel");
        // indexOf uses equals and returns -1 when the section is absent, so an absent section or
        // the one at index 0 gives false, while index 1 gives true.
        return Boolean.valueOf(this.viewModel.currentSections.indexOf(sectionUiModel) > 0);
    }
}
