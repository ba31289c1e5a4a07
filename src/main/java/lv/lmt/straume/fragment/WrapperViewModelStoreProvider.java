package lv.lmt.straume.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Takes the store from whatever ownerProducer returns. That object must be a ViewModelStoreOwner,
 * or the cast throws.
 */
public final class WrapperViewModelStoreProvider extends yd.i_2 implements xd.a_2 {
    public final xd.a_2 ownerProducer;

    public WrapperViewModelStoreProvider(xd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
