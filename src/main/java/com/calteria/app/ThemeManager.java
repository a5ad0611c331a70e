package com.calteria.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the app theme from the settings to a page's views, through the first layout handler
 * that serves those views.
 */
public class ThemeManager {
    public static ThemeManager instance;

    public final List<LayoutHandler> handlers = new ArrayList<>();

    public ThemeManager() {
        // The order sets priority: the hat handler is tried before the Christmas one, and the
        // first that accepts wins.
        handlers.add(new HatLayoutHandler());
        handlers.add(new ChristmasThemeHandler());
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * A holder for the current app theme; without settings the theme is 0.
     */
    public ThemeHolder obtainHolder() {
        AppSetting setting = UserUtils.getAppSetting();
        return new ThemeHolder(setting != null ? setting.getAppTheme() : 0);
    }

    public boolean apply(ThemeHolder holder) {
        // A holder whose views were never set through setTheme is rejected, and nothing is
        // applied.
        if (holder == null || holder.getTheme() == null) {
            return false;
        }
        for (LayoutHandler handler : handlers) {
            if (handler.apply(holder)) {
                return true;
            }
        }
        // No handler serves these views.
        return false;
    }

    public boolean applyTheme(BaseViews views) {
        ThemeHolder holder = obtainHolder();
        holder.setTheme(views);
        return apply(holder);
    }
}
