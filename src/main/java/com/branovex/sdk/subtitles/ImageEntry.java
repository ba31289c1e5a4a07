/*
 * Holds one subtitle image as a bitmap, Base64 text or raw bytes, and converts between them
 * lazily. getBitmap decodes text to bytes and bytes to a bitmap on first use, dropping the earlier
 * form once the next one exists, while the two hash getters cache their values behind flags.
 * equals compares by the text hash first, then the bytes hash, then bitmap content.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.Arrays;

import v3.Logger2;

public final class ImageEntry {
    public Bitmap bitmap;
    public String base64Text;
    public byte[] bytes;
    public boolean stringHashed, bytesHashed;
    public int stringHash, bytesHash;

    public ImageEntry(Bitmap bitmap2) {
        bitmap = bitmap2;
        base64Text = null;
        bytes = null;
        bytesHashed = stringHashed = false;
    }

    public ImageEntry(String encodedText) {
        base64Text = encodedText;
        bytes = null;
        bytesHashed = stringHashed = false;
    }

    public ImageEntry(byte[] bytes2) {
        base64Text = null;
        bytes = bytes2;
        bytesHashed = stringHashed = false;
    }

    public final Integer getStringHash() {
        if (stringHashed) {
            return stringHash;
        } else if (base64Text == null) {
            return null;
        } else {
            stringHashed = true;
            stringHash = base64Text.hashCode();
            return stringHash;
        }
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            Bitmap answer;
            getBytes();
            answer = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bitmap = answer;
            if (bitmap == null) {
                Logger2.warn("ImageEntry", "getBitmap() - Image is null after decode!!");
            }

            // The bytes hash is taken before the bytes are released just below, so equals can
            // still use it afterwards.
            getBytesHash();
            if (bitmap != null) {
                bytes = null;
            }
        }
        return bitmap;
    }

    /** getBitmap under the name the image pool calls it by. */
    public Bitmap getBitmap2() {
        return getBitmap();
    }

    public byte[] getBytes() {
        if (bytes == null && base64Text != null) {
            bytes = Base64.decode(base64Text, Base64.DEFAULT);
            // Hashing before the text is dropped keeps getStringHash answering from its cache
            // afterwards, so equals can still compare entries by their text.
            getStringHash();
            base64Text = null;
        }
        return bytes;
    }

    public final Integer getBytesHash() {
        if (bytesHashed) {
            return bytesHash;
        } else if (bytes == null && (bytes = getBytes()) == null) {
            return null;
        } else {
            bytesHash = Arrays.hashCode(getBytes());
            bytesHashed = true;
            return bytesHash;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // if same address
        boolean answer;
        if (this == obj) {
            answer = true;
        } else if (obj == null) {
            // if null
            answer = false;
        } else if (getClass() != obj.getClass()) {
            // if not same class
            answer = false;
        }else{
            ImageEntry other = (ImageEntry) obj;
            // Two entries built from the same Base64 text match by its hash; entries built from
            // bitmaps alone have neither hash and fall through to sameAs.
            if (getStringHash() != null && other.getStringHash() != null) {
                answer= getStringHash().equals(other.getStringHash());
            } else if (getBytesHash() != null && other.getBytesHash() != null) {
                answer=getBytesHash().equals(other.getBytesHash());
            } else {
                /* bitmap sanity comparison */
                answer=bitmap.sameAs(other.bitmap);
            }
        }
        return answer;
    }
}
