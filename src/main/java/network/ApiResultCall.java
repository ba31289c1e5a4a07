/*
 * Adapts Retrofit's callback so that every outcome of the wrapped call reaches the caller as a
 * successful Response carrying an ApiResult. A transport failure becomes a Failure without header
 * data. An HTTP response first has its Date and Retry-After headers read into HeaderData. It then
 * becomes a Success holding the body, unwrapped from ApiData when it is one, or a Failure holding
 * the first API error from the error body, or else an HttpException. The caller sees the proxy
 * call, so cancel and status queries reach the wrapped call through CallDelegate.
 */
package network;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import json.GsonProvider;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.common.model.HeaderData;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public final class ApiResultCall<T> extends CallDelegate<T, ApiResult<? extends T>> {

    public ApiResultCall(Call<T> delegate) {
        super(delegate);
    }

    public static final class ApiResultCallback<T> implements Callback<T> {
        public final ApiResultCall<T> proxy;
        public final Callback<ApiResult<T>> callback;

        public ApiResultCallback(ApiResultCall<T> proxy, Callback<ApiResult<T>> callback) {
            this.proxy = proxy;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<T> call, Throwable error) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(error, "error");
            ApiResult.Failure<Throwable> result = new ApiResult.Failure<>(error, null);
            // This is reported through onResponse rather than onFailure, so callers only ever
            // handle ApiResult values.
            callback.onResponse((Call<ApiResult<T>>) (Call) proxy, Response.success((ApiResult<T>) (ApiResult) result));
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");

            Headers headers = response.headers();
            Intrinsics.checkNotNullExpressionValue(headers, "response.headers()");

            DateTime date = null;
            try {
                String header = headers.get("date");
                // The pattern matches the HTTP date format with a literal GMT suffix and reads the
                // time as UTC.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZone(DateTimeZone.UTC);
                // Switch the formatter to the US locale unless it already uses it
                Locale locale = Locale.US;
                Locale currentLocale = formatter.getLocale();
                if (locale != currentLocale && (locale == null || !locale.equals(currentLocale))) {
                    // Day and month names in the header are English, so parsing under another
                    // locale would fail.
                    formatter = formatter.withLocale(locale);
                }
                date = formatter.parseDateTime(header);
            } catch (Exception e) {
                // Any parse exception is logged and leaves date null; the response is still
                // delivered.
                Timber.Forest.e(e, "Couldn't parse header date!");
            }
            String retryAfter = response.headers().get("retry-after");
            // Retry-After is read as whole seconds, for example "120" gives 120. It stays null
            // when the header is absent or not a whole number of seconds.
            Integer retryAfterSeconds = null;
            try {
                retryAfterSeconds = retryAfter != null ? Integer.parseInt(retryAfter) : null;
            } catch (NumberFormatException e) {
                Timber.Forest.e(e, "Couldn't parse retry-after header!");
            }

            HeaderData headerData = new HeaderData(date, retryAfterSeconds);

            ApiResult apiResult;
            if (response.isSuccessful()) {
                T data = response.body();
                if (data instanceof ApiData) {
                    // A body wrapped in ApiData is replaced by its inner data, so Success holds
                    // the payload rather than the envelope.
                    data = (T) ((ApiData) data).getData();
                }
                apiResult = new ApiResult.Success<>(data, headerData);
            } else {
                StraumeApiError apiError = null;
                Gson gson = GsonProvider.gson;
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    ApiData errorData = null;
                    try {
                        // The error body is read as a stream here; a malformed body is logged and
                        // treated as having no API error.
                        errorData = gson.fromJson(errorBody.charStream(), ApiData.class);
                    } catch (Exception e) {
                        Timber.Forest.e(e, "Couldn't parse error body!");
                    }
                    // An empty error body parses to null
                    if (errorData != null) {
                        List errors = errorData.getErrors();
                        if (errors != null) {
                            // Only the first listed error is kept; an empty list gives null, which
                            // falls back to HttpException below.
                            apiError = (StraumeApiError) CollectionsKt.firstOrNull(errors);
                            if (apiError != null) {
                                apiError.setHttpCode(response.code());
                                // The error receives the HTTP code and the URL of the request that
                                // produced it.
                                apiError.setLocation(response.raw().request().url().toString());
                            }
                        }
                    }
                }

                // For example, a 500 response with an unparseable body, or with no body, yields an
                // HttpException built from the response.
                Throwable error = apiError != null ? apiError : new HttpException(response);
                apiResult = new ApiResult.Failure<>(error, headerData);
            }
            callback.onResponse((Call<ApiResult<T>>) (Call) proxy, Response.success((ApiResult<T>) apiResult));
        }
    }
}
