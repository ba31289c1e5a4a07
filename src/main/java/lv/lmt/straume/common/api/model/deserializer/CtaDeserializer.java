/*
 * Picks the concrete type of a call-to-action from the JSON "type" member. "PromotionLink" and
 * "Page" go to their own classes. Any other value, including a missing one, is read as Content
 * through the context, so content routing stays with whatever adapter the context holds for
 * Content. Non-object input is passed back to the context as a plain Cta.
 */
package lv.lmt.straume.common.api.model.deserializer;

import timber.log.Timber;

import java.lang.reflect.Type;

import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.section.Cta;
import lv.lmt.straume.common.api.model.section.PromotionLink;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CtaDeserializer implements JsonDeserializer<Cta> {
    @Override
    public Cta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonObject) {
            // An absent type gives null and reaches the Content branch, because the equals calls
            // put the literal first and so never throw on null.
            var typePrimitive = ((JsonObject) json).getAsJsonPrimitive("type");
            var type = typePrimitive == null ? null : typePrimitive.getAsString();
            if ("PromotionLink".equals(type)) {
                Object fromJson = context.deserialize(json, PromotionLink.class);
                return (Cta) fromJson;
            } else if ("Page".equals(type)) {
                Object fromJson = context.deserialize(json, Page.class);
                return (Cta) fromJson;
            } else {
                // Any other type is treated as content; failures are logged and rethrown
                try {
                    return context.deserialize(json, Content.class);
                } catch (RuntimeException e) {
                    // The type is logged before the original exception is rethrown.
                    Timber.e("Unknown content type " + type);
                    throw e;
                }
            }
        } else {
            Object fromJson = context.deserialize(json, Cta.class);
            return (Cta) fromJson;
        }
    }
}
