/*
 * Models a purchasable price entry deserialized by Gson, with currency, nickname, product
 * reference, purchase type, unit amount, metadata and a balance-buyable flag. SINGLE_PURCHASE and
 * AUTO_RENEWAL hold the "one_time" and "recurring" type strings for comparison with getType.
 * formattedPrice works like the one on Subscription. isSelected has no SerializedName, starts
 * false and is changed only through setSelected.
 */
package com.telrotra.android.data.entity.subscription.product;

import com.google.gson.annotations.SerializedName;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.payment.CurrencyModel;

import java.io.Serializable;

public class SubscriptionProduct implements Serializable {

    @SerializedName("created")
    private String created;
    @SerializedName("currency")
    private String currency;
    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("product")
    private String product;
    @SerializedName("type")
    private String type;
    /**
     * formattedPrice treats this as hundredths of the currency unit.
     */
    @SerializedName("unit_amount")
    private float unitAmount;
    @SerializedName("metadata")
    private ProductMetaData metadata;
    @SerializedName("is_balance_buyable")
    private boolean isBalanceBuyable;
    public static final String SINGLE_PURCHASE = "one_time";
    public static final String AUTO_RENEWAL = "recurring";
    private boolean isSelected=false;

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProduct() {
        return product;
    }

    public String getType() {
        return type;
    }

    public float getUnitAmount() {
        return unitAmount;
    }

    /**
     * Example: a unit_amount of 1250 hands 12.5 to NumberUtils.tryInt; the currency symbol is
     * prefixed and the result is trimmed.
     */
    public String formattedPrice(){
        return String.format("%s%s",
                CurrencyModel.symbol(getCurrency()),
                NumberUtils.tryInt(getUnitAmount()/100f))
                .trim();
    }


    public ProductMetaData getMetadata() {
        return metadata;
    }

    public String getCreated() {
        return created;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isBalanceBuyable() {
        return isBalanceBuyable;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
