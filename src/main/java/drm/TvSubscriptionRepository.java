/*
 * Holds a protocol buffer message with seven fields, numbered 1 to 7, and converts it to and from
 * the wire format by hand. parseFrom builds an empty instance and fills it through mergeFrom,
 * which reads tag after tag until the input ends. getSerializedSize and writeTo walk the fields in
 * the same order and skip the same default values, so the reported size matches the bytes written.
 * Field 2 is repeated and grows across merges, while the single-valued fields keep the last
 * accepted value read.
 */
package drm;

import java.io.IOException;
import java.util.Arrays;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public final class TvSubscriptionRepository extends MessageNano {
    /**
     * Field 1, a varint; zero is the default and is never written.
     */
    public int mode = 0;
    /**
     * Field 2, repeated bytes; null elements are skipped both when sizing and when writing.
     */
    public byte[][] entries = WireFormatNano.EMPTY_BYTES_ARRAY;
    public String origin = "";
    public byte[] payload = WireFormatNano.EMPTY_BYTES;
    public String kind = "";
    public String label = "";
    public int index = 0;

    /**
     * The whole array must be one message: checkLastTagWas(0) throws if parsing stopped on an
     * end-group tag instead of at the end of the data.
     */
    public static TvSubscriptionRepository parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        TvSubscriptionRepository message = new TvSubscriptionRepository();
        int length = data.length;
        try {
            CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(data, 0, length);
            message.mergeFrom(input);
            input.checkLastTagWas(0);
            return message;
        } catch (InvalidProtocolBufferNanoException e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    /**
     * Adds tag, length prefix and content for each non-default field, the same set writeTo emits.
     */
    public int getSerializedSize() {
        int mode = this.mode;
        int i = 0;
        int size;
        if (mode != 0) {
            // Negative values are always encoded as ten varint bytes
            size = CodedOutputByteBufferNano.computeTagSize(1) + (mode >= 0 ? CodedOutputByteBufferNano.computeRawVarint32Size(mode) : 10) + 0;
        } else {
            size = 0;
        }
        byte[][] entries = this.entries;
        if (entries != null && entries.length > 0) {
            int dataSize = 0;
            int count = 0;
            while (true) {
                byte[][] current = this.entries;
                if (i >= current.length) {
                    break;
                }
                byte[] entry = current[i];
                if (entry != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeRawVarint32Size(entry.length) + entry.length;
                }
                i++;
            }
            // Each field 2 tag (2<<3|2 = 18) fits in one byte, so the tags add count bytes;
            // entries of 3 and 200 bytes give 1+3 and 2+200 data bytes plus 2 tag bytes, 208 in
            // all.
            size = size + dataSize + count * 1;
        }
        if (!this.origin.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.origin);
        }
        // Compared by content, so any empty array counts as the default and adds nothing.
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            byte[] payload = this.payload;
            int tagSize = CodedOutputByteBufferNano.computeTagSize(4);
            size += CodedOutputByteBufferNano.computeRawVarint32Size(payload.length) + payload.length + tagSize;
        }
        if (!kind.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, kind);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, label);
        }
        int index = this.index;
        if (index != 0) {
            int tagSize = CodedOutputByteBufferNano.computeTagSize(7);
            size += CodedOutputByteBufferNano.computeRawVarint32Size(index) + tagSize;
        }
        return size;
    }

    /**
     * A tag is the field number shifted left by three plus the wire type: 8 is field 1 as a
     * varint, 18, 26, 34, 42 and 50 are fields 2 to 6 length-delimited, and 56 is field 7 as a
     * varint; a zero tag means the input is exhausted.
     */
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            int count = 1;
            if (tag == 8) {
                // The value is read before the check so the stream moves past it even when it is
                // dropped.
                int value = input.readInt32();
                // Only 0 and 1 are accepted; other values are ignored
                if (value != 0 && value != 1) {
                    continue;
                }
                mode = value;
                continue;
            }
            if (tag == 18) {
                // Count the consecutive entries first, then rewind and read them
                int startPosition = input.getPosition();
                input.skipField(18);
                // The tag that ends this loop is consumed too, but the rewind below undoes that.
                while (input.readTag() == 18) {
                    input.skipField(18);
                    count++;
                }
                input.rewindToPosition(startPosition);
                byte[][] current = this.entries;
                int i;
                if (current == null) {
                    i = 0;
                } else {
                    i = current.length;
                }
                // With two entries already held and three consecutive field 2 records, total is 5:
                // slots 0 and 1 are copied and slots 2 to 4 are read.
                int total = count + i;
                byte[][] merged = new byte[total][];
                if (i != 0) {
                    System.arraycopy(current, 0, merged, 0, i);
                }
                // Every entry but the last is followed by a tag 18 that must be consumed here; the
                // tag after the last entry is left for the outer loop to read.
                for (; i < total - 1; i++) {
                    merged[i] = input.readBytes();
                    input.readTag();
                }
                merged[i] = input.readBytes();
                this.entries = merged;
                continue;
            }
            if (tag == 26) {
                origin = input.readString();
                continue;
            }
            if (tag == 34) {
                payload = input.readBytes();
                continue;
            }
            if (tag == 42) {
                kind = input.readString();
                continue;
            }
            if (tag == 50) {
                this.label = input.readString();
                continue;
            }
            if (tag == 56) {
                this.index = input.readInt32();
                continue;
            }
            // Unknown fields are skipped; skipField returns false on an end-group tag, which stops
            // parsing so parseFrom's checkLastTagWas can reject it.
            if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    /**
     * Writes fields in ascending number order and leaves out each one equal to its default.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int mode = this.mode;
        if (mode != 0) {
            output.writeRawVarint32(8);
            if (mode < 0) {
                // Negative values are written as a 64-bit varint
                long value;
                // The int is sign-extended into a long, so a negative value takes nine loop bytes
                // plus a final one, the ten bytes counted in getSerializedSize.
                for (value = mode; (~0x7fL & value) != 0L; value >>>= 7) {
                    output.writeRawByte((int) value & 0x7f | 0x80);
                }
                output.writeRawByte((int) value);
            } else {
                output.writeRawVarint32(mode);
            }
        }
        byte[][] entries = this.entries;
        if (entries != null && entries.length > 0) {
            int i = 0;
            while (true) {
                byte[][] current = this.entries;
                if (i >= current.length) {
                    break;
                }
                byte[] entry = current[i];
                if (entry != null) {
                    output.writeBytes(2, entry);
                }
                i++;
            }
        }
        if (!origin.equals("")) {
            output.writeString(3, origin);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, payload);
        }
        if (!kind.equals("")) {
            output.writeString(5, kind);
        }
        if (!label.equals("")) {
            output.writeString(6, label);
        }
        int index = this.index;
        if (index != 0) {
            // 56 is the field 7 varint tag, written raw rather than through a tag helper.
            output.writeRawVarint32(56);
            output.writeRawVarint32(index);
        }
    }
}
