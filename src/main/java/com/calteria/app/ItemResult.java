package com.calteria.app;

/** A result item of some kind, with the text that shows it. */
public abstract class ItemResult {

    /**
     * The type is set once at construction and never changes.
     */
    public final ItemResultType type;

    public ItemResult(ItemResultType type) {
        this.type = type;
    }

    public ItemResultType getType() {
        return type;
    }

    /**
     * Each subclass supplies the text shown for its result.
     */
    public abstract String getDisplayText();
}
