/*
 * Stand-in for the androidx.databinding runtime (ViewDataBinding), which isn't served here.
 * Written from the app's binding classes (app.databinding) and their callers, not from the real
 * library: the base of every generated-style binding. It holds the root view, finds a layout's
 * views by tag, id and include (mapBindings), schedules and runs the subclass's executeBindings(),
 * watches the Observables and LiveData a binding registers, and follows a LifecycleOwner.
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /** The SDK level bindings test before using newer view APIs. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Root view -> its binding, for views whose binding was not stored under R.id.dataBinding. */
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private static Handler mainHandler;

    protected final DataBindingComponent mBindingComponent;
    private final View root;
    private final Registration[] registrations;

    /** The binding that includes this one; it runs this binding's work as part of its own. */
    private ViewDataBinding containingBinding;

    private boolean rebindPosted;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private StartObserver startObserver;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent instanceof DataBindingComponent
                ? (DataBindingComponent) bindingComponent : null;
        this.root = root;
        this.registrations = new Registration[Math.max(0, localFieldCount)];
        if (root != null) {
            synchronized (BINDINGS_BY_ROOT) {
                BINDINGS_BY_ROOT.put(root, this);
            }
        }
    }

    // ---- what each binding class supplies ------------------------------------------------------

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True while some expression still has to be written to the views. */
    public abstract boolean hasPendingBindings();

    /** Writes the dirty expressions to the views. */
    protected abstract void executeBindings();

    /**
     * Told that the observable registered in slot localFieldId changed (fieldId 0: all of it);
     * returns true when the binding has to rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Sets the layout variable with this id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    // ---- views ----------------------------------------------------------------------------------

    /** The outermost view of the layout (the first one, for a layout of several roots). */
    public View getRoot() {
        return root;
    }

    /** Remembers this binding as the binding of view, so that DataBindingUtil.getBinding finds it. */
    protected void setRootTag(View view) {
        if (view == null) {
            return;
        }
        int key = dataBindingTagKey(view);
        if (key != 0) {
            view.setTag(key, this);
        }
        synchronized (BINDINGS_BY_ROOT) {
            BINDINGS_BY_ROOT.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        if (views != null) {
            for (View view : views) {
                setRootTag(view);
            }
        }
    }

    /** The binding whose root is view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        int key = dataBindingTagKey(view);
        if (key != 0) {
            Object tagged = view.getTag(key);
            if (tagged instanceof ViewDataBinding) {
                return (ViewDataBinding) tagged;
            }
        }
        synchronized (BINDINGS_BY_ROOT) {
            return BINDINGS_BY_ROOT.get(view);
        }
    }

    private static volatile int dataBindingKey = -1;

    /**
     * The app's R.id.dataBinding, looked up by name once (the stand-in has no R of its own); 0 if
     * the app defines none.
     */
    private static int dataBindingTagKey(View view) {
        int key = dataBindingKey;
        if (key < 0) {
            try {
                key = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
            } catch (RuntimeException e) {
                key = 0;
            }
            dataBindingKey = key;
        }
        return key;
    }

    /** Makes an included layout's binding run as part of this one's work. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    // ---- running the bindings ---------------------------------------------------------------------

    /**
     * Writes every pending expression now, on the calling thread. An included binding hands this
     * to its container, except while the container's own pass is running (the container is the
     * caller then) and the included binding's work is done directly.
     */
    public void executePendingBindings() {
        if (containingBinding != null && !containingBinding.executing) {
            containingBinding.executePendingBindings();
        } else {
            runBindings();
        }
    }

    /** Runs an included binding's pending work as part of its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.runBindings();
        }
    }

    private void runBindings() {
        if (executing) {
            // A change made while the views are written is picked up by another pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main thread. An included binding asks its container;
     * a binding with a lifecycle owner that is not started waits until it starts.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        handler().post(rebindRunnable);
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Stops watching every registered observable and LiveData. */
    public void unbind() {
        for (Registration registration : registrations) {
            if (registration != null) {
                registration.setTarget(null);
            }
        }
    }

    // ---- lifecycle --------------------------------------------------------------------------------

    /**
     * The owner that LiveData registrations observe with; while it is not started, rebinds wait.
     * Null stops LiveData from being observed.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = new StartObserver(this);
            }
            owner.getLifecycle().addObserver(startObserver);
        }
        for (Registration registration : registrations) {
            if (registration != null) {
                registration.setLifecycleOwner(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Runs the rebind a not-yet-started owner held back. */
    private static final class StartObserver implements DefaultLifecycleObserver {
        private final WeakReference<ViewDataBinding> binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            ViewDataBinding target = binding.get();
            if (target != null) {
                target.executePendingBindings();
            }
        }
    }

    // ---- watching observables ------------------------------------------------------------------------

    /**
     * Watches observable in slot localFieldId, replacing what the slot watched before (null:
     * nothing). Returns true when the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable, false);
    }

    /** Like updateRegistration, for a LiveData observed with the binding's lifecycle owner. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData, true);
    }

    private boolean register(int localFieldId, Object target, boolean liveData) {
        Registration registration = registrations[localFieldId];
        if (registration == null) {
            if (target == null) {
                return false;
            }
            registration = liveData ? new LiveDataRegistration(this, localFieldId)
                    : new ObservableRegistration(this, localFieldId);
            registrations[localFieldId] = registration;
            registration.setLifecycleOwner(lifecycleOwner);
        } else if (registration.target == target) {
            return false;
        } else if (registration instanceof LiveDataRegistration != liveData) {
            registration.setTarget(null);
            registration = liveData ? new LiveDataRegistration(this, localFieldId)
                    : new ObservableRegistration(this, localFieldId);
            registrations[localFieldId] = registration;
            registration.setLifecycleOwner(lifecycleOwner);
        }
        registration.setTarget(target);
        return true;
    }

    private void fieldChanged(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** One watched slot; it holds the binding weakly so a forgotten binding can be collected. */
    private abstract static class Registration {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        Object target;

        Registration(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void setTarget(Object newTarget) {
            if (target != null) {
                stopWatching(target);
            }
            target = newTarget;
            if (newTarget != null) {
                startWatching(newTarget);
            }
        }

        void changed(Object sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                setTarget(null);
            } else if (sender == target) {
                owner.fieldChanged(localFieldId, sender, fieldId);
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        abstract void startWatching(Object target);

        abstract void stopWatching(Object target);
    }

    private static final class ObservableRegistration extends Registration {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        ObservableRegistration(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void startWatching(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void stopWatching(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class LiveDataRegistration extends Registration implements Observer<Object> {
        private LifecycleOwner owner;

        LiveDataRegistration(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        public void onChanged(Object value) {
            changed(target, 0);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (newOwner == owner) {
                return;
            }
            Object current = target;
            if (current != null) {
                stopWatching(current);
            }
            owner = newOwner;
            if (current != null) {
                startWatching(current);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void startWatching(Object target) {
            // Without an owner there is no lifecycle to observe with; the binding keeps the value
            // it read during executeBindings.
            if (owner != null) {
                ((LiveData<Object>) target).observe(owner, this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void stopWatching(Object target) {
            ((LiveData<Object>) target).removeObserver(this);
        }
    }

    // ---- finding the layout's views ------------------------------------------------------------------

    /**
     * The included layouts of a layout: for the view in binding slot index, which child layouts
     * (by name) it includes, the binding slots they fill and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * The views of a layout by binding slot. A root tagged "layout/name_N" goes to slot N, a view
     * tagged "binding_N" to slot N, a view whose id viewsWithIds maps to slot N there; a layout
     * included under the view in slot K (per includes) is bound and its binding put in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** mapBindings for a layout whose top level is several views (a merge). */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        if (roots != null) {
            for (View root : roots) {
                collect(bindingComponent, root, bindings, includes, viewsWithIds, true);
            }
        }
        return bindings;
    }

    private static void collect(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view == null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int slot = -1;
        if (tag != null && isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            slot = numberAfter(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = numberAfter(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        int[] includedSlots = null;
        int[] includedLayoutIds = null;
        if (includes != null && slot >= 0 && slot < includes.layouts.length) {
            includedNames = includes.layouts[slot];
            includedSlots = includes.indexes[slot];
            includedLayoutIds = includes.layoutIds[slot];
        }
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : includeIndex(child, includedNames);
            if (include >= 0) {
                int includedSlot = includedSlots[include];
                if (includedSlot >= 0 && includedSlot < bindings.length && bindings[includedSlot] == null) {
                    bindings[includedSlot] = DataBindingUtil.bind(bindingComponent, child, includedLayoutIds[include]);
                }
                continue;
            }
            collect(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Which of names the child's root tag ("layout/name_N") names, or -1. */
    private static int includeIndex(View child, String[] names) {
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String)) {
            return -1;
        }
        String tag = (String) tagObject;
        if (!tag.startsWith(LAYOUT_TAG_PREFIX)) {
            return -1;
        }
        int end = tag.lastIndexOf('_');
        String name = end > LAYOUT_TAG_PREFIX.length() ? tag.substring(LAYOUT_TAG_PREFIX.length(), end)
                : tag.substring(LAYOUT_TAG_PREFIX.length());
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The decimal number from index to the end of s, or -1 if that isn't all digits. */
    private static int numberAfter(String s, int index) {
        if (index <= 0 || index >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = index; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    // ---- helpers the binding classes call -------------------------------------------------------

    /** Inflates a data-binding layout and returns its binding (the static inflate of a binding class). */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null);
    }

    public static int getBuildSdkInt() {
        return SDK_INT;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    protected static short safeUnbox(Short boxed) {
        return boxed == null ? (short) 0 : boxed;
    }

    protected static byte safeUnbox(Byte boxed) {
        return boxed == null ? (byte) 0 : boxed;
    }
}
