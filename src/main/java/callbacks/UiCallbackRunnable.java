package callbacks;

import androidx.core.content.ContextCompat;

import app.databinding.ChannelPanelFragmentBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;

/**
 * Runs when the channel panel has slid open to full width. Kind 4 (PROMPT_NEW_LIST_TITLE): the
 * background dims and the title prompt is put in the new-list frame.
 */
public final class UiCallbackRunnable implements Runnable {
    public final ChannelPanelFragmentBinding binding;
    public final ChannelPanelFragment fragment;
    public final int kind;

    public UiCallbackRunnable(ChannelPanelFragmentBinding binding, ChannelPanelFragment fragment, int kind) {
        this.binding = binding;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 4) {
            return;
        }
        // Throws IllegalStateException if the panel fragment is no longer attached.
        binding.backgroundFl.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.color.background_alpha80));
        ViewVisibilityKt.show(binding.createChannelListContainerFl);
        fragment.getChildFragmentManager().beginTransaction()
                .add(R.id.create_channel_list_container_fl, fragment.promptFragment, null)
                .commit();
    }
}
