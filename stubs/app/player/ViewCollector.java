package app.player;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;

/**
 * Finds the view a presenter binds (PresenterFactory.ViewHooks.collectViews): the view with an id
 * under a root, when it is of the expected class.
 */
public final class ViewCollector {

    private ViewCollector() {
    }

    /** The view with this id under root, paired with its id; empty when there is none of that class. */
    public static Collection<Pair<Integer, View>> collectViews(ViewGroup root, int id, Class<? extends View> viewClass) {
        if (root == null) {
            return Collections.emptyList();
        }
        View view = root.findViewById(id);
        if (!viewClass.isInstance(view)) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new Pair<>(id, view));
    }
}
