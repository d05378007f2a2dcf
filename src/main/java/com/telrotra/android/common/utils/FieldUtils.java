package com.telrotra.android.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public final class FieldUtils {

    private FieldUtils() {
    }

    /**
     * Adds the filter after the ones the field already has (e.g. a maxLength from the layout),
     * instead of replacing them as EditText.setFilters does.
     */
    public static void setFilterToEditText(EditText editText, InputFilter filter) {
        InputFilter[] current = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(current, current.length + 1);
        filters[current.length] = filter;
        editText.setFilters(filters);
    }
}
