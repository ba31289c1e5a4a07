/*
 * Page part whose title is final and nullable. equals and hashCode use only the title, with null
 * hashing to 0, so headers with equal titles act as the same map key. A title of News prints as
 * SectionHeader(title=News).
 */
package app.di2;

import lv.lmt.straume.model.ui.PagePart;

public final class SectionHeader implements PagePart {
    public final String title;

    public SectionHeader(String title) {
        this.title = title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SectionHeader) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((SectionHeader) other).title);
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
        sb.append("SectionHeader(title=");
        return sb.append(this.title).append(')').toString();
    }
}
