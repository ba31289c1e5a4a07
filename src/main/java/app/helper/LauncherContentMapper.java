/*
 * Turns catalog content into the parameters the TV launcher needs for a program, and reads the
 * system TV provider's preview channels and watch-next programs. toLauncherParams picks a
 * deep-link intent and a type code by the content's class, then takes the first launcher image and
 * the first focus image and converts their aspect ratios through aspectRatioToCode; each
 * unsupported case is logged and gives null. The two provider readers query a content URI, walk
 * the cursor from its first row, close it on success and on failure, and fall back to an empty
 * list when an Exception occurs. then() is separate and only logs failed tasks.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.coroutines.context.IntentUtils;

import timber.log.Timber;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.LauncherContent;
import lv.lmt.straume.common.api.model.content.Movie;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.content.Vod;
import lv.lmt.straume.model.LauncherPlayableParams;



/**
 * Maps content to launcher program parameters and reads preview and watch-next rows from a content
 * provider. It also implements Continuation.
 */
public class LauncherContentMapper implements com.google.android.gms.tasks.Continuation {
   /**
    * Shared instance; the mapper has no instance fields, so one object can serve every caller.
    */
   public static final LauncherContentMapper INSTANCE = new LauncherContentMapper();
   public static final int[] DEFAULT_FOCUS_ATTRS = {R.attr.defaultFocusPrimary, R.attr.defaultFocusSecondary};

   public LauncherContentMapper() {
   }

