/*
 * Holds direct references to the views of a calendar section: a dates list plus description and
 * title text views. A subclass constructor hands these in once the layout has been mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CalendarSectionBinding extends ViewDataBinding {
  public final RecyclerView dates;

  public final TextView description;

  public final TextView title;

  public CalendarSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dates, TextView description, TextView label, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.description = description;
    this.title = title;
  }
}
