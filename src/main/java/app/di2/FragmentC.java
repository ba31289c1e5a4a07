/*
 * Injects screen fragments, dialogs and the setup fragment with dependencies drawn from the
 * singleton component. Most injectors first call injectBase to set the dispatcher provider and
 * then set the fragment's own fields, through direct field writes or setters; a few set nothing at
 * all. The view-model factory is built from the retained component, so a fragment's view models
 * use the activity's retained scope. The Builder requires fragment before build and hands the
 * singleton, retained and activity components to each FragmentC.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.dialog.BaseDialog;
import app.dialog.ErrorDialogFragment;
import app.dialog.StraumeBaseDialog;
import app.ui.BaseFragment;
import app.ui.CalendarFragment;
import app.ui.ContentFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.ScreenFragmentInjector;
import app.ui.presenter.CardPresenterSelector.CardLayout;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import lv.lmt.straume.fragment.CountdownFragment;
import lv.lmt.straume.fragment.EPGPanelFragment;
import lv.lmt.straume.fragment.GridContainerFragment;
import lv.lmt.straume.fragment.MenuNavFragment;
import lv.lmt.straume.fragment.PageFragment;
import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.fragment.PlaylistFragment;
import lv.lmt.straume.fragment.ProfileFragment;
import lv.lmt.straume.fragment.RecordsCategoryFragment;
import lv.lmt.straume.fragment.RemindersFragment;
import lv.lmt.straume.fragment.SearchFragment;
import lv.lmt.straume.fragment.SeriesDetailsFragment;
import lv.lmt.straume.fragment.TechInfoCategoryFragment;
import lv.lmt.straume.fragment.TechInfoConfirmFragment;
import lv.lmt.straume.fragment.VideoDetailsFragment;
import lv.lmt.straume.tvinput.StraumeTVInputSetupFragment;

/**
 * Hilt's FragmentC: one per fragment instance. Each injector sets the fragment's injected fields,
 * its base classes' included (BaseFragment's dispatcherProvider for every screen fragment), as
 * Hilt's members injectors do. Presenter selectors and row helpers are made new for each fragment;
 * everything else comes from the singleton component.
 */
public final class FragmentC extends ScreenComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentInjector, ScreenFragmentInjector, ContentFragmentInjector {

    /**
     * Parent components passed in by the activity's fragment builder. The activity component and
     * the fragment are kept for the component's whole life.
     */
    public final SingletonC singleton;
    public final ActivityRetainedC retained;
    public final ActivityC activityComponent;
    public final Fragment fragment;

