/*
 * Narrows the candidates by each criterion in turn: the criterion scores the reference, and only
 * candidates whose score equals it survive, while a null reference score skips the criterion. If a
 * criterion removes every survivor, a final criterion makes the result null and a non-final one is
 * undone. The result is the first survivor after the last criterion, the first candidate if no
 * criterion applied, or null for an empty list.
 */
package app.player;

import app.media.manifest.IndexedBase;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CandidateSelector {

    public interface Criterion<T extends IndexedBase> {
        boolean isFinal();

        Object score(T t);
    }

    public static <T extends IndexedBase> T selectBest(List<Criterion<T>> list, List<T> candidates, T reference) {
        if (candidates.size() == 0) {
            return null;
        }
        List<T> linkedList = new LinkedList<>(candidates);
        T best = candidates.get(0);
        for (Criterion criterion : list) {
            Object score = criterion.score(reference);
            if (score != null) {
                // A copy is taken before filtering so that a non-final criterion matching nothing
                // can be undone.
                List<T> previous = new LinkedList<>(linkedList);
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    if (!score.equals(criterion.score((IndexedBase) it.next()))) {
                        it.remove();
                    }
                }
                if (linkedList.size() >= 1) {
                    best = linkedList.get(0);
                } else if (criterion.isFinal()) {
                    return null;
                } else {
                    linkedList = previous;
                }
            }
        }
        return best;
    }
}
