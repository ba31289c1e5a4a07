/*
 * Binder stub that unpacks incoming event-handler calls and forwards them to this object as a
 * ProfileSelector.Listener, so concrete subclasses must implement that interface.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcel;

public abstract class RemoteEventHandlerStub extends RemoteStubBase implements RemoteEventHandler {
    public RemoteEventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override // analytics.RemoteStubBase
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Fields are read in the order the caller wrote them: two strings, a Bundle, then
                // a long.
                String name = data.readString();
                String param = data.readString();
                Bundle readParcelable = ParcelUtil.readParcelable(data, Bundle.CREATOR);
                long timestamp = data.readLong();
                ((ProfileSelector.Listener) this).onEvent(name, param, readParcelable, timestamp);
                reply.writeNoException();
                return true;
            case 2:
                // The count is written after the no-exception header.
                int count = ((ProfileSelector.Listener) this).getCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            // Unknown codes return false and are left unhandled.
            default:
                return false;
        }
    }
}
