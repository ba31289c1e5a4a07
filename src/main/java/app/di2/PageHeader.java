/*
 * Page part with a mutable, nullable title. Equality and hash depend only on the title, and a null
 * title hashes to 0. Reassigning the title after the object is placed in a hash-based collection
 * changes its hash.
 */
package app.di2;

import lv.lmt.straume.model.ui.PagePart;

public final class PageHeader implements PagePart {
    public String title;

    public PageHeader(String title) {
        this.title = title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PageHeader) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((PageHeader) other).title);
    }

    public int hashCode() {
        String str = this.title;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PageHeader(title=");
        return sb.append(this.title).append(')').toString();
    }
}
