/*
 * Declares one callback that receives a CountdownFragment.
 */
package app.ui;

import lv.lmt.straume.fragment.CountdownFragment;

public interface CountdownListener {
    void onCountdown(CountdownFragment countdownFragment);
}
