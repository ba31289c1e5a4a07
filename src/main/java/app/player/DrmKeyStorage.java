/*
 * Holds a DRM key set id with four timing values and a flags byte, built either from fields or
 * from a byte array. The parsing constructor reads a headed layout, or takes the whole array as a
 * bare key set id when the header or length does not match.
 */
package app.player;

import app.common.Strings;
import timber.log.Timber;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class DrmKeyStorage {


    public final byte[] keySetId;

    public final long serverToLocalOffsetMs;

    public final long keyValidUntilMs;

    public final long syncLocalTimeMs;

    public final long syncElapsedTimeMs;

    public final byte flags;

    public DrmKeyStorage(byte[] keySetId, long serverToLocalOffsetMs, long keyValidUntilMs,
                         long syncLocalTimeMs, long syncElapsedTimeMs, byte flags) {
        this.keySetId = keySetId;
        this.serverToLocalOffsetMs = serverToLocalOffsetMs;
        this.keyValidUntilMs = keyValidUntilMs;
        this.syncLocalTimeMs = syncLocalTimeMs;
        this.syncElapsedTimeMs = syncElapsedTimeMs;
        this.flags = flags;
    }
    /**
     * Needs at least eight bytes, because the magic and length ints are read before any check;
     * with fewer, ByteBuffer throws BufferUnderflowException.
     */
    public DrmKeyStorage(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int magic = buffer.getInt();
        int kidLength = buffer.getInt();
        // Current layout: magic, key set id length, key set id, version, four timing values and a flags byte
        if (magic != 0xca571ab5 || kidLength + 45 != data.length)  {
            Timber.tag("DrmKeyStorage").d("Magic not found or length not matching, assuming old format");
            this.keySetId = data;
            this.serverToLocalOffsetMs = 0;
            this.keyValidUntilMs = -1;
            this.syncLocalTimeMs = -1;
            this.syncElapsedTimeMs = -1;
            this.flags = 0;
        } else {
            this.keySetId = new byte[kidLength];
            buffer.get(this.keySetId);
            int version = buffer.getInt();
            // Versions up to 1 are read; a larger one stops parsing with an exception.
            if (version > 1) {
                throw new IllegalArgumentException(Strings.format("Unexpected version: ", version));
            }
            this.serverToLocalOffsetMs = buffer.getLong();
            this.keyValidUntilMs = buffer.getLong();
            this.syncLocalTimeMs = buffer.getLong();
            this.syncElapsedTimeMs = buffer.getLong();
            this.flags = buffer.get();
        }
    }


    @Override
    public String toString() {
        // BigInteger with signum 1 reads the bytes as unsigned, so leading zero bytes vanish from
        // the hex and an empty id prints as 0.
        return "DrmKeyStorage{" +
                "keySetId=" + new BigInteger(1, keySetId).toString(16) +
                ", serverToLocalOffsetMs=" + serverToLocalOffsetMs +
                ", keyValidUntilMs=" + keyValidUntilMs +
                ", syncLocalTime=" + syncLocalTimeMs +
                ", syncElapsedTime=" + syncElapsedTimeMs +
                ", flags=" + new BigInteger(1, new byte[]{flags}).toString(2) +
                '}';
    }
}
