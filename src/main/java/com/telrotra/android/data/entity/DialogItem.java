package com.telrotra.android.data.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * One feature row of a dialog: an icon and a name, both resource ids. Parcelable, so a list of
 * them travels in a dialog's arguments.
 */
@AutoValue
public abstract class DialogItem implements Parcelable {

  public abstract int featureIcon();

  public abstract int featureName();
}
