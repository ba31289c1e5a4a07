/*
 * Abstract data binding for a search bar with a hint row, a cancel icon and a text field; the hint
 * row and the text field, stored as editText, are exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final LinearLayout editTextHintLl;

    public final EditText editText;

    public SearchBarBinding(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout editTextHintLl, ImageView searchCancelIcon, EditText searchEditText) {
        super(bindingComponent, root, localFieldCount);
        this.editTextHintLl = editTextHintLl;
        this.editText = searchEditText;
    }
}
