package app.helper;

import lv.lmt.straume.view.SeasonBtnView;

/**
 * Called once per season button. Only the button whose number equals selectedSeason is
 * highlighted; all others are cleared.
 */
public final class SeasonHighlighter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int selectedSeason;

    public SeasonHighlighter(int i) {
        super(2);
        this.selectedSeason = i;
    }

    @Override
    public Object invoke(Object num, Object seasonBtnView) {
        int iIntValue = ((Number) num).intValue();
        SeasonBtnView seasonBtnView2 = (SeasonBtnView) seasonBtnView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seasonBtnView2, "seasonBtnView");
        seasonBtnView2.setHighlighted(iIntValue == this.selectedSeason);
        return kotlin.Unit.INSTANCE;
    }
}
