/*
 * Holds two untyped values and uses them for one of two jobs, depending on which interface method
 * is called. As an RxJava Function it turns a fetched list of EPG items into database models and
 * returns an Observable that upserts them through the TvSync's program repository. As an Action it
 * starts the play-click handling for a series header. The database work is lazy: nothing is
 * written until the returned Observable is subscribed.
 */
package app.ui.presenter;

import android.util.SparseArray;

import kotlin.collections.CollectionsKt;
import app.di2.SeriesHeader;
import app.epg.sync.TvSync;
import app.repository.ProgramLocalRepository;
import app.repository.UpsertEpgItemsCallable;
import timber.log.Timber;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleToObservable;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.model.db.EpgItemDbModel;

/**
 * Shared callback: {@link #apply} stores fetched programs in the database,
 * {@link #run} triggers the series header processing.
 */
public final class ProgramSaver implements Action, Function {
    /**
     * Either a TvSync (for apply) or a SeriesDetailsPresenter (for run); the constructor does not
     * check which.
     */
    public final Object first;
    /**
     * Either the list of TvChannel objects (for apply) or a SeriesHeader (for run).
     */
    public final Object second;

    public ProgramSaver(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object p0) {
        TvSync tvSync = (TvSync) first;
        Iterable channels = (List) second;
        // The incoming value must be a List of EpgItem. An empty list gives an empty model list.
        List programs = (List) p0;
        String str = TvSync.serviceComponentName;
        Intrinsics.checkNotNullParameter(tvSync, "this$0");
        Intrinsics.checkNotNullParameter(channels, "$channels");
        Intrinsics.checkNotNullParameter(programs, "programs");
        Timber.i("Save programs to DB " + programs.size());
        SparseArray sparseArray = new SparseArray();
        for (Object channel : channels) {
            TvChannel tvChannel = (TvChannel) channel;
            sparseArray.append(tvChannel.getId(), tvChannel);
        }
        final ProgramLocalRepository programLocalRepository = tvSync.programRepository;
        // Sized to the program count, since the input is a collection.
        ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(programs, 10));
        for (EpgItem item : (List<EpgItem>) programs) {
            // Fails fast on a null element before any mapping is done for it.
            Intrinsics.checkNotNullParameter(item, "<this>");
            EpgItemDbModel epgItemDbModel = new EpgItemDbModel();
            // The API id and the channel content id are copied as they are; only the text fields
            // are interned.
            epgItemDbModel.setApiId(item.getId());
            epgItemDbModel.setChannelContentId(item.getChannelContentId());
            // Interning makes repeated values, which are common across many programs, share one
            // String instance. The type must be non-null, because intern is called on it directly.
            String type = item.getType().intern();
            Intrinsics.checkNotNullExpressionValue(type, "this as java.lang.String).intern()");
            epgItemDbModel.setContentType(type);
            String ageRestriction = item.getAgeRestriction();
            if (ageRestriction != null) {
                ageRestriction = ageRestriction.intern();
                Intrinsics.checkNotNullExpressionValue(ageRestriction, "this as java.lang.String).intern()");
            } else {
                // A missing age restriction is stored as an empty string, unlike the other text
                // fields below, which stay null.
                ageRestriction = "";
            }
            epgItemDbModel.setAgeRestriction(ageRestriction);
            String title = item.getTitle();
            if (title != null) {
                title = title.intern();
                Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).intern()");
            } else {
                title = null;
            }
            epgItemDbModel.setTitle(title);
            String titleOriginal = item.getTitleOriginal();
            if (titleOriginal != null) {
                titleOriginal = titleOriginal.intern();
                Intrinsics.checkNotNullExpressionValue(titleOriginal, "this as java.lang.String).intern()");
            } else {
                titleOriginal = null;
            }
            epgItemDbModel.setTitleOriginal(titleOriginal);
            String description = item.getDescription();
            if (description != null) {
                description = description.intern();
                Intrinsics.checkNotNullExpressionValue(description, "this as java.lang.String).intern()");
            } else {
                description = null;
            }
            epgItemDbModel.setDescription(description);
            String shortDescription = item.getShortDescription();
            if (shortDescription != null) {
                shortDescription = shortDescription.intern();
                Intrinsics.checkNotNullExpressionValue(shortDescription, "this as java.lang.String).intern()");
            } else {
                shortDescription = null;
            }
            epgItemDbModel.setShortDescription(shortDescription);
            // Flags, ids, times and images are copied without conversion.
            epgItemDbModel.setSeriesContentId(item.getSeriesContentId());
            epgItemDbModel.setHasCatchUp(item.getHasCatchUp());
            epgItemDbModel.setCanStartOver(item.getCanStartOver());
            epgItemDbModel.setHasNpvr(item.getHasNpvr());
            epgItemDbModel.setCanPause(item.getCanPause());
            epgItemDbModel.setHasBlackout(item.getHasBlackout());
            epgItemDbModel.setShouldShowReminderOptions(item.getShouldShowReminderOptions());
            String recordingBufferLength = item.getRecordingBufferLength();
            if (recordingBufferLength != null) {
                recordingBufferLength = recordingBufferLength.intern();
                Intrinsics.checkNotNullExpressionValue(recordingBufferLength, "this as java.lang.String).intern()");
            } else {
                recordingBufferLength = null;
            }
            epgItemDbModel.setRecordingBufferLength(recordingBufferLength);
            String recordingLifetime = item.getRecordingLifetime();
            if (recordingLifetime != null) {
                recordingLifetime = recordingLifetime.intern();
                Intrinsics.checkNotNullExpressionValue(recordingLifetime, "this as java.lang.String).intern()");
            } else {
                recordingLifetime = null;
            }
            epgItemDbModel.setRecordingLifetime(recordingLifetime);
            String audioLanguage = item.getAudioLanguage();
            if (audioLanguage != null) {
                audioLanguage = audioLanguage.intern();
                Intrinsics.checkNotNullExpressionValue(audioLanguage, "this as java.lang.String).intern()");
            } else {
                audioLanguage = null;
            }
            epgItemDbModel.setAudioLanguage(audioLanguage);
            epgItemDbModel.setDeletedAt(item.getDeletedAt());
            epgItemDbModel.setSupplierId(item.getSupplierId());
            epgItemDbModel.setLiveDateFrom(item.getLiveDateFrom());
            epgItemDbModel.setLiveDateTo(item.getLiveDateTo());
            epgItemDbModel.setImages(item.getImages());
            // Duration is end minus start in whole seconds, truncated. For example, 20:00:00 to
            // 20:45:30 is 2 730 000 ms, stored as 2730. An end before the start gives a negative
            // value.
            epgItemDbModel.setDurationSeconds((int) (item.getEndTime().minus(item.getStartTime().getMillis()).getMillis() / 1000));
            epgItemDbModel.setDrmKey(item.getDrmKey());
            collection.add(epgItemDbModel);
        }
        // Copies the mapped models into the list handed to the upsert callable.
        final List models = CollectionsKt.toList(collection);
        // Fails with a NullPointerException here if the TvSync has no repository, before any Rx
        // chain is built.
        Objects.requireNonNull(programLocalRepository);
        final UpsertEpgItemsCallable upsertCallable = new UpsertEpgItemsCallable(models, programLocalRepository);
        // Upsert on the repository scheduler, retried up to three times.
        Single source = new SingleFromCallable<>(upsertCallable).subscribeOn(ProgramLocalRepository.ioDispatcher).retry(3);
        // SingleFromCallable runs the upsert on each subscription, so the three retries rerun it
        // with the same models, up to four attempts in all. The result reaches subscribers as a
        // one-item Observable.
        return new SingleToObservable<>(source);
    }

    @Override
    public void run() {
        SeriesDetailsPresenter seriesDetailsPresenter = (SeriesDetailsPresenter) first;
        SeriesHeader seriesHeader = (SeriesHeader) second;
        Intrinsics.checkNotNullParameter(seriesDetailsPresenter, "this$0");
        Intrinsics.checkNotNullParameter(seriesHeader, "$this_apply");
        // The presenter is only null-checked. The work is the header processor's play-click
        // handling.
        seriesHeader.getSeriesHeaderProcessor().onPlayClick();
    }
}
