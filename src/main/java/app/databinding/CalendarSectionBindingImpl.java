/*
 * Maps a calendar section layout onto its parent's view fields and keeps a dirty flag that records
 * whether a binding pass is still pending. The public constructor collects views by resource id
 * and hands them to the private constructor, which tags the root and marks everything dirty. No
 * variables are bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;

public class CalendarSectionBindingImpl extends CalendarSectionBinding {

  /**
   * Maps each resource id to a slot index; slot 0 is the root, so the highest index 4 gives an
   * array size of 5.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(lv.lmt.straume.R.id.calendar_section_title_tv, 1);
      sViewsWithIds.put(lv.lmt.straume.R.id.calendar_section_description_tv, 2);
      sViewsWithIds.put(lv.lmt.straume.R.id.calendar_section_label_tv, 3);
      sViewsWithIds.put(lv.lmt.straume.R.id.calendar_dates_rv, 4);
  }
  /**
   * All bits are set until invalidateAll in the constructor replaces them with 0x1; zero means no
   * pending work.
   */
  public long mDirtyFlags = -1L;

  public CalendarSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private CalendarSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Object[] bindings
      ) {
      super(bindingComponent, root, localFieldCount
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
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
