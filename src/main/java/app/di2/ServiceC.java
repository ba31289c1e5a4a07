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

    public final SingletonC singleton;
    public final Service service;

    ServiceC(SingletonC singleton, Service service) {
        this.singleton = singleton;
        this.service = service;
    }

    /** The TV input service makes its own session object; it has no injected field. */
    @Override
    public void injectService(StraumeTVInputService service) {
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
            if (service == null) {
                throw new NullPointerException("service");
            }
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            if (service == null) {
                throw new IllegalStateException("Service must be set");
            }
            return new ServiceC(singleton, service);
        }
    }
}
