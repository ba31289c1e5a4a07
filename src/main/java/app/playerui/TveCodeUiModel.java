/*
 * Holds a code, its URL and its lifetime in milliseconds for display. Value equality covers all
 * three fields.
 */
package app.playerui;

import kotlin.jvm.internal.Intrinsics;

public final class TveCodeUiModel {
    public final String code;
    public final String url;
    public final long expiresInMs;

    public TveCodeUiModel(String code, String url, long expiresInMs) {
        // Both strings must be non-null, and any long is accepted for the lifetime.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(url, "url");
        this.code = code;
        this.url = url;
        this.expiresInMs = expiresInMs;
    }

    public String getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    public long getExpiresInMs() {
        return this.expiresInMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TveCodeUiModel)) {
            return false;
        }
        TveCodeUiModel tveCodeUiModel = (TveCodeUiModel)obj;
        if (!Intrinsics.areEqual(this.code, tveCodeUiModel.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, tveCodeUiModel.url)) {
            return false;
        }
        // The lifetime must match exactly, so two codes with the same text but different expiry
        // are unequal.
        return this.expiresInMs == tveCodeUiModel.expiresInMs;
    }

    @Override
    public int hashCode() {
        // The code's hash is multiplied by 31 and the URL's added, and the total is multiplied by
        // 31 again.
        int result = ((this.url != null ? this.url.hashCode() : 0) + this.code.hashCode() * 31) * 31;
        long j = this.expiresInMs;
        // The long is folded to an int by XOR-ing its halves: 2^32+1 gives 0x100000001 ^ 1 =
        // 0x100000000, which casts to 0.
        return result + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TveCodeUiModel(code=");
        sb.append(this.code);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", expiresInMs=");
        sb.append(this.expiresInMs);
        sb.append(')');
        return sb.toString();
    }
}
