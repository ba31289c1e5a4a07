/*
 * Exposes settings as a flow and a suspending call that pushes given settings for syncing.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

import lv.lmt.straume.common.api.model.Settings;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SettingsSource {

    Flow<Settings> observeSettings();

    Object syncSettings(Settings settings, Continuation<? super Unit> continuation);
}
