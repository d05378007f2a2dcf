/*
 * Adds a right-hand gap after items in a RecyclerView. When the flag is set, the item at the
 * adapter's last position gets no gap, so the row does not end with trailing space.
 */
package com.telrotra.android.common.custom.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration
{

	private final int horizontalSpace;
	private final boolean shouldAddSpaceOnLastElement;

	public HorizontalSpaceItemDecoration(int horizontalSpace, boolean shouldAddSpaceOnLastElement)
	{
		this.horizontalSpace = horizontalSpace;
		this.shouldAddSpaceOnLastElement = shouldAddSpaceOnLastElement;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Without the flag, every item gets the gap, and the adapter is never consulted.
		if (!shouldAddSpaceOnLastElement)
		{
			outRect.right = horizontalSpace;
			return;
		}

		// With no adapter there is no item count, so the gap is applied as in the plain case.
		if (parent.getAdapter() == null)
		{
			outRect.right = horizontalSpace;
			return;
		}

		// With 5 items, positions 0 to 3 get the gap and position 4 gets none.
		if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1)
		{
			outRect.right = horizontalSpace;
		}
	}
}
