/*
 * Makes ConnectedAccounts values Parcelable. writeToParcel stores each of the two strings as an
 * int flag followed, when present, by the string, and CREATOR reads them back in the same order.
 */
package com.telrotra.android.data.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ConnectedAccounts extends $AutoValue_ConnectedAccounts {

  public static final Parcelable.Creator<AutoValue_ConnectedAccounts> CREATOR = new Parcelable.Creator<AutoValue_ConnectedAccounts>() {
    @Override
    public AutoValue_ConnectedAccounts createFromParcel(Parcel in) {
      // Flag 0 means a string follows and flag 1 means null. For trenitaliaId null and fiscalCode
      // "X", the parcel holds 1, 0, "X", which reads back as null and "X".
      return new AutoValue_ConnectedAccounts(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_ConnectedAccounts[] newArray(int size) {
      return new AutoValue_ConnectedAccounts[size];
    }
  };

  AutoValue_ConnectedAccounts(
      String trenitaliaId,
      String fiscalCode) {
    super(trenitaliaId, fiscalCode);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (trenitaliaId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(trenitaliaId());
    }
    if (fiscalCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fiscalCode());
    }
  }

}
