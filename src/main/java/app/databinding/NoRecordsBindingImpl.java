/*
 * Builds the empty-records binding by mapping the layout's views into a six-slot array and passing
 * them to the parent in its argument order. It binds no variables, so its only state is a dirty
 * flag. invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

public class NoRecordsBindingImpl extends NoRecordsBinding {

  /**
   * Resource ids map to slots 1 to 5; slot 0 is the root, which is why mapBindings is asked for
   * six slots.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.no_records_cl, 1);
      sViewsWithIds.put(lv.lmt.straume.R.id.no_records_title, 2);
      sViewsWithIds.put(lv.lmt.straume.R.id.no_records_description, 3);
      sViewsWithIds.put(lv.lmt.straume.R.id.no_records_description_icon, 4);
      sViewsWithIds.put(lv.lmt.straume.R.id.recordsSyncStatusIv, 5);
  }
  public long mDirtyFlags = -1L;

  public NoRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private NoRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[5]
      );
      ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
      // Registers this object on the root under the data binding tag, so the framework can find
      // the existing binding for this view instead of creating another.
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
