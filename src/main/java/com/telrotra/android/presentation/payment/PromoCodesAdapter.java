/*
 * Lists promo codes in a RecyclerView, with one layout for every row. Binding gives the first row
 * a top-and-bottom border and puts the layout's own background back on the others. It then renders
 * either the provided description or one built from the code's value, owner and limit, plus a
 * usage count. A null list passed to the constructor is replaced by an empty one, so getItemCount
 * works from the start.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.data.entity.payment.PromoCode;

import java.util.ArrayList;
import java.util.List;

public class PromoCodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String EURO = "euro";
  private static final String FREE = "free";

  private Context context;

  private List<PromoCode> promoCodes;

  public PromoCodesAdapter(Context context, List<PromoCode> promoCodes) {
    this.context = context;
    if (promoCodes != null) {
      this.promoCodes = promoCodes;
    } else {
      this.promoCodes = new ArrayList<>();
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View regular = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.promo_code_layout, parent, false);
    return new PromoCodeHolder(regular);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PromoCode promoCode = promoCodes.get(position);
    // Holders are recycled, so the default background captured at creation is restored on every
    // row that is not first.
    if (position == 0) {
      ((PromoCodeHolder) holder).itemView.setBackgroundResource(R.drawable.top_and_bottom_border);
    } else {
      ((PromoCodeHolder) holder).itemView.setBackground(((PromoCodeHolder) holder).defaultBackground);
    }

    ((PromoCodeHolder) holder).render(promoCode);
  }

  @Override
  public int getItemCount() {
    return promoCodes.size();
  }

  /**
   * Keeps the passed list object itself and rebinds every row.
   */
  public void refreshList(List<PromoCode> promoCodes) {
    this.promoCodes.clear();
    this.promoCodes = promoCodes;
    notifyDataSetChanged();
  }

  class PromoCodeHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView name;
    private final TextView desc;
    private final TextView expiry;
    private final Drawable defaultBackground;

    public PromoCodeHolder(View view) {
      super(view);
      // Captured before any bind changes it, so onBindViewHolder can restore it on recycled rows.
      defaultBackground = view.getBackground();
      image = view.findViewById(R.id.promo_code_image);
      name = view.findViewById(R.id.promo_code_name);
      desc = view.findViewById(R.id.promo_code_desc);
      expiry = view.findViewById(R.id.promo_code_expiry);
    }

    private void render(PromoCode promoCode) {
      String expiry;
      String valueLocale;
      String trip;

      // Usage text is times used over limit, both taken as int; for example 2 uses of a limit of 5
      // gives 2/5.
      expiry = promoCode.getTimesUsed().intValue() + "/" + promoCode.getLimit().intValue();

      String promoDesc;

      if (promoCode.getDescription() != null) {
        promoDesc = promoCode.getDescription();
      } else {
        promoDesc = null;
      }

      valueLocale = promoCode.getValue().getPriceDoubleLocale(LokaliseManager.getPhoneLocale(context));

      // Without a description, the text is built from the localized value. With an owner it reads
      // value, off, from, owner, and the off word is dropped when the phone language is sr.
      // Without an owner it reads value, off, limit and trip or trips, with the singular used only
      // for a limit of 1.
      if (promoDesc == null) {
        if (promoCode.getOwnerName() != null) {
          if ( ! LokaliseManager.getPhoneLocale(context).getLanguage().equalsIgnoreCase("sr")) {

            promoDesc = valueLocale + " " + context.getString(R.string.offText) + " " + context.getString(R.string.from) + " " + promoCode.getOwnerName();
          } else {

            promoDesc = valueLocale + " " + context.getString(R.string.from) + " " + promoCode.getOwnerName();
          }
        } else {
          int limit = promoCode.getLimit();
          trip = limit == 1 ? context.getString(R.string.trip).toLowerCase() :
                  context.getString(R.string.trips).toLowerCase();
          promoDesc = valueLocale + " " + context.getString(R.string.offText) + " "
                  + limit + " " + trip;
        }
      }

      name.setText(promoDesc);

      this.expiry.setText(expiry);
    }
  }
}
