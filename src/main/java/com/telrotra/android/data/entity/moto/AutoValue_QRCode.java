/*
 * Concrete QRCode value that adds Parcelable support by writing its single code string and
 * rebuilding the object from it.
 */
package com.telrotra.android.data.entity.moto;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_QRCode extends $AutoValue_QRCode {

    AutoValue_QRCode(
            String code) {
        super(code);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only code is written, so createFromParcel must read exactly one string back.
        dest.writeString(code());
    }

    public static final Parcelable.Creator<AutoValue_QRCode> CREATOR = new Parcelable.Creator<AutoValue_QRCode>() {

        @Override
        public AutoValue_QRCode createFromParcel(Parcel in) {
            return new AutoValue_QRCode(in.readString());
        }

        @Override
        public AutoValue_QRCode[] newArray(int size) {
            return new AutoValue_QRCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

}
