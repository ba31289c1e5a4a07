/*
 * Shows interests as focusable tiles. Each bind sets the data-bound item, loads its icon, and
 * attaches a shared scale-on-focus listener and a click listener. A click goes through
 * ActionClickListener type 1, which passes only the interest id to onInterestClick. The interests
 * list is a public field that callers replace.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.InterestItemBinding;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.model.ui.InterestUiModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class InterestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<Integer, Unit> onInterestClick;
    /**
     * Starts empty, so the adapter shows nothing until callers assign a list.
     */
    public List<InterestUiModel> interests = new ArrayList();


    public final class InterestViewHolder extends RecyclerView.ViewHolder {
        public final InterestItemBinding binding;

        public InterestViewHolder(InterestItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

    }

    public InterestsAdapter(Function1<? super Integer, Unit> onInterestClick) {
        this.onInterestClick = (Function1<Integer, Unit>) onInterestClick;
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof InterestViewHolder) {
            InterestUiModel uiModel = interests.get(position);
            InterestItemBinding bd = ((InterestViewHolder) viewHolder).binding;

            Intrinsics.checkNotNullParameter(uiModel, "interestUiModelUI");
            InterestItemBinding binding = bd;
            InterestsAdapter adapter = this;
            InterestUiModel interestUiModelUI = uiModel;
            binding.setItem(interestUiModelUI);
            // Runs the pending data binding at once, so the views show this item before the rest
            // of the bind continues.
            binding.executePendingBindings();
            LinearLayout linearLayout = binding.container;
            ApiImage image = interestUiModelUI.getImage();
            // A missing image passes a null URL to the loader.
            String imageUrl = image != null ? image.getFullPath() : null;
            ImageView imageView = binding.icon;
            Intrinsics.checkNotNullExpressionValue(imageView, "interestsDialogIv");
            ImageLoader.loadForLayout(imageUrl, imageView, null);
            // ScaleFocusListener holds no state, so its single instance serves every tile.
            linearLayout.setOnFocusChangeListener(ScaleFocusListener.INSTANCE);
            linearLayout.setOnClickListener(new ActionClickListener(adapter, interestUiModelUI, 1));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        InterestItemBinding inflate = (InterestItemBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.view_interest_item, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        // -2 is WRAP_CONTENT for both width and height, so each tile sizes to its content. It is
        // set here because the view is inflated without a parent.
        inflate.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        return new InterestViewHolder(inflate);
    }

}
