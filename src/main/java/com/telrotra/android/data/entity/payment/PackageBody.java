package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a wallet package purchase, naming the package by its slug.
 */
public class PackageBody {

    @Expose
    @SerializedName("package")
    private String packageSlug;

    private PackageBody(String packageSlug) {
        this.packageSlug = packageSlug;
    }

    public static PackageBody create(String packageSlug) {
        return new PackageBody(packageSlug);
    }
}
