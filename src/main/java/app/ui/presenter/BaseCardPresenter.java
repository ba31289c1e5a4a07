/*
 * Base for card presenters that build each card view by reflection from a stored view class and
 * size it from a width in dp and an aspect ratio. Creating a holder converts the width to pixels,
 * derives the height, instantiates the view through its Context constructor and sets
 * RelativeLayout params on it. Subclasses supply the binding. Unbinding does nothing beyond a null
 * check.
 */
package app.ui.presenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;

public abstract class BaseCardPresenter extends Presenter {
    public final float aspectRatio;

    public final Class<? extends View> viewClass;
    public final int widthDp;

    public BaseCardPresenter(Class<? extends View> viewClass, int widthDp, float aspectRatio) {
        this.viewClass = viewClass;
        this.widthDp = widthDp;
        this.aspectRatio = aspectRatio;
    }

    // The aspect ratio defaults to 16:9 (Kotlin callers pass only the view class and width).
    public BaseCardPresenter(Class<? extends View> viewClass, int widthDp) {
        this(viewClass, widthDp, 0.0F, 4);
    }

    /**
     * Kotlin default-argument form: bit 4 of the mask means the caller left out the aspect ratio,
     * so the passed value is replaced by 16/9. Other bits are ignored.
     */
    public BaseCardPresenter(Class viewClass, int widthDp, float aspectRatio, int mask) {
        if ((mask & 4) != 0) {
            aspectRatio = 16.0F / 9.0F;
        }
        this.viewClass = viewClass;
        this.widthDp = widthDp;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        try {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Unit 1 is dip, so the width scales with screen density. For example, 200 dp at
            // density 2.0 gives 400 px, and the height below is then 400 / (16/9) = 225 px,
            // truncated to int.
            int width = (int) TypedValue.applyDimension(1, (float) this.widthDp, parent.getContext().getResources().getDisplayMetrics());
            int height = (int) ((float) width / this.aspectRatio);
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            View view;
            try {
                // The view class needs an accessible constructor that takes only a Context.
                // Exception types other than the four reflection ones below are rethrown
                // unchanged.
                view = this.viewClass.getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Exception ex) {
                // Reflection failures are logged and leave the holder without a view.
                if (!(ex instanceof InstantiationException)
                        && !(ex instanceof IllegalAccessException)
                        && !(ex instanceof InvocationTargetException)
                        && !(ex instanceof NoSuchMethodException)) {
                    throw ex;
                }
                Timber.e(ex);
                view = null;
            }
            Presenter.ViewHolder holder = new Presenter.ViewHolder(view);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            holder.view.setLayoutParams(params);
            return holder;
        } catch (Throwable appException) {
            throw rethrowUnchecked(appException);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    /**
     * Throws the given throwable as it is. The unchecked cast lets checked exceptions escape
     * without being declared, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
