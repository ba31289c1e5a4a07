package g7;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for the player SDK's view lookup in its merged helper class (g7), which the tree lacks:
 * the view with the id in the container, with its id, when it is of the given class.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Collection<Pair<Integer, View>> findViews(ViewGroup container, int id, Class<? extends View> type) {
        View view = container == null ? null : container.findViewById(id);
        if (type.isInstance(view)) {
            return Collections.singletonList(Pair.create(id, view));
        }
        return Collections.emptyList();
    }
}
