/*
 * Shows the user's subscription state, read from the user stored in preferences, and links to the
 * plans screen or to cancellation. configureViews picks one of three layouts from the first stored
 * subscription. It runs on view creation, on every resume, and when the subscription screen
 * returns RESULT_OK under request code 215. findMorePlans disables its link before opening that
 * screen, and configureViews re-enables it, so a second tap is blocked until the views are
 * rebuilt.
 */
package com.telrotra.android.presentation.settings.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.settings.SettingsActivity;

import java.util.List;

public class ServicesFragment extends BaseFragment {


    @BindView(R.id.telrotra_unlimited_text)
    TextView telrotraUnlimitedText;
    @BindView(R.id.subscription_plan_text)
    TextView subscriptionPlanText;
    @BindView(R.id.find_more_plans_text)
    TextView findMorePlansText;
    @BindView(R.id.subscribed_layout)
    RelativeLayout subscribedLayout;
    @BindView(R.id.subscribe_layout)
    LinearLayout subscribeLayout;

    public ServicesFragment() {
    }

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The title is set before the layout is inflated.
        setFragmentTitle(getString(R.string.services));
        return bindLayout(inflater, R.layout.fragment_services, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureViews();
    }

    /**
     * Refreshes on every return to the fragment, so changes stored while another screen was open
     * show up.
     */
    public void onResume() {
        super.onResume();
        configureViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 215: request code of the subscription screen
        if (requestCode == 215 && resultCode == Activity.RESULT_OK) {
            configureViews();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void configureViews() {
        List<Subscription> subscriptions = getUserFromPrefs().getSubscriptions();
        // Only the first subscription counts; a null or empty list, or a first entry that is not
        // subscribed, falls to the else branch with the subscribe layout and the find-more-plans
        // link.
        if (subscriptions != null && !subscriptions.isEmpty() && subscriptions.get(0).isSubscribed()) {
            final Subscription subscription = subscriptions.get(0);


            // A subscription set to cancel at period end shows the subscribe layout instead of the
            // subscribed one, together with the ending-plan text.
            subscribedLayout.setVisibility(subscription.isCancelAtPeriodEnd() ? View.GONE : View.VISIBLE);
            subscribeLayout.setVisibility(subscription.isCancelAtPeriodEnd() ? View.VISIBLE : View.GONE);


            if (subscription.isCancelAtPeriodEnd()) {
                setSpannableText(getString(R.string.see_active_plan), findMorePlansText);

                // The text is the plan-ending message and, on a second line, the date derived from
                // the current period end.
                String date = DateUtils.nextBillingDate(subscription.getCurrentPeriodEnd());
                String plan = getString(R.string.telrotra_unlimited_plan_will_end,
                        getString(R.string.unlimited));
                String text = String.format("%s\n%s", plan, date);
                subscriptionPlanText.setText(text);

            } else {
                // Price of the first stored subscription; a price string P yields the unlimited
                // title, a space, then P followed by the per-month text inside parentheses.
                String cost = getUserFromPrefs().getSubscriptions().get(0).formattedPrice();
                String text = String.format("%s (%s%s)", getString(R.string.telrotra_unlimited), cost, getString(R.string.per_month));
                telrotraUnlimitedText.setText(text);
            }


        } else {
            subscribedLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.VISIBLE);

            setSpannableText(getString(R.string.find_more_plans), findMorePlansText);
        }

        // Re-enables the link that findMorePlans disabled, whichever branch ran.
        findMorePlansText.setEnabled(true);
    }

    /**
     * Underlines the whole message, because the span runs from 0 to its full length, with no
     * flags.
     */
    private void setSpannableText(@NonNull String message, TextView textView) {
        SpannableString spannableString = new SpannableString(message);
        UnderlineSpan spanWithVisibility = new UnderlineSpan();
        spannableString.setSpan(spanWithVisibility, 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    @OnClick(R.id.unsubscribe_text)
    public void unsubscribe() {
        // Pushes the cancellation screen onto the settings navigation stack; the host has to be a
        // SettingsActivity for the cast to succeed.
        if(getActivity() != null) {
            ((SettingsActivity) getActivity()).getNavController().pushFragment(UnsubscribeFragment.newInstance());
        }
    }

    @OnClick(R.id.find_more_plans_text)
    public void findMorePlans() {
        if(getActivity() != null) {
            // Stays disabled until configureViews runs again, so rapid taps cannot open the
            // subscription screen twice.
            findMorePlansText.setEnabled(false);
            ((SettingsActivity) getActivity()).getNavigator().navigateToSubscriptionScreenWithResult(this);
        }
    }

}
