/*
 * Tracks DRM key status per key id, together with the session each key is bound to and a group id.
 * When grouping is enabled, keys sharing a group id take the same status in session-wide updates.
 * The update methods move keys between Unknown, Waiting, Usable, NotFound and other statuses,
 * either by key id or by session, and spread the change across the session's group. Each method
 * works on the map under this object's lock. While still holding it, each calls dispatchKeyEvent
 * once if a status changed, or, when binding a session, if a key was added.
 */
package app.player;

import drm.DrmUtils;
import drm.KeyStatus;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import v3.Logger2;

public final class KeyMetadataStore {
    /**
     * When this is false, every update skips its group pass, and toString shows the group as
     * disabled.
     */
    public final boolean groupingEnabled;

    public final PlayerListeners player;

    /**
     * Maps each key id to its key state; it is read and written only while this object's monitor
     * is held.
     */
    public final HashMap<UUID, KeyEntry> entries;

    public final HashMap<ByteBuffer, ByteBuffer> aliases;

    public KeyMetadataStore(boolean groupingEnabled, PlayerListeners playerEventDispatcher) {
        Logger2.log("KeyMetadataStore", "key grouping is " + (groupingEnabled ? "enabled" : "disabled"));
        this.groupingEnabled = groupingEnabled;
        this.player = playerEventDispatcher;
        this.entries = new HashMap<>();
        this.aliases = new HashMap<>();
    }

    public static final class KeyEntry {
        public String groupId;

        public byte[] sessionId;

        public KeyStatus status;

        public KeyEntry(String groupId, byte[] sessionId, KeyStatus status) {
            this.groupId = groupId;
            this.sessionId = sessionId;
            this.status = status;
        }
    }

    /**
     * A key that was never seen reports Unknown rather than null.
     */
    public synchronized KeyStatus getStatus(UUID uuid) {
        KeyEntry keyEntry;
        keyEntry = (KeyEntry) this.entries.get(uuid);
        return keyEntry != null ? keyEntry.status : KeyStatus.Unknown;
    }

    /**
     * Sets newStatus on every key bound to the session. With grouping on, it then does the same
     * for every key sharing the group id of the first such key that has one. Keys in NotFound,
     * Invalid or OutputNotAllowed keep their status, so these statuses hold against session-wide
     * updates. The method returns true, and dispatches once, only if some key actually changed;
     * for example, a session whose keys are all Usable, updated to Usable, returns false.
     */
    public boolean updateStatusForSession(byte[] sessionId, KeyStatus newStatus) {
        String groupId = null;
        boolean changed = false;
        KeyStatus outputNotAllowed = KeyStatus.OutputNotAllowed;
        KeyStatus invalid = KeyStatus.Invalid;
        KeyStatus notFound = KeyStatus.NotFound;
        synchronized (this) {
            for (Map.Entry<UUID, KeyEntry> entry : this.entries.entrySet()) {
                // Entries with no session, or with a different session, are skipped; a null
                // sessionId argument matches no entry.
                if (!(((KeyEntry) entry.getValue()).sessionId == null || !Arrays.equals(sessionId, ((KeyEntry) entry.getValue()).sessionId))) {
                    if (groupId == null) {
                        groupId = ((KeyEntry) entry.getValue()).groupId;
                    }
                    if (!(((KeyEntry) entry.getValue()).status == notFound || ((KeyEntry) entry.getValue()).status == invalid || ((KeyEntry) entry.getValue()).status == outputNotAllowed)) {
                        if (!changed && ((KeyEntry) entry.getValue()).status != newStatus) {
                            changed = true;
                        }
                        KeyEntry keyEntry = (KeyEntry) entry.getValue();
                        keyEntry.status = newStatus;
                    }
                }
            }
            if (this.groupingEnabled && groupId != null) {
                for (Map.Entry<UUID, KeyEntry> entry2 : this.entries.entrySet()) {
                    if (!(((KeyEntry) entry2.getValue()).groupId == null || !groupId.equals(((KeyEntry) entry2.getValue()).groupId) || ((KeyEntry) entry2.getValue()).status == notFound || ((KeyEntry) entry2.getValue()).status == invalid)) {
                        if (((KeyEntry) entry2.getValue()).status != outputNotAllowed) {
                            if (!changed && ((KeyEntry) entry2.getValue()).status != newStatus) {
                                changed = true;
                            }
                            KeyEntry keyEntry2 = (KeyEntry) entry2.getValue();
                            keyEntry2.status = newStatus;
                        }
                    }
                }
            }
            if (changed) {
                this.player.dispatchKeyEvent();
            }
        }
        return changed;
    }

