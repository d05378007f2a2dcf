package com.telrotra.android.data.entity.payment;

import java.util.Locale;

/**
 * An amount held in cents together with its currency code. Subclasses say where both come from;
 * this class formats them.
 */
public abstract class BasePrice {

    /**
     * Lower-case currency code as the server sends it, e.g. "eur". May be null.
     */
    public abstract String currencyName();

    /**
     * The amount in cents. May be null, which formats as 0.
     */
    public abstract Double valueInCents();

    /**
     * The currency symbol, or "" for a missing or unknown currency.
     */
    public String symbol() {
        return CurrencyModel.symbol(currencyName());
    }

    /**
     * Symbol plus the amount in whole units with two decimals and the locale's separator: 1234 in
     * eur gives "€12.34", or "€12,34" for Locale.GERMANY. RSD has no cents in use, so the locale is
     * ignored there and Double's own text is used, the way UserQuery formats the debt: 15000 gives
     * "RSD 150.0".
     */
    public String getPriceDoubleLocale(Locale locale) {
        double cents = valueInCents() == null ? 0 : valueInCents();
        if (symbol().equalsIgnoreCase(CurrencyModel.RSD.getCurrencySymbol()))
            return (symbol() + (cents / 100)).trim();
        else
            return symbol() + String.format(locale, "%.2f", cents / 100);
    }
}
