/*
 * Holds the map from view plugin class to the component it created, which PlayerView builds and
 * reads.
 */
package com.branovex.android.player;

import com.branovex.android.player.PlayerViewPlugin.PlayerViewComponent;

import java.util.Map;

public class ComponentRegistry {
    public final Map<Class, PlayerViewComponent> components;

    public ComponentRegistry( Map<Class, PlayerViewComponent> components) {
        this.components = components;
    }
}
