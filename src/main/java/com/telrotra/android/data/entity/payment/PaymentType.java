package com.telrotra.android.data.entity.payment;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * One way to pay, as the payment lists show it: an icon, a name, an optional description, a value
 * line (e.g. "primary" or a card's expiry) and the method it stands for. Cards are CreditCard,
 * which works these out from the card itself; the other methods are built here. The fields are
 * transient so that a CreditCard read from or written to JSON carries only its card keys.
 */
public class PaymentType implements Serializable {

    public enum Method {
        CASH, CARD, ADD_CARD, GOOGLE_PAY, TINABA, ALI_PAY, EPAY, COIN
    }

    @DrawableRes
    private transient int resImage;
    private transient String typeName;
    private transient String typeDesc;
    private transient String typeValue;
    private transient Method method;
    private transient boolean faded;

    protected PaymentType() {
    }

    private PaymentType(@DrawableRes int resImage, String typeName, String typeDesc, String typeValue, Method method) {
        this.resImage = resImage;
        this.typeName = typeName;
        this.typeDesc = typeDesc;
        this.typeValue = typeValue;
        this.method = method;
    }

    public static PaymentType create(@DrawableRes int resImage, String typeName, String typeDesc, String typeValue,
                                     Method method) {
        return new PaymentType(resImage, typeName, typeDesc, typeValue, method);
    }

    public static Builder builder() {
        return new Builder();
    }

    @DrawableRes
    public int resImage() {
        return resImage;
    }

    public String typeName() {
        return typeName;
    }

    /**
     * May be null, which hides the description line.
     */
    public String typeDesc() {
        return typeDesc;
    }

    public String typeValue() {
        return typeValue;
    }

    public Method method() {
        return method;
    }

    public boolean isFaded() {
        return faded;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    /**
     * A copy with another description, e.g. a coin entry with a new balance. This entry is left
     * as it was.
     */
    public PaymentType withDescription(String description) {
        PaymentType copy = new PaymentType(resImage(), typeName(), description, typeValue(), method());
        copy.setFaded(isFaded());
        return copy;
    }

    public static class Builder {
        @DrawableRes
        private int resImage;
        private String typeName;
        private String typeValue;
        private Method method;

        public Builder setResImage(@DrawableRes int resImage) {
            this.resImage = resImage;
            return this;
        }

        public Builder setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder setTypeValue(String typeValue) {
            this.typeValue = typeValue;
            return this;
        }

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public PaymentType build() {
            return new PaymentType(resImage, typeName, null, typeValue, method);
        }
    }
}
