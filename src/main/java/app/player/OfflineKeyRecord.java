package app.player;

import java.nio.ByteBuffer;

/**
 * A stored offline licence: the MediaDrm key set id and when it was stored. The stored form
 * (DrmSessionManager.storeOfflineKey) is, big-endian: magic -900261195, key set id length, key
 * set id, version 1, serverOffsetMs, expiryTimeMs, storedTimeMs, storedElapsedMs, one flag byte.
 */
public class OfflineKeyRecord {
    public final byte[] keySetId;
    /** Local time minus the licence server's time, ms; 0 when unknown. */
    public final long serverOffsetMs;
    /** When the licence ends, in the server's time (ms); -1 when unknown. */
    public final long expiryTimeMs;
    public final long storedTimeMs;
    public final long storedElapsedMs;
    public final byte flag;

    public OfflineKeyRecord(byte[] keySetId, long serverOffsetMs, long expiryTimeMs, long storedTimeMs, long storedElapsedMs, byte flag) {
        this.keySetId = keySetId;
        this.serverOffsetMs = serverOffsetMs;
        this.expiryTimeMs = expiryTimeMs;
        this.storedTimeMs = storedTimeMs;
        this.storedElapsedMs = storedElapsedMs;
        this.flag = flag;
    }

    /** Reads the stored form, field by field in the order written. */
    public OfflineKeyRecord(byte[] stored) {
        ByteBuffer buffer = ByteBuffer.wrap(stored);
        buffer.getInt(); // magic
        keySetId = new byte[buffer.getInt()];
        buffer.get(keySetId);
        buffer.getInt(); // version
        serverOffsetMs = buffer.getLong();
        expiryTimeMs = buffer.getLong();
        storedTimeMs = buffer.getLong();
        storedElapsedMs = buffer.getLong();
        flag = buffer.get();
    }
}
