/*
 * Maps the tutorial overlay layout into an eight-slot array and passes the views to the parent in
 * the parent's own argument order, which differs from the order of the slot numbers. With no
 * variables to bind, it only tracks a dirty flag: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

public class TutorialOverlayBindingImpl extends TutorialOverlayBinding {

  /**
   * Gives the slot number for each id. The parent constructor reads slots 3, 4, 1, 2, 7, 6 and 5
   * in that order, so, for example, the channel text view in slot 7 becomes the fifth argument.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.mainCl, 1);
      sViewsWithIds.put(lv.lmt.straume.R.id.remote_iv, 2);
      sViewsWithIds.put(lv.lmt.straume.R.id.highlight_left, 3);
      sViewsWithIds.put(lv.lmt.straume.R.id.highlight_right, 4);
      sViewsWithIds.put(lv.lmt.straume.R.id.tutorial_try_out, 5);
      sViewsWithIds.put(lv.lmt.straume.R.id.tutorial_epg, 6);
      sViewsWithIds.put(lv.lmt.straume.R.id.tutorial_channel, 7);
  }
  public long mDirtyFlags = -1L;

  public TutorialOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private TutorialOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (android.widget.FrameLayout) bindings[3]
      , (android.widget.FrameLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
      ((android.widget.FrameLayout) bindings[0]).setTag(null);
      // Storing the binding on the root under the data binding tag lets the framework return this
      // instance for the view later.
      root.setTag(lv.lmt.straume.R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
      return false;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 0x1L;
          }
      requestRebind();
  }

  @Override
  public void executeBindings() {
      synchronized (this) {
          mDirtyFlags = 0;
      }
  }
}
