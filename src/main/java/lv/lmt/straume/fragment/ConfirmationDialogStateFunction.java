package lv.lmt.straume.fragment;

import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;

import od.m_2;

import u.f_2;

import xd.l_2;

import yd.h_2;

/**
 * Function object bound to a BaseActivityViewModel; it checks the dialog state for null, then
 * hands it to setConfirmationDialogFragmentState.
 */
public final class ConfirmationDialogStateFunction
extends h_2
implements l_2 {
    public ConfirmationDialogStateFunction(Object object) {
        super(1, object, BaseActivityViewModel.class, "setConfirmationDialogFragmentState", "setConfirmationDialogFragmentState(Llv/lmt/straume/model/ConfirmationDialogState;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        ConfirmationDialogState confirmationDialogState = (ConfirmationDialogState)object;
        f_2.o(confirmationDialogState, "p0");
        ((BaseActivityViewModel)this.j).setConfirmationDialogFragmentState(confirmationDialogState);
        return m_2.a;
    }
}
