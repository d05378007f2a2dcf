/*
 * Click callback given the clicked view, its position and a value of type T.
 */
package com.telrotra.android.common.utils;

import android.view.View;

public interface RecyclerViewSimpleClickListener<T> {
    public void onClickListener(View view, int position, T bundle);
}
