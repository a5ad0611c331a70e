package com.calteria.app;

/**
 * What the one-to-one settlement binders share: the price currency and title.
 */
public class SettlementBinderContext {
    /**
     * Either may be null; the coin binder then shows no currency, and the rating binder shows no
     * title.
     */
    public final String currency;
    public final String title;

    public SettlementBinderContext(String currency, String title) {
        this.currency = currency;
        this.title = title;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }
}
