/*
 * A Leanback vertical grid for one section. onCreate reads the title and layout from the
 * arguments, chooses the column count from the layout, and installs a ConfiguredGridPresenter. A
 * shared RecycledViewPool, capped at 20 views of view type 0, is cleared in onStop.
 */
package app.ui;

import android.os.Bundle;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import lv.lmt.straume.common.api.model.section.Section;

public final class SectionGridFragment extends VerticalGridSupportFragment {
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public SectionGridFragment() {
        this.recycledViewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments leave both the title and the layout null.
        setTitle(arguments != null ? arguments.getString("section_title") : null);
        Bundle arguments2 = getArguments();
        Serializable layout = null;
        if (arguments2 != null) {
            layout = arguments2.getSerializable("section_layout");
        }
        // Vertical layouts get five columns, the rest four
        int columnCount = 5;
        // A null or other layout counts as non-vertical. For example, no arguments gives 4
        // columns, and VERTICAL_SPECIAL_FIRST gives 5.
        if (!(layout == Section.Layout.VERTICAL || layout == Section.Layout.VERTICAL_SPECIAL_FIRST)) {
            columnCount = 4;
        }
        VerticalGridPresenter presenter = new ConfiguredGridPresenter(this);
        presenter.setNumberOfColumns(columnCount);
        setGridPresenter(presenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.recycledViewPool.clear();
    }
}
