/*
 * Concrete Playable tagged as LauncherContent; adds no fields or methods.
 */
package lv.lmt.straume.common.api.model.content;

public final class Movie extends Playable implements LauncherContent {
}
