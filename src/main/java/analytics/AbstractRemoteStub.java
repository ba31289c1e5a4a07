/*
 * Abstract remote-service stub whose base is built with a null argument; DEFAULT_FLAGS is 0.
 */
package analytics;

public abstract class AbstractRemoteStub extends RemoteStubBase implements RemoteService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractRemoteStub() {
        super(null);
    }
}
