/*
 * Converts API sections, from a page or a bare list, into UI section models for display.
 * mapSections walks the list in order and adds at most one model per section: titles, algorithm
 * rows whose contents go through the injected ContentUiModelMapper, menus whose pages become menu
 * items, and calendars. Sections of any other type are dropped. Missing strings become empty, a
 * missing layout becomes horizontal and a missing total becomes 0. The remaining public methods
 * are other names that delegate to mapPageSections or mapSections.
 */
package app.helper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Meta;
import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.section.AlgorithmSection;
import lv.lmt.straume.common.api.model.section.MenuSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.api.model.section.TitleSection;
import lv.lmt.straume.model.ui.AlgorithmSectionUiModel;
import lv.lmt.straume.model.ui.MenuItemUiModel;
import lv.lmt.straume.model.ui.MenuSectionUiModel;
import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.model.ui.TitleSectionUiModel;

public final class SectionMapper {

    /**
     * Converts algorithm-section contents; the constructor rejects null.
     */
    public final ContentUiModelMapper contentHelper;

    public SectionMapper(ContentUiModelMapper contentUiModelHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModelHelper, "contentUiModelHelper");
        this.contentHelper = contentUiModelHelper;
    }

    public final List<SectionUiModel> mapPageSections(Page page) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page, "page");
        // A page with a null section list yields an empty list.
        return mapSections(page.getSections());
    }

    public final List<SectionUiModel> mapSections(List<? extends Section> sections) {
        String str;
        Object image;
        ArrayList arrayList = new ArrayList();
        // A null list gives an empty result, never null.
        if (sections != null) {
            for (Section section : sections) {
                boolean z = section instanceof TitleSection;
                // Reset for each section so that a missing title becomes an empty string.
                String str2 = "";
                if (z) {
                    String title = section.getTitle();
                    if (title != null) {
                        str2 = title;
                    }
                    arrayList.add(new TitleSectionUiModel(str2));
                } else if (section instanceof AlgorithmSection) {
                    // Algorithm sections with code myRecords are left out of the result entirely.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(((AlgorithmSection) section).getCode(), "myRecords")) {
                        int id = section.getId();
                        String title2 = section.getTitle();
                        if (title2 == null) {
                            title2 = "";
                        }
                        AlgorithmSection algorithmSection = (AlgorithmSection) section;
                        boolean showTitle = algorithmSection.getShowTitle();
                        Section.Layout layout = algorithmSection.getLayout();
                        if (layout == null) {
                            layout = Section.Layout.HORIZONTAL;
                        }
                        Meta meta = algorithmSection.getMeta();
                        // The total comes from the section's meta, not from counting contents, and
                        // is 0 when meta is absent.
                        arrayList.add(new AlgorithmSectionUiModel(id, title2, showTitle, layout, this.contentHelper.toUiModels(algorithmSection.getContents()), meta != null ? meta.getTotal() : 0));
                    }
                } else if (section instanceof MenuSection) {
                    MenuSection menuSection = (MenuSection) section;
                    Iterable<Page> pageList = menuSection.getMenu().getPageList();
                    // Presized to the page count when pageList is a Collection, otherwise to 10.
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pageList, 10));
                    for (Page page : pageList) {
                        Iterable<ApiImage> images = page.getImages();
                        if (images != null) {
                            // Keeps the first image flagged as a 16x9 page image; if none is
                            // flagged, the loop ends with image null.
                            Iterator it = images.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    image = null;
                                    break;
                                }
                                image = it.next();
                                if (((ApiImage) image).isPage16x9Image()) {
                                    break;
                                }
                            }
                        } else {
                            image = null;
                        }
                        ApiImage apiImage = (ApiImage) image;
                        String title3 = page.getTitle();
                        String str3 = title3 == null ? "" : title3;
                        // Without a matching image or its full path, the item gets an empty image
                        // path, while its background path below stays null.
                        if (apiImage == null || (str = apiImage.getFullPath()) == null) {
                            str = "";
                        }
                        arrayList2.add(new MenuItemUiModel(str3, str, page.getId(), page.getSpecialType(), page.getContainsSections(), apiImage != null ? apiImage.getBackgroundImagePath() : null));
                    }
                    // The menu title is passed as it is, with no empty-string fallback like the
                    // other sections get.
                    arrayList.add(new MenuSectionUiModel(menuSection.getMenuId(), menuSection.getTitle(), menuSection.getShowTitle(), arrayList2));
                } else if (section instanceof lv.lmt.straume.common.api.model.section.CalendarSection) {
                    // A calendar section shows its first page calendar.
                    lv.lmt.straume.common.api.model.section.CalendarSection calendarSection = (lv.lmt.straume.common.api.model.section.CalendarSection) section;
                    // A calendar section with an empty calendar list produces no model.
                    if (!calendarSection.getPageCalendarList().isEmpty()) {
                        arrayList.add(new lv.lmt.straume.model.ui.CalendarSectionUiModel(calendarSection.getId(), calendarSection.getTitle() == null ? "" : calendarSection.getTitle(), calendarSection.getPageCalendarList().get(0)));
                    }
                }
            }
        }
        // Kept sections stay in input order.
        return arrayList;
    }

    /** mapSections under the short name the details view models call. */
    public final List<SectionUiModel> map(List<? extends Section> sections) {
        return mapSections(sections);
    }

    /** mapPageSections under the name the page wrapper's loader calls. */
    public final List<SectionUiModel> map(Page page) {
        return mapPageSections(page);
    }

    /** mapPageSections under the name the page loader calls. */
    public final List<SectionUiModel> createSections(Page page) {
        return mapPageSections(page);
    }

    /** mapPageSections under the name the details page's collector calls. */
    public final List<SectionUiModel> mapSections(Page page) {
        // Overload resolution picks this for a Page and the List version for a list; a bare null
        // argument matches both and would not compile.
        return mapPageSections(page);
    }

    /** mapPageSections under the name the calendar page calls. */
    public final List<SectionUiModel> getSections(Page page) {
        return mapPageSections(page);
    }
}
