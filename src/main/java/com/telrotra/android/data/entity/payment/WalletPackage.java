package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.common.utils.NumberUtils;

import java.util.List;

/**
 * A top-up the wallet can be refilled with. id is the package slug that a purchase names; price
 * is in cents.
 */
public class WalletPackage extends BasePrice {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("balanceChanges")
    private List<BalanceChangesItem> balanceChanges;

    public String getId() {
        return id;
    }

    /**
     * The price in whole units: 1050 cents give 10.5.
     */
    public double value() {
        return price / 100;
    }

    /**
     * Symbol and the price without needless decimals: "€10" or "€10.5".
     */
    public String getPriceInt() {
        return symbol() + NumberUtils.tryInt(value());
    }

    public List<BalanceChangesItem> getBalanceChanges() {
        return balanceChanges;
    }

    @Override
    public String currencyName() {
        return currency;
    }

    @Override
    public Double valueInCents() {
        return price;
    }
}
