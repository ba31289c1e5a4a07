package app.dialog;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

public abstract class StyledDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FragmentManager.isLoggingEnabled(2)) {
            // The logged text is fixed and does not read the fields. If the values below change,
            // update it too.
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, 16973834");
        }
        // No title, fullscreen theme.
        m = 1;
        n = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }
}
