/*
 * Shows the user's trip totals and a paged list of past trips. onViewCreated builds the adapter
 * over the fragment's own list and requests the first page. Each response passes through
 * showPastTrips, which stores the pagination links and appends the data. Scrolling triggers
 * loadMoreItems, which reads the next page number from the stored links, adds a progress row and
 * requests that page. showPastTrips or showError later clears the loading state, and showError
 * also restores the previous page number. Tapping a trip opens its invoice in a web view screen.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.PaginationListener;
import com.telrotra.android.data.entity.moto.PastTrip;
import com.telrotra.android.data.entity.moto.PastTripsResponse;
import com.telrotra.android.data.entity.moto.TripLinks;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseViewFragment;

import java.util.ArrayList;
import java.util.List;

public class PastTripsFragment extends BaseViewFragment<PastTripsPresenter>
    implements PastTripsContract.View {

  private static final int PAGE_START = 1;
  @BindView(R.id.past_trips_recycler) RecyclerView recyclerView;
  @BindView(R.id.num_of_trips) TextView totalTrips;
  @BindView(R.id.total_duration) TextView totalDuration;
  private PastTripsAdapter adapter;
  private TripLinks tripLinks;
  /**
   * Set only in getNewTrips, when the next link does not point past currentPage; the scroll
   * listener reads it through isLastPage.
   */
  private boolean isLastPage = false;
  private boolean isLoading = false;
  private int currentPage = PAGE_START;
  /**
   * The page to fall back to when loading currentPage fails.
   */
  private int previousPage = PAGE_START;
  private List<PastTrip> pastTrips = new ArrayList<>();

  public static PastTripsFragment newInstance() {
    return new PastTripsFragment();
  }

  @Override
  protected void injectComponentOnCreate() {
    ((PastTripsActivity) getActivity()).getComponent().inject(this);
    setFragmentTitle(getString(R.string.pastTrips));
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    return bindLayout(inflater, R.layout.fragment_past_trips, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
    super.onViewCreated(view, savedInstance);
    setUpPastTrips();
    presenter().getPastTrips(PAGE_START);
  }

  private void setUpPastTrips() {
    UserQuery user = getUserFromPrefs();
    // Without a stored user, no adapter or scroll listener is created, and showPastTrips and
    // showError then do nothing.
    if (user != null) {
      totalTrips.setText(String.valueOf(user.getNumberOfTrips()));
      totalDuration.setText(String.valueOf(user.getTotalLengthOfTrips()));
      adapter = new PastTripsAdapter(context(), pastTrips);
      adapter.setOnItemClickListener(
          (position, invoiceUrl, view) ->
              navigator.navigateToWebViewScreen(getActivity(), invoiceUrl));
      LinearLayoutManager layoutManager = new LinearLayoutManager(context());

      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);

      recyclerView.addOnScrollListener(
          new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
              // Set before fetching so that scrolling does not trigger another load. It is cleared
              // when a non-first page is shown or fails to load.
              isLoading = true;
              getNewTrips();
            }

            @Override
            public boolean isLastPage() {
              return isLastPage;
            }

            @Override
            public boolean isLoading() {
              return isLoading;
            }
          });
    }
  }

  @Override
  public void showPastTrips(PastTripsResponse pastTripsResponse) {
    if (pastTripsResponse != null) {
      // A response without links keeps the earlier ones, so the next page is read from the latest
      // response that had links.
      if (pastTripsResponse.getLinks() != null) tripLinks = pastTripsResponse.getLinks();
      if (adapter != null) {
        // For later pages, the data is appended first, then removeLoading drops the last item and
        // loading is cleared. The first page has no progress row to remove.
        if (currentPage != PAGE_START) {
          adapter.updatePastTrips(pastTripsResponse.getData());
          adapter.removeLoading();
          isLoading = false;
        } else {
          adapter.updatePastTrips(pastTripsResponse.getData());
        }
      }
    }
  }

  private void getNewTrips() {

    // Without both next and last links there is nothing to fetch, and the method returns without
    // changing any state.
    if (tripLinks == null || tripLinks.getNext() == null || tripLinks.getLast() == null) return;

    int next = getPageNumberFromLink(tripLinks.getNext());
    // A next page that is not beyond the current one means the end has been reached; for example,
    // current 3 and next 3 marks the last page.
    if (currentPage < next) {
      previousPage = currentPage;
      currentPage = next;
      adapter.addLoading();
      // The insert notification is posted, so it runs after the current scroll callback returns.
      recyclerView.post(() -> adapter.notifyItemInserted(adapter.getItemCount() - 1));
      presenter().getPastTrips(currentPage);
    } else isLastPage = true;
  }

  @Override
  public void showLoading() {
    showProgress(true);
  }

  @Override
  public void hideLoading() {
    showProgress(false);
  }

  @Override
  public void showRetry() {}

  @Override
  public void hideRetry() {}

  @Override
  public void showError(String message) {
    // Only a failed later page is rolled back: the progress row is removed, currentPage returns to
    // previousPage so the same page can be requested again, and loading is cleared. Errors on the
    // first page change nothing.
    if (adapter != null && isLoading && currentPage != PAGE_START) {
      adapter.removeLoading();
      currentPage = previousPage;
      isLoading = false;
    }
  }

  @Override
  public Context context() {
    return getActivity();
  }

  @Override
  public void onDestroyView() {
    if (recyclerView != null) {
      // Detaches the adapter before the view goes away; the fragment itself keeps the adapter and
      // its list.
      recyclerView.setAdapter(null);
    }

    super.onDestroyView();
  }

  private int getPageNumberFromLink(String link) {
    // Everything after the first "page=" is taken as the number, so "...?page=4" gives 4. The
    // number must end the link, or parseInt throws NumberFormatException.
    int from_position = link.indexOf("page=") + 5;
    String pageNumber = link.substring(from_position);
    return Integer.parseInt(pageNumber);
  }
}
