package lv.lmt.straume.fragment;

import lv.lmt.straume.viewmodel.RecordsCategoryViewModel;

import yd.k_2;

/**
 * Property reference to RecordsCategoryViewModel.getActiveTabType on the bound view model.
 */
public final class ActiveTabTypeProperty
extends k_2 {
    public ActiveTabTypeProperty(Object object) {
        super(object, RecordsCategoryViewModel.class, "activeTabType", "getActiveTabType()Llv/lmt/straume/model/ui/RecordTabUiModel$Type;", 0);
    }
}
