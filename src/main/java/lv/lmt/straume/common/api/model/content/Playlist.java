/*
 * Content that groups other items: a list of Content, a list of Playables and a list of linked
 * Playlists, alongside age, slug, promotion, season and language lists. The four-argument
 * constructor stores age, slug and promotion and the contents list. It also creates fresh empty
 * ArrayLists for the playable and linked lists. The no-arg constructor reaches it through the
 * masked constructor.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.section.Promotion;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Playlist extends Content {

    /**
     * Read from the JSON key age.
     */
    @SerializedName("age")
    private String ageRestriction;
    private List<Language> audio;
    private List<? extends Content> contents;
    /**
     * Separate from the inherited playlists field of Content, which defaults to an empty list;
     * this one is set by the constructor.
     */
    private List<Playlist> linkedPlaylistList;
    private List<? extends Playable> playableList;
    private Promotion promotion;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int season;
    private String slug;
    private List<Language> subtitles;

    public Playlist() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments become null; the result has null
        // contents and slug but non-null empty playableList and linkedPlaylistList.
        this(null, null, null, null, 15, null);
    }

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    public final List<Language> getAudio() {
        return this.audio;
    }

    /**
     * Casts the wildcard list to List<Content> without checking or copying elements.
     */
    public final List<Content> getContents() {
        return (List<Content>) this.contents;
    }

    public final List<Playlist> getLinkedPlaylistList() {
        return this.linkedPlaylistList;
    }

    public final List<Playable> getPlayableList() {
        return (List<Playable>) this.playableList;
    }

    public final Promotion getPromotion() {
        return this.promotion;
    }

    public final int getSeason() {
        return this.season;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final List<Language> getSubtitles() {
        return this.subtitles;
    }

    public final void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public final void setAudio(List<Language> audio) {
        this.audio = audio;
    }

    public final void setContents(List<? extends Content> contents) {
        this.contents = contents;
    }

    public final void setLinkedPlaylistList(List<Playlist> linkedPlaylistList) {
        this.linkedPlaylistList = linkedPlaylistList;
    }

    public final void setPlayableList(List<? extends Playable> playableList) {
        this.playableList = playableList;
    }

    public final void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public final void setSeason(int season) {
        this.season = season;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final void setSubtitles(List<Language> subtitles) {
        this.subtitles = subtitles;
    }

    public Playlist(String ageRestriction, String slug, Promotion promotion, List<? extends Content> contents) {
        this.ageRestriction = ageRestriction;
        this.slug = slug;
        this.promotion = promotion;
        this.contents = contents;
        // Created here rather than taken as arguments, so even the no-arg path yields non-null
        // lists for these two.
        this.playableList = new ArrayList();
        this.linkedPlaylistList = new ArrayList();
    }

    // Each set bit of the mask replaces the matching argument with null
    public Playlist(String ageRestriction, String slug, Promotion promotion, List contents, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ageRestriction, (mask & 2) != 0 ? null : slug, (mask & 4) != 0 ? null : promotion, (mask & 8) != 0 ? null : contents);
    }
}
