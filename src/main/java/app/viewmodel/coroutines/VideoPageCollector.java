/*
 * Collects Page values from a flow for VideoViewModel. Each page is mapped to SectionUiModel
 * entries, which first replace the sections after the header and are then used to start a sections
 * update.
 */
package app.viewmodel.coroutines;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.viewmodel.VideoViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VideoPageCollector<T> implements FlowCollector {
    public final VideoViewModel viewModel;

    public VideoPageCollector(VideoViewModel videoViewModel) {
        this.viewModel = videoViewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Page page = (Page) obj;
        List<SectionUiModel> list = this.viewModel.sectionUiModelHelper.mapSections(page);
        // The replacement runs before the update is launched, and both receive the same list.
        VideoViewModel.access$replaceSectionsAfterHeader(this.viewModel, list);
        VideoViewModel.access$launchSectionsUpdate(this.viewModel, list);
        // emit completes without suspending and returns Unit.
        return Unit.INSTANCE;
    }
}
