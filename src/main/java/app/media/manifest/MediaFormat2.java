/*
 * Snapshot of an ExoPlayer Format's fields, copied at construction into plain public fields next
 * to the period, group and track indices inherited from IndexedBase. equals adds its own compared
 * fields to those indices, while toString and getTrackType derive a display name and a renderer
 * kind from the copied label, language and codecs through lookup tables in BufferDefaults.
 */
package app.media.manifest;

import com.google.android.exoplayer2.Format;

import app.player.TrackRendererFactory;

import locale.LocaleUtil;

import com.google.android.exoplayer2.video.ColorInfo;

import drm.DrmScheme;

import player.datasource.IntHashUtils;

import com.google.android.exoplayer2.util.Util;

import codec.BufferDefaults;

/**
 * Format fields of a loaded representation
 */
public class MediaFormat2 extends IndexedBase
{
	public MediaFormat2(long defaultDuration, Format format)
	{
		// trackId comes from FormatIds, the same helper ChunkInfo uses for its groupIndex.
		this.trackId = FormatIds.trackId(format);
		this.id = format.id;
		this.label = format.label;
		this.colorInfo = format.colorInfo;
		this.frameRate = format.frameRate;
		this.codecs = format.codecs;
		this.language = format.language;
		// label and description both start from format.label and differ only if one is reassigned
		// later.
		this.description = format.label;
		this.sampleRate = format.sampleRate;
		this.sampleMimeType = format.sampleMimeType;
		// mimeType is taken from the format's container MIME type.
		this.mimeType = format.containerMimeType;

		this.channelCount = format.channelCount;
		this.formatDrmInitData = format.drmInitData;

		// Any negative duration is normalised to -1, so -5 becomes -1, while 0 and positive values
		// are kept as given.
		this.durationUs = defaultDuration < 0 ? -1 : defaultDuration;
	}

	/**
	 * The format's id (the manifest's representation id), null when it has none.
	 */
	public final String id;

	public final int trackId;
	public float frameRate = -1f;
	public int sampleRate = -1;
	public long durationUs = -1;
	/**
	 * Not filled by the constructor, so it stays null until assigned; equals and hashCode include
	 * it.
	 */
	public DrmScheme drmInitData;

	public ColorInfo colorInfo;

	public String label;

	public String codecs;

	public String language;
	public String description;

	public String sampleMimeType;
	public String mimeType;

	public int channelCount = 0;

	@Override
	public boolean equals(Object obj)
	{
		if (!super.equals(obj)) {
			return false;
		}

		MediaFormat2 that = (MediaFormat2) obj;
		// id, label, channelCount, selectionFlags and formatDrmInitData are not compared here, so
		// formats differing only in those fields are equal.
		return trackId == that.trackId
				&& frameRate == that.frameRate
				&& sampleRate == that.sampleRate
				&& durationUs == that.durationUs
				&& Util.areEqual(codecs, that.codecs)
				&& Util.areEqual(language, that.language)
				&& Util.areEqual(description, that.description)
				&& Util.areEqual(sampleMimeType, that.sampleMimeType)
				&& Util.areEqual(null, null)
				&& Util.areEqual(mimeType, that.mimeType)
				&& Util.areEqual(drmInitData, that.drmInitData)
				&& Util.areEqual(colorInfo, that.colorInfo);

	}

	@Override
	public int hashCode()
	{
		int result = 31 * super.hashCode();
		result = IntHashUtils.combine(trackId, result, 31);
		result = 31 * (Float.valueOf(frameRate).hashCode() + result);
		result = IntHashUtils.combine(sampleRate, result, 31);
		result = IntHashUtils.combine(sampleRate, result, 31);
		result = 31 * (result + (codecs != null ? codecs.hashCode() : 0));
		result = 31 * (result + (language != null ? language.hashCode() : 0));
		result = 31 * (result + (description != null ? description.hashCode() : 0));
		result = 31 * (result + (sampleMimeType!= null ? sampleMimeType.hashCode() : 0));
		result = 31 * (result + 0);
		result = 31 * (result + (mimeType != null ? mimeType.hashCode() : 0));
		result = 31 * (result + (drmInitData != null ? drmInitData.hashCode() : 0));
		return result + (colorInfo != null ? colorInfo.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		// Fallback order: a non-empty label wins; otherwise the language's display name; otherwise
		// the codec's name from CODEC_NAMES, or the raw codecs string when it has no entry.
		String ret = label;

		if (ret == null || ret.isEmpty()) {
			ret = language;
			if (ret != null) {
				ret = LocaleUtil.toLocale(language).getDisplayLanguage();
			}
			else {
				ret = codecs;
				Object mapped = BufferDefaults.CODEC_NAMES.get(ret);
				if (mapped != null) {
					ret = (String) mapped;
				}
			}
		}

		return ret == null ? "Default" : ret;
	}

	public TrackRendererFactory.TrackType getTrackType()
	{
		// The MIME type is looked up from codecs, not taken from the mimeType or sampleMimeType
		// fields; a missing or empty entry becomes audio/x-unknown, which matches no DTS name and
		// so yields Audio.
		Object mime = BufferDefaults.CODEC_MIME_TYPES.get(codecs);
		if (mime == null || ((String)mime).isEmpty()) {
			mime = "audio/x-unknown"; // Unknown mime
		}

		// Matching ignores case, so AUDIO/DTS also gives DtsAudio; any other MIME type falls
		// through to plain Audio.
		if (("audio/vnd.dts".equalsIgnoreCase((String)mime)
				|| "audio/vnd.dts.hd".equalsIgnoreCase((String)mime)
				|| "audio/vnd.dts.hd;profile=lbr".equalsIgnoreCase((String)mime)
				|| "audio/dts".equalsIgnoreCase((String)mime))) {
			return TrackRendererFactory.TrackType.DtsAudio;
		}

		return TrackRendererFactory.TrackType.Audio;
	}

	/**
	 * The DRM init data of the format (drmInitData above holds the scheme), null when it is clear.
	 */
	public com.google.android.exoplayer2.drm.DrmInitData formatDrmInitData;

	/**
	 * The format's selection flags (C.SELECTION_FLAG_*).
	 */
	public int selectionFlags;

	/**
	 * Number of tracks of the same kind before this one in the manifest data's audio tracks.
	 */
	public int internalId;
}
