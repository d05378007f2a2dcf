package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.common.utils.NumberUtils;

import java.io.Serializable;

/**
 * The Tinaba and AliPay part of the config: whether each may be offered, and the cashback a Tinaba
 * top-up earns, in cents of currency.
 */
public class TinabaConfig implements Serializable {

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("aliPayEnabled")
    private boolean aliPayEnabled;

    @Expose
    @SerializedName("bonus")
    private Double bonus;

    @Expose
    @SerializedName("currency")
    private String currency;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAliPayEnabled() {
        return aliPayEnabled;
    }

    public Double getBonus() {
        return bonus;
    }

    /**
     * The cashback as symbol and amount without needless decimals: 500 in eur gives "€5".
     */
    public String getPriceInt() {
        return CurrencyModel.symbol(currency) + NumberUtils.tryInt(bonus == null ? 0 : bonus / 100);
    }
}
