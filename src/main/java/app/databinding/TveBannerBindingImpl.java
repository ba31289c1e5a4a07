/*
 * Maps the TV banner layout, which includes a back button layout, and adopts that included binding
 * as a child. The parent receives the buttons and the root from mapped slots. This class binds no
 * variables, so its dirty flag only tracks whether a pass is pending. invalidateAll and
 * hasPendingBindings also cover the child, and executeBindings clears the flag and then runs the
 * child binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TveBannerBindingImpl extends TveBannerBinding {

  /**
   * Declares that the view in slot 1 holds the back button include, whose binding is stored in
   * slot 2; 9 is the total slot count.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sIncludes = new ViewDataBinding.IncludedLayouts(9);
      sIncludes.setIncludes(1
              , new String[] {"back_button_view"}
              , new int[] {2}
              , new int[] {lv.lmt.straume.R.layout.back_button_view});
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_title_tv, 3);
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_desc_tv, 4);
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_button_ll, 5);
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_link_btn, 6);
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_continue_btn, 7);
      sViewsWithIds.put(lv.lmt.straume.R.id.tve_banner_reject_btn, 8);
  }
  public long mDirtyFlags = -1L;
  /**
   * Child binding of the included back button, registered with setContainedBinding so this binding
   * is its container.
   */
  public final AbstractBackButtonBinding backButton;

  public TveBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TveBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.Button) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.Button) bindings[6]
      , (android.widget.Button) bindings[8]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.TextView) bindings[3]
      );
      ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
      this.backButton = (AbstractBackButtonBinding) bindings[2];
      if (this.backButton != null) {
          setContainedBinding(this.backButton);
      }
      this.bannerLayout.setTag(null);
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
      // The banner counts as pending while its child still has work, even when its own flag is
      // zero.
      if (backButton.hasPendingBindings()) {
          return true;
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
      // Invalidates the child as well, so the next pass, which calls executeBindingsOn, refreshes
      // it too.
      backButton.invalidateAll();
      requestRebind();
  }

  @Override
  public void executeBindings() {
      synchronized (this) {
          mDirtyFlags = 0;
      }
    executeBindingsOn(backButton);
  }
}
