package app.contentmanager;

import rd.d_2;
import td.c_2;
import td.e_2;

@e_2(c = "lv.lmt.straume.contentmanager.ChannelContentManager", f = "ChannelContentManager.kt", l = {413}, m = "loadEpgItemData")
public final class LoadEpgItemDataContinuation extends c_2 {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int label;
    public final ChannelContentManager owner;

    public LoadEpgItemDataContinuation(ChannelContentManager channelContentManager, d_2<? super LoadEpgItemDataContinuation> continuation) {
        super(continuation);
        this.owner = channelContentManager;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering; the lower bits are left untouched.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with this object as continuation and null for both leading arguments, after
        // storing the resumed result.
        return ChannelContentManager.access$loadEpgItemData(this.owner, null, null, this);
    }
}
