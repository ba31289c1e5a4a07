/*
 * A Handler that holds its target only through a WeakReference, so pending messages do not keep
 * the target alive. On message 1000 it moves focus one step within the target's gridView in the
 * target's focusDirection. The target must be a LongPressKeyInterceptor, whatever T is declared
 * as.
 */
package app.epg;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class WeakFocusHandler<T> extends Handler {

    public WeakReference<T> target;


    public WeakFocusHandler(T referent) {
        super();
        this.target = new WeakReference<>(referent);
    }

    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object handler = this.target.get();
        // Once the target has been collected, the message is ignored.
        if (handler == null) {
        } else {
            LongPressKeyInterceptor keyInterceptor = (LongPressKeyInterceptor) handler;
            switch (msg.what) {
                case 1000:

                    ViewGroup view = keyInterceptor.gridView;
                    View currentFocus;
                    if (view != null) {
                       currentFocus = view.findFocus();
                    } else {
                        currentFocus = null;
                    }

                    if (currentFocus != null) {
                        View next = currentFocus.focusSearch(keyInterceptor.focusDirection);
                        // focusSearch can return the focused view itself at an edge; focus is
                        // requested only when a different view is found.
                        if (next != null && (next == currentFocus ^ true)) {
                            next.requestFocus(keyInterceptor.focusDirection);
                        }
                    }
                    break;
            }
        }
    }
}
