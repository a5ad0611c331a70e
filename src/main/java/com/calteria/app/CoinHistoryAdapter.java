/*
 * Shows a coin transaction history in a RecyclerView with three row kinds: tab headers, detail
 * entries and a footer. Each item's getViewType picks the row layout in onCreateViewHolder, and
 * onBindViewHolder sends the holder to a bind method chosen by its class. Detail rows map the
 * item's getType to a label string and an icon, and fall back to the item's own description for
 * types not listed. They also show a formatted seconds timestamp and a signed, coloured amount.
 * The adapter keeps the caller's list by reference, and replaceItems refills that same list before
 * telling the view to redraw.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CoinHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to resolve label strings; the amount colours are read through
     * AppContext instead.
     */
    public Context context;
    /**
     * Held by reference, not copied, so replaceItems clears and refills the very list the caller
     * passed to the constructor.
     */
    public ArrayList<CoinHistoryData.CoinHistoryItem> items;
    public SimpleDateFormat dateFormat;

    public CoinHistoryAdapter(Context context, ArrayList<CoinHistoryData.CoinHistoryItem> items) {
        this.context = context;
        this.items = items;

        // Built once per adapter and reused by every bindDetail call rather than created per row;
        // as a SimpleDateFormat it formats in the device's default time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * The argument must be a different list object from items: clear runs first, so passing items
     * itself would empty it before addAll copies anything. A full notifyDataSetChanged follows
     * because no per-row change ranges are computed.
     */
    public void replaceItems(ArrayList<CoinHistoryData.CoinHistoryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even a footer, because a footer appears only for
        // an item whose view type is neither 10 nor 11.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item's view type, not its history type. Both are ints, so 10
        // means a tab row here but TYPE_GIFT in bindDetail.
        CoinHistoryData.CoinHistoryItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 10 and 11 are the view types for tab and detail rows; any other value, including an
        // unexpected one, gets the footer layout rather than failing.
        switch (viewType) {
            // tab layout
            case 10: {
                // attachToRoot is false because RecyclerView adds the row itself; parent is passed
                // so that the root's layout params are resolved against it.
                holder = new TabHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.item_coin_history_tab, parent, false
                        )
                );
                break;
            }

            // detail layout
            case 11: {
                holder = new DetailHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.item_coin_history_detail, parent, false
                        )
                );
                break;
            }

            // unknown layout, as footer
            default: {
                holder = new FooterHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.item_coin_history_foot, parent, false
                        )
                );
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class was fixed by onCreateViewHolder from this position's view type, so
        // the last branch can cast to FooterHolder: it is the only other holder class created.
        if (holder instanceof TabHolder) {
            bindTab((TabHolder) holder, position);
        } else if (holder instanceof DetailHolder) {
            bindDetail((DetailHolder) holder, position);
        } else {
            bindFooter((FooterHolder) holder, position);
        }
    }

    /**
     * Tab rows show only a title; position indexes the same list that getItemViewType read, so the
     * item found here is the one that produced view type 10.
     */
    private void bindTab(TabHolder holder, int position) {
        CoinHistoryData.CoinHistoryItem item = items.get(position);
        TabHolder.getTabView(holder).setText(item.getTabTitle());
    }

    private void bindDetail(DetailHolder holder, int position) {
        CoinHistoryData.CoinHistoryItem item = items.get(position);
        // Each listed type sets a localized label from string resources and a matching icon; for
        // these cases the item's own description is not shown.
        switch (item.getType()) {
            case HistoryType.TYPE_RECHARGE: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_recharge));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_recharge);
                break;
            }
            case HistoryType.TYPE_CHAT: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_chat));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_chat);
                break;
            }
            case HistoryType.TYPE_INSTANT_MATCH: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_instant_match));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_instant);
                break;
            }
            case HistoryType.TYPE_SUPER_LIKE: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_super_like));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_superlike);
                break;
            }
            case HistoryType.TYPE_DISPLAY: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_disp));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_displ);
                break;
            }
            case HistoryType.TYPE_AUTH_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_authentication_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_reward);
                break;
            }
            case HistoryType.TYPE_CHARM_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_charm_authentication_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_charm);
                break;
            }
            case HistoryType.TYPE_REWIND: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_history_rewind));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_back);
                break;
            }
            case HistoryType.TYPE_REGISTER_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_register_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_signup);
                break;
            }
            case HistoryType.TYPE_GIFT: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.text_gift_giving));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_gift);
                break;
            }
            case HistoryType.TYPE_POPULAR_VIDEO: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.popular_video));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_popular);
                break;
            }
            case HistoryType.TYPE_SUPPLY_POPULAR: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.supply_popular));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_buy);
                break;
            }
            case HistoryType.TYPE_BEAUTY: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.beauty));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_beauty);
                break;
            }
            case HistoryType.TYPE_CASH_OUT: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.cash_out));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_cashout);
                break;
            }
            case HistoryType.TYPE_LIVE_CHAT_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.live_chat_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_live_rew);
                break;
            }
            case HistoryType.TYPE_RANDOM_VIDEO_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.random_video_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_random_rew);
                break;
            }
            case HistoryType.TYPE_RANDOM_VIDEO: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.random_video));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_random);
                break;
            }
            case HistoryType.TYPE_VIOLATION_RETURN: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.video_violation_return));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_return);
                break;
            }
            case HistoryType.TYPE_VIOLATION_WITHHOLD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.video_violation_withhold));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_withhold);
                break;
            }
            case HistoryType.TYPE_RANDOM_VOICE: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.random_voice));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_voice);
                break;
            }
            case HistoryType.TYPE_SYSTEM_RETURN: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.system_return));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_system_return);
                break;
            }
            case HistoryType.TYPE_ACTIVITY_REWARD: {
                DetailHolder.getNameView(holder)
                        .setText(context.getString(R.string.activity_reward));
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_activity);
                break;
            }
            // Reached by TYPE_UNKNOWN (0), by values with no constant such as 21 to 26, and by any
            // other value the item reports; the row then shows the item's description text with
            // the cash-out icon.
            default: {
                DetailHolder.getNameView(holder).setText(item.getDescription());
                DetailHolder.getIconView(holder).setImageResource(R.drawable.history_img_cashout);
                break;
            }
        }

        // The timestamp is a decimal string of seconds, so it is parsed and scaled to
        // milliseconds: "1500" becomes 1500000 ms. An empty or non-numeric string makes
        // Long.parseLong throw NumberFormatException while the row is being bound.
        Date date = new Date(Long.parseLong(item.getTimestamp()) * 1000L);
        DetailHolder.getTimeView(holder).setText(dateFormat.format(date));

        // Only strictly positive amounts get a plus sign and the accent colour, so 5 shows "+5".
        // Zero shows "0", and a negative amount keeps its own minus sign (-3 shows "-3"); both use
        // color_3.
        if (item.getAmount() > 0) {
            DetailHolder.getPriceView(holder).setTextColor(
                    AppContext.getContext().getResources().getColor(R.color.colorAccent)
            );
            DetailHolder.getPriceView(holder).setText("+" + item.getAmount());
        } else {
            DetailHolder.getPriceView(holder).setTextColor(
                    AppContext.getContext().getResources().getColor(R.color.color_3)
            );
            DetailHolder.getPriceView(holder).setText("" + item.getAmount());
        }
    }

    private void bindFooter(FooterHolder holder, int position) {
        String footerStr = context.getString(R.string.text_coin_history_footer);
    }

    /**
     * Holds only the inflated footer row; no child views are looked up.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the title view once when the row is created, so rebinding during scrolling reuses
     * the reference instead of searching the view tree.
     */
    public static class TabHolder extends RecyclerView.ViewHolder {
        public TextView tabView;

        public TabHolder(@NonNull View itemView) {
            super(itemView);
            this.tabView = itemView.findViewById(R.id.tab);
        }

        /**
         * Static accessor that takes the holder explicitly; it returns the same view as reading
         * tabView directly.
         */
        public static TextView getTabView(TabHolder holder) {
            return holder.tabView;
        }
    }

    /**
     * Caches the four child views of a detail row at creation. Every path through bindDetail
     * writes the icon, name, time, price text and price colour, so a recycled row never keeps
     * values from its previous item.
     */
    public static class DetailHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView priceView;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.detail_icon);
            this.nameView = itemView.findViewById(R.id.detail_name);
            this.timeView = itemView.findViewById(R.id.detail_time);
            this.priceView = itemView.findViewById(R.id.detail_price);
        }

        public static TextView getNameView(DetailHolder holder) {
            return holder.nameView;
        }

        public static TextView getTimeView(DetailHolder holder) {
            return holder.timeView;
        }

        public static TextView getPriceView(DetailHolder holder) {
            return holder.priceView;
        }

        public static ImageView getIconView(DetailHolder holder) {
            return holder.iconView;
        }
    }

    /**
     * An annotation type used only as a holder of int constants, which are implicitly public
     * static final; bindDetail switches on these values. The numbering skips 21 to 26.
     */
    public @interface HistoryType {
        int TYPE_UNKNOWN = 0;
        int TYPE_RECHARGE = 1;
        int TYPE_CHAT = 2;
        int TYPE_INSTANT_MATCH = 3;
        int TYPE_SUPER_LIKE = 4;
        int TYPE_DISPLAY = 5;
        int TYPE_AUTH_REWARD = 6;
        int TYPE_CHARM_REWARD = 7;
        int TYPE_REWIND = 8;
        int TYPE_REGISTER_REWARD = 9;
        int TYPE_GIFT = 10;
        int TYPE_POPULAR_VIDEO = 11;
        int TYPE_SUPPLY_POPULAR = 12;
        int TYPE_RANDOM_VIDEO = 13;
        int TYPE_BEAUTY = 14;
        int TYPE_CASH_OUT = 15;
        int TYPE_RANDOM_VIDEO_REWARD = 16;
        int TYPE_VIOLATION_RETURN = 17;
        int TYPE_VIOLATION_WITHHOLD = 18;
        int TYPE_RANDOM_VOICE = 19;
        int TYPE_SYSTEM_RETURN = 20;
        int TYPE_LIVE_CHAT_REWARD = 27;
        int TYPE_ACTIVITY_REWARD = 28;
    }
}
