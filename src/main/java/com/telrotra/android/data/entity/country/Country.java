/*
 * Public face of the country value: callers build instances through create, which returns the
 * parcelable implementation and throws on a null name or code.
 */
package com.telrotra.android.data.entity.country;

import android.os.Parcelable;

public abstract class Country implements Parcelable {
    public static Country create(int countryFlag, String countryName, String countryCode) {
        return new AutoValue_Country(countryFlag, countryName, countryCode);
    }

    public abstract int countryFlag();
    public abstract String countryName();
    public abstract String countryCode();
}
