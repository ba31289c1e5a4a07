/*
 * Leanback adapter for tech-info menu items. setItemList passes the list to
 * ArrayObjectAdapter.setItems with TechInfoDiffCallback, which diffs it against the shown items.
 * Items match by type and their contents by title resource. Only TechInfoMenuItem pairs of the
 * same Kotlin class can match.
 */
package app.ui2;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;

import java.util.List;

import app.ui.presenter.TechInfoMenuCardPresenter;

import lv.lmt.straume.model.TechInfoMenuItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class TechInfoMenuAdapter extends ArrayObjectAdapter {
    public TechInfoMenuAdapter(TechInfoMenuCardPresenter techInfoMenuCardPresenter) {
        super(techInfoMenuCardPresenter);
    }

    public final void setItemList(List<TechInfoMenuItem> list) {
        Intrinsics.checkNotNullParameter(list, "itemList");
        // The list is not kept here; the base adapter holds the items.
        super.setItems(list, new TechInfoDiffCallback());
    }

    public static final class TechInfoDiffCallback extends DiffCallback<Object> {
        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            // Objects of different runtime classes are rejected before any field is read.
            if (!Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(obj.getClass()), Reflection.getOrCreateKotlinClass(obj2.getClass()))) {
                return false;
            }
            if (obj instanceof TechInfoMenuItem) {
                if (obj2 instanceof TechInfoMenuItem) {
                    // Type is the identity, so two entries of the same type are treated as one
                    // item even if their titles differ.
                    return ((TechInfoMenuItem) obj).getType() == ((TechInfoMenuItem) obj2).getType();
                }
                return false;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            if (!Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(obj.getClass()), Reflection.getOrCreateKotlinClass(obj2.getClass()))) {
                return false;
            }
            if (obj instanceof TechInfoMenuItem) {
                if (obj2 instanceof TechInfoMenuItem) {
                    // Contents count as unchanged when the title resource ids are equal. For
                    // example, ids 5 and 5 are left alone, while 5 and 6 get rebound.
                    return ((TechInfoMenuItem) obj).getTitleRes() == ((TechInfoMenuItem) obj2).getTitleRes();
                }
                return false;
            }
            return false;
        }
    }
}
