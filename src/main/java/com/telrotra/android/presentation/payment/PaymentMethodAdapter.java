/*
 * RecyclerView adapter listing payment method choices. The constructor builds the list once from
 * its flags: a single coin entry with a description when only coin is allowed; otherwise a card
 * entry, followed by a crypto entry unless crypto is disabled. Row 1 uses a faded layout when the
 * user's crypto flag is off. Each row shows an image, a name and an optional description, and
 * reports taps with its position to a listener set from outside. getPaymentMethod maps that
 * position back to its entry.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<PaymentMethod> paymentMethodList = new ArrayList<>();
    /**
     * Only decides how row 1 looks; it never removes the crypto entry from the list.
     */
    private boolean cryptoEnabled;

    /**
     * Example: (false, false, false) gives the card entry at 0 and a faded crypto row at 1.
     * (false, true, any) gives only the card entry. (true, any, any) gives only the coin entry, so
     * row 1 and its fading never occur.
     */
    PaymentMethodAdapter(Context context, boolean isOnlyCoin, boolean isCryptoDisabled, boolean isCryptoUserEnabled) {
        this.context = context;
        cryptoEnabled = isCryptoUserEnabled;

        if (!isOnlyCoin){
            paymentMethodList.add(new PaymentMethod(context.getString(R.string.cardTypes), R.drawable.credit_card,"" ));
            if (!isCryptoDisabled){
                paymentMethodList.add(new PaymentMethod(this.context.getString(R.string.crypto), R.drawable.credit_card, ""));
            }
        }else {
            paymentMethodList.add(new PaymentMethod(context.getString(R.string.hbzCoinType), R.drawable.ic_hbz_logo, this.context.getString(R.string.tenOff)));
        }

    }

    private static final int VIEW_TYPE_REGULAR = 1;
    private static final int VIEW_TYPE_FADED = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_FADED:{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.payment_method_item_layout_faded, parent, false);
                break;
            }
            // Any type other than faded inflates the regular item layout, including
            // VIEW_TYPE_REGULAR and the 0 returned by super.getItemViewType.
            default:{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.payment_method_item_layout, parent, false);
            }
        }

        return new PaymentMethodHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PaymentMethod paymentMethod = paymentMethodList.get(position);
        ((PaymentMethodHolder)viewHolder).render(paymentMethod, position);
        // The click reports the position captured at bind time. It reads onItemClickListener only
        // when tapped, so a listener set after binding still receives clicks. Faded rows get the
        // same listener.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 1 is special-cased; every other row gets the default type.
        switch (position) {
            case 1:
                if (!cryptoEnabled) {
                    return VIEW_TYPE_FADED;
                }
                return VIEW_TYPE_REGULAR;

            default:{
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
     */
    PaymentMethod getPaymentMethod(int position){
        return paymentMethodList.get(position);
    }

    class PaymentMethodHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView name;
        private final TextView description;

        PaymentMethodHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.method_image);
            name = itemView.findViewById(R.id.method_name);
            description = itemView.findViewById(R.id.method_desc);
        }

        private void render (PaymentMethod paymentMethod, int position) {
         // Row 0 always gets the top-and-bottom border. An entry with an empty description, such
         // as the card and crypto entries built here, has its description view hidden.
         if (position == 0) {
             itemView.setBackgroundResource(R.drawable.top_and_bottom_border);
         }
            image.setImageResource(paymentMethod.getImageRes());
            name.setText(paymentMethod.getName());
            description.setText(paymentMethod.getDescription());
            if (paymentMethod.getDescription().isEmpty()) {
                description.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented outside the adapter to react to a tapped row, given its position and view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
