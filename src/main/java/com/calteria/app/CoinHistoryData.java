package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What UserApi.getUserBalanceLogs answers with.
 */
public class CoinHistoryData implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Row kinds for the history list; parsed items default to DETAIL.
     */
    public static final int VIEW_TYPE_TAB = 10;
    public static final int VIEW_TYPE_DETAIL = 11;
    public static final int VIEW_TYPE_FOOTER = 12;

    public int code;
    public String message;
    public ArrayList<CoinHistoryItem> data;

    public ArrayList<CoinHistoryItem> getData() {
        // A null list gives a fresh empty one that is not stored, so adding to it is lost.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One coin change: type is a CoinHistoryAdapter.HistoryType code, timestamp in seconds, amount
     * signed. The history screen adds tab rows (a month title) and a footer row around them.
     */
    public static class CoinHistoryItem implements Serializable {
        public static final long serialVersionUID = 1L;

        public int type;
        public String description;
        public String timestamp;
        public int amount;
        /**
         * Items parsed from the server keep this default; only row() makes tab and footer rows.
         */
        public int viewType = VIEW_TYPE_DETAIL;
        public String tabTitle;

        /**
         * Builds a tab or footer row; type, amount, description and timestamp stay at zero or
         * null.
         */
        public static CoinHistoryItem row(int viewType, String tabTitle) {
            CoinHistoryItem item = new CoinHistoryItem();
            item.viewType = viewType;
            item.tabTitle = tabTitle;
            return item;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getAmount() {
            return amount;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTabTitle() {
            return tabTitle;
        }
    }
}
