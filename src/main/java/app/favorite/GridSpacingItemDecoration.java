/*
 * Spaces grid items so that every one of spanCount columns loses the same width. The column is
 * position modulo spanCount, and the left and right insets are split according to it.
 */
package app.favorite;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;

        if (this.includeEdge) {
            // Example with spacing 30 and spanCount 3: column 0 gets left 30, right 10; column 1
            // gets 20 and 20; column 2 gets 10 and 30. Each column loses 40, and each gap between
            // columns is 30.
            outRect.left = (this.spacing - (column * this.spacing) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            // Only the first row gets a top inset and every row gets a bottom one, so spacing sits
            // between rows and at both outer edges.
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            // Same numbers without edges: column 0 gets left 0, right 20; column 1 gets 10 and 10;
            // column 2 gets 20 and 0. Gaps stay 30 with none at the sides.
            outRect.left = (column * this.spacing) / this.spanCount;
            outRect.right = (this.spacing - ((column + 1) * this.spacing) / this.spanCount);
            // Every row but the first gets a top inset, so there is no space above or below the
            // grid.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
