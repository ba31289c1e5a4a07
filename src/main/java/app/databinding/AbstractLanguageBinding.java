/*
 * Abstract base binding that keeps one Button, languageBtn, as a final field; ROOT_INDEX names
 * slot 0 of the bindings array, where the root view is placed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLanguageBinding extends ViewDataBinding {
    public final Button languageBtn;

    public AbstractLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button languageBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageBtn = languageBtn;
    }
    public static final int ROOT_INDEX = 0;

}
