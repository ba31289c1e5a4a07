/*
 * Hands the Android TV framework a session for this TV input. Every onCreateSession call returns
 * the same SimpleSessionImpl from the public field, whatever the input id, so that field must be
 * assigned first.
 */
package lv.lmt.straume.tvinput;

import android.media.tv.TvInputService;

import kotlin.jvm.internal.Intrinsics;

import app.tvinput.HiltTvInputService;
import app.tvinput.SimpleSessionImpl;

public final class StraumeTVInputService extends HiltTvInputService {

    public SimpleSessionImpl simpleSessionImpl;

    @Override
    public TvInputService.Session onCreateSession(String inputId) {
        Intrinsics.checkNotNullParameter(inputId, "inputId");
        SimpleSessionImpl simpleSessionImpl = this.simpleSessionImpl;
        if (simpleSessionImpl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleSessionImpl");
            throw null;
        }
        return simpleSessionImpl;
    }

}
