/*
 * Orders objects by descending ScoreProvider score.
 */
package app.media2;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {

    public final ScoreProvider scorer;

    public ScoreComparator(ScoreProvider scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object o, Object o2) {
        ScoreProvider scorer = this.scorer;
        // If o scores 1 and o2 scores 0, the result is -1, so the higher-scoring o sorts first.
        return scorer.getScore(o2) - scorer.getScore(o);
    }
}
