/*
 * Converts ExoPlayer's Timeline into the app's manifest Timeline and keeps both in step.
 * setTimeline maps null to both EMPTY values, skips work when the new timeline equals the stored
 * one, and otherwise records one Period2 per window and one Window2 per period. Only periods whose
 * window manifest is a DashManifest get track data: their adaptation sets are split by type into
 * segment groups, media formats and language tracks, enriched by
 * ExtendedTrackSelector.appendTrackMetadata, and joined by track entries. Other periods get empty
 * lists and the sentinel duration.
 */
package app.player;

import java.util.ArrayList;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import app.media.manifest.Segment;
import app.media.manifest.SortedSegmentGroup;
import app.media.manifest.Timeline;

public class ManifestTimelineUpdater implements com.google.android.exoplayer2.Player.EventListener {
    /**
     * The app-side model built from timeline; setTimeline always replaces the two together.
     */
    public Timeline manifest;
    public com.google.android.exoplayer2.Timeline timeline;
    public PositionProvider listener = null;

    /**
     * Starts from the EMPTY timelines through setTimeline(null).
     */
    public ManifestTimelineUpdater(PositionProvider playerController) {
        setTimeline(null);
        this.listener = null;
    }

    // Rebuilds the track timeline whenever the player timeline changes; DASH periods get their tracks listed.
    public void setTimeline(com.google.android.exoplayer2.Timeline timeline) {
        // Null resets both fields without the equality check.
        if (timeline == null) {
            this.timeline = com.google.android.exoplayer2.Timeline.EMPTY;
            this.manifest = Timeline.EMPTY;
        } else if (!timeline.equals(this.timeline)) {
            Timeline newManifest;
            if (timeline.isEmpty()) {
                newManifest = Timeline.EMPTY;
            } else {
                // periods collects one Period2 per ExoPlayer window and windows one Window2 per
                // ExoPlayer period; Timeline receives them in that order.
                ArrayList periods = new ArrayList();
                ArrayList windows = new ArrayList();
                // One Window and one Period object are refilled by every lookup, so values must be
                // read out before the next getWindow or getPeriod call.
                com.google.android.exoplayer2.Timeline.Window window = new com.google.android.exoplayer2.Timeline.Window();
                com.google.android.exoplayer2.Timeline.Period period = new com.google.android.exoplayer2.Timeline.Period();
                for (int windowIndex = 0; windowIndex < timeline.getWindowCount(); windowIndex++) {
                    timeline.getWindow(windowIndex, window);
                    // Each window contributes its duration, its dynamic flag and its position in
                    // its first period.
                    periods.add(new Timeline.Period2(
                            window.durationUs,
                            window.isDynamic,
                            window.positionInFirstPeriodUs));
                }
                // The sentinel -9223372036854775807L (Long.MIN_VALUE + 1) marks "not set yet"; the
                // first DASH period replaces it with its positionInWindowUs.
                long firstDurationUs = -9223372036854775807L;
                for (int periodIndex = 0; periodIndex < timeline.getPeriodCount(); periodIndex++) {
                    // Passing true fills the period's id, which each Window2 stores.
                    timeline.getPeriod(periodIndex, period, true);
                    ArrayList trackList = new ArrayList();
                    ArrayList formatList = new ArrayList();
                    ArrayList languageList = new ArrayList();
                    ArrayList entryList = new ArrayList();
                    timeline.getWindow(period.windowIndex, window);
                    Object manifestObject = window.manifest;
                    // Stays at the sentinel for non-DASH periods; DASH periods replace it with
                    // their position in the window.
                    long durationUs = -9223372036854775807L;
                    if ((manifestObject instanceof com.google.android.exoplayer2.source.dash.manifest.DashManifest)) {
                        com.google.android.exoplayer2.source.dash.manifest.DashManifest dashManifest = (com.google.android.exoplayer2.source.dash.manifest.DashManifest) manifestObject;
                        // DashManifest periods are indexed within their window, so the
                        // timeline-wide index is shifted by firstPeriodIndex: period 5 of a window
                        // starting at period 3 is manifest period 2.
                        int localPeriodIndex = periodIndex - window.firstPeriodIndex;
                        com.google.android.exoplayer2.source.dash.manifest.Period dashPeriod = dashManifest.getPeriod(localPeriodIndex);
                        if (firstDurationUs == -9223372036854775807L) {
                            firstDurationUs = period.positionInWindowUs;
                        }
                        // Holds the period's position in its window, not a length; it becomes the
                        // last Window2 argument.
                        long periodDurationUs = period.positionInWindowUs;
                        ArrayList segmentGroups = new ArrayList();
                        ArrayList mediaFormats = new ArrayList();
                        ArrayList languageTracks = new ArrayList();
                        int setCount = dashPeriod.adaptationSets.size();
                        for (int setIndex = 0; setIndex < setCount; setIndex++) {
                            com.google.android.exoplayer2.source.dash.manifest.AdaptationSet adaptationSet = dashPeriod.adaptationSets.get(setIndex);
                            // Set types 1, 2 and 3 become MediaFormat2, SortedSegmentGroup and
                            // LanguageTrack entries; sets of any other type are skipped.
                            int type = adaptationSet.type;
                            Object object;
                            int representationCount;
                            if (type != 1) {
                                if (type != 2) {
                                    if (type == 3) {
                                        // Each text representation becomes one LanguageTrack with
                                        // the set index as trackIndex and the representation index
                                        // as groupIndex.
                                        int textCount = adaptationSet.representations.size();
                                        for (int textIndex = 0; textIndex < textCount; textIndex++) {
                                            com.google.android.exoplayer2.source.dash.manifest.Representation textRepresentation = adaptationSet.representations.get(textIndex);
                                            object = new LanguageTrack(textRepresentation.format);
                                            ((IndexedBase) object).trackIndex = setIndex;
                                            ((IndexedBase) object).groupIndex = textIndex;
                                            languageTracks.add(object);
                                        }
                                    }
                                } else {
                                    // One group per type-2 set, built with the manifest's period
                                    // duration; each representation is added as a Segment carrying
                                    // its set and representation index.
                                    object = new SortedSegmentGroup(dashManifest.getPeriodDurationUs(localPeriodIndex));
                                    ((SortedSegmentGroup) object).adaptationSetIndex = setIndex;
                                    int segmentCount = adaptationSet.representations.size();
                                    for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                                        com.google.android.exoplayer2.source.dash.manifest.Representation segmentRepresentation = adaptationSet.representations.get(segmentIndex);
                                        Segment segment = new Segment(segmentRepresentation.format);
                                        segment.adaptationSetIndex = setIndex;
                                        segment.representationIndex = segmentIndex;
                                        ((SortedSegmentGroup) object).addSegment(segment);
                                    }
                                    segmentGroups.add(object);
                                }
                            } else {
                                // One MediaFormat2 per representation, with the manifest's period
                                // duration and the same index tagging as the text tracks.
                                representationCount = adaptationSet.representations.size();
                                for (int formatIndex = 0; formatIndex < representationCount; formatIndex++) {
                                    com.google.android.exoplayer2.source.dash.manifest.Representation formatRepresentation = adaptationSet.representations.get(formatIndex);
                                    object = new MediaFormat2(dashManifest.getPeriodDurationUs(localPeriodIndex), formatRepresentation.format);
                                    ((IndexedBase) object).trackIndex = setIndex;
                                    ((IndexedBase) object).groupIndex = formatIndex;
                                    mediaFormats.add(object);
                                }
                            }
                        }
                        // Metadata is appended to each list only after all sets of the period are
                        // scanned, using the same DASH period.
                        ExtendedTrackSelector.appendTrackMetadata(dashPeriod, segmentGroups);
                        ExtendedTrackSelector.appendTrackMetadata(dashPeriod, mediaFormats);
                        ExtendedTrackSelector.appendTrackMetadata(dashPeriod, languageTracks);
                        ArrayList entries = new ArrayList();
                        // The type-7 entry is added only when e is non-null; f and g are always
                        // passed, with types 1 and 2.
                        if (dashPeriod.e != null) {
                            ExtendedTrackSelector.addTrackEntries(entries, new EventStreamTrack(dashPeriod), 7);
                        }
                        ExtendedTrackSelector.addTrackEntries(entries, dashPeriod.f, 1);
                        ExtendedTrackSelector.addTrackEntries(entries, dashPeriod.g, 2);
                        // Copied into the per-period lists handed to Window2; for non-DASH periods
                        // those stay empty.
                        trackList.addAll(segmentGroups);
                        formatList.addAll(mediaFormats);
                        languageList.addAll(languageTracks);
                        entryList.addAll(entries);
                        durationUs = periodDurationUs;
                    }
                    // Window2 receives the four lists, the period id, its window index, its
                    // duration and durationUs.
                    windows.add(new Timeline.Window2(trackList, formatList, languageList, entryList, period.id, period.windowIndex, period.durationUs, durationUs));
                }
                newManifest = new Timeline(periods, windows, null);
            }
            // Both fields are assigned together after the build, so an exception while building
            // leaves the previous pair in place.
            this.manifest = newManifest;
            this.timeline = timeline;
        }
    }
}
