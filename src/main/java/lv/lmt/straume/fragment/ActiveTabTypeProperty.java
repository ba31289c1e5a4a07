/*
 * Kotlin property reference to activeTabType, read from the RecordsCategoryViewModel instance
 * passed in as the receiver.
 */
package lv.lmt.straume.fragment;

import lv.lmt.straume.viewmodel.RecordsCategoryViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class ActiveTabTypeProperty
extends PropertyReference0Impl {
    public ActiveTabTypeProperty(Object object) {
        super(object, RecordsCategoryViewModel.class, "activeTabType", "getActiveTabType()Llv/lmt/straume/model/ui/RecordTabUiModel$Type;", 0);
    }
}
