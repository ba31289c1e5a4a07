/*
 * Holds the suspended state of a coroutine call on a ProfileRepository: values kept across
 * suspension points, the last resumed result and the state label. When resumed, invokeSuspend
 * stores the result, marks the label and re-enters ProfileRepository.refreshProfiles with this
 * same object, so the call continues from its saved label.
 */
package app.content2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.common.data.ProfileRepository", f = "ProfileRepository.kt", l = {366, 307, 308}, m = "getAcceptancesFromApi")
public final class GetAcceptancesContinuation extends ContinuationImpl {
    public Object acceptances;
    public Object apiClient;
    public Object result;
    public int label;
    public final /* synthetic */ ProfileRepository repository;

    public GetAcceptancesContinuation(ProfileRepository profileRepository, Continuation<? super GetAcceptancesContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = profileRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label as resumed while its low bits still hold the state
        // number.
        this.label |= Integer.MIN_VALUE;
        return ProfileRepository.refreshProfiles(this.repository, this);
    }
}
