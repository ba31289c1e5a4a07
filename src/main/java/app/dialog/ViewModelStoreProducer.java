package app.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends yd.i_2 implements xd.a_2 {
    public final xd.a_2 ownerProducer;

    public ViewModelStoreProducer(xd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // The cast fails if the owner is not a ViewModelStoreOwner. An androidx Fragment always is
        // one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
