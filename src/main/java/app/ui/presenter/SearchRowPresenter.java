/*
 * Row presenter for the search header row, backed by a SearchRowView. A full bind hands the whole
 * SearchHeaderUiModel to setInitialData, while a partial update with a Bundle payload calls
 * refreshData with just the changed values. Rows have no header and no default select effect;
 * wrong item or view types throw ProfileSaveException.
 */
package app.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import kotlin.collections.CollectionsKt;
import errors.ProfileSaveException;

import java.util.List;

import lv.lmt.straume.model.ui.SearchHeaderUiModel;
import lv.lmt.straume.view.SearchRowView;

public final class SearchRowPresenter extends RowPresenter {
    public  SearchRowPresenter() {
        super();
        setHeaderPresenter(null);
    }

    @Override
    public ViewHolder createRowViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // The view is built directly with the parent's context rather than inflated from a layout.
        SearchRowView view = new SearchRowView(context);

        return new ViewHolder(view);
    }

    @Override
    public boolean isUsingDefaultSelectEffect() {
        return false;
    }

    @Override
    public void onBindRowViewHolder(ViewHolder viewHolder, Object item) {
        try {
        SearchHeaderUiModel data = item instanceof SearchHeaderUiModel ? (SearchHeaderUiModel) item : null;
        if (data == null)
        {
            throw new ProfileSaveException("Error expected searchRowUiModel, but got " + item);
        } else {
            SearchRowView view = viewHolder.view instanceof SearchRowView ? (SearchRowView) viewHolder.view : null;
            if (view == null) {
                throw new ProfileSaveException("Error expected searchRowView, but got " + viewHolder.view);
            } else {
                view.setInitialData(data);
            }
        }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, List<Object> payloads) {
        try {
        // Example: payloads [[bundle]] reach refreshData; null, [], [[]], a first payload that is
        // not a List, or an empty Bundle all fall through to a full bind.
        Object payload = payloads != null ? CollectionsKt.firstOrNull(payloads) : null;

        // A partial update arrives as a list holding a Bundle with the changed search data.
        Object innerPayload = (payload instanceof List ? (List<?>) payload : null) != null ? CollectionsKt.firstOrNull((List<?>) payload) : null;
        Bundle bundle = innerPayload instanceof Bundle ? (Bundle) innerPayload : null;

        if ((bundle instanceof Bundle) && !bundle.isEmpty()) {
            SearchRowView views = viewHolder.view instanceof SearchRowView ? (SearchRowView) viewHolder.view : null;

            if (views == null) {
                throw new ProfileSaveException("Error expected searchRowView, but got " + viewHolder.view);
            } else {
                // A key missing from the Bundle reaches refreshData as null.
                views.refreshData(
                        bundle.getString("searchTerm"),
                        bundle.getParcelableArrayList("searchSuggestionList"),
                        bundle.getString("searchStateString")
                );
            }
        } else {
            // The two-argument overload is RowPresenter's, which routes to onBindRowViewHolder and
            // so to setInitialData.
            onBindViewHolder(viewHolder, item);
        }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable itself; the RuntimeException return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
