package keys;

/**
 * Stand-in for the player SDK's KeyStore, which the tree lacks: where offline licence key set ids
 * are kept, by the PSSH they were issued for (drm.OfflineKeyStore keeps them in preferences).
 */
public abstract class KeyStore {

    public abstract void put(String pssh, byte[] keySetId);

    /** The key set id stored for the PSSH, or null. */
    public abstract byte[] get(String pssh);

    /** False when nothing was stored for the PSSH. */
    public abstract boolean remove(String pssh);
}
