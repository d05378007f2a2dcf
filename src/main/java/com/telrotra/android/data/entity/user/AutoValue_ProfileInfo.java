/*
 * Makes ProfileInfo values Parcelable by writing every property in declaration order and reading
 * it back in the same order through CREATOR. Strings and Booleans are each preceded by an int
 * flag, 0 for present and 1 for null. Booleans are then stored as an int, 1 for true and 0 for
 * false. The nested ConnectedAccounts goes through the parcel's own Parcelable support. Reading
 * and writing must stay in lockstep, because the parcel carries no field names.
 */
package com.telrotra.android.data.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProfileInfo extends $AutoValue_ProfileInfo {

  public static final Parcelable.Creator<AutoValue_ProfileInfo> CREATOR = new Parcelable.Creator<AutoValue_ProfileInfo>() {
    @Override
    public AutoValue_ProfileInfo createFromParcel(Parcel in) {
      // Each ternary reads the flag first and then the value only when the flag is 0. For
      // agreedToTerms false, the parcel holds 0, 0, which reads back as Boolean false. A null
      // reads back from a single 1.
      return new AutoValue_ProfileInfo(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          (ConnectedAccounts) in.readParcelable(ConnectedAccounts.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_ProfileInfo[] newArray(int size) {
      return new AutoValue_ProfileInfo[size];
    }
  };

  AutoValue_ProfileInfo(
      String firstName,
      String lastName,
      String phone,
      String email,
      Boolean agreedToTerms,
      String language,
      Boolean topUp,
      ConnectedAccounts connectedAccounts,
      String deviceId,
      String gender,
      String zipCode) {
    super(firstName, lastName, phone, email, agreedToTerms, language, topUp, connectedAccounts, deviceId, gender, zipCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (firstName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(firstName());
    }
    if (lastName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(lastName());
    }
    if (phone() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(phone());
    }
    if (email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(email());
    }
    if (agreedToTerms() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The Boolean is stored as an int after its present flag, since the value is written as a
      // plain int.
      dest.writeInt(agreedToTerms() ? 1 : 0);
    }
    if (language() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(language());
    }
    if (topUp() == null) {
      dest.writeInt((1));
    } else {
      dest.writeInt(0);
      dest.writeInt(topUp() ? 1 : 0);
    }
    // No present flag is written here, because writeParcelable records null itself. The matching
    // read must therefore use readParcelable, not a flag check.
    dest.writeParcelable(connectedAccounts(), flags);
    if (deviceId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(deviceId());
    }
    if (gender() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(gender());
    }
    if (zipCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(zipCode());
    }
  }

}
