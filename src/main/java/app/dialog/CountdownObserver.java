/*
 * Turns each remaining-seconds value from UpNextDialog's view model into the countdown label, with
 * the number drawn in the countdown digit colour.
 */
package app.dialog;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.CardBinding;

import lv.lmt.straume.R;

public final class CountdownObserver<T> implements Observer {
    public final UpNextDialog fragment;

    public CountdownObserver(UpNextDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        if(t != null) {
            // Null values are ignored; any Number is reduced to a long before formatting.
            long it = ((Number)t).longValue();
            UpNextDialog fragment = this.fragment;
            String countdown = String.valueOf(it);
            String format = fragment.getString(R.string.next_playback);
            // Fills the single placeholder of the next_playback string with the seconds text.
            String fullText = String.format(format, java.util.Arrays.copyOf(new Object[]{countdown}, 1));
            // Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. For a formatted text such as "Starts in
            // 5", the countdown "5" is found at index 10, so the colour span runs from 10 to the
            // length 11.
            SpannableString fullCountdownText = new SpannableString(fullText);
            // Highlight the digits from where they first appear up to the end of the text.
            fullCountdownText.setSpan(new ForegroundColorSpan(fragment.getResources()
                    .getColor(R.color.next_playback_countdown_digit_color, null)), kotlin.text.StringsKt.indexOf(fullText, countdown, 0, false),
                    fullText.length(), 33);
            CardBinding binding = fragment.binding;

            binding.label.setText(fullCountdownText, TextView.BufferType.SPANNABLE);
        }

    }
}
