package com.soldarix.lib.resources;

import android.view.ViewTreeObserver;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AbsGridFragment owner;

    GridLayoutListener(AbsGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // A stored width wins over a stored count. Each is reset to 0 after use, so later layouts
        // keep the column count. Example: width 1000, column 200, spacing 50 gives 4 columns.
        if (owner.pendingColumnWidth > 0) {
            int numColumns = (int) Math.floor(owner.gridView.getWidth() / (owner.pendingColumnWidth + owner
                    .pendingSpacing));
            owner.gridView.setNumColumns(numColumns);
            owner.pendingColumnWidth = 0;
            owner.pendingSpacing = 0;
        } else if (owner.pendingColumnCount > 0) {
            owner.gridView.setNumColumns(owner.pendingColumnCount);
            owner.pendingColumnCount = 0;
        }
    }
}
