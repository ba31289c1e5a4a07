package preferences;

/**
 * Typed key-value storage. Callers treat a null from get as an absent key.
 */
public interface PreferenceStore {
    public <T> T get(String str, Class<T> cls);

    public void put(String str, Object obj);

    default <T> T getObject(String str, Class<T> cls) {
        return get(str, cls);
    }

    /** Stores a string under the key (the same as put). */
    default void putString(String key, String value) {
        put(key, value);
    }
}
