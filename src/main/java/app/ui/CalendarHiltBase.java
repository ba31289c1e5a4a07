/*
 * Supplies Hilt context handling and injection for CalendarFragment. On attach it builds a
 * component-backed context wrapper once, checks that a re-attach comes from the same activity, and
 * injects through CalendarFragmentInjector. After that, getContext and the layout inflater hand
 * out Hilt-aware contexts built on that wrapper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CalendarHiltBase extends BaseFragment {

  /**
   * The context wrapper holding the Hilt-enhanced context.
   */
  public ContextWrapper contextWrapper2;

  /**
   * Captured once, together with the wrapper; when true, getContext keeps returning the wrapper
   * even after the base context is gone.
   */
  public boolean hasBaseContext2;

  /**
   * Whether the component has been injected.
   */
  public boolean injected2 = false;

  /**
   * Returns an inflater bound to a Hilt context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The body runs only while no wrapper exists, so the first attach fixes both the wrapper and the
   * flag for the fragment's lifetime.
   */
  private void initContextWrapper2() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the flag is false, this returns null just like a plain
    // fragment.
    if (super.getContext() == null && !hasBaseContext2) {
      return null;
    }
    initContextWrapper2();
    return contextWrapper2;
  }

  /**
   * Perform injection of the Fragment
   */
  @Override
  public void inject() {
    // The flag makes repeated calls harmless: onAttach(Context) may reach onAttach(Activity)
    // through the Fragment superclass, and both overloads call inject.
    if (!injected2) {
      injected2 = true;
      ((CalendarFragmentInjector) generatedComponent()).injectCalendarFragment((CalendarFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper2;
    // Throws IllegalStateException when a wrapper already exists and it belongs to a different
    // activity than the one in this attach.
    dagger.hilt.internal.Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper2();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper2();
    inject();
  }
}
