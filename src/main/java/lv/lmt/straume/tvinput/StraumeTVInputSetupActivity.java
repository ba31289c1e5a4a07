/*
 * Shows the TV input setup screen by setting the rich_setup layout after the base activity's own
 * creation.
 */
package lv.lmt.straume.tvinput;

import android.os.Bundle;

import lv.lmt.straume.R;

import app.tvinput.HiltSetupActivity;

public final class StraumeTVInputSetupActivity extends HiltSetupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rich_setup);
    }
}
