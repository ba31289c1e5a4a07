/*
 * Turns a clicked item into a navigation call on a NavController. openClickableModel first works
 * out a content type, from the Content subclass or from a ContentUiModel's type string, and sends
 * content to the series, video details, playlist or countdown destination with its id and page
 * arguments in a bundle. Items that are not recognised content are then tried as MoreContent,
 * which opens a grid, and as MenuItemUiModel. A menu item's page type is matched against the
 * NavigationUtils route names and mapped through PageTypeMap to a switch case. Any other item is
 * ignored.
 */
package app.helper;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.LiveStream;
import lv.lmt.straume.common.api.model.content.Movie;
import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.common.api.model.content.Vod;
import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.MoreContent;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.MenuItemUiModel;
import lv.lmt.straume.model.ui.RecordTabUiModel;
import app.ui.NavigationUtils;

public final class FragmentRouter {
    /**
     * Default-argument bridge: bit 16 of i2 replaces i with -1, and the router argument is unused.
     * Example: openClickableModel always passes 16, and 16 & 16 is non-zero, so custom_episode_id
     * is always -1 from there.
     */
    public static void navigateToSeries(FragmentRouter router, androidx.navigation.NavController nav, Integer num, String str, String str2, int i, int i2) {
        if ((i2 & 16) != 0) {
            i = -1;
        }
        nav.navigate(R.id.seriesFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("content_id", num), new kotlin.Pair<>("content_type", str), new kotlin.Pair<>("page_id", str2), new kotlin.Pair<>("custom_episode_id", Integer.valueOf(i))));
    }

    public final void openClickableModel(ClickableModel clickableModel, androidx.navigation.NavController nav) {
        String string;
        Object item = clickableModel.getItem();
        // The id stays null for any other item, but then the type below is also null, so no
        // content branch uses it.
        Integer numValueOf = item instanceof Content ? Integer.valueOf(((Content) item).getId()) : item instanceof ContentUiModel ? Integer.valueOf(((ContentUiModel) item).getId()) : null;
        Object item2 = clickableModel.getItem();
        if (item2 instanceof Content) {
            Content content = (Content) item2;
            // A Content of any other subtype gets null here, skips the switch and then fails the
            // MoreContent and menu checks, so the click does nothing.
            string = content instanceof Playlist ? "Playlist" : content instanceof Series ? "Series" : content instanceof Season ? "Season" : content instanceof Episode ? "Episode" : content instanceof Movie ? "Movie" : content instanceof Vod ? "Vod" : content instanceof LiveStream ? "LiveStream" : null;
        } else {
            // The type string must equal a case label exactly; any other string reaches default
            // and falls through like an unknown Content.
            string = item2 instanceof ContentUiModel ? ((ContentUiModel) item2).getType() : null;
        }
        if (string != null) {
            switch (string) {
                case "Episode":
                    // Episodes also open the series screen, with content_type marking the id as an
                    // episode's.
                    navigateToSeries(this, nav, numValueOf, "Episode", clickableModel.getPageId(), 0, 16);
                    return;
                case "Movie":
                case "Vod":
                    nav.navigate(R.id.videoDetailsFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("content_id", numValueOf), new kotlin.Pair<>("playlist_id", clickableModel.getPlaylistId()), new kotlin.Pair<>("page_id", clickableModel.getPageId())));
                    return;
                case "Playlist":
                    // A playlist's own id fills both content_id and playlist_id, while movies and
                    // live streams pass the playlist they were clicked from.
                    nav.navigate(R.id.playlistFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("content_id", numValueOf), new kotlin.Pair<>("playlist_id", numValueOf), new kotlin.Pair<>("page_id", clickableModel.getPageId())));
                    return;
                case "LiveStream":
                    nav.navigate(R.id.countdownFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("content_id", numValueOf), new kotlin.Pair<>("playlist_id", clickableModel.getPlaylistId()), new kotlin.Pair<>("page_id", clickableModel.getPageId())));
                    return;
                case "Series":
                    navigateToSeries(this, nav, numValueOf, "Series", clickableModel.getPageId(), 0, 16);
                    return;
                case "Season":
                    navigateToSeries(this, nav, numValueOf, "Season", clickableModel.getPageId(), 0, 16);
                    return;
                default:
                    // break rather than return, so unknown types go on to the non-content checks
                    // below.
                    break;
            }
        }
        Object item3 = clickableModel.getItem();
        if (item3 instanceof MoreContent) {
            MoreContent moreContent = (MoreContent) item3;
            nav.navigate(R.id.gridContainerFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("section_id", moreContent.getSectionId()), new kotlin.Pair<>("section_title", moreContent.getSectionTitle()), new kotlin.Pair<>("search_term", clickableModel.getSearchTerm()), new kotlin.Pair<>("page_id", clickableModel.getPageId()), new kotlin.Pair<>("section_layout", moreContent.getSectionLayout())));
            return;
        }
        if (!(item3 instanceof MenuItemUiModel)) {
            return;
        }
        MenuItemUiModel menuItemUiModel = (MenuItemUiModel) item3;
        String pageType = menuItemUiModel.getPageType();
        Integer num = null;
        // Linear search in which the first route whose name equals pageType wins; a null or
        // unmatched pageType leaves num null.
        if (pageType != null) {
            int[] values = NavigationUtils.allRouteIds();
            for (int i = 0; i < values.length; i++) {
                int i2 = values[i];
                if (kotlin.jvm.internal.Intrinsics.areEqual(pageType, NavigationUtils.routeName(i2))) {
                    num = Integer.valueOf(i2);
                    break;
                }
            }
        }
        // The matched route id minus one indexes PageTypeMap, and null selects -1, which goes to
        // default. Example: route id 3 reads index 2, which PageTypeMap leaves at 0, so that route
        // also takes default.
        switch (num == null ? -1 : PageTypeMap.pageTypeIndexes[(num.intValue() - 1)]) {
            case 1:
                nav.navigate(R.id.profileFragment, null);
                return;
            case 2:
                nav.navigate(R.id.manageProfilesFragment, null);
                return;
            case 3:
                nav.navigate(R.id.epgCategoryFragment, null);
                return;
            case 4:
                nav.navigate(R.id.recordsCategoryFragment, null);
                return;
            case 5:
                // Same destination as case 4, but it opens on the FUTURE tab.
                nav.navigate(R.id.recordsCategoryFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("activeTabType", RecordTabUiModel.Type.FUTURE)));
                return;
            case 6:
                nav.navigate(R.id.searchFragment, androidx.core.os.BundleKt.bundleOf());
                return;
            case 7:
                nav.navigate(R.id.techInfoFragment, null);
                return;
            case 8:
                nav.navigate(R.id.subscriptionFragment, null);
                return;
            case 9:
                nav.navigate(R.id.mergeAccountsFragment, null);
                return;
            case 10:
                nav.navigate(R.id.nav_acceptances, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("hasMissingAcceptances", Boolean.FALSE)));
                return;
            case 11:
                nav.navigate(R.id.techInfoDetailsFragment, null);
                return;
            case 12:
                nav.navigate(R.id.techInfoConfirmFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("type", 102)));
                return;
            case 13:
                nav.navigate(R.id.techInfoConfirmFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("type", 104)));
                return;
            case 14:
                nav.navigate(R.id.speedTestFragment, null);
                return;
            default:
                // An unmapped page type is accepted only for pages that contain sections, which
                // open in the generic page wrapper with the id as a string; otherwise the error is
                // logged and then thrown.
                if (menuItemUiModel.getContainsSections()) {
                    nav.navigate(R.id.pageWrapperFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", String.valueOf(menuItemUiModel.getPageId()))));
                } else {
                    timber.log.Timber.e("Unknown custom page type " + menuItemUiModel.getPageType());
                    throw new IllegalStateException("Unknown custom page type " + menuItemUiModel.getPageType());
                }
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Maps each page type ordinal to a case of the switch in openClickableModel
    public static final class PageTypeMap {
        /**
         * Sized to the number of routes and indexed by route id minus one; a 0 entry has no case
         * and so uses the default branch.
         */
        public static final int[] pageTypeIndexes;

        static {
            int[] iArr = new int[NavigationUtils.allRouteIds().length];
            // Index 2 is never set and keeps Java's default 0; indexes 0 and 1 map to cases 1 and
            // 2, and each index from 3 to 14 maps to the case of the same number.
            iArr[0] = 1;
            iArr[1] = 2;
            iArr[3] = 3;
            iArr[4] = 4;
            iArr[5] = 5;
            iArr[6] = 6;
            iArr[7] = 7;
            iArr[8] = 8;
            iArr[9] = 9;
            iArr[10] = 10;
            iArr[11] = 11;
            iArr[12] = 12;
            iArr[13] = 13;
            iArr[14] = 14;
            pageTypeIndexes = iArr;
        }
    }
}
