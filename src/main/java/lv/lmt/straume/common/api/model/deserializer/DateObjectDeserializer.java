/*
 * Maps a Joda DateTime to and from a JSON object of the form {"rfc3339": text}, with a null date
 * written and read as a JSON null member.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;
import java.util.Objects;

import org.joda.time.DateTime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class DateObjectDeserializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
	@Override
	public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// getAsJsonObject throws IllegalStateException when the value is not an object, so a bare
		// date string is not accepted.
		JsonElement rfc3339 = json.getAsJsonObject().get("rfc3339");
		// A missing "rfc3339" member is an error; an explicit JSON null yields null
		Objects.requireNonNull(rfc3339);
		if (rfc3339 instanceof JsonNull)
			return null;
		else
			return DateTime.parse(json.getAsJsonObject().get("rfc3339").getAsString());
	}

	@Override
	public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
		var toRet = new JsonObject();
		// The pattern keeps whole seconds and a zone offset with a colon, such as +02:00 for two
		// hours east. Milliseconds are dropped, so a round trip can lose sub-second precision.
		String pattern = src == null ? null : src.toString("yyyy-MM-dd'T'HH:mm:ssZZ");
		toRet.add("rfc3339", pattern == null ? JsonNull.INSTANCE : new JsonPrimitive(pattern));
		return toRet;
	}
}
