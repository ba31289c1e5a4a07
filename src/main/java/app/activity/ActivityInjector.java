/*
 * Contract through which the generated component injects dependencies into a BaseActivity.
 */
package app.activity;

public interface ActivityInjector {

    abstract public void inject(BaseActivity injectableActivity);
}