    /**
     * Updates a single key by id. An existing key keeps its own session and returns true only if
     * its status differs; an unknown key is added with the given session and no group, and always
     * returns true. For example, a key in Waiting set to Usable returns true and dispatches, while
     * setting it to Usable again returns false.
     */
    public synchronized boolean updateStatusForKeyId(byte[] sessionId, byte[] keyId, KeyStatus newStatus) {
        boolean changed = true;
        UUID keyUuid = DrmUtils.bytesToUuid(keyId);
        KeyEntry keyEntry = (KeyEntry) this.entries.get(keyUuid);
        if (keyEntry != null) {
            if (keyEntry.status == newStatus) {
                changed = false;
            }
            keyEntry.status = newStatus;
        } else {
            this.entries.put(keyUuid, new KeyEntry(null, sessionId, newStatus));
        }
        if (changed) {
            this.player.dispatchKeyEvent();
        }
        return changed;
    }

    /**
     * Binds each listed key to the session and marks it as waiting. A key already Usable stays
     * Usable, and a missing key is added as Waiting. Only a move from a status other than Usable
     * or Waiting, or an added key, counts as a change, so a list of keys that are all Usable or
     * Waiting triggers no dispatch.
     */
    public void markKeysWaiting(byte[] sessionId, UUID... keyIds) {
        KeyStatus usable = KeyStatus.Usable;
        KeyStatus waiting = KeyStatus.Waiting;
        boolean changed = false;
        synchronized (this) {
            for (UUID uuid : keyIds) {
                KeyEntry keyEntry = (KeyEntry) this.entries.get(uuid);
                if (keyEntry != null) {
                    keyEntry.sessionId = sessionId;
                    KeyStatus currentStatus = keyEntry.status;
                    if (!changed && currentStatus != usable && currentStatus != waiting) {
                        changed = true;
                    }
                    if (keyEntry.status != usable) {
                        keyEntry.status = waiting;
                    }
                } else {
                    this.entries.put(uuid, new KeyEntry(null, sessionId, waiting));
                    changed = true;
                }
            }
            if (changed) {
                this.player.dispatchKeyEvent();
            }
        }
    }

