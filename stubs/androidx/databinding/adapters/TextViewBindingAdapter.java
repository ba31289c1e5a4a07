/*
 * Stand-in for the androidx.databinding runtime (its adapters library), which isn't served here.
 * Written from the app's binding classes: what android:text="@{...}" on a TextView does.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same characters; re-setting equal text would
     * move the cursor and restart any marquee.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(current)) {
                return;
            }
        } else if (text != null && current != null && !(current instanceof Spanned)
                && text.toString().contentEquals(current)) {
            return;
        }
        view.setText(text);
    }
}
