package lv.lmt.straume.fragment

import lv.lmt.straume.model.ui.RecordTabUiModel
import lv.lmt.straume.viewmodel.RecordsCategoryViewModel

/** Tells the tab presenter which records tab is selected: the view model's tab type. */
class ProfileSelector(private val viewModel: RecordsCategoryViewModel) : () -> RecordTabUiModel.Type {
    override fun invoke(): RecordTabUiModel.Type = viewModel.tabType
}
