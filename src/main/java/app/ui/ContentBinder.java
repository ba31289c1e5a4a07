/*
 * Lets an implementer receive a BaseFragment to bind itself to.
 */
package app.ui;

public interface ContentBinder {
    void bindBaseFragment(BaseFragment baseFragment);
}
