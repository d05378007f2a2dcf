/*
 * Shows wallet top-up packages as cards and reports a tapped package to a registered listener.
 * loadPackages swaps in a new list and redraws every row, and onBindViewHolder passes each package
 * to the holder's render. render writes the price, the "you get" line and any promo bonus, then
 * wires the card click. The click callback reads back the texts render has set, so what it reports
 * is whatever the card shows at that moment. The listener is read at tap time, so setting it after
 * rows are bound still takes effect.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.common.utils.SimpleSpanBuilder;
import com.telrotra.android.data.entity.payment.BalanceChangesItem;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.payment.WalletPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before the first load; loadPackages replaces this
     * reference instead of copying into it.
     */
    private List<WalletPackage> walletPackages = new ArrayList<>();
    private OnWalletPackageClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_amount_layout, parent, false);
        return new WalletPackageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes WalletPackageHolder and no
        // view types are declared.
        WalletPackage wp = walletPackages.get(position);
        ((WalletPackageHolder)holder).render(wp);
    }

    @Override
    public int getItemCount() {
        return walletPackages.size();
    }

    /**
     * Clears the current list, then keeps the given list object itself as the data;
     * notifyDataSetChanged rebinds every row because no per-item diff is worked out.
     */
    void loadPackages(List<WalletPackage> walletPackages){
        this.walletPackages.clear();
        this.walletPackages = walletPackages;
        notifyDataSetChanged();
    }

    public void setClickListener(OnWalletPackageClickListener clickListener){
        this.clickListener = clickListener;
    }

    class WalletPackageHolder extends RecyclerView.ViewHolder {
        private final TextView txtAmount;
        private final TextView txtTopUp;
        private final TextView txtBonus;
        private final TextView txtBonusLabel;
        private final TextView txtBonusGreen;
        private final LinearLayout holderBonus;
        private final MaterialCardView cardRoot;

        WalletPackageHolder(View view) {
            super(view);
            txtAmount = view.findViewById(R.id.txt_amount);
            txtTopUp = view.findViewById(R.id.txt_top_up);
            txtBonus = view.findViewById(R.id.txt_bonus);
            txtBonusLabel = view.findViewById(R.id.txt_bonus_label);
            txtBonusGreen = view.findViewById(R.id.txt_bonus_green);
            holderBonus = view.findViewById(R.id.holder_bonus);
            cardRoot = view.findViewById(R.id.lyt_root);
        }

        /**
         * Any view bound in the constructor would do here; the holder keeps no Context of its own.
         */
        private Context getContext(){
            return txtAmount.getContext();
        }

        private void render(WalletPackage wp){
            String priceInt = wp.getPriceInt();
            // The large amount field gets the integer text, while the "you get" line gets the
            // decimal text formatted for the phone's locale.
            String priceDouble = wp.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(getContext()));
            txtAmount.setText(priceInt);
            // Builds a grey localized "you get" label followed by the price in black.
            SpannableStringBuilder ssb = new SimpleSpanBuilder()
                    .appendWithSpace(getContext().getString(R.string.you_get), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTxtGrey)))
                    .appendWithSpace(priceDouble, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)))
                    .build();


            txtTopUp.setText(ssb);
            txtBonusLabel.setText(getContext().getString(R.string.bonus).toLowerCase());

            // Set on every bind so a recycled card reports the package it now shows; clickListener
            // is checked on each tap, so a null listener makes the tap do nothing.
            cardRoot.setOnClickListener(v -> {
                if (clickListener != null) {
                    String topUp = txtTopUp.getText().toString();
                    String bonus = txtBonusGreen.getText().toString();
                    // The green bonus line is added only when it is not blank, joined to the
                    // top-up text by one space.
                    if (!bonus.trim().isEmpty()) {
                        topUp += " " + bonus;
                    }
                    // Locale.US keeps a dot as the decimal separator whatever the phone locale, so
                    // a value of 10.5 is sent as "10.50".
                    String price = String.format(Locale.US, "%.2f", wp.value());
                    clickListener.onPackageClicked(wp, topUp, price, wp.currency.toUpperCase());
                }
            });

            // Holders are recycled, so the bonus views are cleared first; without this a package
            // with no promo would show the previous package's bonus. The holder goes INVISIBLE,
            // keeping its space, while the green line goes GONE.
            txtBonusGreen.setText("");
            txtBonusGreen.setVisibility(View.GONE);
            txtBonus.setText("");
            holderBonus.setVisibility(View.INVISIBLE);

            // With no balance changes the bonus views stay in the cleared state set above.
            if(wp.getBalanceChanges().size() == 0) return;



            // Items without a promo are skipped; when several have one, each overwrites the same
            // views, so the last such item is the one shown.
            for (BalanceChangesItem t: wp.getBalanceChanges()) {
                if (t.getPromo() != null) {
                    // The bonus is the count times the promo's unit value: an amount of 3 with a
                    // promo value of 2.5 gives 7.5.
                    double bonusAmount = t.getAmount() * t.getPromo().value();
                    String bonusAmountFormat = CurrencyModel.symbol(t.getPromo().getCurrency()) + NumberUtils.tryInt(bonusAmount);

                    // Produces "+ ", the localized free-unlocks text, then a breakdown in brackets
                    // of count, " x ", currency symbol and unit value; the bracketed count is cast
                    // to int, so an amount of 2.9 prints as 2.
                    StringBuilder bonusVoucherDetailFormat = new StringBuilder()
                            .append("+ ")
                            .append(String.format(getContext().getString(R.string.free_unlocks), NumberUtils.tryInt(t.getAmount())))
                            .append(" (")
                            .append((int) t.getAmount())
                            .append(" x ")
                            .append(CurrencyModel.symbol(t.getPromo().getCurrency()))
                            .append(NumberUtils.tryInt(t.getPromo().value()))
                            .append(")");

                    // A bonus of zero or less still writes both texts but keeps the green line
                    // gone and the holder invisible.
                    txtBonusGreen.setVisibility(bonusAmount > 0 ? View.VISIBLE : View.GONE);
                    txtBonusGreen.setText(bonusVoucherDetailFormat);
                    txtBonus.setText(bonusAmountFormat);
                    holderBonus.setVisibility(bonusAmount > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Called with the package, the visible top-up text, the price with two decimals and the
     * upper-cased currency code.
     */
    interface OnWalletPackageClickListener {
        void onPackageClicked(WalletPackage wp, String topUp, String price, String currency);
    }
}
