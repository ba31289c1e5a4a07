/*
 * Empty marker interface; implementing it, as Movie does, adds no methods.
 */
package lv.lmt.straume.common.api.model.content;

public interface LauncherContent {
}