   // Maps an image aspect ratio to the launcher's aspect ratio code, or null if it is not supported.
   public Integer aspectRatioToCode(String aspectRatio) {
      Integer code;
      // Each comparison is against the string value of an ApiImage.AspectRatio constant, so only
      // an exact match counts: the R_1_1 value yields 3, and null or any unlisted string falls
      // through to null.
      if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_16_9.getValue())) {
         code = 0;
      } else if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_1_1.getValue())) {
         code = 3;
      } else if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_2_3.getValue())) {
         code = 4;
      } else if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_3_2.getValue())) {
         code = 1;
      } else if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_4_3.getValue())) {
         code = 2;
      } else if(kotlin.jvm.internal.Intrinsics.areEqual(aspectRatio, ApiImage.AspectRatio.R_MOVIE_POSTER.getValue())) {
         code = 5;
      } else {
         code = null;
      }

      return code;
   }

   /**
    * Returns only rows whose third projected column is TYPE_PREVIEW. A null cursor gives an empty
    * list, and any Exception gives kotlin.collections.EmptyList.INSTANCE instead.
    */
   public List getPreviewPrograms(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      try {
         List list = new ArrayList<>();
         // Queries every channel with the preview-channel projection and no selection, so
         // filtering by type happens row by row below.
         Cursor cursor = context.getContentResolver().query(androidx.tvprovider.media.tv.TvContractCompat.Channels.CONTENT_URI, androidx.tvprovider.media.tv.PreviewChannel.Columns.PROJECTION, null, null, null);
         if(cursor == null) {
            return list;
         }

         try {
            if(cursor.moveToFirst()) {
               do {
                  // Rows with any other value in this column are skipped before fromCursor, so
                  // only preview channels are built.
                  if(kotlin.jvm.internal.Intrinsics.areEqual(cursor.getString(2), "TYPE_PREVIEW")) {
                     list.add(androidx.tvprovider.media.tv.PreviewChannel.fromCursor(cursor));
                  }
               } while(cursor.moveToNext());
            }
         } catch (Throwable error) {
            // Closes the cursor while keeping the original error, then rethrows; an Exception then
            // reaches the outer catch and becomes the empty list, while an Error propagates.
            kotlin.io.CloseableKt.closeFinally(cursor, error);
            throw error;
         }

         kotlin.io.CloseableKt.closeFinally(cursor, null);
         return list;
      } catch (Exception e) {
         return kotlin.collections.EmptyList.INSTANCE;
      }
   }

   public List<androidx.tvprovider.media.tv.WatchNextProgram> getWatchNextPrograms(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      try {
         List list = new ArrayList<>();
         // Unlike getPreviewPrograms, every row of the watch-next table is converted, and a null
         // cursor gives an empty mutable list.
         Cursor cursor = context.getContentResolver().query(androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms.CONTENT_URI, androidx.tvprovider.media.tv.WatchNextProgram.PROJECTION, null, null, null);
         if(cursor == null) {
            return list;
         }

         try {
            if(cursor.moveToFirst()) {
               do {
                  list.add(androidx.tvprovider.media.tv.WatchNextProgram.fromCursor(cursor));
               } while(cursor.moveToNext());
            }
         } catch (Throwable error) {
            // Same close-then-rethrow pattern: any Exception from the cursor or fromCursor ends at
            // the outer catch as an empty list.
            kotlin.io.CloseableKt.closeFinally(cursor, error);
            throw error;
         }

         kotlin.io.CloseableKt.closeFinally(cursor, null);
         return list;
      } catch (Exception e) {
         // This fallback is Kotlin's immutable empty list, so callers should not add to the
         // result.
         return kotlin.collections.EmptyList.INSTANCE;
      }
   }

   /**
    * Returns launcher parameters for one content item, or null with a logged reason. A result
    * needs a LauncherContent of a type that gets both an intent and a type code, and an image
    * flagged as launcher image whose aspect ratio has a code; the focus image is optional.
    */
   public LauncherPlayableParams toLauncherParams(Content content) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
      boolean isVod = content instanceof Vod;
      Intent intent;
      if(isVod) {
         // Vod is tested first, so content that is also a Movie, TvChannel or Series is linked as
         // a vod; the id follows the query key, e.g. a movie with id 42 gets the path
         // /movie?id=42.
         Uri uri = Uri.parse(new StringBuilder("player://").append("player.example").append("/vod?id=")
                 .append(content.getId()).toString());
         intent = IntentUtils.prepare(new Intent("android.intent.action.VIEW", uri));
      } else if(content instanceof Movie) {
         Uri uri = Uri.parse(new StringBuilder("player://").append("player.example").append("/movie?id=")
                 .append(content.getId()).toString());
         intent = IntentUtils.prepare(new Intent("android.intent.action.VIEW", uri));
      } else if(content instanceof TvChannel) {
         Uri uri = Uri.parse(new StringBuilder("player://").append("player.example").append("/channel?id=")
                 .append(content.getId()).toString());
         intent = IntentUtils.prepare(new Intent("android.intent.action.VIEW", uri));
      } else if(content instanceof Series) {
         Uri uri = Uri.parse(new StringBuilder("player://").append("player.example").append("/series?series_id=")
                 .append(content.getId()).toString());
         intent = IntentUtils.prepare(new Intent("android.intent.action.VIEW", uri));
      } else {
         // Other content types get no intent, which later makes the method return null.
         intent = null;
      }

      // Launcher program type of the content
      Integer typeCode;
      // Same class order as the intent: Vod 4, Movie 0, TvChannel 6, Series 1; every type that
      // gets an intent also gets a code, so the two are null together.
      if(isVod) {
         typeCode = 4;
      } else if(content instanceof Movie) {
         typeCode = 0;
      } else if(content instanceof TvChannel) {
         typeCode = 6;
      } else if(content instanceof Series) {
         typeCode = 1;
      } else {
         typeCode = null;
      }

      // Content outside LauncherContent, or of an unmapped type, skips all image work and is
      // logged as an unsupported content type.
      if(content instanceof LauncherContent && intent != null && typeCode != null) {
         Iterable<ApiImage> images = content.getImages();
         if(images != null) {
            ApiImage launcherImage = null;
            Iterator<ApiImage> iterator = images.iterator();
            while(iterator.hasNext()) {
               ApiImage candidate = iterator.next();
               if(candidate.isLauncherImage()) {
                  launcherImage = candidate;
                  break;
               }
            }

            if(launcherImage != null) {
               String aspectRatio = launcherImage.getAspectRatio();
               // A launcher image without an aspect ratio cannot be coded, so the content is
               // rejected here.
               if(aspectRatio == null) {
                  Timber.d(new StringBuilder("Unsupported content with contentId ")
                          .append(content.getId()).append(". No launcher image aspect ratio found!").toString());
                  return null;
               }

               // E.g. a launcher image with the R_3_2 value gives ratioCode 1; an unlisted ratio
               // skips to the unsupported-aspect log below.
               Integer ratioCode = this.aspectRatioToCode(aspectRatio);
               if(ratioCode != null) {
                  // The image list is walked a second time to find the first focus image; if none
                  // exists, the params are still built.
                  Iterable<ApiImage> focusImages = content.getImages();
                  ApiImage focusImage = null;
                  if(focusImages != null) {
                     Iterator<ApiImage> focusIterator = focusImages.iterator();
                     while(focusIterator.hasNext()) {
                        ApiImage candidate = focusIterator.next();
                        if(candidate.isLauncherFocusImage()) {
                           focusImage = candidate;
                           break;
                        }
                     }
                  }

                  String fullPath = launcherImage.getFullPath();
                  String focusPath = focusImage != null ? focusImage.getFullPath() : null;
                  String focusAspectRatio = focusImage != null ? focusImage.getAspectRatio() : null;
                  // A missing focus image or ratio is looked up as the empty string, and whatever
                  // code that gives, including null, goes into the params unchecked, unlike
                  // ratioCode.
                  if(focusAspectRatio == null) {
                     focusAspectRatio = "";
                  }

                  Integer focusRatioCode = this.aspectRatioToCode(focusAspectRatio);
                  return new LauncherPlayableParams(fullPath, focusPath, intent, typeCode, ratioCode, focusRatioCode);
               }

               Timber.d(new StringBuilder("Unsupported content with contentId ")
                       .append(content.getId()).append(". Unsupported aspectRatio: ").append(aspectRatio)
                       .append('!').toString());
               return null;
            }
         }

         // Reached when images is null or no image is flagged as launcher image.
         Timber.d(new StringBuilder("Unsupported content with contentId ")
                 .append(content.getId()).append(". No launcher image found!").toString());
         return null;
      }

      Timber.d(new StringBuilder("Unsupported content with contentId ")
              .append(content.getId()).append(". Unsupported content type ").append(content.getType())
              .append('!').toString());
      return null;
   }

   @Override
   public Object then(com.google.android.gms.tasks.Task task) {
      // Only logs the error from task.getException() when task.isSuccessful() is false, and always returns null.
      if(!task.isSuccessful()) {
         Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
      }

      return null;
   }

   /** The preview channels (RecommendationsWorker's name for getPreviewPrograms). */
   @SuppressWarnings("unchecked")
   public List<androidx.tvprovider.media.tv.PreviewChannel> getPreviewChannels(Context context) {
      // Returns the same list object as getPreviewPrograms, cast unchecked to the element type;
      // every element added there is a PreviewChannel.
      return getPreviewPrograms(context);
   }
}
