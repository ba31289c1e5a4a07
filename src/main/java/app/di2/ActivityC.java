/*
 * Wires per-activity dependencies. The constructor keeps the singleton and retained components
 * together with the activity, and the inject methods copy helpers from the singleton component
 * into activity setters. The view-model and fragment builders are made from these same two parent
 * components, so every child shares one singleton and one retained scope. Each call to a
 * view-model method makes a new ViewModelC.Builder, while the keys map comes from ViewModelC.
 * Builder.activity must be called before build, which otherwise throws.
 */
package app.di2;

import android.app.Activity;

import java.util.Map;

import app.activity.BaseActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import lv.lmt.straume.activity.MainActivity;
import lv.lmt.straume.tvinput.StraumeTVInputSetupActivity;

/**
 * Hilt's ActivityC: one per activity instance. It injects the activities (BaseActivity's fields,
 * and MainActivity's on top of them), hands DefaultViewModelFactories.getActivityFactory the
 * view-model factory of the app's view models, and builds the fragment components.
 */
public final class ActivityC extends FragmentComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * The parent components, passed unchanged to every builder made here.
     */
    public final SingletonC singleton;
    public final ActivityRetainedC retained;
    public final Activity activity;

    ActivityC(SingletonC singleton, ActivityRetainedC retained, Activity activity) {
        this.singleton = singleton;
        this.retained = retained;
        this.activity = activity;
    }

    // ---- injectors ----

    private void injectBaseActivity(BaseActivity activity) {
        // All three values come from the singleton component rather than from this one, and the
        // order of the setters does not change the result.
        activity.setStraumeToastHelper(singleton.toastHelper());
        activity.setDialogHelper(singleton.fragmentRouter());
        activity.setDispatcherProvider(singleton.dispatcherProvider());
    }

    @Override
    public void inject(BaseActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        // MainActivity gets the base fields first and then its own; calling only
        // injectBaseActivity would leave its file-loader helper unset.
        injectBaseActivity(activity);
        activity.setStraumeFileLoaderHelper(singleton.straumeFileLoaderHelper());
    }

    /** The setup activity has no injected fields; its fragment gets its own through FragmentC. */
    @Override
    public void injectSetupActivity(StraumeTVInputSetupActivity activity) {
    }

    // ---- view models ----

    /**
     * The factory behind getDefaultViewModelProviderFactory(): Hilt's HiltViewModelFactory over
     * ViewModelC's keys; a class outside the keys goes to the activity's own default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys tell the factory which view-model classes Hilt may build, and the builder lets
        // it make a ViewModelC for each view model against this activity's retained component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelC.keys(), new ViewModelC.Builder(singleton, retained));
    }

    /** For HiltViewModelFactory.createInternal(activity, ...) (e.g. navigation-graph view models). */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelC.keys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A fresh builder on every call. It carries only the singleton and retained components,
        // not the activity.
        return new ViewModelC.Builder(singleton, retained);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes this component as well, so each FragmentC keeps a link to the component of its
        // activity.
        return new FragmentC.Builder(singleton, retained, this);
    }

    /** ActivityComponentManager's builder: activity(...).build(). */
    public static final class Builder implements ActivityComponentBuilder {
        private final SingletonC singleton;
        private final ActivityRetainedC retained;
        private Activity activity;

        Builder(SingletonC singleton, ActivityRetainedC retained) {
            this.singleton = singleton;
            this.retained = retained;
        }

        @Override
        public Builder activity(Activity activity) {
            // A null activity fails at once with a NullPointerException naming the argument,
            // instead of later at build.
            if (activity == null) {
                throw new NullPointerException("activity");
            }
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Calling build before activity throws IllegalStateException. The builder is not reset
            // afterwards, so a second build makes another component for the same activity.
            if (activity == null) {
                throw new IllegalStateException("Activity must be set");
            }
            return new ActivityC(singleton, retained, activity);
        }
    }
}
