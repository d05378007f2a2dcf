/*
 * Shows a list of payment types in a RecyclerView and picks one of five row layouts for each entry
 * from its position, whether it is a CreditCard, and its opened and faded flags. getItemViewType
 * chooses the layout, onCreateViewHolder inflates it, and onBindViewHolder renders the row through
 * CreditCardHolder or CreditCardOpenedHolder. openPaymentType and closePaymentType change the
 * opened and faded flags on the shared list and then rebind every row. The first entry is treated
 * as the primary payment type throughout. Row, make-primary and delete clicks go to an optional
 * OnItemClickListener, and only for CreditCard entries.
 */
package com.telrotra.android.presentation.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;

import java.util.List;
import java.util.Locale;

public class PaymentTypeAdapter<T extends PaymentType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Row layout codes that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
   * switch on; any other value falls back to the regular layout.
   */
  private final static int VIEW_TYPE_REGULAR = 1;
  private final static int VIEW_TYPE_OPENED = 2;
  private final static int VIEW_TYPE_PRIMARY = 3;
  private final static int VIEW_TYPE_FADED = 4;
  private final static int VIEW_TYPE_FADED_PRIMARY = 5;

  private Context context;
  private List<T> paymentTypes;
  private OnItemClickListener onItemClickListener;

  /**
   * Color spans built once from the context colors and handed to UiUtils.stylePrimaryText when
   * card names are styled.
   */
  private final ForegroundColorSpan STYLE_PRIMARY;
  private final ForegroundColorSpan STYLE_SECONDARY;

  /**
   * When true, rows show each entry's value in the expiry field instead of the primary label; it
   * is set only in the constructor.
   */
  private boolean inDebt;

  public PaymentTypeAdapter(Context context, List<T> paymentTypes, boolean inDebt) {
    STYLE_PRIMARY = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSearchPrimaryText));
    STYLE_SECONDARY = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSearchSecondaryText));
    this.context = context;
    this.paymentTypes = paymentTypes;
    this.inDebt = inDebt;
  }

  /**
   * Only VIEW_TYPE_OPENED gets a CreditCardOpenedHolder with the make-primary and delete actions.
   * The other four layouts share CreditCardHolder, which the casts in onBindViewHolder rely on.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case VIEW_TYPE_OPENED:
        View opened = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_card_opened, parent, false);
        return new CreditCardOpenedHolder(opened);

      case VIEW_TYPE_PRIMARY:
        View primary = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_card_primary, parent, false);
        return new CreditCardHolder(primary);

      case VIEW_TYPE_FADED:
        View faded = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_card_faded, parent, false);
        return new CreditCardHolder(faded);

      case VIEW_TYPE_FADED_PRIMARY:
        View fadedPrimary = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.primary_payment_type_faded, parent, false);
        return new CreditCardHolder(fadedPrimary);
      case VIEW_TYPE_REGULAR:
      default:
        View regular = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_card_regular, parent, false);
        return new CreditCardHolder(regular);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final T paymentType = paymentTypes.get(position);
    switch (holder.getItemViewType()) {
      case VIEW_TYPE_OPENED:
        // The first entry is the primary one, so its opened row renders as primary with the
        // make-primary action left visible.
        if (position == 0) {
          ((CreditCardOpenedHolder) holder).render(paymentType, true, false);
        } else {
          // "Make primary" is hidden while cash is the primary payment type
          boolean hide = (paymentTypes.get(0).method() == PaymentType.Method.CASH);
          ((CreditCardOpenedHolder) holder).render(paymentType, false, hide);
        }
        break;

      case VIEW_TYPE_PRIMARY:
        ((CreditCardHolder) holder).render(paymentType, true);
        break;

      case VIEW_TYPE_REGULAR:
      case VIEW_TYPE_FADED:
      default:
        // FADED and REGULAR rows mark only position 0 as primary. A faded non-card at position 0
        // gets VIEW_TYPE_FADED_PRIMARY, which also lands in this default branch.
        if (position == 0) {
          ((CreditCardHolder) holder).render(paymentType, true);
        } else {
          ((CreditCardHolder) holder).render(paymentType, false);
        }

        break;

    }

    // The lambda captures the item and position from this bind. Row clicks on entries that are not
    // CreditCard instances are ignored.
    holder.itemView.setOnClickListener(view -> {
      if (onItemClickListener == null || !(paymentType instanceof CreditCard)) return;
      onItemClickListener.onItemClick(paymentType, position, view);
    });
  }

  @Override public int getItemCount() {
    return paymentTypes.size();
  }

  /**
   * The checks run in order, so a card at position 0 that is both opened and faded gives
   * VIEW_TYPE_OPENED. Examples: an unopened, unfaded card at 0 gives PRIMARY; an opened card at 3
   * gives OPENED; a faded non-card at 0 gives FADED_PRIMARY; any non-card after position 0, faded
   * or not, gives REGULAR.
   */
  @Override
  public int getItemViewType(int position) {
    PaymentType pt = getPaymentTypes().get(position);

    if (pt instanceof CreditCard) {
      if (position == 0 && !((CreditCard) pt).isOpened() && !pt.isFaded()) return VIEW_TYPE_PRIMARY;
      if (((CreditCard) pt).isOpened()) return VIEW_TYPE_OPENED;
      if (pt.isFaded()) return VIEW_TYPE_FADED;
    } else {
      if (position == 0) {
        return pt.isFaded() ? VIEW_TYPE_FADED_PRIMARY : VIEW_TYPE_PRIMARY;
      }
    }

    return VIEW_TYPE_REGULAR;
  }

  /**
   * The adapter keeps the passed list object itself rather than a copy, and it rebinds every row
   * because no per-item change is worked out.
   */
  void refreshList(List<T> paymentTypes) {
    this.paymentTypes.clear();
    this.paymentTypes = paymentTypes;
    notifyDataSetChanged();
  }

  /**
   * Replaces the first COIN entry with the copy returned by withDescription(newBalance) and
   * rebinds; any later COIN entries stay as they were.
   */
  void updateHbzCoin(String newBalance) {
    if (getItemCount() == 0) return;
    for (int i = 0; i < getItemCount(); i++) {
      PaymentType pt = paymentTypes.get(i);
      if (pt.method() != PaymentType.Method.COIN) continue;
      ((List) paymentTypes).set(i, pt.withDescription(newBalance));
      notifyDataSetChanged();
      break;
    }
  }

  /**
   * Builds a name with no spans. CASH gives a fixed prefix plus the upper-cased cash string, CARD
   * gives the upper-cased brand and the last four digits (for example VISA (4242)), and COIN gives
   * the type name. The styled results are flattened by toString, and any other method yields an
   * empty string.
   */
  private String convertSlugToName(T paymentType) {
    String retVal = "";
    switch (paymentType.method()) {
      case CASH:
        retVal = "Telrotra" + context.getString(R.string.cash).toUpperCase() ;
        return UiUtils.styleText(context, retVal, R.color.md_black_1000).toString();
      case CARD:
      CreditCard card = ((CreditCard) paymentType);
        retVal= card.getBrand().toUpperCase(Locale.ROOT) + " (" + card.getLast4() + ")";
        break;
      case COIN:
        return UiUtils.styleText(context, paymentType.typeName(), R.color.md_black_1000).toString();
    }
    return retVal;
  }

  /**
   * Styled counterpart of convertSlugToName, used for every row except VIEW_TYPE_FADED. For cards
   * it passes both color spans and the brand to UiUtils.stylePrimaryText.
   */
  private SpannableStringBuilder convertSlugToNameBold(T paymentType) {
    String unstyled = "";
    switch (paymentType.method()) {
      case CASH:
        unstyled = "Telrotra" + context.getString(R.string.cash).toUpperCase();
        return UiUtils.styleText(context, unstyled, R.color.md_black_1000);
      case CARD:
        CreditCard card = (CreditCard) paymentType;
        unstyled = card.getBrand().toUpperCase(Locale.ROOT) + " (" + card.getLast4() + ")";
        return UiUtils.stylePrimaryText(STYLE_SECONDARY, STYLE_PRIMARY, unstyled, card.getBrand(), false);
      case COIN:
        return UiUtils.styleText(context, paymentType.typeName(), R.color.md_black_1000);
      default:
        return SpannableStringBuilder.valueOf(unstyled);
    }
  }

  private List<T> getPaymentTypes() {
    return paymentTypes;
  }

  /**
   * Every entry ends up faded, the chosen card included, and only the passed card is marked
   * opened. Because getItemViewType checks opened before faded, that card gets the opened layout.
   * The other cards get the faded layout, and non-cards get faded-primary at position 0 or regular
   * elsewhere.
   */
  void openPaymentType(final CreditCard creditCard) {
    for (T pt : paymentTypes) {
      if (pt instanceof CreditCard) {
        ((CreditCard) pt).setOpened(false);
        if (!creditCard.getId().equals(((CreditCard) pt).getId())) {
          pt.setFaded(true);
        }
      }
      pt.setFaded(true);
    }

    // The flag is set on the passed object, so it shows in the list only when that same instance
    // is one of the entries.
    creditCard.setOpened(true);
    notifyDataSetChanged();
  }

  /**
   * Undoes openPaymentType: it clears opened on every card and faded on every entry, then rebinds
   * all rows.
   */
  void closePaymentType() {
    for (final T pt : paymentTypes) {
      if (pt instanceof CreditCard) {
        ((CreditCard) pt).setOpened(false);
        pt.setFaded(false);
      }
      pt.setFaded(false);
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Callbacks for row clicks and for the two actions of the opened row; make-primary and delete
   * are only called with CreditCard entries.
   */
  public interface OnItemClickListener<T> {
    void onItemClick(T creditCard, int position, View itemView);
    void onMakePrimaryClick(CreditCard creditCard);
    void onDeleteClick(CreditCard creditCard);
  }

  class CreditCardHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView name;
    private final TextView expiry;
    private final TextView desc;

    CreditCardHolder(View view) {
      super(view);
      image = view.findViewById(R.id.credit_card_image);
      name = view.findViewById(R.id.credit_card_name);
      expiry = view.findViewById(R.id.credit_card_expiry);
      // desc is null when the inflated layout has no credit_card_desc view, and render checks for
      // that.
      desc = view.findViewById(R.id.credit_card_desc);
    }

    private void render(T card, boolean primary) {
      image.setBackgroundResource(card.resImage());

      // Faded rows get the unstyled name; every other layout gets the span-styled name.
      if (getItemViewType() == VIEW_TYPE_FADED) {

        name.setText(convertSlugToName(card));

      } else {

        name.setText(PaymentTypeAdapter.this.convertSlugToNameBold(card));

      }

      if (desc != null) {
        desc.setVisibility(card.typeDesc() != null ? View.VISIBLE : View.GONE);
        desc.setText(card.typeDesc() != null ? card.typeDesc() : "");
      }

      // Holders are recycled, so each branch sets the text color and typeface again instead of
      // relying on the previous bind. In debt, a value starting with 0 leaves the field blank, and
      // the primary label is never shown.
      if (inDebt) {
        if (!card.typeValue().startsWith("0")) {
          expiry.setTextColor(ContextCompat.getColor(PaymentTypeAdapter.this.context, R.color
                  .colorSearchSecondaryText));
          expiry.setTypeface(expiry.getTypeface(), Typeface.NORMAL);
          expiry.setText(card.typeValue());
        } else {
          expiry.setText("");
        }
      } else {
        if (primary) {
          expiry.setAllCaps(true);
          expiry.setTextColor(ContextCompat.getColor(PaymentTypeAdapter.this.context, R.color.md_black_1000));
          expiry.setTypeface(expiry.getTypeface(), Typeface.BOLD);
          expiry.setText(R.string.primary);
        } else {
          expiry.setAllCaps(false);
          expiry.setTextColor(ContextCompat.getColor(PaymentTypeAdapter.this.context, R.color.colorSearchSecondaryText));
          expiry.setTypeface(Typeface.create(expiry.getTypeface(), Typeface.NORMAL));
          expiry.setText(card.typeValue());
        }
      }
    }
  }

  class CreditCardOpenedHolder extends CreditCardHolder {
    private final TextView makePrimary;
    private final TextView deleteCard;

    public CreditCardOpenedHolder(View view) {
      super(view);
      makePrimary = (TextView) view.findViewById(R.id.make_primary_card);
      deleteCard = (TextView) view.findViewById(R.id.delete_card);
    }

    /**
     * Listeners are reassigned on every bind so a recycled opened row acts on its current entry;
     * entries that are not CreditCard instances are ignored.
     */
    private void render(T paymentType, boolean primary, boolean hideMakePrimary) {
      super.render(paymentType, primary);
      makePrimary.setVisibility(hideMakePrimary ? View.GONE : View.VISIBLE);
      makePrimary.setOnClickListener(view -> {
        if (onItemClickListener == null || !(paymentType instanceof CreditCard)) return;
        onItemClickListener.onMakePrimaryClick((CreditCard) paymentType);
      });

      deleteCard.setOnClickListener(view -> {
        if (onItemClickListener == null || !(paymentType instanceof CreditCard)) return;
        onItemClickListener.onDeleteClick((CreditCard) paymentType);
      });
    }
  }
}
