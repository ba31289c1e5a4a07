/*
 * Holds the state of an activity's retained scope: the singleton component, the saved-state
 * holder, and one lifecycle object created together with the component. Activity components built
 * here receive the singleton and this retained component, so all activity components built from
 * one scope share them. The Builder requires savedStateHandleHolder before build.
 */
package app.di2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's ActivityRetainedC: one per activity across configuration changes (the
 * ActivityRetainedComponentManager keeps it in a ViewModel). It builds the activity components
 * and the view-model components, and owns the retained lifecycle that Hilt ends when the
 * activity finishes.
 */
public final class ActivityRetainedC extends ActivityComponentBase implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public final SingletonC singleton;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created once per component and returned on every call, so all listeners added through
     * getActivityRetainedLifecycle land on the same object.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedC(SingletonC singleton, SavedStateHandleHolder savedStateHandleHolder) {
        this.singleton = singleton;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder. Two activity components built from this scope share
        // this retained component but nothing of each other.
        return new ActivityC.Builder(singleton, this);
    }

    /** Must be a RetainedLifecycleImpl: the manager calls dispatchOnCleared() on it. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    /** ActivityRetainedComponentManager's builder: savedStateHandleHolder(...).build(). */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final SingletonC singleton;
        private SavedStateHandleHolder savedStateHandleHolder;

        /**
         * The singleton is fixed when the builder is made; only the holder is set later.
         */
        Builder(SingletonC singleton) {
            this.singleton = singleton;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // A null holder is rejected at once with a NullPointerException that names it.
            if (holder == null) {
                throw new NullPointerException("savedStateHandleHolder");
            }
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Without a holder, build throws IllegalStateException. Calling build twice gives two
            // distinct components, each with its own lifecycle.
            if (savedStateHandleHolder == null) {
                throw new IllegalStateException("SavedStateHandleHolder must be set");
            }
            return new ActivityRetainedC(singleton, savedStateHandleHolder);
        }
    }
}