    // The listed keys become usable; the other keys of the session, and of its group, are marked as not found.
    public void markKeysNotFound(byte[] sessionId, List<UUID> list) {
        boolean changed;
        KeyStatus notFound = KeyStatus.NotFound;
        KeyStatus usable = KeyStatus.Usable;
        synchronized (this) {
            // A null list marks no key as usable, so every key of the session that is not already
            // Usable becomes NotFound.
            if (list != null) {
                changed = false;
                for (UUID uuid : list) {
                    KeyEntry keyEntry = (KeyEntry) this.entries.get(uuid);
                    if (keyEntry != null) {
                        keyEntry.sessionId = sessionId;
                        if (!changed && keyEntry.status != usable) {
                            changed = true;
                        }
                        keyEntry.status = usable;
                    } else {
                        this.entries.put(uuid, new KeyEntry(null, sessionId, usable));
                        changed = true;
                    }
                }
            } else {
                changed = false;
            }
            // This pass runs after the listed keys were set to Usable, so they are kept. Any other
            // key of this session that is not Usable becomes NotFound, including keys in Invalid
            // or OutputNotAllowed.
            for (Map.Entry<UUID, KeyEntry> entry : this.entries.entrySet()) {
                if (!(((KeyEntry) entry.getValue()).sessionId == null || !Arrays.equals(sessionId, ((KeyEntry) entry.getValue()).sessionId) || ((KeyEntry) entry.getValue()).status == usable)) {
                    if (!changed && ((KeyEntry) entry.getValue()).status != notFound) {
                        changed = true;
                    }
                    KeyEntry keyEntry2 = (KeyEntry) entry.getValue();
                    keyEntry2.status = notFound;
                }
            }
            // With no list given, the group comes from the first session key that has a group id;
            // otherwise it comes from the first listed key that has one. If no group is found, the
            // group pass is skipped.
            if (this.groupingEnabled) {
                String groupId = null;
                if (list == null) {
                    for (Map.Entry<UUID, KeyEntry> entry2 : this.entries.entrySet()) {
                        if (!(((KeyEntry) entry2.getValue()).sessionId == null || !Arrays.equals(sessionId, ((KeyEntry) entry2.getValue()).sessionId))) {
                            groupId = ((KeyEntry) entry2.getValue()).groupId;
                        }
                        if (groupId != null) {
                            break;
                        }
                    }
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= list.size()) {
                            break;
                        }
                        KeyEntry keyEntry3 = (KeyEntry) this.entries.get(list.get(i));
                        if (keyEntry3 != null) {
                            groupId = keyEntry3.groupId;
                        }
                        if (groupId != null) {
                            break;
                        }
                        i++;
                    }
                }
                if (groupId != null) {
                    // Group members bound to other sessions are affected too: any of them that are
                    // not Usable become NotFound.
                    for (Map.Entry<UUID, KeyEntry> entry3 : this.entries.entrySet()) {
                        if (!(((KeyEntry) entry3.getValue()).groupId == null || !groupId.equals(((KeyEntry) entry3.getValue()).groupId) || ((KeyEntry) entry3.getValue()).status == usable)) {
                            if (!changed && ((KeyEntry) entry3.getValue()).status != notFound) {
                                changed = true;
                            }
                            KeyEntry keyEntry4 = (KeyEntry) entry3.getValue();
                            keyEntry4.status = notFound;
                        }
                    }
                }
            }
            if (changed) {
                this.player.dispatchKeyEvent();
            }
        }
    }

    /**
     * Forces every key of the session to Usable, and with grouping on every key of its group as
     * well, whatever its current status, NotFound and Invalid included.
     */
    public synchronized void markSessionUsable(byte[] sessionId) {
        KeyStatus usable = KeyStatus.Usable;
        String groupId = null;
        boolean changed = false;
        for (Map.Entry<UUID, KeyEntry> entry : this.entries.entrySet()) {
            if (!(((KeyEntry) entry.getValue()).sessionId == null || !Arrays.equals(sessionId, ((KeyEntry) entry.getValue()).sessionId))) {
                if (groupId == null) {
                    groupId = ((KeyEntry) entry.getValue()).groupId;
                }
                if (!changed && ((KeyEntry) entry.getValue()).status != usable) {
                    changed = true;
                }
                KeyEntry keyEntry = (KeyEntry) entry.getValue();
                keyEntry.status = usable;
            }
        }
        if (this.groupingEnabled && groupId != null) {
            for (Map.Entry<UUID, KeyEntry> entry2 : this.entries.entrySet()) {
                if (!(((KeyEntry) entry2.getValue()).groupId == null || !groupId.equals(((KeyEntry) entry2.getValue()).groupId))) {
                    if (!changed && ((KeyEntry) entry2.getValue()).status != usable) {
                        changed = true;
                    }
                    KeyEntry keyEntry2 = (KeyEntry) entry2.getValue();
                    keyEntry2.status = usable;
                }
            }
        }
        if (changed) {
            this.player.dispatchKeyEvent();
        }
    }

    /**
     * Binds the listed keys to the session and adds unknown ones as Unknown with no group. With
     * grouping on, the group is that of the last listed key that already existed, and all its
     * members move to this session. Only added keys cause a dispatch; rebinding existing keys does
     * not.
     */
    public synchronized void assignSessionToKeys(byte[] sessionId, UUID... keyIds) {
        synchronized (this) {
            String groupId = null;
            boolean added = false;
            for (UUID uuid : keyIds) {
                KeyEntry keyEntry = (KeyEntry) this.entries.get(uuid);
                if (keyEntry != null) {
                    keyEntry.sessionId = sessionId;
                    groupId = keyEntry.groupId;
                } else {
                    this.entries.put(uuid, new KeyEntry(null, sessionId, KeyStatus.Unknown));
                    added = true;
                }
            }
            if (this.groupingEnabled && groupId != null) {
                for (Map.Entry<UUID, KeyEntry> entry : this.entries.entrySet()) {
                    if (!(((KeyEntry) entry.getValue()).groupId == null || !groupId.equals(((KeyEntry) entry.getValue()).groupId) || Arrays.equals(((KeyEntry) entry.getValue()).sessionId, sessionId))) {
                        KeyEntry keyEntry2 = (KeyEntry) entry.getValue();
                        keyEntry2.sessionId = sessionId;
                    }
                }
            }
            if (added) {
                this.player.dispatchKeyEvent();
            }
        }
    }

    /**
     * Lists each key with its status, group and session in hex. The order follows the HashMap and
     * is not fixed.
     */
    @Override
    public synchronized String toString() {
        String result;
        if (this.entries.entrySet().isEmpty()) {
            result = "empty";
        } else {
            result = "";
            for (Map.Entry<UUID, KeyEntry> entry : this.entries.entrySet()) {
                result = result + "\nKID = " + entry.getKey() + ", Status = " + ((KeyEntry) entry.getValue()).status + ", Group = " + (this.groupingEnabled ? ((KeyEntry) entry.getValue()).groupId : "disabled") + ", Session = " + DrmUtils.toHexString(((KeyEntry) entry.getValue()).sessionId);
            }
        }
        return result;
    }

    /** The keys the licence server reported for the session become usable, the session's others not found (markKeysNotFound). */
    public void updateSupportedKeys(byte[] sessionId, List<UUID> supportedKeyIds) {
        markKeysNotFound(sessionId, supportedKeyIds);
    }

    /** Same as updateStatusForSession(byte[], KeyStatus). */
    public boolean setSessionStatus(byte[] sessionId, KeyStatus newStatus) {
        return updateStatusForSession(sessionId, newStatus);
    }

    /** Binds the key ids to the session (assignSessionToKeys). */
    public void updateStatusForSession(byte[] sessionId, UUID... keyIds) {
        assignSessionToKeys(sessionId, keyIds);
    }
}
