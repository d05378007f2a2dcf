/*
 * Shows past trips in a RecyclerView, one row per trip, plus a progress row at the end while the
 * next page loads. The adapter keeps the caller's list itself rather than a copy, so the hosting
 * fragment and the adapter see the same items. addLoading appends a blank PastTrip as a
 * placeholder and sets a flag; getItemViewType then turns the last position into the progress row,
 * and removeLoading drops the last item. updatePastTrips appends a page and refreshes every row.
 * Each trip row shows the day, start and end time, duration, price and route image. Taps are
 * forwarded only for trips that have an invoice URL.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.moto.PastTrip;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class PastTripsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int VIEW_TYPE_ITEM = 1;
  private static final int VIEW_TYPE_LOADING = 2;

  private Context context;

  /**
   * True between addLoading and removeLoading; only then is the last position treated as the
   * progress row.
   */
  private boolean isLoaderVisible = false;
  private List<PastTrip> pastTrips;
  private OnItemClickListener onItemClickListener;

  public PastTripsAdapter(Context context, List<PastTrip> pastTrips) {
    this.context = context;
    this.pastTrips = pastTrips;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any view type other than VIEW_TYPE_ITEM gets the progress layout, so VIEW_TYPE_LOADING is
    // handled by the else branch.
    if (viewType == VIEW_TYPE_ITEM) {
      return new PastTripHolder(LayoutInflater.from(context).inflate(R.layout.item_past_trip, parent, false));
    } else {
      return new ProgressHolder(LayoutInflater.from(context).inflate(R.layout.recycler_bottom_progress_item, parent, false));
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Progress rows have nothing to bind; only trip rows are rendered and made clickable.
    if (holder instanceof PastTripHolder) {
      PastTrip pastTrip = pastTrips.get(position);
      PastTripHolder holder1 = (PastTripHolder) holder;
      holder1.render(pastTrip);
      // The listener captures the position given at bind time rather than reading it when the tap
      // happens.
      holder.itemView.setOnClickListener(v -> {
        // Taps on rows without an invoice URL are ignored, and so are taps when no listener has
        // been set.
        if (pastTrip.getInvoiceUrl() == null) return;
        if(onItemClickListener != null) onItemClickListener.onItemClick(position, pastTrip.getInvoiceUrl(), v);
      });
    }
  }

  @Override public int getItemCount() {
    return pastTrips.size();
  }

  @Override public int getItemViewType(int position) {
    // Example: with five items and the loader visible, position 4 is the progress row and
    // positions 0 to 3 are trips; with the loader hidden, all five are trips.
    return isLoaderVisible && position == pastTrips.size() - 1? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
  }

  void addLoading() {
    isLoaderVisible = true;
    // Only the list changes here; the caller must notify the adapter of the insert itself.
    pastTrips.add(new PastTrip());
  }

  /**
   * Clears the flag, removes whatever item is last in the list and notifies just that removal. On
   * an empty list, get throws IndexOutOfBoundsException.
   */
  void removeLoading() {
    isLoaderVisible = false;
    int position = pastTrips.size() - 1;
    PastTrip item = pastTrips.get(position);
    if (item != null) {
      pastTrips.remove(position);
      notifyItemRemoved(position);
    }
  }

  /**
   * Appends to the shared list, so the new page is also visible to the list's owner, and then
   * refreshes every row.
   */
  void updatePastTrips(List<PastTrip> pastTrips) {
    this.pastTrips.addAll(pastTrips);
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(int position, String invoiceUrl, View view);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class PastTripHolder extends RecyclerView.ViewHolder {
    private final TextView price, date, time, duration;
    private final ImageView imageView;

    PastTripHolder(View itemView) {
      super(itemView);
      date = itemView.findViewById(R.id.date);
      price = itemView.findViewById(R.id.price);
      time = itemView.findViewById(R.id.time);
      duration = itemView.findViewById(R.id.duration);
      imageView = itemView.findViewById(R.id.image);
    }

    /**
     * Text fields default to empty values and are only written to the views once both dates parse.
     * The image is loaded in every case.
     */
    private void render(final PastTrip pastTrip) {

      String startTime = pastTrip.getCreatedAt();
      String endTime = pastTrip.getReturnTime();
      DateUtils.DateTime startDateTime = DateUtils.getDateTime(startTime);
      DateUtils.DateTime endDateTime = DateUtils.getDateTime(endTime);
      String dayInWord = "";
      String monthInWord = "";
      int day = 0;
      String tripTime = "";
      int tripMinutes = 0;
      int tripSeconds = 0;
      String tripPrice = "";
      String hbzPrice = null;
      String trip_duration = "";

      // If the creation time cannot be read, the text views are left untouched and only the route
      // image below is loaded.
      if (startDateTime != null) {
        dayInWord = startDateTime.getDayName();
        monthInWord = startDateTime.getMonthName();
        day = startDateTime.getDay();

        // Without a return time, the row shows only the date and blanks price, time and duration.
        if (endTime != null && endDateTime != null) {
          tripTime =
              DateUtils.formatTime(startDateTime.getHour())
                  + ":"
                  + DateUtils.formatTime(startDateTime.getMin())
                  + " - "
                  + DateUtils.formatTime(endDateTime.getHour())
                  + ":"
                  + DateUtils.formatTime(endDateTime.getMin());

          try {
            long timestamp1 = DateUtils.getTimestamp(startTime);
            long timestamp2 = DateUtils.getTimestamp(endTime);
            // The timestamp difference is split as seconds. An interval of 754 gives 12 minutes
            // and 34 seconds, shown through formatTime as minutes:seconds.
            int interval = (int) (timestamp2 - timestamp1);
            tripMinutes = interval / 60;
            tripSeconds = interval % 60;

            // A zero total price shows the localized "free" text in capitals. Otherwise the
            // locale-formatted price is used, preceded by the HBZ amount when that is non-zero.
            if (pastTrip.getTotalPrice() == 0) {
              tripPrice = context.getString(R.string.free).toUpperCase();
            } else if (pastTrip.getHbzPrice() == 0) {
              tripPrice = pastTrip.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(context));
            } else {
              // Locale.US keeps a dot as the decimal separator, so 1.5 becomes "1.50 HBZ".
              hbzPrice = String.format(Locale.US, "%.2f", pastTrip.getHbzPrice()) + " HBZ";
              tripPrice = pastTrip.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(context));
            }

            trip_duration =
                DateUtils.formatTime(tripMinutes) + ":" + DateUtils.formatTime(tripSeconds);

            date.setText(String.format("%s, %s %s", dayInWord, monthInWord, day));
            if(hbzPrice == null){
              price.setText(tripPrice);
            } else {
              String allPriceText = hbzPrice + " " + "(" + tripPrice + ")"; // 0.00 HBZ ($0.00)
              String superStringValue = "HBZ";
              SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allPriceText);
              // This works out to the index where "HBZ" starts. With "1.50 HBZ" and "$2.00", the
              // text "1.50 HBZ ($2.00)" has length 16, and 16 - 3 - 8 = 5, the H. The calculation
              // relies on hbzPrice ending in " HBZ" and on the layout of allPriceText above.
              int spanStartIndex = allPriceText.length() - 3 - (tripPrice.length() + 3);
              spannableStringBuilder.setSpan(
                      new SuperscriptSpan(),
                      spanStartIndex,
                      spanStartIndex + superStringValue.length(),
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              // Both spans cover the same three characters, so "HBZ" is drawn raised and at half
              // size.
              spannableStringBuilder.setSpan(
                      new RelativeSizeSpan(0.5f),
                      spanStartIndex,
                      spanStartIndex + superStringValue.length(),
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              price.setText(spannableStringBuilder);
            }
            time.setText(tripTime);
            duration.setText(trip_duration);

          } catch (ParseException e) {
            // On a parse error the stack trace is printed and no text is set for this row, but the
            // image below is still loaded.
            e.printStackTrace();
          }
        } else {
          date.setText(String.format("%s, %s %s", dayInWord, monthInWord, day));
          price.setText("");
          time.setText("");
          duration.setText("");
        }
      }

      // set up route image
      String imageUrl = pastTrip.getRouteImage();
      // A missing URL loads the placeholder directly. Otherwise the placeholder is shown while the
      // image loads and again if loading fails.
      if (imageUrl == null) {
        // load default placeholder
        GlideApp.with(context)
            .load(R.drawable.past_trip_placeholder)
            .dontAnimate()
            .into(imageView);
      } else {
        // Load default placeholder if there is failure
        GlideApp.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.past_trip_placeholder)
            .error(R.drawable.past_trip_placeholder)
            .dontAnimate()
            .into(imageView);
      }
    }

    private void shareImage(Uri imageUri) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.putExtra(
          Intent.EXTRA_TEXT,
          "Telrotra Trip: " + date.getText().toString());
      share.putExtra(Intent.EXTRA_STREAM, imageUri);
      share.setType("image/*");
      context.startActivity(Intent.createChooser(share, "Share image via..."));
    }
  }

  /**
   * Holder for the progress row; the bar is only looked up, not configured.
   */
  class ProgressHolder extends RecyclerView.ViewHolder {
    private ProgressBar progressBar;

    ProgressHolder(View itemView) {
      super(itemView);
      progressBar = itemView.findViewById(R.id.bottom_progress_bar);
    }
  }
}
