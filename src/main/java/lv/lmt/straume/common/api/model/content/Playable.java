/*
 * Abstract base for playable Content, adding media metadata such as languages, crew, awards,
 * supplier, rating and promotion, most of it filled from JSON. Start and end times are views over
 * the inherited liveDateFrom and liveDateTo. The getters read those inherited fields and fall back
 * to epoch 0, while the setters write both a local field and the inherited one. The crew list can
 * be split by position string into directors and actors.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.Award;
import lv.lmt.straume.common.api.model.ContentCategory;
import lv.lmt.straume.common.api.model.Country;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.Person;
import lv.lmt.straume.common.api.model.Supplier;
import lv.lmt.straume.common.api.model.section.Promotion;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class Playable extends Content {

    /**
     * Bound to the JSON key age instead of the field name.
     */
    @SerializedName("age")
    private String ageRestriction;
    private List<Language> audios;
    private List<Award> awards;
    private List<Country> countries;
    private List<Person> crew;
    private Float imdbRating;
    private PlayableMeta meta;
    private String originalTitle;
    private Promotion promotion;
    /**
     * Stored with a wildcard element type; getRecommended hands the same list back cast to
     * List<Playable>.
     */
    private List<? extends Playable> recommended;
    private String resolution;
    private List<Language> subtitles;
    private Supplier supplier;
    /**
     * Two separate ids, supplierId and suplierId, each defaulting to -1 with its own getter and
     * setter; setting one leaves the other unchanged.
     */
    private int supplierId = -1;
    private int suplierId = -1;
    /**
     * Starts as Boolean.FALSE, but the setter accepts null, so a caller unboxing the getter result
     * can hit NullPointerException.
     */
    private Boolean hasTrailer = Boolean.FALSE;
    /**
     * Initialized to epoch 0 in the default time zone, the same instant the getters return when
     * the matching live date is null.
     */
    private DateTime startTime = new DateTime(0);
    private DateTime endTime = new DateTime(0);

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    public final List<Language> getAudios() {
        return this.audios;
    }

    public final List<Award> getAwards() {
        return this.awards;
    }

    public final List<Country> getCountries() {
        return this.countries;
    }

    public final List<Person> getCrew() {
        return this.crew;
    }

    /**
     * Reads the inherited liveDateTo, not the endTime field, and builds a new epoch-0 DateTime on
     * each call when it is null, so the result is never null.
     */
    public final DateTime getEndTime() {
        DateTime liveDateTo = getLiveDateTo();
        return liveDateTo != null ? liveDateTo : new DateTime(0);
    }

    public final Boolean getHasTrailer() {
        return this.hasTrailer;
    }

    public final Float getImdbRating() {
        return this.imdbRating;
    }

    /**
     * Calls joinToString with limit -1, so no truncation happens and the "..." marker never
     * appears. The transform is null, so each ContentCategory is turned into text by its toString;
     * two entries rendering as A and B give "A, B".
     */
    public final String getJoinedCategoryTitles() {
        List<ContentCategory> contentCategories = getContentCategories();
        if (contentCategories != null) {
            // Null only when contentCategories is null. Otherwise the list is joined by CollectionsKt.joinToString, so
            // an empty list does not give null.
            return CollectionsKt.joinToString(contentCategories, ", ", "", "", -1, "...", null);
        }
        return null;
    }

    public final PlayableMeta getMeta() {
        return this.meta;
    }

    public final String getOriginalTitle() {
        return this.originalTitle;
    }

    public final Promotion getPromotion() {
        return this.promotion;
    }

    /**
     * Unchecked cast only; no elements are checked or copied.
     */
    public final List<Playable> getRecommended() {
        return (List<Playable>) this.recommended;
    }

    public final String getResolution() {
        return this.resolution;
    }

    /**
     * Mirror of getEndTime over liveDateFrom: never null, falling back to a new epoch-0 DateTime.
     */
    public final DateTime getStartTime() {
        DateTime liveDateFrom = getLiveDateFrom();
        return liveDateFrom != null ? liveDateFrom : new DateTime(0);
    }

    public final List<Language> getSubtitles() {
        return this.subtitles;
    }

    public final int getSuplierId() {
        return this.suplierId;
    }

    public final Supplier getSupplier() {
        return this.supplier;
    }

    public final int getSupplierId() {
        return this.supplierId;
    }

    public final void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public final void setAudios(List<Language> audios) {
        this.audios = audios;
    }

    public final void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    public final void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public final void setCrew(List<Person> crew) {
        this.crew = crew;
    }

    /**
     * Writes both endTime and liveDateTo, and getEndTime reads only the latter; passing null
     * therefore makes getEndTime return epoch 0 rather than null.
     */
    public final void setEndTime(DateTime value) {
        this.endTime = value;
        setLiveDateTo(value);
    }

    public final void setHasTrailer(Boolean hasTrailer) {
        this.hasTrailer = hasTrailer;
    }

    public final void setImdbRating(Float imdbRating) {
        this.imdbRating = imdbRating;
    }

    public final void setMeta(PlayableMeta meta) {
        this.meta = meta;
    }

    public final void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public final void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public final void setRecommended(List<? extends Playable> recommended) {
        this.recommended = recommended;
    }

    public final void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Same pairing as setEndTime: the value lands in startTime and liveDateFrom, and getStartTime
     * reads liveDateFrom.
     */
    public final void setStartTime(DateTime value) {
        this.startTime = value;
        setLiveDateFrom(value);
    }

    public final void setSubtitles(List<Language> subtitles) {
        this.subtitles = subtitles;
    }

    public final void setSuplierId(int suplierId) {
        this.suplierId = suplierId;
    }

    public final void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public final void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Null when crew is null. Otherwise returns a new, possibly empty list of crew entries whose
     * position passes Intrinsics.areEqual against DIRECTOR, in crew order. A null entry in crew throws
     * NullPointerException.
     */
    public final List<Person> directors() {
        List<Person> list = this.crew;
        if (list != null) {
            ArrayList<Person> arrayList = new ArrayList<>();
            for (Person person : list) {
                if (Intrinsics.areEqual(person.getPosition(), "DIRECTOR")) {
                    arrayList.add(person);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Works like directors with the string ACTOR: null crew gives null, matching is exact and
     * case-sensitive, and an entry whose position is null is skipped because areEqual(null,
     * "ACTOR") is false.
     */
    public final List<Person> actors() {
        List<Person> list = this.crew;
        if (list != null) {
            ArrayList<Person> arrayList = new ArrayList<>();
            for (Person person : list) {
                if (Intrinsics.areEqual(person.getPosition(), "ACTOR")) {
                    arrayList.add(person);
                }
            }
            return arrayList;
        }
        return null;
    }
}
