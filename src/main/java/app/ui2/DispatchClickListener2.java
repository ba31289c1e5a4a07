/*
 * Second shared click dispatcher: the integer type chosen at construction selects an action and
 * the stored target is cast to the class that action needs. Types 0 to 3 call the channel list
 * adapter's create callback, navigate to the merge accounts destination, open the system update
 * settings screen or dismiss the update prompt; any other value edits a custom channel list title.
 * A target whose class does not fit its type throws ClassCastException on click.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import lv.lmt.straume.R;
import lv.lmt.straume.view.PlayableDetailsView;
import lv.lmt.straume.view.PlayableListDetailsView;
import lv.lmt.straume.view.VerticalCustomChannelListView;

public final class DispatchClickListener2 implements View.OnClickListener {

    public final int type;
    public final Object target;

    public DispatchClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0:
                ChannelListAdapter adapter = (ChannelListAdapter) target;
                adapter.onCreateListClick.invoke();
                break;

            case 1:
                lv.lmt.straume.fragment.SubscriptionFragment fragment = (lv.lmt.straume.fragment.SubscriptionFragment) target;
                int defaultType = lv.lmt.straume.fragment.SubscriptionFragment.DEFAULT_TYPE;
                  // Navigates through the fragment's NavController with no arguments.
                  androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.mergeAccountsFragment, null);
                break;

             case 2:
                 lv.lmt.straume.fragment.TechInfoConfirmFragment fragment2 = (lv.lmt.straume.fragment.TechInfoConfirmFragment) target;
                 defaultType = lv.lmt.straume.fragment.TechInfoConfirmFragment.DEFAULT_TYPE;
                 ComponentActivity activity = fragment2.getActivity();
                 // A detached fragment has no activity, so the click then does nothing; otherwise
                 // the screen is started with request code 0.
                 if (activity != null) {
                     Intent intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
                     activity.startActivityForResult(intent, 0);
                 }
                 break;

            case 3:
                app.dialog.UpdatePromptDialog dialog;
                dialog = (app.dialog.UpdatePromptDialog) target;
                defaultType = app.dialog.UpdatePromptDialog.DEFAULT_VALUE;
                // Both the dismissal and the follow-up action are left to the dialog's
                // dismissAndRun.
                dialog.dismissAndRun();
                break;

            // Every type other than 0 to 3 ends here, so target must then be a
            // VerticalCustomChannelListView.
            default:
                VerticalCustomChannelListView.onEditTitleClick((VerticalCustomChannelListView) target, view);
        }
    }
}
