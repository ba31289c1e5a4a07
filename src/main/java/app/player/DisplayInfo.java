/*
 * Immutable snapshot of a display setup: remote route flag, all-secure flag, usable display count
 * and presentation display count. Value equality over all four fields lets DisplayRouteCallback
 * skip route updates that change nothing.
 */
package app.player;

public class DisplayInfo {

    public final boolean remote;
    public final boolean secure;
    public final int totalDisplays;
    public final int presentationDisplays;

    public DisplayInfo(boolean remote, boolean secure, int totalDisplays, int presentationDisplays) {
        this.remote = remote;
        this.secure = secure;
        this.totalDisplays = totalDisplays;
        this.presentationDisplays = presentationDisplays;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisplayInfo that = (DisplayInfo) o;

        if (remote != that.remote) return false;
        if (secure != that.secure) return false;
        if (totalDisplays != that.totalDisplays) return false;
        if (presentationDisplays != that.presentationDisplays) return false;

        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so it agrees with equals. Example:
     * remote true, secure false, 2 displays, 1 presentation display gives 1, then 31, then 963,
     * then 29854.
     */
    @Override
    public int hashCode() {
        int result = (remote ? 1 : 0);
        result = 31 * result + (secure ? 1 : 0);
        result = 31 * result + totalDisplays;
        result = 31 * result + presentationDisplays;
        return result;
    }

    @Override
    public String toString() {
        return "DisplayInfo{" +
                "remote=" + remote +
                ", secure=" + secure +
                ", numberOfTotalDisplays=" + totalDisplays +
                ", numberOfPresentationDisplays=" + presentationDisplays +
                '}';
    }
}
