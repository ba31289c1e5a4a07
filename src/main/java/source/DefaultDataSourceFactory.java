package source;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import player.datasource.DataSourceFactory;
import player.datasource.NetworkConfiguration;

/**
 * The SDK's default HTTP sources: ExoPlayer's DefaultHttpDataSource with the configuration's
 * timeouts (the manifest timeouts for requests of manifestSourceType, the segment timeouts for
 * the others) and cross-protocol redirects allowed.
 */
public class DefaultDataSourceFactory implements DataSourceFactory {
    public final int manifestSourceType;

    public DefaultDataSourceFactory(int manifestSourceType) {
        this.manifestSourceType = manifestSourceType;
    }

    @Override
    public HttpDataSource createSource(String userAgent, Map<String, String> defaultRequestProperties,
                                       TransferListener transferListener, NetworkConfiguration networkConfiguration,
                                       int sourceType) {
        boolean manifest = sourceType == manifestSourceType;
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(transferListener);
        if (networkConfiguration != null) {
            factory.setConnectTimeoutMs(manifest ? networkConfiguration.manifestConnectionTimeoutMs : networkConfiguration.segmentsConnectionTimeoutMs)
                    .setReadTimeoutMs(manifest ? networkConfiguration.manifestReadTimeoutMs : networkConfiguration.segmentsReadTimeoutMs);
        }
        if (defaultRequestProperties != null) {
            factory.setDefaultRequestProperties(defaultRequestProperties);
        }
        return factory.createDataSource();
    }

    @Override
    public HttpDataSource createSourceWithSsl(String userAgent, Map<String, String> defaultRequestProperties,
                                              TransferListener transferListener, NetworkConfiguration networkConfiguration,
                                              int sourceType, SSLSocketFactory sslSocketFactory) {
        // DefaultHttpDataSource (2.14) takes no socket factory; an HTTPS connection uses the
        // default one, which is set process-wide where a custom one is needed.
        return createSource(userAgent, defaultRequestProperties, transferListener, networkConfiguration, sourceType);
    }
}
