/*
 * Feeds a RecyclerView with a list of payment methods and picks one of six row layouts for each
 * item. getItemViewType maps each item's method() to a view type, and onCreateViewHolder inflates
 * the matching holder for that type. onBindViewHolder then casts the holder back by the same
 * method and calls its render. All holders share the list, tinabaConfig and the isDialog flag, and
 * a row reads the click listener only when it is clicked, so the listener can be set after
 * construction.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.RecyclerViewSimpleClickListener;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.payment.TinabaConfig;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
   * need to be distinct from each other.
   */
  private static final int VIEW_TYPE_CREDIT_CARD = 1;
  private static final int VIEW_TYPE_TINABA = 2;
  private static final int VIEW_TYPE_ALIPAY = 3;
  private static final int VIEW_TYPE_GOOGLE_PAY = 4;
  private static final int VIEW_TYPE_ADD_CARD = 5;
  private static final int VIEW_TYPE_EPAY = 6;

  /**
   * Colour spans resolved once from the context and handed to UiUtils.stylePrimaryText when a card
   * title is built.
   */
  private final ForegroundColorSpan STYLE_PRIMARY;
  private final ForegroundColorSpan STYLE_SECONDARY;

  /**
   * Held by reference, so clear() empties the caller's list as well.
   */
  private List<PaymentType> paymentTypes;
  private RecyclerViewSimpleClickListener<PaymentType> clickListener;
  private Context context;
  private TinabaConfig tinabaConfig;
  /**
   * When true, card rows hide expiry and description and the GOOGLE_PAY row hides its arrow.
   */
  private boolean isDialog;

  public CreditCardAdapter(Context context, List<PaymentType> paymentTypes,
                           TinabaConfig tinabaConfig, boolean isDialog) {
    STYLE_PRIMARY = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSearchPrimaryText));
    STYLE_SECONDARY = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSearchSecondaryText));
    this.context = context;
    this.paymentTypes = paymentTypes;
    this.tinabaConfig = tinabaConfig;
    this.isDialog = isDialog;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Card and GOOGLE_PAY rows share credit_card_regular, while TINABA, ALI_PAY and EPAY share
    // item_other_payment; the holders differ only in which view ids they look up. An unknown view
    // type falls back to a card row.
    switch (viewType) {
      case VIEW_TYPE_CREDIT_CARD:
        return new CreditCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_card_regular, parent, false));
      case VIEW_TYPE_TINABA:
        return new TinabaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_payment, parent, false));
      case VIEW_TYPE_ADD_CARD:
        return new AddCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_card_add, parent, false));
      case VIEW_TYPE_GOOGLE_PAY:
        return new GooglePayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_card_regular, parent, false));
      case VIEW_TYPE_ALIPAY:
        return new AliHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_payment, parent, false));
      case VIEW_TYPE_EPAY:
        return new EpayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_payment, parent, false));
      default:
        return new CreditCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_card_regular, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Each cast relies on getItemViewType having mapped the same method() to the matching holder,
    // e.g. method TINABA yields view type 2, so onCreateViewHolder built a TinabaHolder. Items
    // whose method matches no case, such as ADD_CARD, get no render call and keep their inflated
    // layout.
    final PaymentType paymentType = paymentTypes.get(position);
    switch (paymentType.method()) {
      case CARD:
        // A CARD item has to be a CreditCard instance, or this cast throws ClassCastException.
        CreditCard creditCard = (CreditCard) paymentType;
        ((CreditCardHolder) holder).render(creditCard);
        break;

      case TINABA:
        ((TinabaHolder) holder).render(paymentType, tinabaConfig);
        break;

      case ALI_PAY:
        ((AliHolder) holder).render(paymentType, tinabaConfig);
        break;
      case GOOGLE_PAY:
        ((GooglePayHolder) holder).render(paymentType);
        break;
      case EPAY:
        ((EpayHolder) holder).render(paymentType);
        break;
    }

    // The listener is read at click time, so one set after binding still gets clicks; the position
    // passed is the one captured when the row was bound.
    holder.itemView.setOnClickListener(view -> {
      if (clickListener != null) {
        clickListener.onClickListener(view, position, paymentType);
      }
    });
  }

  @Override
  public int getItemCount() {
    // Size of the shared list, so paymentTypes must be non-null.
    return paymentTypes.size();
  }

  @Override
  public int getItemViewType(int position) {
    // CARD, and any method not tested here, ends up as VIEW_TYPE_CREDIT_CARD.
    if (paymentTypes.get(position).method() == PaymentType.Method.ADD_CARD) {
      return VIEW_TYPE_ADD_CARD;
    } else if (paymentTypes.get(position).method() == PaymentType.Method.TINABA) {
      return VIEW_TYPE_TINABA;
    } else if (paymentTypes.get(position).method() == PaymentType.Method.ALI_PAY) {
      return VIEW_TYPE_ALIPAY;
    } else if (paymentTypes.get(position).method() == PaymentType.Method.GOOGLE_PAY) {
      return VIEW_TYPE_GOOGLE_PAY;
    } else if (paymentTypes.get(position).method() == PaymentType.Method.EPAY) {
      return VIEW_TYPE_EPAY;
    } else {
      return VIEW_TYPE_CREDIT_CARD;
    }
  }

  /**
   * Builds the card title from typeName() and getBrand(), colouring them with the secondary and
   * primary spans in the order stylePrimaryText receives them.
   */
  private SpannableStringBuilder convertSlugToNameBold(CreditCard creditCard) {
    return UiUtils.stylePrimaryText(STYLE_SECONDARY, STYLE_PRIMARY, creditCard.typeName(), creditCard.getBrand(), false);
  }

  public void setClickListener(RecyclerViewSimpleClickListener<PaymentType> clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Empties the constructor's list, after which getItemCount returns 0.
   */
  public void clear() {
    paymentTypes.clear();
  }

  /**
   * Row for a saved card, built on credit_card_regular.
   */
  class CreditCardHolder extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView name;
    private final TextView expiry;
    private final TextView desc;
    private final ImageView arrow;

    CreditCardHolder(View itemView) {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.credit_card_image);
      name = (TextView) itemView.findViewById(R.id.credit_card_name);
      expiry = (TextView) itemView.findViewById(R.id.credit_card_expiry);
      desc = (TextView) itemView.findViewById(R.id.credit_card_desc);
      arrow = (ImageView) itemView.findViewById(R.id.arrow_image);
    }

    private void render(CreditCard card) {
      image.setBackgroundResource(card.resImage());
      name.setText(convertSlugToNameBold(card));
      // desc maybe not included in xml
      if (desc != null) {
        // The description shows only when the card has one and the list is not in a dialog; the
        // text is set to empty when absent, so a reused row does not keep an earlier card's
        // description.
        desc.setVisibility(card.typeDesc() == null || isDialog ? View.GONE : View.VISIBLE);
        desc.setText(card.typeDesc() != null ? card.typeDesc() : "");
      }
      // Visibility, colour, typeface and text are all set on every bind, so whatever a reused row
      // showed before is overwritten; expiry shows typeValue() and is hidden in dialog mode.
      expiry.setVisibility(isDialog ? View.GONE : View.VISIBLE);
      expiry.setTextColor(ContextCompat.getColor(context, R.color.colorSearchSecondaryText));
      expiry.setTypeface(expiry.getTypeface(), Typeface.NORMAL);
      expiry.setText(card.typeValue());
      // Card rows hide the arrow whatever isDialog is.
      arrow.setVisibility(View.GONE);
    }
  }

  /**
   * Row for the TINABA method, built on item_other_payment with an extra bonus block.
   */
  class TinabaHolder extends RecyclerView.ViewHolder {

    private final TextView paymentNameText;
    private final TextView tinabaBonusText;
    private final ImageView img_payment;
    private final FrameLayout tinabaBonusLayout;


    TinabaHolder(View itemView) {
      super(itemView);
      paymentNameText = (TextView) itemView.findViewById(R.id.txt_payment_name);
      tinabaBonusText = (TextView) itemView.findViewById(R.id.txt_tinaba_big);
      img_payment = (ImageView) itemView.findViewById(R.id.img_payment);
      tinabaBonusLayout = (FrameLayout) itemView.findViewById(R.id.lyt_bonus);
    }

    private void render(PaymentType paymentType, TinabaConfig tinabaConfig) {
      paymentNameText.setText(paymentType.typeName());
      img_payment.setBackgroundResource(paymentType.resImage());
      // getPriceInt supplies the bonus label. The bonus layout is switched to visible only when
      // getBonus() is non-zero, and this method never changes it otherwise, so it keeps whatever
      // state the view already has.
      String cashback = tinabaConfig.getPriceInt();
      tinabaBonusText.setText(cashback);
      if (tinabaConfig.getBonus().doubleValue() != 0.0) {
        tinabaBonusLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Row for the ALI_PAY method on item_other_payment.
   */
  class AliHolder extends RecyclerView.ViewHolder {

    private final TextView paymentNameText;
    private final ImageView img_payment;

    AliHolder(View itemView) {
      super(itemView);
      paymentNameText = (TextView) itemView.findViewById(R.id.txt_payment_name);
      img_payment = (ImageView) itemView.findViewById(R.id.img_payment);
    }

    /**
     * Sets only the name and icon of the row.
     */
    private void render(PaymentType paymentType, TinabaConfig tinabaConfig) {
      paymentNameText.setText(paymentType.typeName());
      img_payment.setBackgroundResource(paymentType.resImage());
    }
  }

  /**
   * GOOGLE_PAY row reusing the card layout's image, name and arrow ids.
   */
  class GooglePayHolder extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView name;
    private final ImageView arrow;

    GooglePayHolder(View itemView) {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.credit_card_image);
      name = (TextView) itemView.findViewById(R.id.credit_card_name);
      arrow = (ImageView) itemView.findViewById(R.id.arrow_image);
    }

    private void render(PaymentType paymentType) {
      image.setBackgroundResource(paymentType.resImage());
      name.setText(paymentType.typeName());
      // Unlike card rows, the arrow shows whenever the list is not in a dialog.
      arrow.setVisibility(isDialog ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * ADD_CARD row: credit_card_add needs no data, so the holder looks up no views and
   * onBindViewHolder only attaches the click listener.
   */
  class AddCardHolder extends RecyclerView.ViewHolder {

    AddCardHolder(View itemView) {
      super(itemView);
    }
  }

  class EpayHolder extends RecyclerView.ViewHolder {

    private final TextView name;
    private final ImageView image;
    private final ImageView arrow;

    EpayHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.txt_payment_name);
      image = (ImageView) itemView.findViewById(R.id.img_payment);
      // EPAY's arrow is the view with id tinaba_arrow in item_other_payment.
      arrow = (ImageView) itemView.findViewById(R.id.tinaba_arrow);
    }

    private void render(PaymentType paymentType) {
      image.setBackgroundResource(paymentType.resImage());
      name.setText(paymentType.typeName());
      // The arrow shows in both list and dialog mode.
      arrow.setVisibility(View.VISIBLE);
    }
  }
}
