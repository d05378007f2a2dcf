/*
 * A bottom sheet checkout for a subscription or one-time product. It shows the price, name and
 * terms, lets the user pick a payment method, and hands the choice to an OnSubscribeListener. Two
 * inflated views, checkout and card picker, share one FrameLayout. Switching between them flips
 * their visibility while a ValueAnimator moves the frame's height between the two heights measured
 * in onShow. setSubscription must run before the sheet is shown, because it fills the texts and
 * the payment list. Google Pay readiness arrives through isReadyToPay, which rebuilds the list;
 * payment outcomes are relayed to the listener, and activity results enter through
 * resolvePaymentDialogResult.
 */
package com.telrotra.android.common.custom.paymentDialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.helpers.googlePay.GooglePayHelper;
import com.telrotra.android.common.helpers.googlePay.GooglePayListener;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.subscription.product.ProductMetaData;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.payment.CreditCardAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements OnShowListener to measure heights, AnimatorUpdateListener to apply animated heights,
 * and GooglePayListener to receive readiness and payment callbacks from the helper.
 */
@PerActivity
public class BottomPaymentDialog extends BottomSheetDialog implements DialogInterface.OnShowListener, ValueAnimator.AnimatorUpdateListener, GooglePayListener {
  private View checkoutView;
  private View selectCardView;
  private TextView priceTextView;
  private TextView termsTextView;
  private TextView nameTextView;
  private Button subscribeButton;
  private FrameLayout contentView;

  /**
   * Zero means "not measured"; onShow fills both heights only while this is zero, and
   * setSubscription resets it so the next show measures again.
   */
  private int checkoutViewHeight = 0;
  private int selectCardViewHeight = 0;
  private ValueAnimator resizeAnimator;

  /**
   * The method shown on the checkout row and passed to onSubscribe; addPaymentTypes sets it to
   * null when the list holds only the add-card entry.
   */
  private PaymentType selectedPayment;

  /**
   * Divided by 100 before formatting both for display and for Google Pay, so 1500 is passed on as
   * 15.0.
   */
  private float amount = 0f;
  private String type;
  /**
   * Handed to the CreditCardAdapter, then refilled in place by addPaymentTypes, which notifies the
   * adapter afterwards.
   */
  private List<PaymentType> paymentTypes = new ArrayList<>();
  private OnSubscribeListener onSubscribeListener;
  private CreditCardAdapter adapter;

  private String currency;
  private String formattedPrice;

  private ProductMetaData productMetaData;
  @Inject PreferencesHelper preferencesHelper;
  @Inject UserPreferencesHelper userPreferencesHelper;

  /**
   * When true, the wallet is the only real method offered, and Google Pay and saved cards are left
   * out.
   */
  private boolean isBalanceBuyable;
  private GooglePayHelper googlePayHelper;

  private boolean hasGooglePay;

  /**
   * The injected preference helpers are assigned by the factory only after this constructor
   * returns. The Google Pay listener is set before init because init ends by asking the helper for
   * readiness.
   */
  @Inject public BottomPaymentDialog(final Activity context) {
    super(context);
    this.googlePayHelper = new GooglePayHelper(context);
    this.googlePayHelper.setGooglePayListener(this);
    init();
  }

  /**
   * Both views must exist before initContentView adds them to the frame. setSubscription calls
   * this again, which inflates fresh views and replaces the content view.
   */
  private void init() {
    initCheckoutView();
    initSelectCardView();
    initContentView();

    setContentView(contentView);

    setOnShowListener(this);

    initResizeAnimator();

    this.googlePayHelper.checkIfReadyToPay();
  }

  private void initCheckoutView() {
    this.checkoutView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_checkout, null);
    this.priceTextView = this.checkoutView.findViewById(R.id.price_text);
    this.nameTextView = this.checkoutView.findViewById(R.id.subscription_text);
    this.termsTextView = this.checkoutView.findViewById(R.id.terms_text);
    this.subscribeButton = this.checkoutView.findViewById(R.id.subscribe_now_btn);

    // The wallet row has no alternatives, so tapping it does not open the picker.
    this.checkoutView.findViewById(R.id.credit_card_layout).setOnClickListener(v -> {
      if (this.selectedPayment.method() == PaymentType.Method.CASH) {
        return;
      }
      onSelectCard();
    });
    this.checkoutView.findViewById(R.id.credit_card_add_layout).setOnClickListener(v -> {
      if (BottomPaymentDialog.this.onSubscribeListener != null) {
        BottomPaymentDialog.this.onSubscribeListener.onAddNewCard();
      }
    });

