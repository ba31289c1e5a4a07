package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the free height of the main menu evenly over the gaps between its items: each item but
 * the last gets an equal share of totalSpacing below it.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int totalSpacing;

    public ItemSpacingDecoration(int totalSpacing) {
        this.totalSpacing = totalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (count > 1 && position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = Math.max(0, totalSpacing) / (count - 1);
        }
    }
}
