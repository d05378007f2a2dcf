/*
 * Card entry widget that inflates a layout holding a card number field, a short summary field, an
 * expiry field and a CVC field, and formats and checks them as the user types. Three text watchers
 * drive it: the number watcher adds spaces, checks the number, copies its tail into the summary
 * field and collapses the number view once a full-length valid number is typed; the expiry watcher
 * adds a slash, parses month and year and moves focus to the CVC. State they share (the recorded
 * brand, the parsed expiry, the validity flag) is read by getCard, the focus listeners and the CVC
 * watcher. Results go to an optional CardValidationListener.
 */
package com.telrotra.android.common.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.StripeDateUtils;
import com.telrotra.android.common.utils.StripeEditText;
import com.stripe.android.CardUtils;
import com.stripe.android.model.Card;
import com.stripe.android.model.CardBrand;

import java.util.Set;

public class CardInputLayout extends FrameLayout {

  private StripeEditText cardNumberField;
  private EditText cardNumField;
  private EditText cardCvcField;
  private StripeEditText cardExpiryField;

  private LinearLayout extendedLayout;
  private FrameLayout startLayout;

  private boolean isCardNumberValid = false;
  private boolean viewCollapsed = false;

  private static final int LENGTH_COMMON_CARD = 16;
  private static final int LENGTH_AMERICAN_EXPRESS = 15;
  private static final int LENGTH_DINERS_CLUB = 14;
  private static final char space = ' ';
  private static final char slash = '/';

  private int errorColor;
  private int defaultColor;

  /**
   * Parsed expiry, reset to 0 on every expiry edit and set only when the expiry text is five
   * characters and splits into two parts on the slash; getCard passes these values to Card.create.
   */
  private int expiryMonth = 0;
  private int expiryYear = 0;

  private static final int CIRCLE_REVEAL_DURATION = 500;
  /**
   * Brand last passed to updateCardBrand; null until the number watcher first records one. While
   * it is null the focus listeners do nothing and the CVC watcher reports invalid.
   */
  private CardBrand cardBrand = null;
  /**
   * Held as fields so the same instances posted by revealNumberField and collapseNumberField can
   * be removed in onDetachedFromWindow. Each passes the extended layout as startV and the
   * card-holder layout as endV, so the card-holder layout is the view that gets clipped.
   */
  private final java.lang.Runnable revealAnimationRunnable =
      () -> circleRevealLayout(extendedLayout, startLayout, true);
  private final java.lang.Runnable collapseAnimationRunnable =
      () -> circleRevealLayout(extendedLayout, startLayout, false);

  private CardValidationListener cardValidationListener;

  /**
   * The number and expiry callbacks report false whenever their text is not at full length, and
   * the real result once it is.
   */
  public interface CardValidationListener {
    void isCardNumberValid(boolean isValid);

    void isCardExpiryValid(boolean isValid);

    void isCardCvcValid(boolean isValid);
  }

  public CardInputLayout(Context context) {
    super(context);
    init(context);
  }

