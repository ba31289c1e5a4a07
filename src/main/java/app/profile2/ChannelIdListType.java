package app.profile2;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Keeps the List<Integer> element type of the stored channel ids that erasure would otherwise
 * drop when Gson parses.
 */
public final class ChannelIdListType extends TypeToken<List<Integer>> {
    public final Type type = getType();
}
