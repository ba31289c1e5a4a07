/*
 * Declares how HTTP sources get built from a user agent, default request headers, a transfer
 * listener, network timeouts and an int source type, in a plain form and a form that also takes an
 * SSL socket factory for the connection.
 */
package player.datasource;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Builds HttpDataSources; createSourceWithSsl takes the same arguments plus an SSLSocketFactory.
 */
public interface DataSourceFactory {
    /**
     * NetworkConfiguration's getConnectionTimeoutMs and getReadTimeoutMs take an int type of this
     * kind, so an implementation can choose its timeouts with it.
     */
    HttpDataSource createSource(String userAgent, Map<String, String> defaultRequestProperties,
                                                   TransferListener transferListener, NetworkConfiguration networkConfiguration,
                                                   int sourceType);
    HttpDataSource createSourceWithSsl(
            String userAgent,
            Map<String, String> defaultRequestProperties,
            TransferListener transferListener,
            NetworkConfiguration networkConfiguration,
            int sourceType,
            SSLSocketFactory sslSocketFactory);
}
