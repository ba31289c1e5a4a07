/*
 * Abstract base for a main-thread coroutine dispatcher that also supports delays; both
 * constructors do nothing.
 */
package app.threading;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class BaseFeature extends MainCoroutineDispatcher implements Delay {
    public BaseFeature(DefaultConstructorMarker marker) {}

    public BaseFeature() {}
}
