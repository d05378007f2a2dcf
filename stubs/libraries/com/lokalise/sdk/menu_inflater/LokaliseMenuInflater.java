/*
 * Stand-in for com.lokalise.sdk.menu_inflater.LokaliseMenuInflater of the Lokalise Android SDK,
 * which is not served on Maven Central and fetches translations over the air. Offline the menu
 * titles are the bundled strings, so this is a plain MenuInflater of the given context.
 */
package com.lokalise.sdk.menu_inflater;

import android.content.Context;
import android.view.MenuInflater;

import androidx.annotation.NonNull;

public class LokaliseMenuInflater extends MenuInflater {

  public LokaliseMenuInflater(@NonNull Context context) {
    super(context);
  }
}
