/*
 * Immutable pair of ints, width and height, set once in the constructor.
 */
package app.player;

public class IntPair {
    public final int width;
    public final int height;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
