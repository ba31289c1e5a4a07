package lv.lmt.straume.common.api.model.deserializer;

import binding.JsonSupport;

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

import jsontree.JsonDeserializationContext;
import jsontree.JsonDeserializer;
import jsontree.JsonElement;
import jsontree.JsonObject;

/**
 * Maps the "type" member to a concrete Section class and has the owning Gson instance parse it.
 * Non-object input and a null type yield null.
 */
public final class SectionDeserializer implements JsonDeserializer<Section> {

    @Override
    public Section deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (!(json instanceof JsonObject))
            return null;
        // Each tag here is the simple name of its Section class. A new section class needs both a
        // tag and a case.
        var t = ((JsonObject) json).getAsJsonPrimitive("type").getAsString();
        if (t == null)
            return null;
        // Unknown section types are skipped by returning null
        switch (t) {
            case "AlgorithmSection":
                // Each case passes a concrete class rather than Section, and the result is cast
                // back to Section.
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, AlgorithmSection.class);
            case "CalendarSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, CalendarSection.class);
            case "DescriptionSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, DescriptionSection.class);
            case "HeadingSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, HeadingSection.class);
            case "MenuSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, MenuSection.class);
            case "PromotionSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, PromotionSection.class);
            case "TitleSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, TitleSection.class);
            case "PageSection":
                return (Section) ((JsonSupport.ContextImpl) context).owner.gson.fromJson(json, PageSection.class);
            default:
                return null;
        }
    }
}
