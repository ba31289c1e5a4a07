/*
 * Encodes and decodes one protobuf-nano message with five optional fields by hand. parseFrom and
 * fromBytes decode through mergeFrom, and writeTo serialises. writeTo and computeSerializedSize
 * must test the same conditions, because the serialised size decides how many bytes writeTo may
 * fill.
 */
package drm;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The Widevine PSSH data message: kind (field 1, the algorithm, 1 = AESCTR), chunks (field 2, the
 * key ids), tag (field 3, the provider, here the license server), blob (field 4, the content id)
 * and origin (field 6, the policy).
 */
public final class KeyRecord extends MessageNano {
    /**
     * Each field starts at its protobuf default (0, empty array or empty string), and writeTo
     * leaves defaults out, so a default field and an absent one read back the same.
     */
    public int kind;
    public byte[][] chunks = WireFormatNano.EMPTY_BYTES_ARRAY;
    public String tag = "";
    public byte[] blob = WireFormatNano.EMPTY_BYTES;
    public String origin = "";

    public static KeyRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyRecord(), data);
    }

    /**
     * This is another name for parseFrom; both start from a new record, so nothing carries over
     * between calls.
     */
    public static KeyRecord fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
        return parseFrom(data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (kind != 0) {
            output.writeInt32(1, kind);
        }
        // Each non-null entry becomes its own field-2 record, in array order, and null entries are
        // skipped.
        if (chunks != null) {
            for (byte[] chunk : chunks) {
                if (chunk != null) {
                    output.writeBytes(2, chunk);
                }
            }
        }
        if (tag != null && !tag.isEmpty()) {
            output.writeString(3, tag);
        }
        if (blob != null && blob.length > 0) {
            output.writeBytes(4, blob);
        }
        if (origin != null && !origin.isEmpty()) {
            output.writeString(6, origin);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The size must mirror writeTo check for check. For example, kind 1 plus one 16-byte chunk
        // gives 2 bytes (tag and value) plus 18 bytes (tag, length and data), 20 in all.
        int size = super.computeSerializedSize();
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if (chunks != null) {
            for (byte[] chunk : chunks) {
                if (chunk != null) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, chunk);
                }
            }
        }
        if (tag != null && !tag.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, tag);
        }
        if (blob != null && blob.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, blob);
        }
        if (origin != null && !origin.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, origin);
        }
        return size;
    }

    @Override
    public KeyRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number × 8 plus the wire type. So 8 is field 1 as a varint, and
            // 18, 26, 34 and 50 are fields 2, 3, 4 and 6, length-delimited. readTag returns 0 at
            // end of input.
            int tagNumber = input.readTag();
            switch (tagNumber) {
                case 0:
                    return this;
                case 8:
                    kind = input.readInt32();
                    break;
                case 18: {
                    // The repeated field grows by one slot per occurrence, so key ids keep their
                    // order of appearance, and merging into an existing record appends to it.
                    byte[][] grown = new byte[(chunks == null ? 0 : chunks.length) + 1][];
                    if (chunks != null) {
                        System.arraycopy(chunks, 0, grown, 0, chunks.length);
                    }
                    grown[grown.length - 1] = input.readBytes();
                    chunks = grown;
                    break;
                }
                case 26:
                    // Singular fields are overwritten, so if one repeats, the last value wins.
                    tag = input.readString();
                    break;
                case 34:
                    blob = input.readBytes();
                    break;
                case 50:
                    origin = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false answer stops parsing and returns what
                    // was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tagNumber)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
