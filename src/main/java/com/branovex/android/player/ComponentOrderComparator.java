/*
 * Orders player view components by ascending getPriority, so PlayerView creates views of
 * lower-priority components first.
 */
package com.branovex.android.player;

import java.util.Comparator;

public class ComponentOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ((PlayerViewPlugin.PlayerViewComponent)o1).getPriority() - ((PlayerViewPlugin.PlayerViewComponent)o2).getPriority();
    }

    public ComponentOrderComparator(PlayerView view) {

    }
}
