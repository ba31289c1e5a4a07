/*
 * Holds the views of a movie details screen as public final fields so screen code can fill them:
 * the poster and progress area, titles, action buttons, rating, technical details, audio and
 * subtitle languages, and credits. The subclass finds each view in the inflated layout and passes
 * it to the constructor in parameter order. The constructor copies the views into fields, so the
 * views an instance exposes stay fixed for its life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import lv.lmt.straume.MemoryLinearLayout;

public abstract class MovieDetailsBinding extends ViewDataBinding {
    /**
     * Filled by the subclass from the age_restriction_tv id, together with the other technical
     * detail texts such as year, country, runtime and resolution.
     */
    @NonNull
    public final TextView ageRestrictionTv;
    /**
     * Icon and text for the audio languages. subtitlesIconIv and subtitleLanguagesTv further down
     * form the matching pair for subtitles.
     */
    @NonNull
    public final ImageView audioIconIv;
    @NonNull
    public final TextView audioLanguagesTv;
    @NonNull
    public final TextView awardsTitleTv;
    @NonNull
    public final TextView awardsTv;
    /**
     * There are two button containers, a custom linear layout and a flexbox layout, each filled
     * from its own id, so code that adds buttons must pick one of them.
     */
    @NonNull
    public final MemoryLinearLayout btnContainer;
    @NonNull
    public final FlexboxLayout btnContainerFlex;
    @NonNull
    public final TextView castTitleTv;
    @NonNull
    public final TextView castTv;
    @NonNull
    public final TextView countryTv;
    @NonNull
    public final TextView descriptionTv;
    @NonNull
    public final TextView directorTitleTv;
    @NonNull
    public final TextView directorTv;
    /**
     * The favourite action is split into its clickable layout, its label and its icon, so the
     * label and icon can be reached separately.
     */
    @NonNull
    public final LinearLayout favoriteContentBtnLl;
    @NonNull
    public final TextView favoriteContentBtnTv;
    @NonNull
    public final ImageView favoriteContentIv;
    @NonNull
    public final TextView genresTv;
    @NonNull
    public final ImageView imdbIconIv;
    /**
     * The IMDb rating is a container whose icon and text views are separate fields.
     */
    @NonNull
    public final LinearLayout imdbRating;
    @NonNull
    public final TextView imdbRatingTv;
    @NonNull
    public final TextView originalTitleTv;
    /**
     * The play action is a layout with its own label text view.
     */
    @NonNull
    public final LinearLayout playBtnLl;
    @NonNull
    public final TextView playBtnTv;
    @NonNull
    public final ImageView posterIv;
    /**
     * Views of the poster area, mapped right after the poster image's id.
     */
    @NonNull
    public final LinearLayout progressBackgroundLl;
    @NonNull
    public final FrameLayout progressFl;
    @NonNull
    public final TextView resolutionTv;
    @NonNull
    public final TextView runtimeTv;
    @NonNull
    public final TextView subtitleLanguagesTv;
    @NonNull
    public final ImageView subtitlesIconIv;
    @NonNull
    public final TextView supplierTitleTv;
    @NonNull
    public final TextView supplierTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView tvPackLogoIv;
    @NonNull
    public final LinearLayout tvPackageContainer;
    /**
     * watchFromBtn is a plain Button, while watchTrailerBtn is a layout.
     */
    @NonNull
    public final Button watchFromBtn;
    @NonNull
    public final LinearLayout watchTrailerBtn;
    @NonNull
    public final TextView yearTv;

    /**
     * Parameters come in case-sensitive alphabetical order of their view names, and the subclass
     * must match that order exactly because it casts every slot by position. A swapped pair of
     * views of the same type would still compile but would bind the wrong views.
     */
    public MovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ageRestrictionTv
        , android.widget.LinearLayout audioAndSubtitleLl
        , android.widget.ImageView audioIconIv
        , android.widget.TextView audioLanguagesTv
        , android.widget.TextView awardsTitleTv
        , android.widget.TextView awardsTv
        , lv.lmt.straume.MemoryLinearLayout btnContainer
        , com.google.android.flexbox.FlexboxLayout btnContainerFlex
        , android.widget.TextView castTitleTv
        , android.widget.TextView castTv
        , android.widget.TextView countryTv
        , android.widget.TextView descriptionTv
        , android.widget.LinearLayout detailsWithDividersLl
        , android.widget.TextView directorTitleTv
        , android.widget.TextView directorTv
        , android.widget.LinearLayout favoriteContentBtnLl
        , android.widget.TextView favoriteContentBtnTv
        , android.widget.ImageView favoriteContentIv
        , android.widget.TextView genresTv
        , android.widget.ImageView imdbIconIv
        , android.widget.LinearLayout imdbRating
        , android.widget.TextView imdbRatingTv
        , android.widget.ImageView lineSpacerIv
        , android.widget.TextView originalTitleTv
        , android.widget.LinearLayout playBtnLl
        , android.widget.TextView playBtnTv
        , android.widget.ImageView posterIv
        , android.widget.LinearLayout progressBackgroundLl
        , android.widget.FrameLayout progressFl
        , android.widget.TextView resolutionTv
        , android.widget.TextView runtimeTv
        , android.widget.TextView subtitleLanguagesTv
        , android.widget.ImageView subtitlesIconIv
        , android.widget.TextView supplierTitleTv
        , android.widget.TextView supplierTv
        , android.widget.TextView titleTv
        , android.widget.ImageView tvPackLogoIv
        , android.widget.LinearLayout tvPackageContainer
        , android.widget.Button watchFromBtn
        , android.widget.LinearLayout watchTrailerBtn
        , android.widget.TextView watchTrailerBtnTv
        , android.widget.TextView yearTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageRestrictionTv = ageRestrictionTv;
        this.audioIconIv = audioIconIv;
        this.audioLanguagesTv = audioLanguagesTv;
        this.awardsTitleTv = awardsTitleTv;
        this.awardsTv = awardsTv;
        this.btnContainer = btnContainer;
        this.btnContainerFlex = btnContainerFlex;
        this.castTitleTv = castTitleTv;
        this.castTv = castTv;
        this.countryTv = countryTv;
        this.descriptionTv = descriptionTv;
        this.directorTitleTv = directorTitleTv;
        this.directorTv = directorTv;
        this.favoriteContentBtnLl = favoriteContentBtnLl;
        this.favoriteContentBtnTv = favoriteContentBtnTv;
        this.favoriteContentIv = favoriteContentIv;
        this.genresTv = genresTv;
        this.imdbIconIv = imdbIconIv;
        this.imdbRating = imdbRating;
        this.imdbRatingTv = imdbRatingTv;
        this.originalTitleTv = originalTitleTv;
        this.playBtnLl = playBtnLl;
        this.playBtnTv = playBtnTv;
        this.posterIv = posterIv;
        this.progressBackgroundLl = progressBackgroundLl;
        this.progressFl = progressFl;
        this.resolutionTv = resolutionTv;
        this.runtimeTv = runtimeTv;
        this.subtitleLanguagesTv = subtitleLanguagesTv;
        this.subtitlesIconIv = subtitlesIconIv;
        this.supplierTitleTv = supplierTitleTv;
        this.supplierTv = supplierTv;
        this.titleTv = titleTv;
        this.tvPackLogoIv = tvPackLogoIv;
        this.tvPackageContainer = tvPackageContainer;
        this.watchFromBtn = watchFromBtn;
        this.watchTrailerBtn = watchTrailerBtn;
        this.yearTv = yearTv;
    }

}
