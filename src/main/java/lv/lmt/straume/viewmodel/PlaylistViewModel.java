/*
 * Holds the playlist screen's state as live data: a list of page parts whose first element must be
 * a playlist header, and a background value. The constructor only stores its collaborators and
 * creates empty live data. updateHeaderState rebuilds the header with a new flag and posts a fresh
 * list, keeping the remaining items in order.
 */
package lv.lmt.straume.viewmodel;

import app.device.info.ContentAccessChecker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.RepositoryViewModel;

import kotlin.collections.CollectionsKt;

import app.content.ContentDecorator;
import app.content.RecommendationRowUseCase;

import app.ui.defaults.OptionalArgs;

import app.playback.DispatcherProvider;

import app.favorite.FavoriteRepository;
import app.favorite.FavoriteSettings;
import app.favorite.FavoriteUpdater;

import app.helper.ContentUiModelMapper;

import java.util.List;

import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.model.ui.PagePart;

import app.di2.PlaylistHeader;

import app.ui.presenter.CardPresenterSelector;

import app.scope.ApplicationScope;

public final class PlaylistViewModel extends RepositoryViewModel {
  public final DispatcherProvider dispatchers;
  public final ApplicationScope appScope;
  public final RecommendationRowUseCase watchlistRepository;
  public final FavoriteRepository playlistRepository;
  public final FavoriteUpdater playbackRepository;
  public final FavoriteSettings playlistSettings;
  public final OptionalArgs playlistTracker;
  public final ContentUiModelMapper contentUiModelHelper;
  public final ContentDecorator userRepository;
  public final CardPresenterSelector backgroundRepository;
  public final MutableLiveData<List<PagePart>> playlistItems;
  /**
   * Read-only view of playlistItems; it is the same object, so observers see every value posted
   * there.
   */
  public final LiveData<List<PagePart>> playlistItemsLiveData;
  public final MutableLiveData<StraumeBackground> backgroundLiveData;

  public final void updateHeaderState(boolean enabled) {
    List<PagePart> current = playlistItems.getValue();
    // An unset or empty list means there is nothing to update, so the method returns without
    // posting.
    List items = current != null && !current.isEmpty() ? current : null;
    if (items == null) {
      return;
    }
    Object first = items.get(0);
    PlaylistHeader oldHeader = first instanceof PlaylistHeader ? (PlaylistHeader) first : null;
    if (oldHeader == null) {
      // A non-empty list must start with a header; a list such as [cardA, header] fails here
      // instead of being rewritten.
      throw new IllegalStateException("Something went wrong! First playlist element is not a header!");
    }
    Playlist newPlaylist = oldHeader.getPlaylist();
    PlaylistHeader.PlaylistClickListener newListener = oldHeader.getClickListener();
    // The new header keeps the old playlist and click listener; only the flag changes.
    PlaylistHeader newHeader = new PlaylistHeader(newPlaylist, enabled, newListener);
    // Replace the header item and keep the rest of the playlist.
    List updated = CollectionsKt.toMutableList(CollectionsKt.drop(items, 1));
    // For [header(false), A, B] and enabled true, drop gives [A, B], and inserting at index 0
    // yields [header(true), A, B]; a new list is built rather than editing the current value.
    updated.add(0, newHeader);
    // postValue may be called from any thread and delivers on the main thread; if it runs twice
    // before delivery, observers see only the later list.
    playlistItems.postValue(updated);
  }

  public PlaylistViewModel(
      DispatcherProvider dispatcherProvider,
      ApplicationScope appScope,
      RecommendationRowUseCase watchlistRepository,
      FavoriteRepository playlistRepository,
      FavoriteUpdater playbackRepository,
      FavoriteSettings playlistSettings,
      OptionalArgs playlistTracker,
      ContentUiModelMapper contentUiModelHelper,
      ContentDecorator userRepository,
      CardPresenterSelector backgroundRepository,
      ContentAccessChecker contentAccessChecker) {
    super(contentAccessChecker);
    this.dispatchers = dispatcherProvider;
    this.appScope = appScope;
    this.watchlistRepository = watchlistRepository;
    this.playlistRepository = playlistRepository;
    this.playbackRepository = playbackRepository;
    this.playlistSettings = playlistSettings;
    this.playlistTracker = playlistTracker;
    this.contentUiModelHelper = contentUiModelHelper;
    this.userRepository = userRepository;
    this.backgroundRepository = backgroundRepository;
    this.playlistItems = new MutableLiveData<>();
    this.playlistItemsLiveData = this.playlistItems;
    this.backgroundLiveData = new MutableLiveData<>();
  }
}
