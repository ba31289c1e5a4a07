/*
 * Reports whether any LiveData in the view model's sources list currently holds true. The value
 * passed to invoke is ignored, and the list is read afresh on every call.
 */
package viewmodel;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.viewmodel.AppStatusViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AnyTrueMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public final AppStatusViewModel model;

    public AnyTrueMapper(AppStatusViewModel appStatusViewModel) {
        this.model = appStatusViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        List list = model.sources;
        boolean z = list instanceof Collection;
        boolean z2 = false;
        // An empty list gives false.
        if (z && list.isEmpty()) {
            return false;
        }
        Iterator it = list.iterator();
        // Stops at the first TRUE. Null and false values count as not true, so [null, false, true]
        // gives true and [null, false] gives false.
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((LiveData) it.next()).getValue(), Boolean.TRUE)) {
                z2 = true;
                break;
            }
        }
        return z2;
    }
}