  public CardInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CardInputLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Inflation must come first: setUpViews looks the child fields up by id and would get null
   * before the layout exists.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.card_input_layout, this);

    setUpViews(context);
    setUpColors(context);
  }

  /**
   * The reveal is posted rather than run directly, so it runs on a later pass of the UI thread's
   * message queue; the collapsed flag and the focus change take effect at once, before the
   * animation.
   */
  public void revealNumberField() {
    post(revealAnimationRunnable);
    viewCollapsed = false;
    cardNumberField.requestFocus();
  }

  /**
   * Moves focus to the expiry field, so finishing the number hands input straight on to the
   * expiry.
   */
  public void collapseNumberField() {
    post(collapseAnimationRunnable);
    viewCollapsed = true;
    cardExpiryField.requestFocus();
  }

  public boolean isViewCollapsed() {
    return viewCollapsed;
  }

  private void setUpViews(Context context) {
    extendedLayout = findViewById(R.id.extended_layout);
    startLayout = findViewById(R.id.field_card_holder);
    cardNumberField = findViewById(R.id.field_card_number);
    cardNumField = findViewById(R.id.field_card_num);
    cardExpiryField = findViewById(R.id.field_card_expiry);
    cardCvcField = findViewById(R.id.field_card_cvc);

    cardNumberField.addTextChangedListener(new CardNumberNewTextWatcher());
    cardExpiryField.addTextChangedListener(new CardExpiryTextWatcher());
    cardCvcField.addTextChangedListener(new CardCvcTextWatcher());

    // Tapping the summary field brings the full number field back.
    cardNumField.setOnClickListener(
        view -> {
          revealNumberField();
        });

    // Returning false leaves the IME action's default handling in place after the collapse.
    cardNumberField.setOnEditorActionListener(
        (v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            collapseNumberField();
          }
          return false;
        });

    // On any focus change of the number or expiry field, the CVC field's end icon shows the
    // recorded brand's icon; the CVC field's own listener shows the brand's CVC icon instead.
    cardNumberField.setOnFocusChangeListener(
        (view, hasFocus) -> {
          if (cardBrand == null) return;
          cardCvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getIcon(), 0);
        });

    cardExpiryField.setOnFocusChangeListener(
        (view, hasFocus) -> {
          if (cardBrand == null) return;
          cardCvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getIcon(), 0);
        });

    cardCvcField.setOnFocusChangeListener(
        (view, hasFocus) -> {
          if (cardBrand == null) return;
          cardCvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getCvcIcon(), 0);
        });
  }

  private void setUpColors(Context context) {
    defaultColor = ContextCompat.getColor(context, R.color.md_black_1000);
    errorColor = ContextCompat.getColor(context, R.color.errorColor);
  }

  /*
   * Should reveal or collapse card brands details
   * @boolean isShow True if it should reveal
   * */
  private void circleRevealLayout(final View startV, final View endV, final boolean isShow) {

    // The circular reveal needs API 21; older versions only switch endV's visibility, with no
    // animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      // get the center for the clipping circle
      final int cx = (endV.getWidth() / 2) / 3;
      final int cy = endV.getHeight() - startV.getHeight();

      // get the final radius for the clipping circle
      final int finalRadius = endV.getWidth();

      // create the animator for this view
      Animator anim = null;
      // Revealing grows the circle from radius 0 to endV's full width and collapsing shrinks it
      // back; with endV 600 wide and 120 high and startV 40 high, the center is at (100, 80) and
      // the radius runs between 0 and 600.
      if (isShow) {
        anim = ViewAnimationUtils.createCircularReveal(endV, cx, cy, 0, finalRadius);
      } else {
        anim = ViewAnimationUtils.createCircularReveal(endV, cx, cy, finalRadius, 0);
      }

      anim.setDuration(CIRCLE_REVEAL_DURATION);
      anim.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // On a finished reveal startV is made visible; on a finished collapse endV is hidden
              // only now, so the shrinking circle stays on screen for the whole animation.
              if (isShow) {
                startV.setVisibility(VISIBLE);
              } else {
                super.onAnimationEnd(animation);
                endV.setVisibility(INVISIBLE);
              }
            }
          });
      // make the view visible and start the animation
      if (isShow) {
        // endV is made visible before the reveal starts so the growing circle has something to
        // show.
        endV.setVisibility(VISIBLE);
      }

      anim.start();

    } else {
      if (isShow) {
        endV.setVisibility(VISIBLE);
      } else {
        endV.setVisibility(INVISIBLE);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any pending reveal or collapse so it does not run after the view has left the window.
    removeCallbacks(revealAnimationRunnable);
    removeCallbacks(collapseAnimationRunnable);
  }

  private class CardNumberNewTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
      // Brand, spaced maximum length and space positions are all taken from the text as it was on
      // entry. Each insert or delete on the editable below re-enters this watcher, so the nested
      // call processes the edited text before this one continues.
      final CardBrand possibleCardBrand = CardUtils.getPossibleCardBrand(editable.toString());
      final int maxLengthWithSpacesByBrand =
          possibleCardBrand.getMaxLengthWithSpacesForCardNumber(editable.toString());
      final Set<Integer> spaceSet =
          possibleCardBrand.getSpacePositionsForCardNumber(editable.toString());
      addOrRemoveSpaceCharacher(editable, spaceSet);
      checkIfCardIsValid(editable, possibleCardBrand, maxLengthWithSpacesByBrand);
      updateCardSlugField(editable);
      // The CVC field's length limit follows the brand detected from the current number.
      cardCvcField.setFilters(
          new InputFilter[] {new InputFilter.LengthFilter(possibleCardBrand.getMaxCvcLength())});
      handlePasteIfNeeded(editable, spaceSet);
    }

    /**
     * Covers a number pasted without spaces: when a brand is recorded and the text is exactly that
     * brand's unspaced full length with no space anywhere, a space is inserted at each position in
     * spaceSet. A null entry ends the method.
     */
    private void handlePasteIfNeeded(Editable editable, Set<Integer> spaceSet) {
      if (cardBrand == null) return;

      if (editable.length() == cardBrand.getMaxLengthForCardNumber(editable.toString())
          && !editable.toString().contains(" ")) {
        for (Integer spaceIndex : spaceSet) {
          if (spaceIndex == null) return;
          editable.insert(spaceIndex, " ");
        }
      }
    }

    /**
     * Looks only at the last typed character: when the length is one more than a space position, a
     * trailing space is deleted and any other character gets a space inserted before it. With a
     * space position 4, typing a fifth digit into 4242 gives 4242 4, and backspacing that to 4242
     * followed by a space gives 4242.
     */
    private void addOrRemoveSpaceCharacher(Editable s, Set<Integer> spaceSet) {
      int editableLength = s.length();
      for (Integer space : spaceSet) {
        if (space == null) break;
        if (editableLength == space + 1) {
          if (CardInputLayout.space == s.charAt(editableLength - 1)) {
            s.delete(editableLength - 1, editableLength);
          } else {
            s.insert(editableLength - 1, String.valueOf(CardInputLayout.space));
          }
        }
      }
    }

    /**
     * At or past the spaced maximum the number is checked: a valid one collapses the number view,
     * and an invalid one records the brand with its error icon and the error text color; in both
     * cases the listener gets the result. The valid branch leaves cardBrand as recorded by an
     * earlier edit. Below the maximum the brand is recorded with its normal icon, the default
     * color comes back and the listener is told false, while isCardNumberValid still holds the raw
     * check.
     */
    private void checkIfCardIsValid(Editable s, CardBrand possibleCardBrand, int maxLength) {
      if (s.length() >= maxLength) {
        isCardNumberValid = CardUtils.isValidCardNumber(s.toString());
        if (isCardNumberValid) {
          if (cardBrand != null) {
            cardCvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getIcon(), 0);
          }
          collapseNumberField();
        } else {
          updateCardBrand(true, possibleCardBrand);
          setShouldShowError(cardNumberField, true);
        }
        if (cardValidationListener != null) {
          cardValidationListener.isCardNumberValid(isCardNumberValid);
        }
      } else {
        isCardNumberValid = CardUtils.isValidCardNumber(s.toString());
        updateCardBrand(false, possibleCardBrand);
        setShouldShowError(cardNumberField, false);
        if (cardValidationListener != null) {
          cardValidationListener.isCardNumberValid(false);
        }
      }
    }

    private void updateCardSlugField(Editable s) {
      // Up to 12 characters are copied whole. Beyond that, only the last four characters are
      // shown, and the count includes space characters.
      if (s.length() > 12) {
        // For 4242 4242 424 (13 characters) this gives 2 424, because the space counts as one of
        // the four.
        String fourLastChars = s.toString().substring(s.length() - 4, s.length());
        cardNumField.setText(fourLastChars);
      } else {
        cardNumField.setText(s);
      }
    }
  }

  /**
   * The only place cardBrand is assigned; isFail selects the brand's error icon.
   */
  private void updateCardBrand(boolean isFail, CardBrand cardBrand) {
    this.cardBrand = cardBrand;
    updateIcon(isFail, cardBrand);
  }

  /**
   * Updates the icon shown in the card number field: a generic card icon for an unknown brand,
   * otherwise the brand's error icon or its regular icon.
   *
   * @param isError determines whether to show the error icon or not
   * @param cardBrand the {@link CardBrand} to display.
   */
  private void updateIcon(boolean isError, CardBrand cardBrand) {
    // A brand whose display name equals the Unknown constant's name gets the generic card icon,
    // whatever isError says.
    if (CardBrand.Unknown.name().equals(cardBrand.getDisplayName())) {
      cardNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.credit_card, 0);
    } else if (isError) {
      cardNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getErrorIcon(), 0);
    } else {
      cardNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardBrand.getIcon(), 0);
    }
  }

  /**
   * Passing true applies the error color and false restores the default; refreshDrawableState then
   * re-evaluates the field's state-based drawables.
   */
  public void setShouldShowError(EditText et, boolean isValid) {
    if (isValid) {
      et.setTextColor(errorColor);
    } else {
      et.setTextColor(defaultColor);
    }
    et.refreshDrawableState();
  }

  private class CardExpiryTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {

      // Remove slash from the end
      if (editable.length() > 0
          && editable.length() % 3 == 0
          && CardInputLayout.slash == editable.charAt(editable.length() - 1)) {
        // Text backspaced to a trailing slash at length 3 loses the slash as well, so 12/3
        // backspaced becomes 12 in one step.
        editable.delete(editable.length() - 1, editable.length());
      }

      // Insert slash where needed.
      if ((editable.length() > 0)
          && (editable.length() % 3 == 0)
          && Character.isDigit(editable.charAt(editable.length() - 1))
          && TextUtils.split(editable.toString(), String.valueOf(CardInputLayout.slash)).length
              <= 3) {
        // The slash goes before the last digit, so typing 123 becomes 12/3.
        editable.insert(editable.length() - 1, String.valueOf(CardInputLayout.slash));
      }
      // Reset before parsing, so any text that is not a complete expiry leaves getCard with month
      // and year 0.
      expiryMonth = 0;
      expiryYear = 0;
      // Only five-character text such as 12/30 is parsed: the first part is the month and the
      // second is widened to a four-digit year by StripeDateUtils. A valid date moves focus on to
      // the CVC field.
      if (editable.length() == 5) {
        final String[] strings = editable.toString().split(String.valueOf(CardInputLayout.slash));
        if (strings.length == 2) {
          expiryMonth = Integer.parseInt(strings[0]);
          expiryYear = StripeDateUtils.convertTwoDigitYearToFour(Integer.parseInt(strings[1]));
          final boolean isDateValid = StripeDateUtils.isExpiryDataValid(expiryMonth, expiryYear);

          if (isDateValid) {
            cardCvcField.requestFocus();
            setShouldShowError(cardExpiryField, false);
          } else {
            setShouldShowError(cardExpiryField, true);
          }
          if (cardValidationListener != null) {
            cardValidationListener.isCardExpiryValid(isDateValid);
          }
        }
      } else {
        if (cardValidationListener != null) {
          cardValidationListener.isCardExpiryValid(false);
        }
      }
    }
  }

  private class CardCvcTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
      if (cardValidationListener != null) {
        // The CVC counts as valid once its length reaches the recorded brand's maximum CVC length;
        // with no brand recorded it is reported invalid.
        if ((cardBrand != null) && (editable.length() >= cardBrand.getMaxCvcLength())) {
          cardValidationListener.isCardCvcValid(true);
        } else {
          cardValidationListener.isCardCvcValid(false);
        }
      }
    }
  }

  public Card getCard() {
    // The number keeps its spaces. The expiry month and year come from the current expiry text,
    // and are 0 unless it was parsed as a full 5-character expiry.
    String cardNumString = cardNumberField.getText().toString();
    final String cardCVCString = cardCvcField.getText().toString();
    final Card card = Card.create(cardNumString, expiryMonth, expiryYear, cardCVCString);
    // Callers get either a card that passed validateCard or null.
    if (!card.validateCard()) {
      return null;
    }
    return card;
  }

  public void getFocus() {
    cardNumberField.requestFocus();
  }

  public void setCardValidationListener(CardValidationListener listener) {
    this.cardValidationListener = listener;
  }
}
