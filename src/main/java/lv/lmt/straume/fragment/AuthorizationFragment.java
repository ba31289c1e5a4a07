/*
 * Fragment that only inflates the fragment_authorization layout through data binding and returns
 * its root view; it keeps no reference to the binding and sets up no listeners or observers.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.BackButtonLayoutBindingBase;

import app.ui.BaseBindingFragment;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;

public final class AuthorizationFragment extends BaseBindingFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        BackButtonLayoutBindingBase inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_authorization, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        return inflate.getRoot();
    }
}
