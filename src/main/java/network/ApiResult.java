/*
 * Holds the outcome of an API call as either Success, with the response data and optional header
 * data, or Failure, with a non-null Throwable and optional header data. ApiResultCall builds these
 * from Retrofit responses, and getData turns either kind into a plain value through unwrapResult.
 * Both variants compare, hash and print by their two fields.
 */
package network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.model.HeaderData;

public abstract class ApiResult<T> {

    /**
     * The marker parameter is unused; both constructors leave the instance empty, and subclasses
     * call this one with null.
     */
    public ApiResult(DefaultConstructorMarker marker) {}

    public ApiResult() {
        super();
    }

    /** The data of a Success; a Failure's error is thrown (see unwrapResult). */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) UnwrapResultKt.unwrapResult(this);
    }

    public static final class Success<T> extends ApiResult<T> {
        public final T data;
        public final HeaderData headerData;

        /**
         * Creates a result; header data is left out when the defaults mask requests its default.
         */
        public Success(Object data, HeaderData headerData, int defaults) {
            super(null);
            this.data = (T) data;
            // Bit 2 of defaults drops the given header data. For example, defaults of 2 or 3 gives
            // null header data, while defaults of 0 or 1 keeps it.
            this.headerData = (defaults & 2) != 0 ? null : headerData;
        }

        public Success(T data, HeaderData headerData) {
            super(null);
            this.data = data;
            this.headerData = headerData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ApiResult.Success)) return false;
            ApiResult.Success<?> success = (ApiResult.Success<?>) o;
            // areEqual treats two nulls as equal, so two successes with null data and null header
            // data are equal.
            return Intrinsics.areEqual(data, success.data) && Intrinsics.areEqual(headerData, success.headerData);
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0; for example, null data with null header data gives 0.
            return ((data == null ? 0 : data.hashCode()) * 31) + (headerData == null ? 0 : headerData.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Success(data=").append(data).append(", headerData=").append(headerData).append(')');
            return sb.toString();
        }

        /** A success without header data. */
        public Success(T data) {
            this(data, null);
        }
    }

    public static final class Failure<E extends Throwable> extends ApiResult {
        public final E error;
        public final HeaderData headerData;

        public Failure(E error, HeaderData headerData) {
            super(null);
            // Requiring a non-null error lets hashCode call error.hashCode() directly.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
            this.headerData = headerData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ApiResult.Failure)) return false;
            ApiResult.Failure<?> failure = (ApiResult.Failure<?>) o;
            return Intrinsics.areEqual(error, failure.error) && Intrinsics.areEqual(headerData, failure.headerData);
        }

        @Override
        public int hashCode() {
            return (error.hashCode() * 31) + (headerData == null ? 0 : headerData.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Failure(error=").append(error).append(", headerData=").append(headerData).append(')');
            return sb.toString();
        }
    }
}
