package app.viewmodel.coroutines;

import java.util.Comparator;

import d.e_2;
import lv.lmt.straume.model.ui.TvPackUiModel;

public final class TvPackSubscribedComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Takes second before first, so isSubscribed ranks the opposite way to argument order.
        return e_2.g(Boolean.valueOf(((TvPackUiModel) second).isSubscribed()), Boolean.valueOf(((TvPackUiModel) first).isSubscribed()));
    }
}
