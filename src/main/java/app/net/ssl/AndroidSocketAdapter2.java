/*
 * Subclasses OkHttp's AndroidSocketAdapter, passing only the first class argument to the parent
 * constructor, and exposes an empty Companion held in a static field.
 */
package app.net.ssl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class AndroidSocketAdapter2 extends AndroidSocketAdapter {
    public static final Companion companion = new Companion(null);

    public AndroidSocketAdapter2(Class<? super SSLSocket> cls, Class<? super SSLSocketFactory> cls2, Class<?> cls3) throws NoSuchMethodException {
        super(cls);
    }

    

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {

        }
    }
}
