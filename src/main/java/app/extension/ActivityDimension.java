/*
 * Supplies, as a no-argument Kotlin function, the activity's dimension resource in whole pixels;
 * each invoke reads the resources again and the int cast drops the fraction.
 */
package app.extension;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityDimension extends Lambda implements Function0 {
    public final Activity activity;
    public final int dimensionRes;

    @Override
    public Object invoke() {
        return (int) this.activity.getResources().getDimension(this.dimensionRes);
    }

    public ActivityDimension(Activity activity, int dimensionRes) {
        super(0);
        this.activity = activity;
        this.dimensionRes = dimensionRes;
    }
}
