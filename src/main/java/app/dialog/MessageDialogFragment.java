/*
 * Message dialog built from arguments: newInstance packs an image URL, a title string and a
 * message string resource id into the fragment arguments, and onViewCreated reads them back to
 * load the image, set the title and show the message as a plain-text row above yes and no buttons.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lv.lmt.straume.R;
import lv.lmt.straume.model.StraumeDialogButtonData;

public final class MessageDialogFragment extends  StraumeBaseDialog {
    public static final MessageDialogFragment newInstance(@NonNull final String imageUrl, final String message, final int messageResourceId) {
        final MessageDialogFragment fragment = new MessageDialogFragment();
        final int i = 3;
        final kotlin.Pair[] pairs = new kotlin.Pair[i];

        final Integer messageId = messageResourceId;
        final kotlin.Pair[] array = pairs;
        final int n = 0;
        final String str2 = "image_url";
        final String str = imageUrl;
        // The keys written here must match the ones read back in onViewCreated.
        array[n] = new kotlin.Pair<>(str2, str);

        final String str3 = message;
        array[1] = new kotlin.Pair<>("title", str3);

        array[2] = new kotlin.Pair<>("message_resource_id", messageId);
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        return fragment;
    }
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String string;
        final Bundle arguments = getArguments();
        // The image is loaded only when both the bundle and the URL are present.
        if(arguments != null && (string = arguments.getString("image_url")) != null) {
            loadImage(string);
        }
        String string2;
        final Bundle arguments2 = getArguments();
        // A missing bundle or title leaves an empty title.
        if (arguments2 == null || (string2 = arguments2.getString("title")) == null) {
            string2 = "";
        }
        final Bundle arguments3 = getArguments();
        // Without arguments the id is 0, and a missing key also gives 0, since getInt defaults to
        // 0.
        final int info = (arguments3 != null) ? arguments3.getInt("message_resource_id") : 0;
        getBinding().titleText.setText(string2);
        setWeight(0.0f);
        // The entries are passed in order: the message as a PLAIN_TEXT row tagged TEXT, then
        // NORMAL yes and no buttons tagged PROMPT_YES and PROMPT_NO.
        setButtons(kotlin.collections.CollectionsKt.listOf(new StraumeDialogButtonData(Integer.valueOf(info), null, null, null, null, StraumeDialogButtonData.Style.PLAIN_TEXT, null, StraumeDialogButtonData.Identifier.TEXT, null, null, 862, null), new StraumeDialogButtonData(Integer.valueOf(R.string.prompt_yes), null, null, null, null, StraumeDialogButtonData.Style.NORMAL, null, StraumeDialogButtonData.Identifier.PROMPT_YES, null, null, 862, null), new StraumeDialogButtonData(Integer.valueOf(R.string.prompt_no), null, null, null, null, StraumeDialogButtonData.Style.NORMAL, null, StraumeDialogButtonData.Identifier.PROMPT_NO, null, null, 862, null)
        ));
    }

    @Override
    public void onButtonClicked(final StraumeDialogButtonData data) {
    }
}
