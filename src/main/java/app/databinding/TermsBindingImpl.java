/*
 * Maps the terms layout onto BaseLayoutBinding, whose constructor receives the scroll view from
 * slot 1. It keeps only a dirty flag, since no variables are bound. invalidateAll marks the flag
 * and requests a rebind, and executeBindings just clears it, so hasPendingBindings turns false
 * after the first pass.
 */
package app.databinding;

import android.view.View;

public class TermsBindingImpl extends BaseLayoutBinding {

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.terms_scroll_view, 1);
  }
  public long mDirtyFlags = -1L;

  public TermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      // Two slots: the root LinearLayout at 0 and the scroll view registered under index 1.
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private TermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (android.widget.ScrollView) bindings[1]
      );
      ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
