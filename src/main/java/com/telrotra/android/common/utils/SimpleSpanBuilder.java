package com.telrotra.android.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a styled text piece by piece, each piece with its own spans, e.g.
 * {@code new SimpleSpanBuilder().appendWithSpace("1.50", boldSpan).append(" /1min", greySpan).build()}.
 */
public class SimpleSpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Adds the text with the spans over it and nothing after it.
     */
    public SimpleSpanBuilder append(String text, Object... spans) {
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Adds the text with the spans over it, then an unstyled space.
     */
    public SimpleSpanBuilder appendWithSpace(String text, Object... spans) {
        append(text, spans);
        builder.append(" ");
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
