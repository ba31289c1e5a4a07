/*
 * Chooses a card presenter for each row item from the item's type and the selector's layout.
 * Selectors are cached per layout and width in a static two-level map, so rows with the same
 * settings share presenter instances. Each selector builds six presenters once at construction:
 * the channel and wide TV-channel cards use the given width, and the others use fixed widths of
 * 200 or 160 dp.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.collections.LookupMap;
import app.rows.ContentRowPart;
import app.usecase.GetCachedChannelUseCase;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.model.MoreContent;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.MenuItemUiModel;

public final class CardPresenterSelector extends PresenterSelector {

    public static final CardPresenterSelector NONE = null;
    /**
     * Keyed first by layout, then by width in dp. This class only ever adds entries.
     */
    public static HashMap<CardLayout, HashMap<Integer, CardPresenterSelector>> presenterCache = new HashMap<>();
    public final CardLayout layout;
    public final SmallChannelPresenter channelPresenter;
    public final HorizontalContentPresenter contentPresenter;
    public final PosterCardPresenter compactPresenter;
    public final MoreContentPresenter moreContentPresenter;
    public final CompactMoreContentPresenter compactMoreContentPresenter;
    public final MoreContentWidePresenter tvChannelPresenter;

    public enum CardLayout {
        LANDSCAPE,
        PORTRAIT,
        LANDSCAPE_SERIES,
        TV_CHANNEL;
    }

    private CardPresenterSelector(int width, CardLayout layout, GetCachedChannelUseCase getCachedChannelUseCase) {
        this.layout = layout;
        this.channelPresenter = new SmallChannelPresenter(width);
        this.contentPresenter = new HorizontalContentPresenter(200, getCachedChannelUseCase);
        this.compactPresenter = new PosterCardPresenter(160);
        this.moreContentPresenter = new MoreContentPresenter(200);
        this.compactMoreContentPresenter = new CompactMoreContentPresenter(160);
        this.tvChannelPresenter = new MoreContentWidePresenter(width);
    }

    @Override
    public Presenter getPresenter(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Presenter presenter = null;
        if (item instanceof Content) {
            Content content = (Content) item;
            // Switches on the ordinal, so reordering CardLayout changes the mapping. 1 is
            // PORTRAIT, 2 is LANDSCAPE_SERIES and 3 is TV_CHANNEL; LANDSCAPE (0) falls into the
            // default branch together with LANDSCAPE_SERIES.
            switch (layout.ordinal()) {
                // Portrait rows use the 160 dp poster cards, with a separate compact card for the
                // MoreContent tile.
                case 1:
                    presenter = content instanceof MoreContent ? compactMoreContentPresenter : compactPresenter;
                    break;
                case 2:
                default:
                    presenter = contentPresenter;
                    // MoreContent items in landscape rows get the 200 dp more-content card instead
                    // of the regular content card.
                    if (content instanceof MoreContent) {
                        presenter = moreContentPresenter;
                        break;
                    }
                    break;
                case 3:
                        presenter = tvChannelPresenter;
                        break;
            }
        } else if (item instanceof ContentUiModel) {
            // Ui models follow the same layout split, except that TV_CHANNEL rows use the small
            // channel card and no MoreContent check is made.
            switch (layout.ordinal()) {
                case 1:
                    presenter = compactPresenter;
                    break;
                case 2:
                default:
                    presenter = contentPresenter;
                    break;
                case 3:
                    presenter = channelPresenter;
                    break;
            }
        } else if (item instanceof ContentRowPart) {
            presenter = contentPresenter;
        } else if (item instanceof MenuItemUiModel) {
            // A fresh 150 dp menu presenter is built on every call. Items of any other type get
            // null.
            presenter = new MenuCardPresenter(150);
        }
        return presenter;
    }

    /** Returns the cached selector for the layout and width, creating it on first use. */
    public static CardPresenterSelector getOrCreate(int width, CardLayout layout, GetCachedChannelUseCase getCachedChannelUseCase) {
        // Creates the width map for a new layout, then the selector for a new width. The use case
        // passed at creation stays with that selector, so later calls with a different use case
        // still get the cached one.
        if (!presenterCache.containsKey(layout)) {
            presenterCache.put(layout, new HashMap<>());
        }
        HashMap hashMap = (HashMap) presenterCache.get(layout);
        Intrinsics.checkNotNull(hashMap);
        if (!hashMap.containsKey(width)) {
            hashMap.put(width, new CardPresenterSelector(width, layout, getCachedChannelUseCase));
        }
        Map map = presenterCache.get(layout);
        Intrinsics.checkNotNull(map);
        Integer key = width;
        Object selector;
        // The entry for this width was just ensured above, so this lookup returns the cached
        // selector.
        if (map instanceof LookupMap) {
            selector = ((LookupMap) map).lookup(key);
        } else {
            selector = map.get(key);
            if (selector == null && !map.containsKey(key)) {
                throw new NoSuchElementException("Key " + key + " is missing in the map.");
            }
        }
        return (CardPresenterSelector) selector;
    }

    /**
     * Uses the 200 dp default width.
     */
    public static CardPresenterSelector getDefault(CardLayout layout, GetCachedChannelUseCase getCachedChannelUseCase) {
        return getOrCreate(200, layout, getCachedChannelUseCase);
    }
}
