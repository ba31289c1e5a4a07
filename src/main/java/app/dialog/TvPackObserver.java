/*
 * Renders each TvPackUiModel into the TV pack layout and restarts the image slideshow. Title,
 * price and description are filled in, the pager gets a fresh adapter over the content image URLs,
 * the dialog's loadJob is replaced with a new TvPackImageSwitcherJob, and the logo is loaded when
 * a URL is present. The job is kept on the dialog so that both this observer and
 * TvPackDialog.onDestroyView can cancel it.
 */
package app.dialog;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.activity.ContextFactory;
import app.databinding.ProductBinding;
import app.image.ImageLoader;
import app.util.StringChecks;
import app.ui2.ImagePagerAdapter;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import lv.lmt.straume.model.ui.TvPackUiModel;
import lv.lmt.straume.view.PriceView;

public final class TvPackObserver<T> implements Observer {
    public final ProductBinding binding;
    public final TvPackDialog fragment;

    public TvPackObserver(ProductBinding binding, TvPackDialog fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        if(t!= null) {
            TvPackUiModel it = (TvPackUiModel)t;
            // Copies the image URLs into a new mutable list that the pager adapter receives.
            List imageUrls = kotlin.collections.CollectionsKt.toMutableList(it.getContentImageUrlList());

            binding.subtitle.setText(it.getTitle());
            PriceView priceView = binding.price;
            Float price = it.getPrice();
            // A missing price is shown as 0.0.
            priceView.setPrice(price != null ? price.floatValue(): 0.0F);
            binding.brand.setText(it.getDescription());
            // A new adapter on every update discards the previous pages instead of merging them.
            ImagePagerAdapter adapter = new ImagePagerAdapter(imageUrls);
            binding.pager.setAdapter(adapter);
            TvPackDialog dialog = this.fragment;
            ProductBinding dialogBinding = dialog.binding;

            // Cancel the previous image switching before starting a new one.
            Job previousJob = dialog.loadJob;
            if(previousJob != null) {
                previousJob.cancel(null);
            }

            // Runs in the fragment's lifecycle scope on the default dispatcher; the handle is
            // stored so that the next update or onDestroyView can cancel it.
            dialog.loadJob = kotlinx.coroutines.BuildersKt.launch(
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(dialog),
                    ContextFactory.createContext("Error switching images", null, 2, Dispatchers.getDefault()),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new TvPackImageSwitcherJob(dialogBinding, dialog, null));

            // Skipped when the logo URL has no text, which leaves whatever the image view already
            // shows.
            if(StringChecks.hasText(it.getLogoUrl())) {
                String logoUrl = it.getLogoUrl();
                ImageView logoView = binding.image;

                ImageLoader.loadWithTransformation(logoUrl, logoView, 4);
            }
        }
    }
}
