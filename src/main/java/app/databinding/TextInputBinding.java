/*
 * Abstract base exposing an EditText and a Button, with the same button reachable as both button
 * and submitButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding
{
    public final EditText inputText;
    public final Button button;
    /** The submit button: button under the name the dialog's focus listener uses. */
    public final Button submitButton;
    public TextInputBinding( Object obj, View root, int i, EditText inputText,
    TextView label, LinearLayout container, Button button )
    {
        super( obj, root, i );
        this.inputText = inputText;
        this.button = button;
        // Same instance as button, so a change made through either name affects one view.
        this.submitButton = button;
    }
}
