/*
 * Message type for one upload batch: a name, start and end times, flags and a list of UploadItem
 * entries, with presence bits kept in bitField. A single default instance, registered at class
 * load, backs newBuilder. Builders edit their own instance and copy it first if it was already
 * built, so a built message is not changed afterwards. The static helpers do the actual field
 * writes, and dispatchMethod answers generic requests such as creating instances, builders, schema
 * info and the parser.
 */
package analytics;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UploadBatch extends MessageBase<UploadBatch, UploadBatch.Builder> implements MessageLiteOrBuilder {
    private static volatile MessageParser<UploadBatch> PARSER;
    private static final UploadBatch DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is name, 2 is startTime, 4 is endTime and 8 is flags. After setName and
     * setEndTime the value is 1 | 4 = 5, so hasEndTime is true and hasStartTime is false.
     */
    private int bitField;
    private long endTime;
    private int flags;
    /**
     * Starts as the shared empty list; ensureItemsMutable swaps in a private copy before the first
     * change.
     */
    private ItemList<UploadItem> items = (ItemList<UploadItem>) (ItemList) Lists.EMPTY_LIST;
    private String name = "";
    private long startTime;

    public static UploadBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        UploadBatch batch = new UploadBatch();
        DEFAULT_INSTANCE = batch;
        // The same object is both DEFAULT_INSTANCE and the one registered with MessageBase for
        // this class.
        MessageBase.registerDefaultInstance(UploadBatch.class, batch);
    }

    public static final class Builder extends MessageBase.Builder<UploadBatch, Builder> implements MessageLiteOrBuilder {
        /**
         * Both constructors start from the shared default instance; dispatchMethod calls this one
         * with null.
         */
        public Builder(PlayerStateFormatter unused) {
            super(UploadBatch.getDefaultInstance());
        }

        /**
         * Returns a read-only view, so items can only be changed through the builder methods.
         */
        public final List<UploadItem> getItemsList() {
            return Collections.unmodifiableList(((UploadBatch) this.instance).getItemsList());
        }

        public Builder() {
            super(UploadBatch.getDefaultInstance());
        }

        public final long getStartTime() {
            return this.instance.getStartTime();
        }

        public final long getEndTime() {
            return this.instance.getEndTime();
        }

        public final Builder setItem(int index, UploadItem item) {
            // Every mutator follows this pattern: once the builder has built, its instance is
            // copied and the flag cleared before the change. The first edit after a build
            // therefore copies once, and later edits write in place.
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            UploadBatch.setItem(this.instance, index, item);
            return this;
        }

        public final Builder setStartTime(long value) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            UploadBatch.setStartTime(this.instance, value);
            return this;
        }

        public final Builder setName(String value) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            UploadBatch.setName(this.instance, value);
            return this;
        }

        public final Builder addItem(UploadItem.Builder itemBuilder) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            // The item builder is built here, and the resulting message is what gets added.
            UploadBatch.addItem(this.instance, (UploadItem) itemBuilder.build());
            return this;
        }

        public final UploadItem getItem(int index) {
            return this.instance.getItem(index);
        }

        public final int getItemsCount() {
            return this.instance.getItemsCount();
        }

        public final Builder removeItem(int index) {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            UploadBatch.removeItem(this.instance, index);
            return this;
        }

        public final String getName() {
            return this.instance.getName();
        }
    }

    @Override // analytics.MessageBase
    public final Object dispatchMethod(int method, Object arg0, Object arg1) {
        // method is 1-based: methodIndexes[method - 1] selects a case below, and any mapped value
        // outside 1 to 7 throws UnsupportedOperationException.
        switch (PlayerStateFormatter.methodIndexes[method - 1]) {
            case 1:
                return new UploadBatch();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", UploadItem.class, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created once, with double-checked locking on the volatile PARSER
                // field, and then shared by every caller.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (UploadBatch.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageBase.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final List<UploadItem> getItemsList() {
        return this.items;
    }

    public final UploadItem getItem(int index) {
        return this.items.get(index);
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final void ensureItemsMutable() {
        // Copies only when the current list is immutable, such as the shared empty list, so
        // repeated edits copy just once.
        ItemList<UploadItem> itemList = this.items;
        if (!itemList.isMutable()) {
            this.items = MessageBase.mutableCopy(itemList);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean hasFlags() {
        return (this.bitField & 8) != 0;
    }

    public final int getFlags() {
        return this.flags;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllItems(UploadBatch messageType, Iterable iterable) {
        messageType.ensureItemsMutable();
        ListHelper.addAll(iterable, messageType.items);
    }

    /**
     * Reverts to the shared empty list, so the next edit copies again.
     */
    public static void clearItems(UploadBatch messageType) {
        Objects.requireNonNull(messageType);
        messageType.items = (ItemList<UploadItem>) (ItemList) Lists.EMPTY_LIST;
    }

    public static void removeItem(UploadBatch messageType, int index) {
        messageType.ensureItemsMutable();
        messageType.items.remove(index);
    }

    public static void addItem(UploadBatch messageType, UploadItem item) {
        // The batch and the item are null-checked before the list is touched, so a null item
        // leaves the list unchanged.
        Objects.requireNonNull(messageType);
        Objects.requireNonNull(item);
        messageType.ensureItemsMutable();
        messageType.items.add(item);
    }

    public static void setItem(UploadBatch messageType, int index, UploadItem item) {
        Objects.requireNonNull(messageType);
        Objects.requireNonNull(item);
        messageType.ensureItemsMutable();
        messageType.items.set(index, item);
    }

    public static void setName(UploadBatch messageType, String value) {
        Objects.requireNonNull(messageType);
        Objects.requireNonNull(value);
        // Setting the name marks bit 1 even when the value is the empty string.
        messageType.bitField |= 1;
        messageType.name = value;
    }

    public static void setStartTime(UploadBatch messageType, long value) {
        // Primitive setters need no null check and only mark their presence bit.
        messageType.bitField |= 2;
        messageType.startTime = value;
    }

    public static void setEndTime(UploadBatch messageType, long value) {
        messageType.bitField |= 4;
        messageType.endTime = value;
    }
}
