package q3;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the player SDK's subtitle font registry, which the tree lacks: the generic font
 * families by their normalized names (lower case, no spaces) and typeface ids (0 the default, 1
 * sans serif, 2 serif, 3 monospace), and the typefaces registered under their own names (none
 * unless added).
 */
public final class FontRegistry {
    private FontRegistry() {
    }

    public static final Map<String, Integer> familyIdsByName = new HashMap<>();
    public static final Map<String, Typeface> typefacesByName = new HashMap<>();

    static {
        familyIdsByName.put("default", 0);
        familyIdsByName.put("sansserif", 1);
        familyIdsByName.put("proportionalsansserif", 1);
        familyIdsByName.put("serif", 2);
        familyIdsByName.put("proportionalserif", 2);
        familyIdsByName.put("monospace", 3);
        familyIdsByName.put("monospacesansserif", 3);
        familyIdsByName.put("monospaceserif", 3);
    }

    public static Typeface typefaceById(int id, Context context) {
        switch (id) {
            case 1:
                return Typeface.SANS_SERIF;
            case 2:
                return Typeface.SERIF;
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }

    /** The typeface in the style (Typeface.BOLD, ITALIC or both); a null typeface is the default's. */
    public static Typeface withStyle(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }
}
