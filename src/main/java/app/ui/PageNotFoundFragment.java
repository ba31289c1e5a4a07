/*
 * Shows a page-load error title chosen from an error code passed in the fragment arguments.
 * newInstance stores the code under error_code, and onCreateView inflates the data-binding layout
 * and keeps its binding. onViewCreated then reads the code back and sets the title, so the binding
 * must exist before onViewCreated runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.databinding.FragmentTitleBindingBase;

import lv.lmt.straume.R;

public final class PageNotFoundFragment extends BaseBindingFragment {
    public FragmentTitleBindingBase binding;

    public static final PageNotFoundFragment newInstance(int i) {
        PageNotFoundFragment pageNotFoundFragment = new PageNotFoundFragment();
        // The code is kept in the argument Bundle, so it survives when the system recreates the
        // fragment.
        pageNotFoundFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("error_code", Integer.valueOf(i))));
        return pageNotFoundFragment;
    }

    @Override // app.ui.BaseBindingFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentTitleBindingBase fragmentTitleBindingBase = (FragmentTitleBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_page_not_found_wrapper, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentTitleBindingBase, "it");
        this.binding = fragmentTitleBindingBase;
        return fragmentTitleBindingBase.getRoot();
    }

    @Override // androidx.fragment.app.Fragment, app.ui.BaseBindingFragment
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentTitleBindingBase fragmentTitleBindingBase = this.binding;
        if (fragmentTitleBindingBase != null) {
            Bundle arguments = getArguments();
            // 403 picks page_load_error_child, and every other code picks the general text. For
            // example, newInstance(403) gives the child message and newInstance(404) the general
            // one. With no arguments the code is -135, and a Bundle without error_code gives 0
            // from getInt; both show the general message.
            fragmentTitleBindingBase.setTitle(getString((arguments != null ? arguments.getInt("error_code") : -135) == 403 ? R.string.page_load_error_child : R.string.page_load_error));
            fragmentTitleBindingBase.executePendingBindings();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
