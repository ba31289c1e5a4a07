/*
 * Turns each posted DestinationData into navigation in the menu fragment's NavController. A page
 * key is built from the numeric page id, or else from the page slug, and compared with
 * currentPageKey on the fragment's loading controller, the state shared with the rest of the
 * screen. When the key changes, the back stack is popped first, then the matching screen is opened
 * and currentPageKey is updated so a repeat of the same destination does nothing. A missing
 * navController throws UninitializedPropertyAccessException.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.MenuNavFragment;
import lv.lmt.straume.model.DestinationData;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationObserver<T> implements Observer {

    public final MenuNavFragment fragment;

    public DestinationObserver(MenuNavFragment menuNavFragment) {
        this.fragment = menuNavFragment;
    }

    /**
     * Holds exactly the seven ids that the branch chain in onChanged opens a screen for; an id
     * added there must be added here too, or the old screen is not popped and the new one is
     * stacked on top of it.
     */
    private static boolean hasScreen(int id) {
        return id == -99 || id == 1 || id == 5 || id == 28 || id == 117 || id == 999218 || id == 999745;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission is ignored.
        if (obj != null) {
            DestinationData destinationData = (DestinationData) obj;
            MenuNavFragment this$0 = this.fragment;
            NavController navController = this$0.navController;
            if (navController != null) {
                // The back stack is popped only when a new screen will open.
                Number pageId = destinationData.getPageId();
                // The id wins over the slug: with id 28 and slug "news" the key is "28".
                String newKey = pageId != null ? String.valueOf(pageId.intValue()) : destinationData.getPageSlug();
                // Example: current key "5" and id 28 give key "28", which differs and is a known
                // id, so the stack is popped; an unknown id such as 42, or a null key, skips the
                // pop.
                if (newKey != null && !Intrinsics.areEqual(this$0.getLoadingController().currentPageKey, newKey)
                        && (pageId == null || hasScreen(pageId.intValue()))) {
                    // Popping before navigating replaces the shown screen rather than stacking the
                    // new one over it.
                    navController.popBackStack();
                }
                // The numeric and slug paths are exclusive from here on; the slug is consulted
                // only when the id is null.
                if (pageId != null) {
                    int intValue = pageId.intValue();
                    // Known page ids open their own screens; the current page is not reopened.
                    if (!Intrinsics.areEqual(this$0.getLoadingController().currentPageKey, String.valueOf(intValue))) {
                        // The nested checks route -99, 1, 5, 28, 117, 999218 and 999745 to their
                        // own fragments; any other id opens nothing.
                        if (intValue != -99) {
                            if (intValue != 1) {
                                if (intValue != 5) {
                                    if (intValue == 28) {
                                        NavController navController2 = this$0.navController;
                                        if (navController2 != null) {
                                            // Only this destination gets an argument: the id as a
                                            // string under "page_id".
                                            navController2.navigate(R.id.searchFragment, BundleKt.bundleOf(new Pair<>("page_id", String.valueOf(intValue))));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                                            throw null;
                                        }
                                    } else if (intValue != 117) {
                                        if (intValue != 999218) {
                                            if (intValue == 999745) {
                                                NavController navController3 = this$0.navController;
                                                if (navController3 != null) {
                                                    navController3.navigate(R.id.recordsCategoryFragment, (Bundle) null);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            NavController navController4 = this$0.navController;
                                            if (navController4 != null) {
                                                navController4.navigate(R.id.techInfoFragment, (Bundle) null);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        NavController navController5 = this$0.navController;
                                        if (navController5 != null) {
                                            navController5.navigate(R.id.epgCategoryFragment, (Bundle) null);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                                            throw null;
                                        }
                                    }
                                } else {
                                    NavController navController6 = this$0.navController;
                                    if (navController6 != null) {
                                        navController6.navigate(R.id.notificationsFragment, (Bundle) null);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                                        throw null;
                                    }
                                }
                            } else {
                                NavController navController7 = this$0.navController;
                                if (navController7 != null) {
                                    navController7.navigate(R.id.profileFragment, (Bundle) null);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                                    throw null;
                                }
                            }
                        } else {
                            NavController navController8 = this$0.navController;
                            if (navController8 != null) {
                                navController8.navigate(R.id.clearDataCategoryFragment, (Bundle) null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                        }
                        // Runs for every id that differed from the current key, including ids with
                        // no screen, so a later repeat of that id is ignored.
                        this$0.getLoadingController().currentPageKey = String.valueOf(intValue);
                    }
                    pageId.intValue();
                } else if (!Intrinsics.areEqual(this$0.getLoadingController().currentPageKey, destinationData.getPageSlug())) {
                    String pageSlug = destinationData.getPageSlug();
                    // A null slug with a null id leaves both navigation and the key untouched.
                    if (pageSlug != null) {
                        NavController navController9 = this$0.navController;
                        if (navController9 != null) {
                            // The slug is passed under the same "page_id" key that the numeric
                            // search branch uses.
                            navController9.navigate(R.id.pageFragment, BundleKt.bundleOf(new Pair<>("page_id", pageSlug)));
                            this$0.getLoadingController().currentPageKey = pageSlug;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
            } else {
                // Reached when the fragment's navController was never set; nothing is popped or
                // opened.
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        }
    }
}
