/*
 * Builds Leanback rows from section UI models. buildPageRows passes each section through
 * createPageRow, keeps the input order and drops sections that produce nothing. Algorithm sections
 * become list rows whose card presenter depends on the layout, with a "more" card appended when
 * the total count is larger than the number of items shown. Title sections become headers, menu
 * sections become landscape rows, and recommended sections become rows titled from a string
 * resource. The three presenter selectors must be set before a layout that needs one is built;
 * reading an unset selector throws.
 */
package app.helper;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.MoreContent;
import lv.lmt.straume.model.ui.AlgorithmSectionUiModel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.MenuSectionUiModel;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.model.ui.RecommendedSectionUiModel;
import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.model.ui.TitleSectionUiModel;

import app.di2.SectionHeader;
import app.di2.StraumeListRow;
import app.ui.presenter.CardPresenterSelector;
import app.ui2.RowPartAdapter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SectionRowBuilder {
    /**
     * These three selectors are assigned from outside this class. Building a row whose layout
     * needs one that is still null throws an uninitialized-property exception.
     */
    public CardPresenterSelector portraitContentPresenterSelector;
    public CardPresenterSelector landscapeContentPresenterSelector;
    public CardPresenterSelector tvChannelContentPresenterSelector;

    public final StraumeListRow createCalendarRow(int weekOfYear, List<ContentUiModel> contentList) {
        Intrinsics.checkNotNullParameter(contentList, "contentList");
        // Week 12, for example, gives the key "calendar_12". The calendar row has no header.
        String key = "calendar_" + weekOfYear;
        ArrayObjectAdapter adapter = new RowPartAdapter(this.getLandscapeContentPresenterSelector());
        // Inserting at size() on a new, empty adapter appends the whole list in order.
        adapter.addAll(adapter.size(), contentList);
        return new StraumeListRow(key, null, adapter);
    }

    public final PagePart createPageRow(Context context, SectionUiModel sectionUiModel, boolean showTotalCount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sectionUiModel, "sectionUiModel");
        PagePart part = null;
        if (sectionUiModel instanceof AlgorithmSectionUiModel) {
            AlgorithmSectionUiModel model = (AlgorithmSectionUiModel) sectionUiModel;
            // With a title of "News", a total count of 42 and showTotalCount set, the title
            // becomes "News (42)". When shouldShowTitle is false, the row has no title.
            boolean shouldShowTitle = model.getShouldShowTitle();
            String title;
            if (shouldShowTitle) {
                if (showTotalCount) {
                    title = model.getTitle() + " (" + model.getTotalCount() + ")";
                } else {
                    title = model.getTitle();
                }
            } else {
                // This throw cannot run, because this branch is reached only when shouldShowTitle
                // is false.
                if (shouldShowTitle) {
                    throw new NoWhenBranchMatchedException();
                }
                title = null;
            }

            // An algorithm section with no items yields null, so buildPageRows leaves it out.
            if (!model.getContentUiModelList().isEmpty()) {
                Section.Layout layout = model.getLayout();
                CardPresenterSelector selector;
                // VERTICAL and VERTICAL_SPECIAL_FIRST use portrait cards, TV_CHANNEL uses channel
                // cards, and every other layout uses landscape cards.
                switch (layout) {
                    case VERTICAL:
                    case VERTICAL_SPECIAL_FIRST:
                        selector = this.portraitContentPresenterSelector;
                        if (selector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("portraitContentPresenterSelector");
                            throw null;
                        }
                        break;
                    case TV_CHANNEL:
                        selector = this.tvChannelContentPresenterSelector;
                        if (selector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvChannelContentPresenterSelector");
                            throw null;
                        }
                        break;
                    default:
                        selector = this.getLandscapeContentPresenterSelector();
                        break;
                }

                ArrayObjectAdapter adapter = new RowPartAdapter(selector);
                adapter.addAll(0, model.getContentUiModelList());
                // Showing 20 of 35 items appends one MoreContent card carrying the section id,
                // title and layout; when the two counts are equal, no card is added.
                if (model.getTotalCount() > model.getContentUiModelList().size()) {
                    adapter.add(new MoreContent(model.getId(), model.getTitle(), model.getLayout()));
                }

                HeaderItem header;
                // A null or empty title gives a row without a header.
                if (title == null || title.length() == 0) {
                    header = null;
                } else {
                    header = new HeaderItem(title);
                }

                part = new StraumeListRow("algorithm_" + model.getId(), header, adapter);
            }
        } else if (sectionUiModel instanceof TitleSectionUiModel) {
            // A title section always yields a part, even when its title is empty.
            part = new SectionHeader(((TitleSectionUiModel) sectionUiModel).getTitle());
        } else if (sectionUiModel instanceof MenuSectionUiModel) {
            MenuSectionUiModel model = (MenuSectionUiModel) sectionUiModel;
            HeaderItem header;
            // A menu row gets a header only when shouldShowTitle is set and the title is not
            // empty.
            if (model.getShouldShowTitle()) {
                String title = model.getTitle();
                if (title == null || title.length() == 0) {
                    header = null;
                } else {
                    header = new HeaderItem(model.getTitle());
                }
            } else {
                header = null;
            }

            // A menu with no items yields null and is dropped.
            if (!model.getMenuItemList().isEmpty()) {
                CardPresenterSelector selector = this.getLandscapeContentPresenterSelector();
                RowPartAdapter adapter = new RowPartAdapter(selector);
                adapter.setRowParts(model.getMenuItemList());
                part = new StraumeListRow("menu_" + model.getId(), header, adapter);
            }
        } else if (sectionUiModel instanceof RecommendedSectionUiModel) {
            RecommendedSectionUiModel model = (RecommendedSectionUiModel) sectionUiModel;
            // A recommended section always gets a header from its string resource. It always
            // yields a row under the fixed key "recommendation_row", even when its list is empty.
            // HORIZONTAL uses landscape cards and every other layout uses portrait cards.
            String title = context.getString(model.getTitleResourceId());
            HeaderItem header = new HeaderItem(title);
            Section.Layout layout = model.getLayout();
            CardPresenterSelector selector;
            switch (layout) {
                case HORIZONTAL:
                    selector = this.getLandscapeContentPresenterSelector();
                    break;
                default:
                    selector = this.portraitContentPresenterSelector;
                    if (selector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portraitContentPresenterSelector");
                        throw null;
                    }
                    break;
            }

            RowPartAdapter adapter = new RowPartAdapter(selector);
            adapter.setRowParts(model.getContentUiModelList());
            part = new StraumeListRow("recommendation_row", header, adapter);
        }

        return part;
    }

    public static List buildPageRows$default(SectionRowBuilder builder, Context context, List sectionList, boolean showTotalCount, int mask) {
        // Bit 4 marks showTotalCount as defaulted, which replaces the passed value with false.
        return builder.buildPageRows(context, sectionList, (mask & 4) != 0 ? false : showTotalCount);
    }

    public final List<PagePart> buildPageRows(final Context context, final List<? extends SectionUiModel> sectionList, final boolean showTotalCount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sectionList, "sectionList");
        final ArrayList<PagePart> list = new ArrayList<>();
        final Iterator<? extends SectionUiModel> iterator = sectionList.iterator();
        while(iterator.hasNext()) {
            // Sections are handled in list order, so the rows keep the order of the sections.
            final PagePart pagePart = this.createPageRow(context, iterator.next(), showTotalCount);
            if (pagePart != null) {
                list.add(pagePart);
            }
        }
        return list;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when the landscape
     * selector has not been set.
     */
    public final CardPresenterSelector getLandscapeContentPresenterSelector() {
        CardPresenterSelector selector = this.landscapeContentPresenterSelector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landscapeContentPresenterSelector");
            throw null;
        }

        return selector;
    }

    /** buildPageRows with showTotalCount left at its default, false. */
    public final List<PagePart> buildPageRows(final Context context, final List<? extends SectionUiModel> sectionList) {
        return buildPageRows(context, sectionList, false);
    }
}
