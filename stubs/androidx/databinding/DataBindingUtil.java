/*
 * Stand-in for the androidx.databinding runtime (DataBindingUtil), which isn't served here.
 * Written from the app's callers, not from the real library: inflates data-binding layouts and
 * finds their bindings through the app's DataBinderMapperImpl.
 *
 * The mapper: the class androidx.databinding.DataBinderMapperImpl if the build has one, else
 * <package of the first Context seen>.DataBinderMapperImpl (lv.lmt.straume.DataBinderMapperImpl
 * here); with each mapper's collectDependencies().
 */
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final String GENERATED_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    private static MergedDataBinderMapper mapper;
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    /** The component bindings get when the caller names none. */
    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    private static synchronized DataBinderMapper mapper(Context context) {
        if (mapper == null) {
            MergedDataBinderMapper merged = new MergedDataBinderMapper();
            DataBinderMapper app = load(GENERATED_MAPPER);
            if (app == null && context != null) {
                app = load(context.getPackageName() + ".DataBinderMapperImpl");
                if (app == null && context.getApplicationContext() != null) {
                    app = load(context.getApplicationContext().getPackageName() + ".DataBinderMapperImpl");
                }
            }
            if (app == null) {
                // Leave the mapper unset so that a later call, with a context, tries again.
                return merged;
            }
            merged.addMapper(app);
            mapper = merged;
        }
        return mapper;
    }

    private static DataBinderMapper load(String className) {
        try {
            Class<?> type = Class.forName(className);
            if (DataBinderMapper.class.isAssignableFrom(type)) {
                return (DataBinderMapper) type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // not in this build
        }
        return null;
    }

    // ---- inflate ------------------------------------------------------------------------------------

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /**
     * Inflates layoutId and returns its binding. When attached to parent, the views the layout
     * added to parent are its roots (several, for a merge layout).
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attach = parent != null && attachToParent;
        int before = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attach) {
            return bind(bindingComponent, view, layoutId);
        }
        return bindAdded(bindingComponent, parent, before, layoutId);
    }

    // ---- activities ---------------------------------------------------------------------------------

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, defaultComponent);
    }

    /** Sets the activity's content to layoutId and returns the layout's binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(bindingComponent, content, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent bindingComponent, ViewGroup parent,
            int firstChild, int layoutId) {
        int added = parent.getChildCount() - firstChild;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(firstChild), layoutId);
        }
        View[] roots = new View[Math.max(0, added)];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(firstChild + i);
        }
        return bind(bindingComponent, roots, layoutId);
    }

    // ---- bind ---------------------------------------------------------------------------------------

    /** The binding of an inflated layout root, made on first call (the root's tag names the layout). */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper(root.getContext()).getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) mapper(root.getContext()).getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper(root.getContext()).getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        if (roots.length == 0) {
            return null;
        }
        return (T) mapper(roots[0].getContext()).getDataBinder(bindingComponent, roots, layoutId);
    }

    // ---- lookups ------------------------------------------------------------------------------------

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /** The binding of the layout that view belongs to: view's or its nearest bound ancestor's. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T findBinding(View view) {
        while (view != null) {
            ViewDataBinding binding = ViewDataBinding.getBinding(view);
            if (binding != null) {
                return (T) binding;
            }
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** The name of a bindable property id, or null. */
    public static String convertBrIdToString(int id) {
        return mapper == null ? null : mapper.convertBrIdToString(id);
    }
}
