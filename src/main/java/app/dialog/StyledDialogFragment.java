/*
 * Base dialog fragment that fixes its style and theme in onCreate, before any dialog is built.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

public abstract class StyledDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style must be set before onCreateDialog runs; UpdatePromptDialog reads the theme set
        // here back through getTheme.
        super.onCreate(savedInstanceState);
        // No title, fullscreen theme.
        setStyle(1, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
