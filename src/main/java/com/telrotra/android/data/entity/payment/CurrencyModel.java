package com.telrotra.android.data.entity.payment;

/**
 * The currencies the service charges in, keyed by the lower-case code the server sends. The RSD
 * symbol is a word and carries its own space, so callers trim the joined text.
 */
public enum CurrencyModel {
    EUR("eur", "€"),
    USD("usd", "$"),
    RSD("rsd", "RSD ");

    private final String code;
    private final String currencySymbol;

    CurrencyModel(String code, String currencySymbol) {
        this.code = code;
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * The symbol of a currency code, in any case: "eur" and "EUR" both give "€". A null or unknown
     * code gives "", so the amount is shown bare.
     */
    public static String symbol(String currency) {
        if (currency == null) return "";
        for (CurrencyModel currencyModel : values()) {
            if (currencyModel.code.equalsIgnoreCase(currency)) return currencyModel.currencySymbol;
        }
        return "";
    }
}
