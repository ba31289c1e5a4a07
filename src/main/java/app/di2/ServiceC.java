/*
 * Builds one injector per Android service and uses it to fill the TV input service's session
 * field. The builder collects the service, and build() pairs it with the application-wide
 * SingletonC. injectService then draws every shared object from that SingletonC. A builder can
 * only be obtained from an existing SingletonC, so the singleton component must exist before any
 * service is injected.
 */
package app.di2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import lv.lmt.straume.tvinput.StraumeTVInputService;

/**
 * Hilt's ServiceC: one per service instance, made by ServiceComponentManager through
 * SingletonC.serviceComponentBuilder().
 */
public final class ServiceC extends ViewModelComponentBase implements ServiceComponent, GeneratedComponent {

    /**
     * The source of every dependency that injectService hands out; this component owns none of
     * them itself.
     */
    public final SingletonC singleton;
    /**
     * Kept for the component's lifetime; injectService works from the service passed to it as an
     * argument.
     */
    public final Service service;

    ServiceC(SingletonC singleton, Service service) {
        this.singleton = singleton;
        this.service = service;
    }

    /** The TV input service gets its one session object. */
    @Override
    public void injectService(StraumeTVInputService service) {
        // Its one session, built from the singletons (Hilt's StraumeTVInputService_MembersInjector).
        SingletonC s = singleton;
        // Makes a new session object on each call, so injecting the same service twice replaces
        // the first session. Every other argument is a shared singleton, and the card selector is
        // requested in the landscape layout.
        service.simpleSessionImpl = new app.tvinput.SimpleSessionImpl(service, s.apiClientProvider(),
                s.programLocalRepository(), s.drmRepository(), s.playbackTimeTracker(), s.contentRepository(),
                s.channelNavigator(), s.toastHelper(), s.nowInOtherChannelsListUseCase(),
                s.currentChannelProgramListUseCase(), s.deviceSerialProvider(), s.profileRepository(),
                s.favoriteChannelListTitleUseCase(), s.getCachedChannelUseCase(), s.canRecordSeriesUseCase(),
                s.archiveChecker(), s.playbackTimeReporterApi(), s.profileWatchReporterApi(), s.profileRecordApi(),
                s.cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE),
                s.dispatcherProvider());
    }

    /** ServiceComponentManager's builder: service(...).build(). */
    public static final class Builder implements ServiceComponentBuilder {
        private final SingletonC singleton;
        private Service service;

        Builder(SingletonC singleton) {
            this.singleton = singleton;
        }

        @Override
        public Builder service(Service service) {
            // Null is rejected here, so build() can only fail for a builder whose service was
            // never set.
            if (service == null) {
                throw new NullPointerException("service");
            }
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Calling build() before service(...) throws, so no component is ever made without a
            // service.
            if (service == null) {
                throw new IllegalStateException("Service must be set");
            }
            return new ServiceC(singleton, service);
        }
    }
}
