package app.media.manifest;

import com.google.android.exoplayer2.Format;

import locale.LocaleUtil;


import com.google.android.exoplayer2.util.Util;

/**
 * Unified class for video content's specific tracks
 */
public class LanguageTrack extends IndexedBase
{

	/**
	 * format must not be null. Its id, mime type, language and description are copied into the
	 * track.
	 */
	public LanguageTrack(Format format)
	{
		this.format = format;
		this.index = -1;
		this.selected = false;
		this.sourceId = format.id;
		this.sampleMimeType = format.sampleMimeType;
		this.language = format.language;
		this.description = format.label;
	}

	/**
	 * format stays null, so getDisplayName falls back to title or language.
	 */
	public LanguageTrack()
	{
		format = null;
		this.index = -1;
		this.selected = false;
	}

	final
	public Format format;

	/**
	 * Index of the track, -1 by default.
	 */
	public int index;

	/**
	 * Whether the track is selected.
	 */
	public boolean selected;

	public String sourceId;
	public String sampleMimeType;
	public String language;
	public String description;

	/**
	 * Label of the track's group.
	 */
	public String groupLabel;

	/**
	 * Track title shown to the user.
	 */
	public String title;

	public String getDisplayName()
	{
		// Display name order: a non-empty format label, then a non-empty title, then the
		// language's display name in the default locale, else Unknown.
		if (format != null && format.label != null && !format.label.isEmpty()) {
			return format.label;
		}

		if (title != null && !title.isEmpty()) {
			return title;
		}

		if (language != null) {
			return LocaleUtil.toLocale(language).getDisplayLanguage();
		}

		return "Unknown";
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!super.equals(obj)) {
			return false;
		}

		// super.equals has already matched the exact class, so this cast cannot fail.
		LanguageTrack that = (LanguageTrack) obj;

		// format and its label are not compared, so two equal tracks can still show different
		// display names.
		return selected == that.selected
				&& Util.areEqual(language, that.language)
				&& Util.areEqual(description, that.description)
				&& Util.areEqual(sampleMimeType, that.sampleMimeType)
				&& Util.areEqual(title, that.title)
				&& Util.areEqual(sourceId, that.sourceId)
				&& Util.areEqual(groupLabel, that.groupLabel)
				&& index == that.index;
	}

	@Override
	public int hashCode()
	{
		int result = 31 * super.hashCode();
		result = 31 * result + (selected ? 1 : 0);
		result = 31 * (result + (language != null ? language.hashCode() : 0));
		result = 31 * (result + (description != null ? description.hashCode() : 0));
		result = 31 * (result + (sampleMimeType != null ? sampleMimeType.hashCode() : 0));
		result = 31 * (result + (title != null ? title.hashCode() : 0));
		result = 31 * (result + (sourceId != null ? sourceId.hashCode() : 0));
		result = 31 * (result + (groupLabel != null ? groupLabel.hashCode() : 0));
		return Integer.valueOf(index).hashCode() + result;
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}

	/**
	 * Whether the track was added to the content from outside the manifest.
	 */
	public boolean sideloaded;

	/**
	 * Where the track's data is loaded from.
	 */
	public String url;

	/**
	 * Position of the track in the manifest data's subtitle tracks.
	 */
	public int internalId;
}
