/*
 * Holds a payment card's last four digits and its brand, read by Gson from the "last4" and "brand"
 * keys. getBrand maps the brand string to the name of a Stripe CardBrand constant, and resImage
 * turns that name back into the constant to get its icon resource.
 */
package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.SerializedName;
import com.stripe.android.model.CardBrand;

import java.io.Serializable;

public class Card implements Serializable {
    @SerializedName("last4")
    private String last4;
    @SerializedName("brand")
    private String brand;

    public Card(String last4, String brand){
        this.last4=last4;
        this.brand=brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getBrand() {
        // Spaces are stripped before matching, and both the capitalised and the lowercase
        // spellings are accepted; any other value, e.g. "Maestro", gives CardBrand.Unknown's name,
        // and a null brand throws NullPointerException at replace.
        switch (brand.replace(" ","")){
            case "Visa":
            case "visa":
                return CardBrand.Visa.name();
            case "American Express":
            case "amex":
                return CardBrand.AmericanExpress.name();
            case "MasterCard":
            case "mastercard":
                return CardBrand.MasterCard.name();
            case "Discover":
            case "discover":
                return CardBrand.Discover.name();
            case "JCB":
            case "jcb":
                return CardBrand.JCB.name();
            case "Diners Club":
            case "diners":
                return CardBrand.DinersClub.name();
            case "UnionPay":
            case "unionpay":
                return CardBrand.UnionPay.name();
            default:
                return CardBrand.Unknown.name();
        }
    }

    /**
     * valueOf succeeds for every result of getBrand, because each branch there returns a CardBrand
     * constant's name.
     */
    public int resImage(){
        return CardBrand.valueOf(getBrand()).getIcon();
    }
}
