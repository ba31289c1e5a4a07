/*
 * Captures the generic type of a list of API errors so Gson can deserialize it.
 */
package app.playback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import lv.lmt.straume.common.api.model.StraumeApiError;

public final class ApiErrorListType extends TypeToken<List<? extends StraumeApiError>> {
}
