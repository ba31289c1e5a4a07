/*
 * Carries eleven buffering settings as a Parcelable value object: a byte size, low and high
 * media-time marks, segment size, start and rebuffer times, back-buffer length, and four boolean
 * switches. Both constructors set the same defaults before applying the caller's or the parcel's
 * values. writeToParcel and the parcel constructor share one field order. equals, hashCode and
 * toString cover all eleven fields.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import player.datasource.IntHashUtils;
import player.datasource.LongHashUtils;

public class BufferConfiguration implements Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel through the parcel constructor.
     */
    public static final Parcelable.Creator<BufferConfiguration> CREATOR = new Parcelable.Creator<BufferConfiguration>() {
        public BufferConfiguration createFromParcel(Parcel p) {
            return new BufferConfiguration(p);
        }

        public BufferConfiguration[] newArray(int size) {
            return new BufferConfiguration[size];
        }
    };
    public int bufferSizeBytes;
    public long lowMediaTimeMs;
    public long highMediaTimeMs;
    public int bufferSegmentSize;
    public long minPlaybackStartMs;
    public long minRebufferStartMs;
    public boolean prioritizeTimeOverSizeThresholds;
    public boolean drainWhileCharging;
    public long backBufferDuration;
    public boolean audioFeedAlignedWithVideo;
    public boolean videoFeedAlignedWithAudio;

    public BufferConfiguration() {
        // Defaults: 16777216 bytes (16 MiB) of buffer, 15000 ms low and 60000 ms high media time.
        this(16777216, 15000, 60000);
    }

    public BufferConfiguration(int bufferSizeBytes, long lowMediaTimeMs, long highMediaTimeMs) {
        // Values this constructor doesn't take: 65536-byte segments, minPlaybackStartMs 2500,
        // minRebufferStartMs 5000, time thresholds prioritized, no draining while charging, no
        // back buffer, and both feeds aligned.
        bufferSegmentSize = 65536;
        minPlaybackStartMs = 2500;
        minRebufferStartMs = 5000;
        prioritizeTimeOverSizeThresholds = true;
        drainWhileCharging = false;
        backBufferDuration = 0;
        audioFeedAlignedWithVideo = true;
        videoFeedAlignedWithAudio = true;
        this.bufferSizeBytes = bufferSizeBytes;
        this.lowMediaTimeMs = lowMediaTimeMs;
        this.highMediaTimeMs = highMediaTimeMs;
    }

    public BufferConfiguration(Parcel p) {
        bufferSegmentSize = 65536;
        minPlaybackStartMs = 2500;
        minRebufferStartMs = 5000;
        prioritizeTimeOverSizeThresholds = true;
        drainWhileCharging = false;
        backBufferDuration = 0;
        audioFeedAlignedWithVideo = true;
        videoFeedAlignedWithAudio = true;
        // The defaults above are all overwritten here; reads must follow writeToParcel's order
        // exactly, or every later field is decoded from the wrong bytes.
        bufferSizeBytes = p.readInt();
        lowMediaTimeMs = p.readLong();
        highMediaTimeMs = p.readLong();
        bufferSegmentSize = p.readInt();
        minPlaybackStartMs = p.readLong();
        minRebufferStartMs = p.readLong();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        prioritizeTimeOverSizeThresholds = p.readByte() != 0;
        drainWhileCharging = p.readByte() != 0;
        backBufferDuration = p.readLong();
        audioFeedAlignedWithVideo = p.readByte() != 0;
        videoFeedAlignedWithAudio = p.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && BufferConfiguration.class == other.getClass()) {
            BufferConfiguration that = (BufferConfiguration) other;
            // Compares every field, including those the three-argument constructor defaults, so
            // two configurations that differ only in segment size are unequal.
            return bufferSizeBytes == that.bufferSizeBytes && lowMediaTimeMs == that.lowMediaTimeMs && highMediaTimeMs == that.highMediaTimeMs && bufferSegmentSize == that.bufferSegmentSize && minPlaybackStartMs == that.minPlaybackStartMs && minRebufferStartMs == that.minRebufferStartMs && prioritizeTimeOverSizeThresholds == that.prioritizeTimeOverSizeThresholds && drainWhileCharging == that.drainWhileCharging && backBufferDuration == that.backBufferDuration && audioFeedAlignedWithVideo == that.audioFeedAlignedWithVideo && videoFeedAlignedWithAudio == that.videoFeedAlignedWithAudio;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from 0 (so result * 31 is 0) and folds the fields in declaration order through
        // the int and long combine helpers with factor 31.
        int result = 0;
        int result2 = IntHashUtils.combine(bufferSizeBytes, result * 31, 31);
        int result3 = LongHashUtils.combine(lowMediaTimeMs, result2, 31);
        int result4 = LongHashUtils.combine(highMediaTimeMs, result3, 31);
        int result5 = IntHashUtils.combine(bufferSegmentSize, result4, 31);
        int result6 = LongHashUtils.combine(minPlaybackStartMs, result5, 31);
        int result7 = LongHashUtils.combine(minRebufferStartMs, result6, 31);
        // Booleans add 1 or 0 after a multiply by 31.
        int result8 = 31 * result7 + (prioritizeTimeOverSizeThresholds ? 1 : 0);
        int result9 = 31 * result8 + (drainWhileCharging ? 1 : 0);
        int result10 = LongHashUtils.combine(backBufferDuration, result9, 31);
        int result11 = 31 * result10 + (audioFeedAlignedWithVideo ? 1 : 0);
        // The last field is added without a further multiply, as Boolean.hashCode, which is 1231
        // for true and 1237 for false.
        return (result11 + Boolean.valueOf(videoFeedAlignedWithAudio).hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BufferConfiguration").append(" bufferSizeBytes=").append(bufferSizeBytes);
        sb.append(", lowMediaTimeMs=").append(lowMediaTimeMs);
        sb.append(", highMediaTimeMs=").append(highMediaTimeMs);
        sb.append(", bufferSegmentSize=").append(bufferSegmentSize);
        sb.append(", minPlaybackStartMs=").append(minPlaybackStartMs);
        sb.append(", minRebufferStartMs=").append(minRebufferStartMs);
        sb.append(", prioritizeTimeOverSizeThresholds=").append(prioritizeTimeOverSizeThresholds);
        sb.append(", drainWhileCharging=").append(drainWhileCharging);
        sb.append(", backBufferDuration=").append(backBufferDuration);
        sb.append(", audioFeedAlignedWithVideo=").append(audioFeedAlignedWithVideo);
        sb.append(", videoFeedAlignedWithAudio=").append(videoFeedAlignedWithAudio);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the parcel constructor reads; a new field has to be added in
        // both places at the same position.
        dest.writeInt(bufferSizeBytes);
        dest.writeLong(lowMediaTimeMs);
        dest.writeLong(highMediaTimeMs);
        dest.writeInt(bufferSegmentSize);
        dest.writeLong(minPlaybackStartMs);
        dest.writeLong(minRebufferStartMs);
        dest.writeByte((byte) (prioritizeTimeOverSizeThresholds ? 1 : 0));
        dest.writeByte((byte) (drainWhileCharging ? 1 : 0));
        dest.writeLong(backBufferDuration);
        dest.writeByte((byte) (audioFeedAlignedWithVideo ? 1 : 0));
        dest.writeByte((byte) (videoFeedAlignedWithAudio ? 1 : 0));
    }
}
