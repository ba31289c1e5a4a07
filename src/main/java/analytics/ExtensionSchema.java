/*
 * Abstract operations on the extensions of extendable messages: sizing and writing one entry,
 * lookup by field number in a registry, read or mutable FieldSet access, a presence check and
 * freezing.
 */
package analytics;

import java.util.Map;

public abstract class ExtensionSchema<T extends ExtendableMessage<T>> {
    public abstract int extensionSize(Map.Entry<?, ?> entry);

    public abstract Object findExtensionByNumber(ExtensionRegistryLite extensionRegistryLite, MessageLite messageLite, int number);

    public abstract FieldSet<T> getExtensions(Object obj);

    public abstract FieldSet<T> getMutableExtensions(Object obj);

    public abstract boolean hasExtensions(MessageLite messageLite);

    public abstract void makeImmutable(Object obj);

    public abstract void serializeExtension(Writer writer, Map.Entry<?, ?> entry);
}
