/*
 * Shows subscription products as selectable cards and reports taps through OnPackageClick. The
 * product list is stored by reference and changed in place. A tap marks only the tapped product as
 * selected, rebinds every row so each card's activated state follows its product's flag, then
 * hands that product to the listener. Each card shows the price, a plan type label and, when the
 * metadata allows, a name built from the duration.
 */
package com.telrotra.android.presentation.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.subscription.product.ProductMetaData;
import com.telrotra.android.data.entity.subscription.product.RecurringInterval;
import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;

import java.util.List;

class SubscriptionPackagesAdapter extends RecyclerView.Adapter<SubscriptionPackagesAdapter.PackageViewHolder> {

    private List<SubscriptionProduct> products;
    private OnPackageClick onPackageClick;

    public SubscriptionPackagesAdapter(List<SubscriptionProduct> products, OnPackageClick onPackageClick) {
        this.onPackageClick = onPackageClick;
        this.products = products;
    }

    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription_package, parent, false));
    }

    public void onBindViewHolder(SubscriptionPackagesAdapter.PackageViewHolder holder, int position) {
        // A new listener is set on every bind and captures this bind's position;
        // notifyDataSetChanged rebinds all rows after each tap, so the captured positions are
        // refreshed.
        holder.itemView.setOnClickListener(view -> {
            for (int i = 0; i < products.size(); i++) {
                SubscriptionProduct product = products.get(i);
                // Clears the flag on every other product, so exactly one product is selected after
                // a tap.
                product.setSelected(position == i);
                products.set(i, product);
            }
            // Rebinding all rows lets render update the activated state of both the newly selected
            // card and the one that lost selection.
            notifyDataSetChanged();
            onPackageClick.onCLick(products.get(position));
        });
        holder.render(products.get(position));
        // Only the last card gets no end margin: with three products, position 2 gets 0 while
        // positions 0 and 1 get the padding_8 dimension truncated to whole pixels.
        if (position == (products.size() + -1)) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(0);
            return;
        }
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd((int) holder.itemView.getContext().getResources().getDimension(R.dimen.padding_8));
    }

    /**
     * Only sets the flag on the given product; the flags of other products are left as they are.
     */
    public void setSelected(int position) {
        SubscriptionProduct product = products.get(position);
        product.setSelected(true);
        products.set(position, product);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return products.size();
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView price;
        private final TextView type;

        public PackageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            price = itemView.findViewById(R.id.txt_price);
            type = itemView.findViewById(R.id.txt_type);
        }


        private void render(SubscriptionProduct product) {

            price.setText(product.formattedPrice());
            // Any type other than exactly "recurring" shows the single pass label; getType must
            // not return null here.
            type.setText(product.getType().equals("recurring") ? itemView.getContext().getString(R.string.subscription) : itemView.getContext().getString(R.string.single_pass));
            itemView.setActivated(product.isSelected());

            ProductMetaData metaData = product.getMetadata();
            if (metaData == null) {
                return;
            }

            // The name is set only when the duration matches an interval constant's name ignoring
            // case, e.g. a duration count of 3 gives "3 " followed by that interval's period name;
            // otherwise the name text is left unchanged.
            String duration = product.getMetadata().getDuration();
            for (RecurringInterval recurringInterval : RecurringInterval.values()) {
                if (duration != null && recurringInterval.name().equalsIgnoreCase(duration)) {
                    name.setText(String.format("%s %s", metaData.getDurationCount(), itemView.getContext().getString(recurringInterval.getPeriodName())));
                    break;
                }
            }

        }

    }

    interface OnPackageClick {
        void onCLick(SubscriptionProduct product);
    }
}
