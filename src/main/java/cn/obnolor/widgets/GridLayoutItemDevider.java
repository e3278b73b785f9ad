/*
 * Draws grid dividers from a single drawable: getItemOffsets reserves room to the right of and
 * below every cell, and onDraw fills exactly that room for each child on screen.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每一格右侧和下方各画一条，宽高取 drawable 的固有宽高。
 */
public class GridLayoutItemDevider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public GridLayoutItemDevider(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell, including those in the last column and row, gets room on its right and
        // bottom; a 2px drawable adds 2px to each cell's width and height.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = mDivider.getIntrinsicWidth();
        int height = mDivider.getIntrinsicHeight();
        // Only the children currently laid out are drawn, so the dividers scroll with the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are included so the lines sit just outside each cell's margin box, where the
            // offsets above left room.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下方横线延伸到右侧竖线之下，交角处不留空
            mDivider.setBounds(left, bottom, right + width, bottom + height);
            mDivider.draw(c);
            // The vertical line spans only the cell's height; the horizontal line drawn above
            // already covers the corner.
            mDivider.setBounds(right, top, right + width, bottom);
            mDivider.draw(c);
        }
    }
}
