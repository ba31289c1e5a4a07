/*
 * Holds a message field as serialized bytes, a parsed value, or both, in volatile fields that are
 * filled lazily under the object's lock with double-checked locking. Size, bytes and equality each
 * work from whichever form is present and fill in the other form when needed.
 */
package analytics;

public class LazyField {
    public volatile ByteString bytes;
    public volatile MessageLite value;

    static {
        // Loading this class ensures the global extension registry has been set.
        ExtensionRegistryLite.getInstance();
    }

    public final int getSerializedSize() {
        // Bytes take priority when both forms are set; with neither form set, the size is 0.
        if (this.bytes != null) {
            return this.bytes.size();
        }
        if (this.value != null) {
            return this.value.getSerializedSize();
        }
        return 0;
    }

    /**
     * Only acts when no value is held yet. In that case both fields are set together, to the given
     * default instance and the empty byte string.
     */
    public final MessageLite ensureValue(MessageLite defaultInstance) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        // No parsing happens here; the default instance is used on both paths.
                        if (false) {
                            throw (ParseException) null;
                        }
                        this.value = defaultInstance;
                        this.bytes = ByteString.EMPTY;
                    } catch (ParseException e) {
                        this.value = defaultInstance;
                        this.bytes = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.value;
    }

    public final ByteString getBytes() {
        if (this.bytes != null) {
            return this.bytes;
        }
        synchronized (this) {
            if (this.bytes != null) {
                return this.bytes;
            }
            // A missing value serializes to the empty byte string.
            this.bytes = this.value == null ? ByteString.EMPTY : this.value.toByteString();
            return this.bytes;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyField)) {
            return false;
        }
        LazyField other = (LazyField) o;
        MessageLiteOrBuilder messageLiteOrBuilder = this.value;
        MessageLiteOrBuilder messageLiteOrBuilder2 = other.value;
        // Two raw fields compare their bytes, and two values compare directly. With one of each,
        // the raw side is first filled from the other side's default instance and then compared.
        if (messageLiteOrBuilder == null && messageLiteOrBuilder2 == null) {
            return getBytes().equals(other.getBytes());
        }
        if (messageLiteOrBuilder != null && messageLiteOrBuilder2 != null) {
            return messageLiteOrBuilder.equals(messageLiteOrBuilder2);
        }
        if (messageLiteOrBuilder != null) {
            return messageLiteOrBuilder.equals(other.ensureValue(messageLiteOrBuilder.getDefaultInstanceForType()));
        }
        return ensureValue(messageLiteOrBuilder2.getDefaultInstanceForType()).equals(messageLiteOrBuilder2);
    }

    /**
     * Constant, because equal fields may hold different forms and no single form gives a stable
     * hash.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
