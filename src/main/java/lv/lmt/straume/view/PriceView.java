/*
 * Shows a price as a whole-units part and a cents part in two text views. setPrice formats the
 * amount to two decimals, makes the separator a comma, and splits the result on it.
 */
package lv.lmt.straume.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.PriceViewBaseBinding;
import androidx.databinding.DataBindingUtil;

import kotlin.text.StringsKt;

import java.util.List;

import lv.lmt.straume.R;

public final class PriceView extends ConstraintLayout {

    private final PriceViewBaseBinding binding;

    public PriceView(@NonNull Context context) {
        this(context, null);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_price, this, true);
    }

    @SuppressLint("DefaultLocale")
    public void setPrice(final float price) {
        // Without an explicit locale the default one is used, so the separator may already be a
        // comma, in which case the replace does nothing. For example, 12.5f becomes "12.50", then
        // "12,50", then "12" and "50".
        final String priceStr = String.format("%.2f", price);
        final String priceStrFinal = StringsKt.replace(priceStr, ".", ",", false);

        // A limit of 0 means no limit on the number of parts.
        final List<String> amountStrings = StringsKt.split(priceStrFinal, new String[]{ "," }, false, 0);
        binding.amountUnits.setText(amountStrings.get(0));

        // A single part comes only from text with no dot or comma, such as "NaN" or a locale with
        // another decimal separator. In that case amountCents keeps its previous text.
        if (amountStrings.size() > 1) {
            binding.amountCents.setText(amountStrings.get(1));
        }
    }

}
