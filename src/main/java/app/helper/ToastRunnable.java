/*
 * Shows one styled toast for ToastHelper, which posts this runnable to the main looper. run
 * cancels the toast ToastHelper last recorded, builds a long toast with the app background and the
 * requested text colour, and records it so the next run replaces it.
 */
package app.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lv.lmt.straume.R;

public final class ToastRunnable implements Runnable {
    public final int colorRes;
    public final Context context;
    public final ToastHelper host;
    public final String message;

    public ToastRunnable(ToastHelper toastHelper, Context context, String str, int i) {
        this.host = toastHelper;
        this.context = context;
        this.message = str;
        this.colorRes = i;
    }

    @Override
    public final void run() {
        ToastHelper toastHelper = this.host;
        Context context = this.context;
        String str = this.message;
        int i = this.colorRes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toastHelper, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$msg");
        Toast toast = ToastHelper.currentToast;
        // currentToast is null before the first toast.
        if (toast != null) {
            toast.cancel();
        }
        Toast toastMakeText = Toast.makeText(context, str, Toast.LENGTH_LONG);
        View view = toastMakeText.getView();
        // getView can return null; then the background and colour are skipped, but the text still
        // shows.
        if (view != null) {
            view.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.toast_background));
        }
        View view2 = toastMakeText.getView();
        if (view2 != null) {
            TextView textView = (TextView) view2.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, i));
            }
        }
        // 80 is Gravity.BOTTOM; the y offset comes from a dimension resource and is truncated to
        // whole pixels.
        toastMakeText.setGravity(80, 0, (int) context.getResources().getDimension(R.dimen.toast_offset_y));
        toastMakeText.show();
        ToastHelper.currentToast = toastMakeText;
    }
}
