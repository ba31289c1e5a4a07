/*
 * Wraps another SourceFactory so that its sources can pass each open through a chain of request
 * modifiers and report the outcome to response listeners. The factory hands back the delegate's
 * own source when both lists are null or empty, and otherwise wraps it in ModifyingDataSource with
 * the delegate factory's default request properties as the starting headers. In open, the DataSpec
 * URI and those headers become a RequestParameters, each modifier may replace it, and the
 * resulting headers are pushed onto the inner source. The inner source is then opened on the
 * possibly rewritten URI, every listener gets the status and headers, and any failure is rethrown
 * afterwards.
 */
package player.datasource;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.exoplayer2.upstream.TransferListener;

public class ModifyingSourceFactory implements SourceFactory {

    public final SourceFactory delegate;

    public final int type;

    /**
     * Either list may be null; in open, a null modifier list behaves like an empty one.
     */
    public final List<RequestModifier> requestModifiers;

    public final List<RequestInterceptor> responseListeners;

    public ModifyingSourceFactory(SourceFactory delegate,
                                  int type,
                                  List<RequestModifier> requestModifiers,
                                  List<RequestInterceptor> responseListeners,
                                  NetworkConfiguration networkConfiguration) {
        this.delegate = delegate;
        this.type = type;
        this.requestModifiers = requestModifiers;
        this.responseListeners = responseListeners;
    }

    /**
     * Sources are always built for the stored type, whatever sampleType the caller passes.
     */
    @Override
    public com.google.android.exoplayer2.upstream.DataSource createSource(int sampleType) {
        // The shortcut needs both lists null or empty; modifiers without listeners, or the
        // reverse, still get the wrapper.
        if (requestModifiers == null || requestModifiers.size() == 0) {
            if (responseListeners == null || responseListeners.size() == 0) {
                // no modifier and no listener, just return the original source
                v3.Logger.info("ModifierFactory", "No active player controller found, delegating without modifications");
                return delegate.createSource(type);
            }
        }
        // The map returned by the delegate factory here is what every open of this source starts
        // from.
        return new ModifyingDataSource(delegate.createSource(type), type, requestModifiers, responseListeners, getDefaultRequestProperties());
    }

    @Override
    public Map<String, String> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public Map<String, String> getDefaultRequestProperties() {
        return delegate.getDefaultRequestProperties();
    }

    @Override
    public com.google.android.exoplayer2.upstream.DataSource createDefaultSource() {
        // Goes through createSource, so the same wrapping rule applies to default sources.
        return createSource(type);
    }

    /**
     * Wraps a single source; the field values are fixed at construction and shared by every open
     * call.
     */
    public static class ModifyingDataSource implements com.google.android.exoplayer2.upstream.DataSource {

        public final com.google.android.exoplayer2.upstream.DataSource delegate;

        public final int type;

        public final List<RequestModifier> requestModifiers;

        public final List<RequestInterceptor> responseListeners;

        public final Map<String, String> extraHeaders;

        public ModifyingDataSource(com.google.android.exoplayer2.upstream.DataSource dataSource, int type, List<RequestModifier> requestModifiers, List<RequestInterceptor> responseListeners, Map<String, String> extraHeaders) {
            delegate = dataSource;
            this.type = type;
            this.requestModifiers = requestModifiers;
            this.responseListeners = responseListeners;
            this.extraHeaders = extraHeaders;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            delegate.addTransferListener(transferListener);
        }

        @Override
        public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
            // With no modifiers and no listeners the open goes straight through.
            if ((requestModifiers == null || requestModifiers.size() == 0) && (responseListeners == null || responseListeners.size() == 0)) {
                v3.Logger.info("ModifierFactory", "No active player controller found, delegating without modification");
                return delegate.open(dataSpec);
            }
            // RequestParameters rejects a null URI and copies the header map, so modifiers that
            // change params.headers leave extraHeaders itself untouched.
            RequestParameters params = new RequestParameters(type, dataSpec.uri, extraHeaders == null ? new HashMap<String, String>() : extraHeaders, null);
            // Modifiers run in list order, each seeing the last non-null result; with A, a
            // null-returning B and C, C receives A's output.
            for (RequestModifier modifier : requestModifiers == null ? Collections.<RequestModifier>emptyList() : requestModifiers) {
                RequestParameters modified = modifier.modify(params);
                if (modified == null) {
                    v3.Logger.info("ModifierFactory", "Request modifier " + modifier.toString() + " returned null. Using previous request");
                    continue;
                }
                params = modified;
            }
            // then apply to the data source
            if (delegate instanceof com.google.android.exoplayer2.upstream.HttpDataSource) {
                com.google.android.exoplayer2.upstream.HttpDataSource httpDataSource = (com.google.android.exoplayer2.upstream.HttpDataSource) delegate;
                // Clearing first means only the modified headers go out; properties set on the
                // HTTP source before this open are dropped.
                httpDataSource.clearAllRequestProperties();
                Set<Map.Entry<String, String>> entries = ((Map<String, String>) params.headers).entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    httpDataSource.setRequestProperty(entry.getKey(), entry.getValue());
                }
            } else if (delegate instanceof HeaderTarget) {
                HeaderTarget headerTarget = (HeaderTarget) delegate;
                // Same reset-then-set order as the HTTP branch, so headers from an earlier open
                // don't linger.
                headerTarget.reset();
                Set<Map.Entry<String, String>> entries = ((Map<String, String>) params.headers).entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    headerTarget.setHeader(entry.getKey(), entry.getValue());
                }
            }
            long result;
            IOException err;
            Map<String, List<String>> repHeaders = null;
            int responseCode = -1;
            com.google.android.exoplayer2.upstream.DataSpec dataSpec2;
            // Only the URI may change; params.uri is an Object, so the cast needs modifiers to
            // leave a Uri there, while body, positions, length, key and flags are copied from the
            // caller's spec.
            dataSpec2 = new com.google.android.exoplayer2.upstream.DataSpec((Uri) params.uri, dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
            // The failure is held instead of thrown so listeners still hear about it first.
            try {
                result = delegate.open(dataSpec2);
                err = null;
            } catch (IOException e) {
                result = -1L;
                err = e;
                // This exception carries the failed response's status and headers; any other
                // IOException leaves the code at -1 and the headers null until the fallbacks
                // below.
                if (err instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) {
                    com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException ice = (com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) err;
                    repHeaders = ice.headerFields;
                    responseCode = ice.responseCode;
                }
            }
            // Only a null list skips this block; an empty list enters it but notifies no one.
            if (responseListeners != null) {
                if (repHeaders == null) repHeaders = delegate.getResponseHeaders();
                if (responseCode == -1 && delegate instanceof com.google.android.exoplayer2.upstream.HttpDataSource) responseCode = ((com.google.android.exoplayer2.upstream.HttpDataSource) delegate).getResponseCode();
                for (RequestInterceptor listener : responseListeners) {
                    // Each listener gets a fresh ResponseInfo with source type 5, not the stored
                    // type, the opened URI and a null body; ResponseInfo copies the headers and
                    // turns null into an empty map.
                    listener.intercept(new ResponseInfo(5, dataSpec2.uri, repHeaders, responseCode, null));
                }
            }
            // Rethrows the original exception, so -1 is never returned as a length.
            if (err != null) {
                throw err;
            }
            return result;
        }

        @Override
        public int read(byte[] buf, int offset, int length) throws IOException {
            return delegate.read(buf, offset, length);
        }

        @Override
        public Uri getUri() {
            return delegate.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        public int getResponseCode() {
            return -1;
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }
    }
}
