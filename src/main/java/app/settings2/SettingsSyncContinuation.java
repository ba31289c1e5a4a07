/*
 * Holds the suspended state of a settings sync run as a continuation object. On resume,
 * invokeSuspend records the incoming value, sets a flag bit and calls
 * SettingsRepository.runSyncLoop again with this object.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.common.data.settings.SettingsRepository", f = "SettingsRepository.kt", l = {119, 121}, m = "runSettingsSync")
public final class SettingsSyncContinuation extends ContinuationImpl {
    public Object result;
    public long timestamp;
    public final SettingsRepository repository;
    public int resumeState;
    public Object settings;

    public SettingsSyncContinuation(SettingsRepository settingsRepository, Continuation<? super SettingsSyncContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, so the lower bits of resumeState stay as they
        // were.
        this.resumeState |= Integer.MIN_VALUE;
        // Each resume passes 0L and this continuation; timestamp and settings are not touched
        // here.
        return SettingsRepository.runSyncLoop(this.repository, 0L, this);
    }
}
