package com.telrotra.android.common.helpers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last item of the list is on screen. It also runs after a layout
 * pass (dx and dy are 0 then), so a first page too short to scroll still leads to the next one.
 * Nothing is asked while a page is loading or after the last page.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {

  @NonNull private final LinearLayoutManager layoutManager;

  public PaginationListener(@NonNull LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    int visibleItemCount = layoutManager.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

    if (isLoading() || isLastPage()) return;

    // firstVisibleItemPosition is NO_POSITION (-1) while the list is empty.
    if (firstVisibleItemPosition >= 0
        && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
      loadMoreItems();
    }
  }

  protected abstract void loadMoreItems();

  public abstract boolean isLastPage();

  public abstract boolean isLoading();
}
