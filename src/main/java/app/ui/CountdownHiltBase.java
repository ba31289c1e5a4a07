/*
 * Supplies Hilt context handling and injection for CountdownFragment. The first attach builds a
 * component-backed context wrapper and keeps it. Injection goes through
 * CountdownListener.onCountdown, which receives the fragment. A later attach must come from the
 * same activity as the existing wrapper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import lv.lmt.straume.fragment.CountdownFragment;

public abstract class CountdownHiltBase extends BaseFragment {

  /**
   * The context wrapper holding the Hilt-enhanced context.
   */
  public ContextWrapper contextWrapper3;

  /**
   * Captured once, together with the wrapper; when true, getContext keeps returning the wrapper
   * even after the base context is gone.
   */
  public boolean hasBaseContext3;

  /**
   * Whether the component has been injected.
   */
  public boolean injected3 = false;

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
   * flag.
   */
  private void initContextWrapper3() {
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the flag is false, this returns null just like a plain
    // fragment.
    if (super.getContext() == null && !hasBaseContext3) {
      return null;
    }
    initContextWrapper3();
    return contextWrapper3;
  }

  /**
   * Perform injection of the Fragment
   */
  @Override
  public void inject() {
    // The flag makes repeated calls harmless: onAttach(Context) may reach onAttach(Activity)
    // through the Fragment superclass, and both overloads call inject.
    if (!injected3) {
      injected3 = true;
      ((CountdownListener) generatedComponent()).onCountdown((CountdownFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper3;
    // Throws IllegalStateException when a wrapper already exists and it belongs to a different
    // activity than the one in this attach.
    dagger.hilt.internal.Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper3();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper3();
    inject();
  }
}
