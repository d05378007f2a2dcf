/*
 * Shows an active subscription as a full-screen summary section, with a period progress counter,
 * billing date, price and payment sources, followed by a list of plan benefits. The Subscription
 * arrives through the fragment arguments in onCreate and drives the progress, price and benefits.
 * Card and cash details come from the user stored in preferences. The summary is refilled on every
 * onResume, the benefit list is attached once in onViewCreated, and a scroll listener and a
 * reusable animator drive the toolbar and the jump from the summary to the details.
 */
package com.telrotra.android.presentation.subscription;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.SubscriptionProgressCounter;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseFragment;

public class SubscriptionsFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the subscription and onCreate reads it back.
     */
    private static final String PARAM_SUBSCRIPTION = "Subscription";

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.first_content_layout)
    ConstraintLayout firstContentLayout;
    @BindView(R.id.second_content_layout)
    LinearLayout secondContentLayout;
    @BindView(R.id.subscription_progress_counter)
    SubscriptionProgressCounter progressCounter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.billing_date_text1)
    TextView billingDateText1;
    @BindView(R.id.billing_date_text2)
    TextView billingDateText2;
    @BindView(R.id.amount_text)
    TextView amountText;
    @BindView(R.id.subscription_name_text)
    TextView subscriptionNameText;
    @BindView(R.id.next_billing_date_text)
    TextView nextBillingDateText;
    @BindView(R.id.billing_label_text2)
    TextView billingLabelText2;
    @BindView(R.id.telrotra_cash_layout)
    LinearLayout telrotraCashLayout;
    @BindView(R.id.telrotra_cash_level_text)
    TextView telrotraCashLevelText;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.card_text)
    TextView cardText;
    @BindView(R.id.card_level_text)
    TextView cardLevelText;
    @BindView(R.id.edit_backup_card)
    TextView editBackupCardText;
    @BindView(R.id.add_card)
    TextView addCardText;
    @BindView(R.id.lyt_billing)
    LinearLayout lytBilling;

    /**
     * Created lazily by the first showDetails call and released in finishProgress when the view is
     * destroyed.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Stays null unless the fragment has arguments, yet configureViews and configureRecyclerView
     * dereference it, so the fragment must be built through newInstance.
     */
    private Subscription subscription;

    public static SubscriptionsFragment newInstance(Subscription subscription) {
        SubscriptionsFragment fragment = new SubscriptionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_SUBSCRIPTION, subscription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            subscription = (Subscription) getArguments().getSerializable(PARAM_SUBSCRIPTION);
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle arg) {
        setFragmentTitle(getString(R.string.telrotra_unlimited));
        return bindLayout(inflater, R.layout.fragment_subscriptions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureScrollView();
        configureRecyclerView();
    }

    @Override
    public void onDestroyView() {
        // Stops the scroll animator and the progress counter while the bound views can still be
        // reached.
        finishProgress();
        progressCounter.finishProgress();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume reloads the stored user's data, for example after returning from
        // the payment screen, and re-enables the card buttons that changeBackupCard disabled.
        configureViews();
        secondContentLayout.setVisibility(View.VISIBLE);
    }

    private void configureViews() {

        // Makes the summary section exactly one screen tall, so the details start below it and
        // showDetails has a fixed target.
        firstContentLayout.getLayoutParams().height = getPreferencesHelper().getScreenHeight();

        // Both counts come from DateUtils.getDaysBetween with the period end as the first
        // argument, and the counter receives them as its current and total values.
        int daysTotal = DateUtils.getDaysBetween(DateUtils.getDate(subscription.getCurrentPeriodEnd()).getTime(),
                DateUtils.getDate(subscription.getCurrentPeriodStart()).getTime());
        int daysElapsed = DateUtils.getDaysBetween(DateUtils.getDate(subscription.getCurrentPeriodEnd()).getTime(), System.currentTimeMillis());
        progressCounter.setSubscriptionProgress(daysElapsed, daysTotal);

        String nextBillingDate = DateUtils.nextBillingDate(subscription.getCurrentPeriodEnd());
        billingDateText1.setText(nextBillingDate);
        billingDateText2.setText(nextBillingDate);
        // The billing row is hidden when the subscription is set to end at the period end instead
        // of renewing.
        lytBilling.setVisibility(subscription.isCancelAtPeriodEnd() ? View.GONE : View.VISIBLE);
        // Appends the per-interval suffix only when a duration is set; otherwise the price is
        // shown alone.
        amountText.setText(String.format("%s%s", subscription.formattedPrice(),
                subscription.getMetadata().getDuration() != null ? getContext().getString(subscription.getMetadata().getPerIntervalText()) : ""));
        subscriptionNameText.setText(String.format("%s %s", getString(R.string.unlimited).toLowerCase(), "\u221e"));

        UserQuery user = getUserFromPrefs();
        // Card details come from the first subscription of the stored user rather than the
        // fragment's subscription, and that list must not be empty or get(0) throws.
        Subscription sub = user.getSubscriptions().get(0);
        // Cash counts only when the stored value is non-null and above zero, so a balance of 0
        // hides the cash row.
        boolean hasTelrotraCash = user.valueInCents() != null && user.valueInCents() > 0;
        telrotraCashLayout.setVisibility(hasTelrotraCash ? View.VISIBLE : View.GONE);
        telrotraCashLevelText.setText(String.format("(%s)", getString(R.string.primary)));

        boolean hasCard = sub.getPaymentMethod() != null && sub.getPaymentMethod().getCard() != null;
        cardLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        if (hasCard) {
            cardText.setText(String.format("%s%s", "****", sub.getPaymentMethod().getCard().getLast4()));
            cardText.setCompoundDrawablesWithIntrinsicBounds(sub.getPaymentMethod().getCard().resImage(), 0, 0, 0);
        }
        // With cash present, the cash is labeled primary and the card secondary; without cash the
        // card is primary.
        cardLevelText.setText(String.format("(%s)", getString(hasTelrotraCash ? R.string.secondary : R.string.primary)));
        editBackupCardText.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        addCardText.setVisibility(hasCard ? View.GONE : View.VISIBLE);

        // Both labels get the same text, chosen by whether the subscription ends at the period
        // end.
        nextBillingDateText.setText(sub.isCancelAtPeriodEnd() ? R.string.subscription_will_end : R.string.next_billing_date);
        billingLabelText2.setText(!sub.isCancelAtPeriodEnd() ? R.string.next_billing_date : R.string.subscription_will_end);
        // Undoes the disabling done in changeBackupCard.
        addCardText.setEnabled(true);
        editBackupCardText.setEnabled(true);
    }

    private void configureScrollView() {

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll range is the content height minus the viewport height: 2000 px of content
            // in a 1000 px view gives a range of 1000, so the toolbar flag is true while scrollY
            // is below 100.
            int measuredHeight = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
            if (getActivity() != null) {
                ((SubscriptionActivity) getActivity()).animateToolbar(scrollY < measuredHeight * 0.1);
            }
        });
    }

    private void configureRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recurring-only benefit is passed in only while the subscription is not set to end at
        // the period end.
        recyclerView.setAdapter(new SubscriptionFeatureAdapter(getContext(), subscription.isSubscribed(),
                !subscription.isCancelAtPeriodEnd(), String.valueOf(subscription.getMetadata().getMinutes())));
    }

    @OnClick({R.id.unlimited_badge_image, R.id.arrow_down_image})
    public void showDetails() {
        final int scrollY = scrollView.getScrollY();
        if (getContext() != null) {
            // The target is the summary height minus the status bar and action bar heights, so the
            // details begin just below the toolbar.
            int toY = firstContentLayout.getHeight() - getPreferencesHelper().getStatusBarHeight() -
                    UiUtils.getActionBarHeight(getContext());

            // Reused across clicks; its start and end values are refreshed from the current scroll
            // position before every start.
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollY, toY);
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                objectAnimator.setDuration(555);
            }
            // A tap while the animation is running is ignored instead of restarting it.
            if (objectAnimator.isRunning()) {
                return;
            }
            objectAnimator.setIntValues(scrollY, toY);
            objectAnimator.start();
        }
    }

    @OnClick(R.id.subscription_faq_text)
    public void subscriptionFAQs() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).getNavigator().navigateToFAQScreen((BaseActivity) getActivity());
        }
    }

    @OnClick({R.id.edit_backup_card, R.id.add_card})
    public void changeBackupCard() {
        if (getActivity() != null) {
            // Disables both card buttons to stop repeat navigation; configureViews re-enables them
            // on the next resume.
            addCardText.setEnabled(false);
            editBackupCardText.setEnabled(false);
            ((BaseActivity) getActivity()).getNavigator().navigateToPaymentScreen(requireContext());
        }
    }

    private void finishProgress() {

        if (objectAnimator != null) {
            // Listeners are removed before cancel so no end or update callbacks reach the view,
            // and the field is nulled so a later showDetails builds a new animator.
            objectAnimator.removeAllUpdateListeners();
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

}
