package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.stripe.android.model.CardBrand;

import java.util.Locale;

/**
 * A card saved on the user's account. id is the server's own record; slug is the payment method id
 * the server is told to charge, make primary or delete. brand is Stripe's brand code ("visa",
 * "mastercard", "amex", ...). opened is screen state only and is never sent or stored.
 */
public class CreditCard extends PaymentType {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("brand")
    private String brand;

    @Expose
    @SerializedName("last4")
    private String last4;

    @Expose
    @SerializedName("expMonth")
    private int expMonth;

    @Expose
    @SerializedName("expYear")
    private int expYear;

    private transient boolean opened;

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * Brand and last digits, e.g. "VISA (4242)"; the brand is what the lists highlight.
     */
    @Override
    public String typeName() {
        return brand.toUpperCase(Locale.ROOT) + " (" + last4 + ")";
    }

    @Override
    public String typeDesc() {
        return null;
    }

    /**
     * The expiry as MM/YY, e.g. month 4 of 2027 gives "04/27".
     */
    @Override
    public String typeValue() {
        return String.format(Locale.US, "%02d/%02d", expMonth, expYear % 100);
    }

    /**
     * Stripe's icon for the brand; an unknown brand gets Stripe's generic card icon.
     */
    @Override
    public int resImage() {
        return CardBrand.Companion.fromCode(brand).getIcon();
    }

    @Override
    public Method method() {
        return Method.CARD;
    }
}
