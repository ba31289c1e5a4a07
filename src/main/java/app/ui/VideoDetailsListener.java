/*
 * Single callback taking a VideoDetailsFragment; HiltVideoDetailsBase.inject calls it on the
 * generated component.
 */
package app.ui;

import lv.lmt.straume.fragment.VideoDetailsFragment;

public interface VideoDetailsListener {
    void onVideoDetails(VideoDetailsFragment videoDetailsFragment);
}