    FragmentC(SingletonC singleton, ActivityRetainedC retained, ActivityC activityComponent, Fragment fragment) {
        this.singleton = singleton;
        this.retained = retained;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * The first step of every injector that calls it, so the dispatcher provider is set before any
     * of the fragment's own fields.
     */
    private void injectBase(BaseFragment fragment) {
        fragment.setDispatcherProvider(singleton.dispatcherProvider());
    }

    // ---- screen fragments ----

    @Override
    public void bindBaseFragment(BaseFragment fragment) {
        // BaseFragment has no other injected field, so the base step is all this injector does.
        injectBase(fragment);
    }

    @Override
    public void injectCalendarFragment(CalendarFragment fragment) {
        injectBase(fragment);
        // These are direct field writes rather than setters, so the fields must stay accessible
        // from this package. Both values come from the singleton.
        fragment.rowsFragmentPresenterSelector = singleton.homePresenterSelector();
        fragment.fragmentRowHelper = singleton.sectionRowBuilder();
    }

    @Override
    public void onCountdown(CountdownFragment fragment) {
        injectBase(fragment);
        fragment.setAdapterFactory(singleton.sectionRowBuilder());
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    @Override
    public void inject(EPGPanelFragment fragment) {
        injectBase(fragment);
        // EPGPanelFragment takes eight singleton helpers on top of the base. Setter names and
        // singleton method names differ (setPlaybackHelper gets tvSubscriptionRepository,
        // setProgramHelper gets archiveChecker), so a change on one side must be matched on the
        // other.
        fragment.setPlaybackHelper(singleton.tvSubscriptionRepository());
        fragment.setGetCachedChannelUseCase(singleton.getCachedChannelUseCase());
        fragment.setProgramRepository(singleton.programLocalRepository());
        fragment.setProgramHelper(singleton.archiveChecker());
        fragment.setWillRecordSeriesUseCase(singleton.willRecordSeriesUseCase());
        fragment.setCanRecordProgramUseCase(singleton.canRecordProgramUseCase());
        fragment.setWillRecordProgramUseCase(singleton.willRecordProgramUseCase());
        fragment.setProgramRecordedUseCase(singleton.isProgramRecordedUseCase());
    }

    @Override
    public void bindGridContainerFragment(GridContainerFragment fragment) {
        injectBase(fragment);
        // The same singleton method is called three times, with PORTRAIT, LANDSCAPE and
        // TV_CHANNEL, so each field gets the selector for its own card layout.
        fragment.portraitPresenterSelector = singleton.cardPresenterSelector(CardLayout.PORTRAIT);
        fragment.landscapePresenterSelector = singleton.cardPresenterSelector(CardLayout.LANDSCAPE);
        fragment.tvChannelPresenterSelector = singleton.cardPresenterSelector(CardLayout.TV_CHANNEL);
    }

    @Override
    public void bindMenuNavFragment(MenuNavFragment fragment) {
        injectBase(fragment);
    }

    @Override
    public void onPageAction(PageFragment fragment) {
        injectBase(fragment);
        // Direct field writes, as in CalendarFragment.
        fragment.rowHelper = singleton.sectionRowBuilder();
        fragment.presenterSelector = singleton.homePresenterSelector();
    }

    @Override
    public void onPlayerControl(PlayerControlFragment fragment) {
        injectBase(fragment);
        // Besides the base step, only the season rows controller is set.
        fragment.seriesRowsHandler = singleton.seasonRowsController();
    }

    @Override
    public void inject(PlaylistFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    @Override
    public void visit(ProfileFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
        fragment.setFragmentRowHelper(singleton.sectionRowBuilder());
    }

    @Override
    public void inject(RecordsCategoryFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
        fragment.setSectionRowBuilder(singleton.sectionRowBuilder());
    }

    @Override
    public void inject(RemindersFragment fragment) {
        injectBase(fragment);
        // The presenter factory is the LANDSCAPE card selector, while the rows selector is the
        // home presenter selector, as in the other screens.
        fragment.setPresenterFactory(singleton.cardPresenterSelector(CardLayout.LANDSCAPE));
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    @Override
    public void injectFragment(SeriesDetailsFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
        // Takes the season rows controller from the same singleton method as
        // PlayerControlFragment.
        fragment.setSeriesRowsHandler(singleton.seasonRowsController());
    }

    @Override
    public void bindTechInfoCategoryFragment(TechInfoCategoryFragment fragment) {
        injectBase(fragment);
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    /** TechInfoConfirmFragment's base is no BaseFragment; it has no injected field. */
    @Override
    public void bind(TechInfoConfirmFragment fragment) {
    }

    @Override
    public void onVideoDetails(VideoDetailsFragment fragment) {
        injectBase(fragment);
        // The content handler is the section row builder, the same singleton method that other
        // fragments receive as row helper or adapter factory.
        fragment.setContentHandler(singleton.sectionRowBuilder());
        fragment.setRowsFragmentPresenterSelector(singleton.homePresenterSelector());
    }

    // ---- dialogs ----

    @Override
    public void attachTo(BaseDialog dialog) {
    }

    @Override
    public void inject(ErrorDialogFragment dialog) {
        // The error dialog gets only the dispatcher provider, written straight to its field
        // without going through injectBase.
        dialog.dispatcherProvider = singleton.dispatcherProvider();
    }

    @Override
    public void attachTo(StraumeBaseDialog dialog) {
    }

    // ---- TV input setup ----

    @Override
    public void injectSetupFragment(StraumeTVInputSetupFragment fragment) {
        // Only the toast helper is set, with no base step.
        fragment.straumeToastHelper = singleton.toastHelper();
    }

    // ---- view models ----

    /** The factory behind a fragment's getDefaultViewModelProviderFactory(), as in ActivityC. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Uses the same keys and builder as ActivityC's factory, built from this component's
        // singleton and retained components, so a fragment's view models are built against the
        // activity's retained component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelC.keys(), new ViewModelC.Builder(singleton, retained));
    }

    /** FragmentComponentManager's builder: fragment(...).build(). */
    public static final class Builder implements FragmentComponentBuilder {
        private final SingletonC singleton;
        private final ActivityRetainedC retained;
        private final ActivityC activityComponent;
        private Fragment fragment;

        /**
         * Created by ActivityC.fragmentComponentBuilder, which passes itself as activityComponent.
         */
        Builder(SingletonC singleton, ActivityRetainedC retained, ActivityC activityComponent) {
            this.singleton = singleton;
            this.retained = retained;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(Fragment fragment) {
            // A null fragment fails at once with a NullPointerException that names it.
            if (fragment == null) {
                throw new NullPointerException("fragment");
            }
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Calling build before fragment throws IllegalStateException. The builder is not reset
            // afterwards, so each later build makes a new FragmentC for the same fragment.
            if (fragment == null) {
                throw new IllegalStateException("Fragment must be set");
            }
            return new FragmentC(singleton, retained, activityComponent, fragment);
        }
    }
}
