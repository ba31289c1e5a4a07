package com.branovex.sdk.subtitles;

/**
 * Stand-in for the subtitles plugin's colour helper, which the tree lacks: a
 * darker shade of a colour for the raised and depressed text edges, level of 4 (3 a little
 * darker, 2 darker still), alpha kept.
 */
final class EdgeShades {
    private EdgeShades() {
    }

    static int darker(int color, int level) {
        int alpha = color >>> 24;
        int red = ((color >> 16) & 0xFF) * level / 4;
        int green = ((color >> 8) & 0xFF) * level / 4;
        int blue = (color & 0xFF) * level / 4;
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
