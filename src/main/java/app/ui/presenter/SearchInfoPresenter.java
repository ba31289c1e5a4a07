/*
 * Row presenter that shows a single line of search info text. createRowViewHolder inflates
 * view_search_info through data binding into a holder that keeps the binding, and binding looks up
 * the model's string resource and writes it into the description view. Rows have no header and no
 * default select effect.
 */
package app.ui.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.databinding.DescriptionBaseBinding;
import errors.ProfileSaveException;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.SearchInfoUiModel;

public final class SearchInfoPresenter extends RowPresenter {
    public  SearchInfoPresenter() {
        super();
        setHeaderPresenter(null);
    }

    @Override
    public ViewHolder createRowViewHolder(ViewGroup parent) {
        // attachToRoot is false because the recycler adds the row view to its parent itself.
        final DescriptionBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_search_info, parent, false);

        return new SearchInfoViewHolder(binding);
    }


    @Override
    public boolean isUsingDefaultSelectEffect() {
        return false;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, List<Object> payloads) {
        try {
        // A non-SearchInfoUiModel item throws ProfileSaveException, while a holder of another type
        // is skipped silently.
        final SearchInfoUiModel data = item instanceof SearchInfoUiModel ? (SearchInfoUiModel) item : null;
        if (data == null) {
            throw new ProfileSaveException("Expected SearchInfoUiModel but got " + item);
        }
        SearchInfoViewHolder searchInfoViewHolder = viewHolder instanceof SearchInfoViewHolder ? (SearchInfoViewHolder) viewHolder : null;
        if (searchInfoViewHolder != null) {
            final int resourceId = data.getInfoTextResourceId();
            DescriptionBaseBinding target = searchInfoViewHolder.binding;
            // getInfoTextResourceId must name a string resource; otherwise getString throws
            // Resources.NotFoundException, which rethrow passes on unchanged.
            target.description.setText(target.getRoot().getContext().getString(resourceId));
        }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final class SearchInfoViewHolder extends RowPresenter.ViewHolder {
        public final DescriptionBaseBinding binding;

        public  SearchInfoViewHolder(DescriptionBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row itself cannot take focus, so focus navigation skips over the info text.
            binding.getRoot().setFocusable( false);
        }
    }
}
