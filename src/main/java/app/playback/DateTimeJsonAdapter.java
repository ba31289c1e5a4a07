/*
 * Gson adapter that writes Joda DateTime values as ISO-8601 strings with milliseconds and offset.
 * It reads them back the same way. A null value is written as an empty string, and an empty string
 * is read back as null.
 */
package app.playback;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeJsonAdapter implements JsonSerializer, JsonDeserializer {
    public static final DateTimeFormatter formatter = org.joda.time.format.ISODateTimeFormat.dateTime();

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        DateTime src2 = (DateTime) src;
        String fmt = src2 != null ? formatter.print(src2) : "";
        return new JsonPrimitive(fmt);
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // getAsString throws if the element is not a primitive.
        String dateAsString = json.getAsString();
        DateTime result = null;
        if ((dateAsString.length() > 0 ? 1 : 0) != 0) {
            // Text that does not match the ISO format makes parseDateTime throw
            // IllegalArgumentException, which propagates out of Gson.
            result = formatter.parseDateTime(dateAsString);
        }
        return result;
    }
}
