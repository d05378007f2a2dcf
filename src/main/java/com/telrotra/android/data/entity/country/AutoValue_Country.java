/*
 * Makes Country parcelable: writeToParcel writes the flag, name and code in that order, and
 * CREATOR reads them back in the same order into a new instance.
 */
package com.telrotra.android.data.entity.country;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Country extends $AutoValue_Country {

    AutoValue_Country(
            int countryFlag,
            String countryName,
            String countryCode) {
        super(countryFlag, countryName, countryCode);
    }

    public static final Parcelable.Creator<AutoValue_Country> CREATOR = new Parcelable.Creator<AutoValue_Country>() {
        @Override
        public AutoValue_Country createFromParcel(Parcel in) {
            // Read order must match writeToParcel exactly; swapping the two reads would put the
            // code into countryName.
            return new AutoValue_Country(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public AutoValue_Country[] newArray(int size) {
            return new AutoValue_Country[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(countryFlag());
        dest.writeString(countryName());
        dest.writeString(countryCode());
    }

    @Override
    public int describeContents() {
        // Returning 0 marks that no file descriptors are written into the parcel.
        return 0;
    }
}
