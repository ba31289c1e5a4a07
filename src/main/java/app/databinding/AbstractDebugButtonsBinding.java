/*
 * Abstract base binding that exposes the seven buttons of a debug menu as final fields, each taken
 * from the constructor argument of the same name. DebugMenuBinding decides which inflated button
 * goes to which argument.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDebugButtonsBinding extends ViewDataBinding {
    public final Button breakAuthBtn;
    public final Button breakRefreshTokenBtn;
    public final Button clearTooManyRequestsBtn;
    public final Button doCrashBtn;
    public final Button launchNuclearMissileBtn;
    public final Button logInWithEveBtn;
    public final Button logInWithMaxBtn;

    /**
     * Parameters are in alphabetical order of field name, which differs from the slot numbers
     * subclasses use, so arguments must be matched by name and not by position.
     */
    public AbstractDebugButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button breakAuthBtn, Button breakRefreshTokenBtn, Button clearTooManyRequestsBtn, Button doCrashBtn, Button launchNuclearMissileBtn, Button logInWithEveBtn, Button logInWithMaxBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakAuthBtn = breakAuthBtn;
        this.breakRefreshTokenBtn = breakRefreshTokenBtn;
        this.clearTooManyRequestsBtn = clearTooManyRequestsBtn;
        this.doCrashBtn = doCrashBtn;
        this.launchNuclearMissileBtn = launchNuclearMissileBtn;
        this.logInWithEveBtn = logInWithEveBtn;
        this.logInWithMaxBtn = logInWithMaxBtn;
    }
}
