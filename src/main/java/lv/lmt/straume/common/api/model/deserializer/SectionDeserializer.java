/*
 * Chooses the concrete Section class from the "type" member of a JSON object and lets the Gson
 * context build it. It returns null for non-objects, for a missing type, and for any name outside
 * its eight cases. Unlike the content deserializer it logs nothing, so a dropped section leaves no
 * trace and callers must be ready for null results.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;

import lv.lmt.straume.common.api.model.section.AlgorithmSection;
import lv.lmt.straume.common.api.model.section.CalendarSection;
import lv.lmt.straume.common.api.model.section.DescriptionSection;
import lv.lmt.straume.common.api.model.section.HeadingSection;
import lv.lmt.straume.common.api.model.section.MenuSection;
import lv.lmt.straume.common.api.model.section.PageSection;
import lv.lmt.straume.common.api.model.section.PromotionSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.api.model.section.TitleSection;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SectionDeserializer implements JsonDeserializer<Section> {

    @Override
    public Section deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (!(json instanceof JsonObject))
            return null;
        // As in the content deserializer, a "type" member that is an object, an array or JSON null
        // throws ClassCastException instead of returning null.
        var typePrimitive = ((JsonObject) json).getAsJsonPrimitive("type");
        var t = typePrimitive == null ? null : typePrimitive.getAsString();
        // A missing type is handled like an unknown one, so it also yields no section.
        if (t == null)
            return null;
        // Unknown section types are skipped by returning null
        switch (t) {
            // Each case string is the simple name of its target class, matched case-sensitively. A
            // numeric type such as 7 is read as the string "7" and lands in default.
            case "AlgorithmSection":
                return (Section) context.deserialize(json, AlgorithmSection.class);
            case "CalendarSection":
                return (Section) context.deserialize(json, CalendarSection.class);
            case "DescriptionSection":
                return (Section) context.deserialize(json, DescriptionSection.class);
            case "HeadingSection":
                return (Section) context.deserialize(json, HeadingSection.class);
            case "MenuSection":
                return (Section) context.deserialize(json, MenuSection.class);
            case "PromotionSection":
                return (Section) context.deserialize(json, PromotionSection.class);
            case "TitleSection":
                return (Section) context.deserialize(json, TitleSection.class);
            case "PageSection":
                return (Section) context.deserialize(json, PageSection.class);
            default:
                return null;
        }
    }
}
