/*
 * Holds one countdown event's display data in public mutable fields, with a read-only getter for
 * each one.
 */
package com.calteria.app;

public class CountdownEvent {


    public String name;
    public String title;
    public String subtitle;
    public String iconUrl;

    public String tag;
    public boolean checked;

    /**
     * Note the argument order: checked comes before tag, unlike the field declarations; every
     * value is stored as given, nulls included.
     */
    public CountdownEvent(String name, String title, String subtitle, String iconUrl, boolean checked, String tag) {
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.checked = checked;
        this.tag = tag;

    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTag() {
        return tag;
    }
}
