package app.ui.presenter;

public class ModeRowPresenter extends StraumeListRowPresenter {
    // 0 for rows built with one flag, 1 for rows built with two; mode 1 turns off the default list select effect.
    public int mode = 0;
    public ModeRowPresenter(final boolean header) {
        super(true, false, header);
        mode = 0;
        // The one-flag form always installs a RowHeaderPresenter. The header flag only reaches
        // the superclass.
        setHeaderPresenter(new PlaylistHeaderPresenter());


    }

    // Set bits of defaults replace the matching arguments with their default values.
    public ModeRowPresenter(final boolean header, final int defaults) {
        // For example, defaults 1 turns header false into true.
        this((defaults & 1) != 0 ? true : header);
        mode = 0;
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        switch (mode) {
            case 1:
                return false;
            default:
                return super.isUsingDefaultListSelectEffect();
        }
    }

    public ModeRowPresenter(final boolean header, final boolean plainRow) {
        super(false, plainRow, false, 4);
        mode = 1;
        // With header false no header presenter is set, so the row draws no header.
        setHeaderPresenter(header ? new SeriesRowHeaderPresenter() : null);


    }

    public ModeRowPresenter(final boolean header, final boolean plainRow, final int defaults) {
        // For example, (false, false, 2) gives plainRow true and no header presenter.
        this(header, (defaults & 2) != 0 ? true : plainRow);
        mode = 1;
    }


}
