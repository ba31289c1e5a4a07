/*
 * Turns throwables into text for the user and shows that text in an ErrorDialogFragment.
 * showErrorDialog chooses the message in one of three ways. For a PlayerException it calls
 * getErrorMessage with the exception's cause, which appends a line for the player error code.
 * Other AppExceptions use their display message, and any other throwable uses its raw message. It
 * then maps the throwable's class to an ErrorType and passes the message and the type to the
 * fragment as arguments.
 */
package app.helper;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import lv.lmt.straume.R;

import app.dialog.ErrorDialogFragment;
import app.errors.AgeRestrictionException;
import app.errors.ApiNotAvailableException;
import app.errors.AppException;
import app.errors.ClientException;
import app.errors.ConfigException;
import app.errors.DataException;
import app.errors.FailedAuthException;
import app.errors.NoNetworkException;
import app.errors.ParseException;
import app.errors.PlayerException;
import app.errors.ServerException;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class ErrorDialogs {

	public ErrorDialogs() {}

	/**
	 * Returns error message which can be shown to the user.
	 * For player errors returns specific message.
	 */
	public static final String getErrorMessage(Throwable throwable, AppException exception, Context context) {
        // The base message always ends in a space and a newline, whether or not code-specific text
        // follows it.
        Intrinsics.checkNotNullParameter(context, "context");
		String errorMsg = exception.getDisplayMessage(context) + " \n";
		// Only a player error adds detail. Any other throwable, including null, returns just the
		// base message.
		if (throwable instanceof player.PlayerError) {
            player.PlayerError e = (player.PlayerError) throwable;
            Intrinsics.checkNotNullParameter(e, "exception");
            Integer msgRes = null;
            // Codes 3, 8, 10 and 17, and every unlisted code, leave msgRes null, so only the base
            // message is returned. Codes 15 and 19 both append the same DRM text.
            switch(e.code) {
                case 1:
                    msgRes = Integer.valueOf(R.string.error_player_audio_track_initialization);
                    break;
                case 2:
                    msgRes = Integer.valueOf(R.string.error_player_audio_decoder);
                    break;
                case 3:
                case 8:
                case 10:
                case 17:
                default:
                    break;
                case 4:
                    msgRes = Integer.valueOf(R.string.error_player_audio_decryption);
                    break;
                case 5:
                    msgRes = Integer.valueOf(R.string.error_player_video_decoder);
                    break;
                case 6:
                    msgRes = Integer.valueOf(R.string.error_player_video_decryption);
                    break;
                case 7:
                    msgRes = Integer.valueOf(R.string.error_player_loading_manifest);
                    break;
                case 9:
                    msgRes = Integer.valueOf(R.string.error_player_no_renderer);
                    break;
                case 11:
                    msgRes = Integer.valueOf(R.string.error_player_playback_error);
                    break;
                case 13:
                    msgRes = Integer.valueOf(R.string.error_player_unsupported_drm);
                    break;
                case 15:
                case 19:
                    msgRes = Integer.valueOf(R.string.error_player_drm);
                    break;
                case 16:
                    msgRes = Integer.valueOf(R.string.error_player_downloading);
                    break;
                case 20:
                    // This is the last case, so the missing break cannot fall through into another
                    // branch.
                    msgRes = Integer.valueOf(R.string.error_no_network_message);
            }

			if (msgRes != null) {
				String str = context.getString(msgRes.intValue());
				StringBuilder b = new StringBuilder();
                b.append(errorMsg);
				b.append(str);
				errorMsg = b.toString();
			}
		}
		return errorMsg;
	}

	public static final void showErrorDialog(FragmentManager fragmentManager, Context context, Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		String message;
		if(throwable instanceof AppException) {
			if (throwable instanceof PlayerException) {
				// Passes the wrapped cause, so code-specific text is appended only when that cause
				// is a player error.
				message = getErrorMessage(((AppException) throwable).cause, (AppException)throwable, context);
			} else {
				message = ((AppException) throwable).getDisplayMessage(context);
			}
		} else {
			// This can be null for a throwable created without a message.
			message = throwable.getMessage();
		}

		ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
		// The type checks run in order and the first match wins; for example, a NoNetworkException
		// gets NO_NETWORK_DIALOG even if it also belongs to a class tested later. A throwable that
		// matches no check gets UNKNOWN.
		Bundle args = BundleKt.bundleOf(
				new Pair<>("message", message),
				new Pair<>("type", throwable instanceof NoNetworkException ? ErrorDialogFragment.ErrorType.NO_NETWORK_DIALOG : throwable instanceof ApiNotAvailableException ? ErrorDialogFragment.ErrorType.API_NOT_AVAILABLE_DIALOG : throwable instanceof FailedAuthException ? ErrorDialogFragment.ErrorType.FAILED_AUTH_DIALOG : throwable instanceof PlayerException || throwable instanceof ServerException || throwable instanceof ClientException || throwable instanceof DataException || throwable instanceof ParseException || throwable instanceof ConfigException ? ErrorDialogFragment.ErrorType.NON_SPECIFIC_DIALOG : throwable instanceof AgeRestrictionException ? ErrorDialogFragment.ErrorType.AGE_RESTRICTION : ErrorDialogFragment.ErrorType.UNKNOWN)
		);

		errorDialogFragment.setArguments(args);
		// Shows the dialog without a tag, so it cannot be looked up later by tag.
		errorDialogFragment.show(fragmentManager, null);
	}
}
