/*
 * Extends ExoPlayer's DASH manifest parser with several adjustments made during one parse. parse
 * can first buffer the whole MPD and pre-scan Period-level BaseURL elements into baseUrls, which
 * getBaseUrl hands out by representationIndex, before the buffered bytes go to the base parser. A
 * dynamic manifest without a Location is rebuilt with the request URI as its location and a
 * resolved minimum update period. While the base parser runs, buildPeriod routes each period's
 * adaptation sets through the optional codec-rank merge, buildSegmentTemplate can force a fixed
 * segment duration, and parseContentProtection identifies DRM schemes, keeping the first init data
 * per scheme URI within each adaptation set.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.PlayerSDK;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.util.XmlPullParserUtil;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import app.media.manifest.StringUtil;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import androidx.collection.ArrayMap;
import com.google.android.exoplayer2.util.Util;
import timber.log.Timber;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import drm.DrmScheme;
import drm.DrmSchemes;
import drm.DrmUtils;
import drm.KeyRecord;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import drm.SecurityLevel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MpdManifestParser extends DashManifestParser {
    /**
     * When true, parse reads the whole input into memory so it can be scanned for BaseURL elements
     * and then parsed again by the base parser.
     */
    public final boolean preParseBaseUrls;
    /**
     * Enables processPeriodAdaptationSets; when false, every period keeps its adaptation sets
     * untouched.
     */
    public final boolean mergeAdaptationSets;
    /**
     * Used only when parse rebuilds a dynamic manifest that has no Location.
     */
    public final long minUpdatePeriodOverride;
    /**
     * C.TIME_UNSET (-9223372036854775807) keeps the parsed segment duration. Any other value is a
     * duration in milliseconds that buildSegmentTemplate converts to timescale units.
     */
    public final long fixedSegmentDurationMs;
    /**
     * Filled only by a pre-scanning parse, with one entry per BaseURL that is a direct child of a
     * Period. Each entry is the MPD-level list when the MPD has its own BaseURLs, or else a
     * one-element list holding that Period's URL. The field is null until the first such parse.
     */
    public List<List<String>> baseUrls;
    /**
     * A map from scheme id URI to init data for that scheme.
     */
    public final Map<String, SchemeData> drmInitDataByScheme = new HashMap<>();
    /**
     * Reset to 0 at the start of each parse so that getBaseUrl begins at the first pre-scanned
     * entry.
     */
    public int representationIndex = 0; // index into baseUrls

    /**
     * The map is keyed by scheme id URI and the first SchemeData stored for a URI wins: a later
     * call with the same URI logs a warning and returns the stored object, ignoring its own uuid
     * and data. A null URI is a valid HashMap key, so ContentProtection elements without a
     * schemeIdUri share one entry.
     */
    public final SchemeData getOrCreateDrmInitData(String uri, UUID uuid, byte[] data, UUID[] keyIds) {
        SchemeData initData = null;
        if (drmInitDataByScheme.containsKey(uri)) {
            initData = drmInitDataByScheme.get(uri);
        }

        if (initData != null) {
            Timber.tag("MPDParser").w("Manifest contains representations with inconsistent content protections");
            return initData;
        }
        // Stored with no license server URL and the video/mp4 mime type.
        initData = new SchemeData(uuid, null, "video/mp4", data);
        drmInitDataByScheme.put(uri, initData);
        return initData;
    }

    /**
     * When enabled join adaptation sets that represent the same content in different formats
     * @param list - The adaptation sets to process
     * @return a list of adaptation sets, with merged contents
     */
    public List<AdaptationSet> processPeriodAdaptationSets(List<AdaptationSet> list) {
        if (!mergeAdaptationSets) {
            return list;
        }
        List<AdaptationSet> results = new ArrayList<>();

        // First collect candidate adaptation sets into groups by codec rank
        Map<Integer /* rank */, LinkedHashSet<Pair<Integer /* rank */, AdaptationSet>>> entries = new LinkedHashMap<>();
        int candidates = 0;
        for (AdaptationSet set : list) {
            boolean isTrickMode = false;
            for (int i = 0; i < set.essentialProperties.size(); i++) {
                if (isTrickMode) break;
                isTrickMode = "http://dashif.org/guidelines/trickmode".equals(set.essentialProperties.get(i).schemeIdUri);
            }
            for (int i = 0; i < set.supplementalProperties.size(); i++) {
                if (isTrickMode) break;
                isTrickMode = "http://dashif.org/guidelines/trickmode".equals(set.supplementalProperties.get(i).schemeIdUri);
            }
            boolean isATSC35 = false;
            for (int i = 0; i < set.supplementalProperties.size(); i++) {
                if (isATSC35) break;
                isATSC35 = "urn:mpeg:dash:adaptation-set-switching:2016".equals(set.supplementalProperties.get(i).schemeIdUri);
            }

            // Type 2 is ExoPlayer's video track type. Only video sets without a trick-mode or
            // adaptation-set-switching property become merge candidates; all other sets go
            // straight into results in their original order.
            if (set.type == 2 && !isTrickMode && !isATSC35) {
                // targetRankCode folds every representation's rank through PlayerSDK.codecRanking.combine,
                // starting from 0. The set is then filed under each distinct per-representation
                // rank, so a set with mixed codecs appears in several groups, always with the same
                // folded rank.
                int targetRankCode = 0;
                LinkedHashSet<Integer> rankCodes = new LinkedHashSet<>();
                for (Representation rep : set.representations) {
                    int repRank = PlayerSDK.codecRanking.codecRank(rep.format.codecs);
                    targetRankCode = PlayerSDK.codecRanking.combine(targetRankCode, repRank);
                    rankCodes.add(repRank);
                }
                for (Integer entryRanks : rankCodes) {
                    LinkedHashSet<Pair<Integer, AdaptationSet>> finals = entries.get(entryRanks);
                    if (finals == null) {
                        finals = new LinkedHashSet<>();
                        entries.put(entryRanks, finals);
                    }
                    // The pair carries the folded rank, which is what isCompatible and combine see
                    // later; the map key only decides which groups the set joins.
                    finals.add(new Pair<Integer, AdaptationSet>(targetRankCode, set));
                }
                candidates += 1;
            } else {
                results.add(set); // forward adaptation set as-is
            }
        }

        // With zero or one candidate nothing is merged and the untouched input list is returned,
        // keeping its order. Otherwise results begin with the pass-through sets and end with the
        // merged and deferred video sets.
        if (candidates > 1 && !entries.isEmpty()) {
            Map<Pair<Integer, AdaptationSet>, Boolean> defers = new LinkedHashMap<>();
            Iterator<Map.Entry<Integer, LinkedHashSet<Pair<Integer, AdaptationSet>>>> iterator = entries.entrySet().iterator();
            LinkedHashSet<Pair<Integer, AdaptationSet>> finals = null;
            while (iterator.hasNext()) {
                Map.Entry<Integer, LinkedHashSet<Pair<Integer, AdaptationSet>>> entry = iterator.next();
                // The first rank group, in first-seen order, seeds finals. Each later group is
                // folded into it, and finals is replaced by the new set after each group.
                if (finals == null) {
                    finals = entry.getValue();
                } else {
                    LinkedHashSet<Pair<Integer, AdaptationSet>> tmps = new LinkedHashSet<>();
                    LinkedHashSet<Pair<Integer, AdaptationSet>> unions = new LinkedHashSet<>();
                    for (Pair<Integer, AdaptationSet> rank : entry.getValue()) {
                        for (Pair<Integer, AdaptationSet> pair :finals) {
                            // A compatible finals pair is carried over unless it was already
                            // merged in this group. A different set with a compatible rank is
                            // flagged for deferral, so that it is appended on its own after the
                            // finals.
                            if (PlayerSDK.codecRanking.isCompatible(rank.first, pair.first)) {
                                if (!unions.contains(pair)) {
                                    tmps.add(pair); // Copy compatible entries
                                }
                                if (pair.second != rank.second) {
                                    if (defers.get(rank) != null) {
                                        continue; // already recorded
                                    }
                                    defers.put(rank, true);
                                } else {
                                    // A set meeting itself, as happens for a mixed-codec set filed
                                    // under several ranks, gets its deferral flag cleared, even if
                                    // an earlier pairing had set it.
                                    defers.put(rank, false);
                                }
                            } else {
                                // An incompatible pair is replaced by one new set holding the
                                // finals set's representations followed by the group set's, with
                                // an unset id and the finals set's type. unions keeps the old pair
                                // out for the rest of this group, and the group pair's flag is
                                // cleared. Example: sets A and B with incompatible ranks a and b
                                // yield one merged set ranked combine(a, b); if the ranks are
                                // compatible, A and B are both kept, with B added through defers.
                                tmps.remove(pair);

                                // For incompatible entries we create a new pair that contains all of them
                                List<Representation> reps = new ArrayList<>(pair.second.representations);
                                List acc = new ArrayList<>(pair.second.accessibilityDescriptors);
                                List supp = new ArrayList<>(pair.second.supplementalProperties);
                                List essensial = new ArrayList<>(pair.second.essentialProperties);

                                reps.addAll(rank.second.representations);
                                acc.addAll(rank.second.accessibilityDescriptors);
                                supp.addAll(rank.second.supplementalProperties);
                                essensial.addAll(rank.second.essentialProperties);

                                int ranking = PlayerSDK.codecRanking.combine(pair.first, rank.first);
                                AdaptationSet set = new AdaptationSet(
                                        AdaptationSet.ID_UNSET,
                                        pair.second.type,
                                        reps, acc, essensial, supp);

                                tmps.add(new Pair<Integer, AdaptationSet>(ranking, set));
                                unions.add(pair);
                                defers.put(rank, false);
                            }
                        }
                    }
                    finals = tmps;
                }
            }

            // Copy finals from temporary sets to processed adaptation sets
            for (Pair<Integer, AdaptationSet> set : finals) {
                results.add(set.second);
            }

            // Finally process any left-over entries
            for (Map.Entry<Pair<Integer, AdaptationSet>, Boolean> entry : defers.entrySet()) {
                // Only pairs whose flag is still TRUE are appended, after all finals, each as its
                // original unmerged set.
                if (entry.getValue() == Boolean.TRUE) {
                    results.add(entry.getKey().second);
                }
            }

            return results;
        } else {
            // Return list as-is
            return list;
        }
    }

    /**
     * Returns the pre-parsed base urls at the current index when available, otherwise the given ones
     */
    public BaseUrlResult getBaseUrl(List<String> baseUrls) {
        // representationIndex is not advanced on this path, so repeated calls keep returning the
        // same pre-scanned entry. On the fallback path the given list is returned and the index
        // moves on.
        if (this.baseUrls != null && this.baseUrls.size() > representationIndex) {
            return new BaseUrlResult(this.baseUrls.get(representationIndex));
        }
        representationIndex++;
        return new BaseUrlResult(baseUrls);
    }

    @Override
    public DashManifest parse (Uri uri, InputStream inputStream) throws IOException
    {
        representationIndex = 0; // reset representation index
        DashManifest baseManifest;
        if (preParseBaseUrls) {
            // The body is buffered because it is read twice: once by the pull-parser scan below,
            // and again by super.parse from a fresh stream over the same bytes.
            byte[] data = Util.toByteArray(inputStream);
            InputStream stream = new ByteArrayInputStream(data);

            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xpp = factory.newPullParser();
                // A null encoding lets the pull parser detect the encoding from the document
                // itself.
                xpp.setInput(stream, null);
                int eventType = xpp.next();

                // The first event after the document start must be the MPD start tag; anything
                // else is rejected before the base parser runs.
                if (eventType != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                    throw new ParserException(
                        "inputStream does not contain a valid media presentation description");
                }

                final String baseUrl = uri.toString();
                baseUrls = new ArrayList<>();
                List<String> mpdBaseUrls = new ArrayList<>();
                do {
                    xpp.next();
                    if (XmlPullParserUtil.isStartTag(xpp, "BaseURL")) {
                        // MPD-level BaseURLs are resolved against the manifest URI and collected
                        // into one shared list.
                        mpdBaseUrls.add(parseBaseUrl(xpp, baseUrl));
                    } else if (XmlPullParserUtil.isStartTag(xpp, "Period")) {
                        // One level below the Period start tag means only BaseURL elements
                        // directly inside the Period count, not those in its AdaptationSets or
                        // Representations. Example: with no MPD-level BaseURL, a Period holding
                        // two BaseURL children adds two one-element entries; with MPD-level URLs,
                        // it adds the MPD list twice instead.
                        final int periodDepth = xpp.getDepth() + 1;
                        do {
                            xpp.next();
                            if (XmlPullParserUtil.isStartTag(xpp, "BaseURL") && xpp.getDepth() == periodDepth) {
                                baseUrls.add(mpdBaseUrls.isEmpty() ?
                                        Collections.singletonList(parseBaseUrl(xpp, baseUrl))
                                        : mpdBaseUrls);
                            }
                        } while (!XmlPullParserUtil.isEndTag(xpp, "Period"));
                    }
                } while (!XmlPullParserUtil.isEndTag(xpp, "MPD"));
            } catch (Exception e) {
                throw new ParserException(
                        "inputStream does not contain a valid media presentation description");
            }
            // Override the stream with provided data
            baseManifest = super.parse(uri, new ByteArrayInputStream(data));
        } else {
            baseManifest = super.parse(uri, inputStream);
        }
        DashManifest manifest = baseManifest;
        // Static manifests, and dynamic ones that already name a Location, are returned as the
        // base parser built them. Example: a parsed minUpdatePeriodMs of 2000 with an override of
        // 0 gives 2000; an override of 5000 gives 5000; an unset parsed period with an override of
        // 0 gives 30000.
        if (baseManifest.location == null && baseManifest.dynamic) {
            Timber.tag("MPDParser").i("Applying Manifest Location for dynamic manifest Updates using " + uri.toString());
            // No location is specified and the manifest is dynamic, use the given URI as the reference URI.
            List<Period> copy = new ArrayList<>(baseManifest.getPeriodCount());
            // The periods are copied into a new list for the rebuilt manifest; every other field
            // is carried over unchanged apart from the update period and the location.
            for (int i = 0; i < baseManifest.getPeriodCount(); i++) {
                copy.add(baseManifest.getPeriod(i));
            }

            // A positive minUpdatePeriodOverride replaces the minimum update period; zero or a
            // negative value keeps the parsed one.
            long updatetime = baseManifest.minUpdatePeriodMs == -9223372036854775807L ? 30000 : baseManifest.minUpdatePeriodMs; // default to 30 seconds when unknown

            // Add a Manifest-Location
            manifest = new DashManifest(
                baseManifest.availabilityStartTimeMs,
                baseManifest.durationMs,
                baseManifest.minBufferTimeMs,
                baseManifest.dynamic,
                minUpdatePeriodOverride > 0 ? minUpdatePeriodOverride : updatetime,
                baseManifest.timeShiftBufferDepthMs,
                baseManifest.suggestedPresentationDelayMs,
                baseManifest.publishTimeMs,
                baseManifest.programInformation,
                baseManifest.utcTiming,
                baseManifest.serviceDescription,
                uri,
                copy);
        }

        return manifest;
    }

    @Override
    public int parseAudioChannelConfiguration(XmlPullParser xpp) throws IOException, XmlPullParserException
    {
        try {
            // The fallback below runs only when the base parser throws NumberFormatException for
            // this element.
            return super.parseAudioChannelConfiguration(xpp);
        } catch (NumberFormatException e) {
            String value = xpp.getAttributeValue(null, "value");
            // A missing value counts as mask 0 and yields zero channels.
            if (value == null) {
                value = "0";
            }
            // Count the channels flagged in the hexadecimal channel mask
            long channelConfiguration = Long.parseLong( value, 16);
            // Only bits 0x8000, 0x4000, 0x2000, 0x1000, 0x0800 and 0x0001 are counted. Example:
            // F801 sets all six and gives 6, while F800 gives 5. A value that is not hexadecimal
            // makes parseLong throw NumberFormatException out of this method.
            int channelCount = 0;
            if ((channelConfiguration & 0x8000L) == 0x8000L) channelCount++;
            if ((channelConfiguration & 0x4000) == 0x4000) channelCount++;
            if ((channelConfiguration & 0x2000) == 0x2000) channelCount++;
            if ((channelConfiguration & 0x1000) == 0x1000) channelCount++;
            if ((channelConfiguration & 0x0800) == 0x0800) channelCount++;

            if ((channelConfiguration & 0x0001) == 0x0001) channelCount++;

            // The parser is advanced to the element's end tag so that the caller resumes after
            // AudioChannelConfiguration.
            do {
                xpp.next();
            } while (!XmlPullParserUtil.isEndTag(xpp, "AudioChannelConfiguration"));

            return channelCount;
        }
    }

    @Override
    public Pair<String, SchemeData> parseContentProtection(XmlPullParser xpp) throws IOException, XmlPullParserException {
        String schemeIdUri = xpp.getAttributeValue(null, "schemeIdUri");
        String uuid = null;
        byte[] data = null;
        UUID drmUuid = null;
        UUID[] keyId = null;
        SchemeData playReadyinitdata = null;
        // Without a schemeIdUri no attributes are read, so the returned value is null and only
        // child pssh or mspr:pro elements can identify a scheme.
        if (schemeIdUri != null) {
            uuid = xpp.getAttributeValue(null, "value");
            String defaultKid = XmlPullParserUtil.getAttributeValueIgnorePrefix(xpp, "default_KID");
            if (!TextUtils.isEmpty(defaultKid)) {
                // default_KID may hold several whitespace-separated UUIDs; a malformed one makes
                // UUID.fromString throw IllegalArgumentException.
                String[] tokens = defaultKid.split("\\s+");
                keyId = new UUID[tokens.length];
                for (int i = 0; i < tokens.length; i++)
                    keyId[i] = UUID.fromString(tokens[i]);
            }
            switch (StringUtil.normalizeSchemeId(schemeIdUri)) {
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    drmUuid = C.WIDEVINE_UUID;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    drmUuid = C.PLAYREADY_UUID;
                    break;
                // For the generic mp4protection scheme, a pssh atom is built from the default key
                // ids, which are null when default_KID is absent.
                case "urn:mpeg:dash:mp4protection:2011":
                    drmUuid = DrmSchemes.COMMON_ENCRYPTION;
                    data = PsshAtomUtil.buildPsshAtom(DrmSchemes.COMMON_ENCRYPTION, keyId, null);
                    break;
            }
        }

        do {
            xpp.next();
            // Once the scheme is common encryption, child elements are skipped so the atom built
            // above stays. Any other scheme, including none found yet, reads pssh and mspr:pro
            // children.
            if (!DrmSchemes.COMMON_ENCRYPTION.equals(drmUuid)) {
                if (XmlPullParserUtil.isStartTagIgnorePrefix(xpp, "pssh") && xpp.next() == XmlPullParser.TEXT) {
                    data = Base64.decode(xpp.getText(), Base64.DEFAULT);
                    drmUuid = PsshAtomUtil.parseUuid(data);
                    // parseUuid yields null when the decoded bytes are not a pssh atom. The scheme
                    // is then worked out in this order: a urn:uuid: schemeIdUri, then bytes that
                    // parse as a KeyRecord (ClearKey), then bytes for which DrmUtils.extractUuid
                    // returns a value (PlayReady), and otherwise a ParserException is thrown.
                    if (drmUuid == null) {
                        if (schemeIdUri != null && schemeIdUri.startsWith("urn:uuid:")) {
                            // Nine is the length of the urn:uuid: prefix; a suffix that is not a
                            // UUID throws IllegalArgumentException.
                            drmUuid = UUID.fromString(schemeIdUri.substring(9));
                        }

                        if (drmUuid == null) {
                            ArrayMap<DrmScheme, SecurityLevel> cache = DrmUtils.securityLevels;
                            boolean isClearkey = false;
                            try {
                                // A successful protobuf parse alone marks the data as ClearKey;
                                // the parsed record is not kept.
                                KeyRecord.parseFrom(data);
                                isClearkey = true;
                            } catch (InvalidProtocolBufferNanoException e) {
                                // Ignore and try playready
                            }
                            if (isClearkey) {
                                drmUuid = DrmSchemes.CLEARKEY;
                            } else {
                                boolean isPlayReady = false;
                                try {
                                    isPlayReady = DrmUtils.extractUuid(data) != null;
                                } catch (Exception ex) { }
                                if (isPlayReady) {
                                    drmUuid = DrmSchemes.PLAYREADY;
                                }
                            }
                        }

                        if (drmUuid == null) {
                            throw new ParserException("Invalid pssh atom in cenc:pssh element. Unable to extract UUID for scheme data!");
                        }

                        // Wrap the pssh atom in the manifest
                        data = PsshAtomUtil.buildPsshAtom(drmUuid, data);
                        Timber.tag("MPDParser").i("Wrapped CENC:PSSH into new PSSH-Box after identifying UUID " + drmUuid);
                    }
                } else if (XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT) {
                    byte[] initData = Base64.decode(xpp.getText(), Base64.DEFAULT);
                    playReadyinitdata = new SchemeData(DrmSchemes.PLAYREADY, "video/mp4", initData);
                }
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));

        SchemeData initData = null;
        // PlayReady data from mspr:pro takes precedence over any pssh or built atom, and both
        // paths go through the first-wins map keyed by schemeIdUri.
        if (playReadyinitdata != null) {
            initData = getOrCreateDrmInitData(schemeIdUri, DrmSchemes.PLAYREADY, playReadyinitdata.data, null);
        } else if (drmUuid != null) {
            initData = getOrCreateDrmInitData(schemeIdUri, drmUuid, data, keyId);
        }

        // The first element of the pair is the ContentProtection value attribute, not the scheme
        // UUID. The init data is null when no scheme was identified.
        return Pair.create(uuid, initData);
    }

    /**
     * minUpdatePeriod is stored as minUpdatePeriodOverride. Passing C.TIME_UNSET as
     * fixedSegmentDurationMs keeps the parsed segment durations.
     */
    public MpdManifestParser(boolean preParseBaseUrls, boolean mergeAdaptationSets, long minUpdatePeriod, long fixedSegmentDurationMs) {
        this.preParseBaseUrls = preParseBaseUrls;
        this.mergeAdaptationSets = mergeAdaptationSets;
        this.minUpdatePeriodOverride = minUpdatePeriod;
        this.fixedSegmentDurationMs = fixedSegmentDurationMs;
    }

    /**
     * A fixed duration in milliseconds replaces the parsed one (in timescale units).
     */
    @Override
    public SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri check, long timescale, long accessWindow, long startNumber, long endNumber, long segmentDuration, List<SegmentBase.SegmentTimelineElement> options, long availabilityTimeOffsetUs, com.google.android.exoplayer2.source.dash.manifest.UrlTemplate metadataA, com.google.android.exoplayer2.source.dash.manifest.UrlTemplate metadataB, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) {
        // Override segment duration
        return super.buildSegmentTemplate(check, timescale, accessWindow, startNumber, endNumber,
                fixedSegmentDurationMs != -9223372036854775807L ? fixedSegmentDurationMs * timescale / 1000 : segmentDuration,
                options, availabilityTimeOffsetUs, metadataA, metadataB, timeShiftBufferDepthMs, periodStartUnixTimeMs);
    }

    @Override
    public AdaptationSet parseAdaptationSet(XmlPullParser parser, String baseUrls, SegmentBase selection, long timeline, long value5, long value6, long value7, long value8) throws IOException, XmlPullParserException {
        // The four longs ExoPlayer 2.14 adds are handed on unchanged.
        // Clearing the map here limits the first-wins rule of getOrCreateDrmInitData to one
        // adaptation set.
        drmInitDataByScheme.clear();

        parseInt(parser, "audioSamplingRate", -1);
        parser.getAttributeValue(null, "codecs");

        return super.parseAdaptationSet(parser, baseUrls, selection, timeline, value5, value6, value7, value8);
    }

    /**
     * ExoPlayer 2.14 builds each period here; its adaptation sets pass through
     * processPeriodAdaptationSets first (merged when mergeAdaptationSets is set).
     */
    @Override
    protected Period buildPeriod(String id, long startMs, List<AdaptationSet> adaptationSets, List<com.google.android.exoplayer2.source.dash.manifest.EventStream> eventStreams, com.google.android.exoplayer2.source.dash.manifest.Descriptor assetIdentifier) {
        return super.buildPeriod(id, startMs, processPeriodAdaptationSets(adaptationSets), eventStreams, assetIdentifier);
    }
}
