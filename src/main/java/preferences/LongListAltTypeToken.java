/*
 * Gson type token that keeps List<? extends Long> available at runtime for deserializing.
 */
package preferences;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class LongListAltTypeToken extends TypeToken<List<? extends Long>> {
    public LongListAltTypeToken() {
        super();
    }
}
