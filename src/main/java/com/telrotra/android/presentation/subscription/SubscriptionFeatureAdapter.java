/*
 * Feeds a RecyclerView one header row followed by a fixed list of subscription benefit rows, built
 * once from string and drawable resources in the constructor. Position 0 maps to the header type
 * and every later position maps to a feature, so binding shifts the position down by one to index
 * the feature list. The header title depends on whether the user is subscribed, and a fourth
 * benefit is added only for recurring plans.
 */
package com.telrotra.android.presentation.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.subscription.SubcriptionFeature;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FEATURE = 2;

    /**
     * Filled once during construction and never changed afterwards, so getItemCount stays fixed
     * for the adapter's lifetime.
     */
    private List<SubcriptionFeature> subscriptionFeatures;
    private Context context;
    private boolean isSubscribed;
    private String minutes;
    private boolean isRecurring;

    SubscriptionFeatureAdapter(Context context, boolean isSubscribed, boolean isRecurring, String minutes) {

        this.context = context;
        this.isSubscribed = isSubscribed;
        this.isRecurring = isRecurring;
        this.minutes = minutes;

        // Must run after the fields above are set, because it reads context, minutes and
        // isRecurring.
        initSubscriptionFeatures();
    }

    private void initSubscriptionFeatures() {

        subscriptionFeatures = new ArrayList<>();
        // The minutes value is a format argument for the first description, so that resource
        // string needs a matching placeholder.
        subscriptionFeatures.add(new SubcriptionFeature(context.getString(R.string.unlimited_benefit_title_1),
                context.getString(R.string.unlimited_benefit_desc_1, minutes), R.drawable.ic_unlimited_icon_bronze));
        subscriptionFeatures.add(new SubcriptionFeature(context.getString(R.string.unlimited_benefit_title_2),
                context.getString(R.string.unlimited_benefit_desc_2), R.drawable.ic_worldwide_icon_bronze));
        subscriptionFeatures.add(new SubcriptionFeature(context.getString(R.string.unlimited_benefit_title_3),
                context.getString(R.string.unlimited_benefit_desc_3), R.drawable.ic_all_vehicles_icon_bronze));

        // Non-recurring plans get three benefits and recurring plans four, giving item counts of 4
        // and 5 once the header is added.
        if (isRecurring) {
            subscriptionFeatures.add(new SubcriptionFeature(context.getString(R.string.unlimited_benefit_title_4),
                    context.getString(R.string.unlimited_benefit_desc_4), R.drawable.ic_no_commitment_icon_bronze));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the header value falls through to the feature layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_subscription_header,
                    parent, false);

            return new HeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_subscription_feature,
                    parent, false);

            return new FeatureHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, which stays consistent with getItemViewType because only
        // position 0 creates a HeaderHolder.
        if (holder instanceof FeatureHolder) {
            // Subtracts one to skip the header: with four features, adapter position 3 reads
            // feature index 2 and the last position, 4, reads index 3.
            SubcriptionFeature subcriptionFeature = subscriptionFeatures.get(position - 1);
            ((FeatureHolder) holder).render(subcriptionFeature);
        } else {
            ((HeaderHolder) holder).render(isSubscribed);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty feature list would still show the header row.
        return subscriptionFeatures.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_FEATURE;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title_text);
        }

        private void render(boolean isSubscribed) {

            titleText.setText(isSubscribed ? R.string.your_telrotra_unlimited_benefits
                    : R.string.benefits);
        }

    }

    static class FeatureHolder extends RecyclerView.ViewHolder {

        private final TextView txtTitle, txtDesc;
        private final ImageView imgFeatureIcon;

        FeatureHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.title_benefit);
            txtDesc = itemView.findViewById(R.id.desc_benefit);
            imgFeatureIcon = itemView.findViewById(R.id.img_benefit);
        }

        private void render(SubcriptionFeature feature) {
            txtTitle.setText(feature.getTitle());
            txtDesc.setText(feature.getDesc());
            imgFeatureIcon.setImageResource(feature.getImage());
        }

    }

}
