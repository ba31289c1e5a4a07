package channelpanel;

import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;

import od.m_2;

import u.f_2;

import xd.l_2;

import yd.h_2;

/**
 * Forwards each ConfirmationDialogState it receives to setConfirmationDialogFragmentState on the
 * BaseActivityViewModel given to the constructor. It returns no result of its own.
 */
public final class ConfirmationStateForwarder extends h_2 implements l_2 {
    public ConfirmationStateForwarder(Object obj) {
        super(1, obj, BaseActivityViewModel.class, "setConfirmationDialogFragmentState", "setConfirmationDialogFragmentState(Llv/lmt/straume/model/ConfirmationDialogState;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        ConfirmationDialogState confirmationDialogState = (ConfirmationDialogState) o;
        f_2.o(confirmationDialogState, "p0");
        ((BaseActivityViewModel) j).setConfirmationDialogFragmentState(confirmationDialogState);
        return m_2.a;
    }
}
