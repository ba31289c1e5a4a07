/*
 * Binds a layout that has several root views and takes the title from the first mapped slot. It
 * has no variables, so its dirty flag only records whether a binding pass is pending.
 */
package app.databinding;

import android.view.View;

public class TextBindingImpl extends TextBinding2 {

  public long mDirtyFlags = -1L;

  public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View[] roots) {
      // Maps the given roots into a single slot without an id table; that slot becomes the title.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
  }
  private TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings
      ) {
      super(bindingComponent, roots[0], 0
      , (android.widget.TextView) bindings[0]
      );
      this.title.setTag(null);
      // Tags every root with this binding, since no single root carries it.
      setRootTag(roots);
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
