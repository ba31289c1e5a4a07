/*
 * Stand-in for the androidx.databinding runtime, which isn't served here.
 * Written from the app's mappers (lv.lmt.straume.DataBinderMapperImpl and
 * lv.lmt.straume.common.DataBinderMapperImpl): builds the binding object for an inflated layout.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when the layout isn't this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose top level is several views (a merge). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout resource id named by a root tag such as "layout/activity_splash_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a bindable property id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** Other mappers to ask for layouts this one doesn't know. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
