package player.datasource;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import o6.b0_2;
import o6.r_2;

/**
 * Builds o6.r_2 sources; createSourceWithSsl takes the same arguments plus an SSLSocketFactory.
 */
public interface DataSourceFactory {
    r_2 createSource(String userAgent, Map<String, String> defaultRequestProperties,
                                                   b0_2 transferListener, NetworkConfiguration networkConfiguration,
                                                   int sourceType);
    r_2 createSourceWithSsl(
            String userAgent,
            Map<String, String> defaultRequestProperties,
            b0_2 transferListener,
            NetworkConfiguration networkConfiguration,
            int sourceType,
            SSLSocketFactory sslSocketFactory);
}
