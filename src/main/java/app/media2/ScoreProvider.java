package app.media2;

/**
 * Ranks an item for ScoreComparator: the higher the score, the earlier it sorts. ExoPlayer keeps its
 * own interface of this shape (MediaCodecUtil.ScoreProvider) private.
 */
public interface ScoreProvider {
    int getScore(Object obj);
}
