/*
 * Holds an award's id and name, which default to -1 and an empty string; toString returns the
 * name, so an award displays as its name.
 */
package lv.lmt.straume.common.api.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Award {
    private int id = -1;

    @NotNull
    private String name = "";

    @Override
    @NotNull
    public String toString() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    public final void setName(@NotNull String value) {
        // Throws on null, so name is never null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        name = value;
    }
}
