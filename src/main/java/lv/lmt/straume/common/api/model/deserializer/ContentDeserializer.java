/*
 * Turns a JSON object into the concrete Content subtype named by its "type" member. The string is
 * matched against a fixed table of fifteen names, and the chosen class is handed back to the Gson
 * deserialization context, which builds the object with its own adapter for that class. Input that
 * is not an object, that lacks a type, or that names an unlisted type yields null. The last two of
 * those cases are also logged through Timber.
 */
package lv.lmt.straume.common.api.model.deserializer;

import timber.log.Timber;

import java.lang.reflect.Type;

import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.ContentLookupResult;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.EpgSeries;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.LiveStream;
import lv.lmt.straume.common.api.model.content.Movie;
import lv.lmt.straume.common.api.model.content.MultiplexLiveStream;
import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.content.Vod;
import lv.lmt.straume.common.api.model.content.YouTubeStream;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class ContentDeserializer implements JsonDeserializer<Content> {

	@Override
	public Content deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Arrays, primitives and JSON null give null here rather than an exception.
		if (!(json instanceof JsonObject))
			return null;
		// getAsJsonPrimitive casts the member, so a "type" that holds an object, an array or JSON
		// null throws ClassCastException; only an absent member gives null.
		JsonPrimitive typePrimitive = ((JsonObject) json).getAsJsonPrimitive(CONTENT_TYPE);
		String type = typePrimitive == null ? null : typePrimitive.getAsString();
		if (type == null) {
			Timber.e("Unknown content type " + type);
			return null;
		}
		Class<?> clazz;
		// Matching is exact and case-sensitive, so "series" falls to default. Two names differ
		// from their classes: "ContentLookup" maps to ContentLookupResult and "YouTube" maps to
		// YouTubeStream.
		switch (type) {
			case "Series":
				clazz = Series.class;
				break;
			case "Season":
				clazz = Season.class;
				break;
			case "LiveStream":
				clazz = LiveStream.class;
				break;
			case "MultiplexLiveStream":
				clazz = MultiplexLiveStream.class;
				break;
			case "Vod":
				clazz = Vod.class;
				break;
			case "Movie":
				clazz = Movie.class;
				break;
			case "EpgItem":
				clazz = EpgItem.class;
				break;
			case "Episode":
				clazz = Episode.class;
				break;
			case "ContentLookup":
				clazz = ContentLookupResult.class;
				break;
			case "TvChannel":
				clazz = TvChannel.class;
				break;
			case "EpgRecord":
				clazz = EpgRecord.class;
				break;
			case "EpgSeries":
				clazz = EpgSeries.class;
				break;
			case "YouTube":
				clazz = YouTubeStream.class;
				break;
			case "ContentStreamingSource":
				clazz = ContentStreamingSource.class;
				break;
			case "Playlist":
				clazz = Playlist.class;
				break;
			default:
				Timber.e("Unknown content type " + type);
				return null;
		}
		// Delegate to the Gson instance of the adapter that owns this context
		return (Content) context.deserialize(json, clazz);
	}

	/**
	 * Name of the discriminator member, read only by deserialize.
	 */
	private static final String CONTENT_TYPE = "type";

	public static final Companion Companion = new Companion();

	/**
	 * It has only a private constructor and no members, so the static field above is the only
	 * instance this class creates.
	 */
	public static final class Companion {
		private Companion() {
		}
	}
}
