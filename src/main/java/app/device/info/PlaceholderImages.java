/*
 * Chooses a placeholder image path from a static list of API images. A true thumbnail flag selects
 * the thumbnail placeholder; otherwise horizontal and wide layouts select the horizontal one and
 * all other layouts the vertical one. Each branch returns the full path of the first matching
 * image, or null when none matches. The int overload applies bitmask defaults before delegating.
 */
package app.device.info;

import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderImages {
    public static final PlaceholderImages instance = null;
    /**
     * The list starts empty, so every lookup returns null until it is replaced.
     */
    public static List<ApiImage> images = EmptyList.INSTANCE;

    public static final String getPlaceholderPath(Section.Layout layout, Boolean bool) {
        // Comparing with TRUE makes a null flag behave like false.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            Iterator<ApiImage> it2 = images.iterator();
            Object obj;
            // This is a linear scan, so with duplicate thumbnail placeholders the earliest in the
            // list wins.
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                if (((ApiImage) obj).isThumbnailPlaceholderImage()) {
                    break;
                }
            }
            ApiImage apiImage = (ApiImage) obj;
            String str = null;
            if (apiImage != null) {
                str = apiImage.getFullPath();
            }
            return str;
        }
        // Horizontal and wide layouts use the horizontal placeholder, everything else the vertical one.
        if (layout == Section.Layout.HORIZONTAL || layout == Section.Layout.WIDE) {
            Iterator<ApiImage> it3 = images.iterator();
            Object obj2;
            while (true) {
                if (!it3.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it3.next();
                if (((ApiImage) obj2).isHorizontalPlaceholderImage()) {
                    break;
                }
            }
            ApiImage apiImage2 = (ApiImage) obj2;
            if (apiImage2 == null) {
                return null;
            }
            return apiImage2.getFullPath();
        }
        // A null layout also lands here and gets the vertical placeholder.
        Iterator<ApiImage> it4 = images.iterator();
        Object obj3;
        while (true) {
            if (!it4.hasNext()) {
                obj3 = null;
                break;
            }
            obj3 = it4.next();
            if (((ApiImage) obj3).isVerticalPlaceholderImage()) {
                break;
            }
        }
        ApiImage apiImage3 = (ApiImage) obj3;
        if (apiImage3 == null) {
            return null;
        }
        return apiImage3.getFullPath();
    }

    public static String getPlaceholderPath(Section.Layout layout, Boolean bool, int i) {
        // Bit 0 forces VERTICAL and bit 1 forces FALSE. For example, i = 3 ignores both arguments
        // and yields the vertical placeholder path.
        return getPlaceholderPath((i & 1) != 0 ? Section.Layout.VERTICAL : layout, (i & 2) != 0 ? Boolean.FALSE : bool);
    }
}
