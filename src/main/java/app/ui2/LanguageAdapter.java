/*
 * Shows each Language as a button labelled with its name. Clicks go to MultiClickListener2 type 2,
 * which is given this adapter and that language. onLanguageSelected is only stored for that path,
 * and the adapter never calls it itself.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractLanguageBinding;
import kotlin.collections.EmptyList;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<String, Unit> onLanguageSelected;
    /**
     * Starts as Kotlin's EmptyList, so the count is zero until callers assign a list.
     */
    public List<Language> languages = EmptyList.INSTANCE;


    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final AbstractLanguageBinding binding;

        public LanguageViewHolder(AbstractLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public LanguageAdapter(Function1<? super String, Unit> onLanguageSelected) {
        this.onLanguageSelected = (Function1<String, Unit>) onLanguageSelected;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // A holder of any other type is left unbound.
        if (viewHolder instanceof LanguageViewHolder) {
            Language item = languages.get(position);
            LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(item, "language");

            AbstractLanguageBinding binding = holder.binding;
            LanguageAdapter adapter = this;
            Language language = item;

            Button button = binding.languageBtn;
            // The button text is set directly rather than through a binding variable.
            // executePendingBindings then flushes any other bindings in the layout.
            button.setText(language.getName());
            button.setOnClickListener(new MultiClickListener2(adapter, language, 2));
            binding.executePendingBindings();
        }

    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AbstractLanguageBinding inflate = (AbstractLanguageBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.view_language_select_button, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        // Wrap-content (-2) size on both axes, set here because the view is inflated without a
        // parent.
        inflate.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-2, -2));

        return new LanguageViewHolder(inflate);
    }

}