    this.subscribeButton.setOnClickListener(v -> onSubscribe());
    // Dismissing the sheet switches back to the checkout view, so the next show starts there.
    setOnDismissListener(dialog -> onCancelCardSelect());
  }

  private void initSelectCardView() {
    this.selectCardView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_select_card, null);
    this.selectCardView.findViewById(R.id.cancel_text).setOnClickListener(v -> onCancelCardSelect());

    RecyclerView recyclerView = this.selectCardView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    this.adapter = new CreditCardAdapter(getContext(), paymentTypes, null, true);
    // The add-card entry asks the listener to open card entry and leaves the picker open; any
    // other entry becomes the selection and closes the picker.
    this.adapter.setClickListener((view, position, object) -> {
      if(object.method() == PaymentType.Method.ADD_CARD){
        onSubscribeListener.onAddNewCard();
      } else {
        selectPayment(object);
        onCancelCardSelect();
      }
    });
    recyclerView.setAdapter(this.adapter);

    // Hidden at first, so the frame wraps only the checkout view when onShow measures it.
    this.selectCardView.setVisibility(View.GONE);
  }

  private void initContentView() {
    this.contentView = new FrameLayout(getContext());
    // WRAP_CONTENT holds only until the first animation frame, which replaces it with a fixed
    // pixel height.
    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    );
    this.contentView.setLayoutParams(frameLayoutParams);

    this.contentView.addView(this.checkoutView);
    this.contentView.addView(this.selectCardView);
  }

  private void initResizeAnimator() {
    this.resizeAnimator = new ValueAnimator();
    this.resizeAnimator.setDuration(222);
    this.resizeAnimator.setInterpolator(new DecelerateInterpolator());
    this.resizeAnimator.addUpdateListener(this);
  }

  /**
   * Rebuilds the list from scratch: the wallet when balance-buyable, otherwise Google Pay first
   * when ready and then the saved user's cards, with the add-card entry always last. For example,
   * Google Pay plus two cards gives four entries with Google Pay preselected. No Google Pay and no
   * user gives only the add-card entry, so nothing is selected and the add row replaces the card
   * row.
   */
  private void addPaymentTypes() {
    paymentTypes.clear();

    if (this.isBalanceBuyable) {
      addNewPaymentType(R.drawable.telrotra_card, getContext().getString(R.string.telrotra_wallet), PaymentType.Method.CASH);
    } else {
      if (this.hasGooglePay) addNewPaymentType(R.drawable.ic_google_pay_mark, getContext().getString(R.string.google_pay), PaymentType.Method.GOOGLE_PAY);

      UserQuery user = getUserFromPrefs();
      if (user != null) paymentTypes.addAll(user.getCreditCards());
    }

    addNewPaymentType(0, "", PaymentType.Method.ADD_CARD);

    if (this.adapter != null) this.adapter.notifyDataSetChanged();

    View addView = this.checkoutView.findViewById(R.id.credit_card_add_layout);
    View cardView = this.checkoutView.findViewById(R.id.credit_card_layout);

    // A size above one means at least one real method precedes the add-card entry.
    if (this.paymentTypes.size() > 1) {
      selectPayment(this.paymentTypes.get(0));
      addView.setVisibility(View.GONE);
      cardView.setVisibility(View.VISIBLE);
    } else {
      this.selectedPayment = null;
      addView.setVisibility(View.VISIBLE);
      cardView.setVisibility(View.GONE);
    }
  }

  /**
   * The same text serves as both type value and display name; the add-card entry gets image 0 and
   * an empty name.
   */
  private void addNewPaymentType(int drawableRes, String name, PaymentType.Method method) {
    PaymentType newPayment = PaymentType.builder()
        .setResImage(drawableRes)
        .setTypeValue(name)
        .setTypeName(name)
        .setMethod(method)
        .build();
    this.paymentTypes.add(newPayment);
  }

  private void selectPayment(PaymentType type) {
    this.selectedPayment = type;
    LinearLayout cardLayout = this.checkoutView.findViewById(R.id.credit_card_layout);
    cardLayout.findViewById(R.id.credit_card_image).setBackgroundResource(this.selectedPayment.resImage());
    ((TextView)cardLayout.findViewById(R.id.credit_card_name)).setText(type.typeName());
    // The arrow is shown first and then hidden for the wallet, matching the row click that ignores
    // the wallet.
    cardLayout.findViewById(R.id.arrow_image).setVisibility(View.VISIBLE);

    ((ImageView)(cardLayout.findViewById(R.id.arrow_image))).setVisibility(selectedPayment.method() == PaymentType.Method.CASH ? View.GONE : View.VISIBLE);
  }

  /**
   * Makes the first occurrence of spanText inside the price-filled terms string clickable. If the
   * full text is "By paying you accept Terms" and spanText is "Terms", start is 21 and end is 26.
   * When spanText does not occur, the view's text is left untouched.
   */
  private void setTextSpannable(String spanText, final String url, TextView view){
    String fullText = getContext().getString(R.string.subscribe_terms_conditions, this.formattedPrice);
    if(!fullText.contains(spanText)) return;
    String preSpanString = fullText.substring(0, fullText.indexOf(spanText));
    int start = preSpanString.length();
    int end = (preSpanString + spanText).length();
    Spannable spanTxt = new SpannableString(fullText);
    spanTxt.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // A null URL makes the link do nothing.
        if(url == null) return;
        Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Tries an external viewer first and falls back to the in-app web view activity when no
        // app handles the intent.
        try {
          getContext().startActivity(openUrl);
        } catch (ActivityNotFoundException e) {
          getContext().startActivity(AgentWebViewActivity.getCallingIntent(getContext(), url));
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(getContext(), R.color.colorBlueVerifyLoading));
      }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    view.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight keeps a tap from leaving a coloured box over the link.
    view.setHighlightColor(Color.TRANSPARENT);
  }

  /**
   * Parses the stored user JSON. A NullPointerException during parsing clears the stored info and
   * yields null, as does a value that parses to null.
   */
  private UserQuery getUserFromPrefs() {
    UserQuery user = null;
    try {
      user = APIService.Creator.gson.fromJson(this.userPreferencesHelper.getUserInfo(), UserQuery.class);
    } catch (NullPointerException e) {
      this.userPreferencesHelper.saveUserInfo(null);
    }

    if (user == null) {
      Timber.d("No user logged in.");
      return null;
    } else {
      return user;
    }
  }

  /**
   * Order matters here: init rebuilds the views, populateViews fills them from the stored price
   * data, and addPaymentTypes builds the list and the selection on the fresh views.
   */
  public void setSubscription(String currency, float amount, ProductMetaData metaData, String type, boolean balanceBuyable) {
    this.currency = currency;
    this.amount = amount;
    this.productMetaData = metaData;
    this.type = type;

    this.formattedPrice = String.format("%s%s", CurrencyModel.symbol(currency), NumberUtils.tryInt(amount / 100));
    // Trimming drops edge whitespace, such as when the currency has no symbol.
    this.formattedPrice = this.formattedPrice.trim();
    this.isBalanceBuyable = balanceBuyable;

    this.checkoutViewHeight = 0;
    init();
    populateViews();
    addPaymentTypes();
  }

  private void populateViews(){
    // "one_time" is matched ignoring case; a null type counts as a recurring subscription.
    boolean isOneTimePurchase = this.type != null && this.type.equalsIgnoreCase("one_time");
    int serviceTypeText = productMetaData.getLokalisedText();
    int perInterval = productMetaData.getPerIntervalText();
    // A zero resource id in the metadata means there is no per-interval suffix.
    String perIntervalString = isOneTimePurchase || perInterval == 0 ? "" : getContext().getString(perInterval);
    String price = this.formattedPrice + perIntervalString;
    this.priceTextView.setText(String.format("%s", price));
    this.nameTextView.setText(
        String.format("%s %s %s %s",
            getContext().getString(R.string.telrotra_unlimited),
            "\u221e",
            productMetaData.getDurationCount(),
            serviceTypeText != 0 ? getContext().getString(serviceTypeText) : ""));

    // The terms text is still built below even when hidden.
    this.termsTextView.setVisibility(isOneTimePurchase ? View.GONE : View.VISIBLE);
    setTextSpannable(getContext().getString(R.string.substring_of_subscribe_terms_conditions), this.preferencesHelper.getTermsUrl(), this.termsTextView);
    subscribeButton.setText(isOneTimePurchase ? getContext().getString(R.string.purchase, price) : getContext().getString(R.string.subscribe_package, price));
  }

  /**
   * Any other request code, or a non-OK add-card result, goes to the Google Pay helper.
   */
  public void resolvePaymentDialogResult(int requestCode, int resultCode, Intent data) {
    // 214: result of the add-card screen
    if (requestCode == 214 && resultCode == Activity.RESULT_OK) {
      addPaymentTypes();
    } else {
      this.googlePayHelper.resolveGooglePayResult(requestCode, resultCode, data);
    }
  }

  public void payWithGoogle(Activity activity) {
    String priceTemp = NumberUtils.tryInt(this.amount / 100);
    if(activity != null) {
      this.googlePayHelper.payWithGoogle(activity, priceTemp, this.currency.toUpperCase());
    }
  }

  /**
   * Meant for back handling: an open picker is closed and false is returned so the back press goes
   * no further.
   */
  public boolean canGoBack() {
    if (this.selectCardView.getVisibility() == View.VISIBLE) {
      onCancelCardSelect();
      return false;
    }
    return true;
  }

  /**
   * Visibility switches at once while the frame height animates, so the picker first shows inside
   * the old height.
   */
  private void onSelectCard() {
    this.resizeAnimator.setIntValues(this.checkoutViewHeight, this.selectCardViewHeight);
    this.resizeAnimator.start();

    this.checkoutView.setVisibility(View.GONE);
    this.selectCardView.setVisibility(View.VISIBLE);
  }

  /**
   * Passes the current selection, which may be null, then dismisses, which also resets the sheet
   * to the checkout view.
   */
  private void onSubscribe() {
    if (this.onSubscribeListener != null) {
      this.onSubscribeListener.onSubscribe(selectedPayment);
    }

    dismiss();
  }

  private void onCancelCardSelect() {
    this.resizeAnimator.setIntValues(this.selectCardViewHeight, this.checkoutViewHeight);
    this.resizeAnimator.start();

    this.selectCardView.setVisibility(View.GONE);
    this.checkoutView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onShow(DialogInterface dialog) {
    // A height of 0 means the sheet has not been measured yet, so the heights are taken once per
    // subscription.
    // The picker gets 10% extra, so a 600 px checkout gives 660 px.
    if (this.checkoutViewHeight == 0) {
      this.checkoutViewHeight = this.contentView.getHeight();

      this.selectCardViewHeight = this.checkoutViewHeight + (int) ((float) this.checkoutViewHeight * 0.1);
    }
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Each frame writes a fixed height and requests layout, so the frame keeps the last animated
    // height after the animation ends.
    ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
    layoutParams.height = (Integer) animation.getAnimatedValue();
    this.contentView.requestLayout();
  }

  @Override
  public void isReadyToPay(boolean isReadyToPay) {
    // Rebuilding the list adds or removes the Google Pay entry and resets the selection to the
    // first entry.
    this.hasGooglePay = isReadyToPay;
    addPaymentTypes();
  }

  @Override
  public void onPaySuccess(JSONObject paymentData) {
    if (this.onSubscribeListener != null) {
      onSubscribeListener.onGooglePaySuccess(paymentData);
    }
  }

  @Override
  public void onPayCancelled() {
    if (this.onSubscribeListener != null) {
      onSubscribeListener.onGooglePayCancelled();
    }
  }

  @Override
  public void onPayError(String error) {
    if (this.onSubscribeListener != null) {
      onSubscribeListener.onGooglePayError(error);
    }
  }

  public void setOnSubscribeListener(OnSubscribeListener onSubscribeListener) {
    this.onSubscribeListener = onSubscribeListener;
  }

  /**
   * Host callbacks: onSubscribe receives the chosen method, onAddNewCard comes from either
   * add-card control, and the Google Pay callbacks relay the helper's results.
   */
  public interface OnSubscribeListener {
    void onSubscribe(PaymentType selectedPayment);

    void onAddNewCard();

    void onGooglePaySuccess(JSONObject paymentData);

    void onGooglePayCancelled();

    void onGooglePayError(String error);
  }
}
