package com.telrotra.android.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrotra.android.common.utils.UiUtils;

/**
 * Field for the 4-digit SMS codes, drawn as four boxes: each digit centred over its own underline.
 * It stays a plain EditText for its callers (text watchers, editor actions, getText/setText); the
 * caret always sits after the last digit, and only the first four characters are drawn.
 */
public class PinEntryEditText extends AppCompatEditText {

  private static final int NUM_CHARS = 4;

  private float lineStroke;
  private float lineStrokeSelected;
  private float spaceBetween;
  private float lineSpacing;
  private Paint linePaint;

  public PinEntryEditText(Context context) {
    super(context);
    init();
  }

  public PinEntryEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    final Context context = getContext();
    lineStroke = UiUtils.pxFromDp(context, 1);
    lineStrokeSelected = UiUtils.pxFromDp(context, 2);
    spaceBetween = UiUtils.pxFromDp(context, 16);
    lineSpacing = UiUtils.pxFromDp(context, 8);

    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStyle(Paint.Style.STROKE);

    // The boxes replace the usual underline and caret.
    setBackgroundResource(0);
    setCursorVisible(false);
    setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    // Digits are typed and deleted at the end only.
    Editable text = getText();
    if (text != null && (selStart != text.length() || selEnd != text.length())) {
      setSelection(text.length());
      return;
    }
    super.onSelectionChanged(selStart, selEnd);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
    float charSize = (availableWidth - spaceBetween * (NUM_CHARS - 1)) / NUM_CHARS;
    if (charSize <= 0) return;

    Editable editable = getText();
    CharSequence text = editable != null ? editable : "";
    int textLength = Math.min(text.length(), NUM_CHARS);

    Paint textPaint = getPaint();
    textPaint.setColor(getCurrentTextColor());
    float[] charWidths = new float[textLength];
    textPaint.getTextWidths(text, 0, textLength, charWidths);

    float bottom = getHeight() - getPaddingBottom();
    float textBaseline = bottom - lineSpacing;
    float startX = getPaddingLeft();

    for (int i = 0; i < NUM_CHARS; i++) {
      boolean filled = i < textLength;
      // The slot the next digit goes into is drawn bold while the field has focus.
      boolean next = i == textLength && isFocused();
      linePaint.setStrokeWidth(next ? lineStrokeSelected : lineStroke);
      linePaint.setColor(filled || next ? getCurrentTextColor() : getCurrentHintTextColor());
      canvas.drawLine(startX, bottom, startX + charSize, bottom, linePaint);

      if (filled) {
        float middle = startX + charSize / 2;
        canvas.drawText(text, i, i + 1, middle - charWidths[i] / 2, textBaseline, textPaint);
      }
      startX += charSize + spaceBetween;
    }
  }
}
