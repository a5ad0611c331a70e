/*
 * Binds a list of WalletItem entries to rows showing a name and an icon, and forwards row taps to
 * an optional ItemClickListener. The list is held by reference. setListener may be called at any
 * time, because the click handler reads the field when tapped, not when bound.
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

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletHolder> {

    public Context context;
    public List<WalletItem> items;
    public ItemClickListener listener;

    public WalletAdapter(Context context, List<WalletItem> items) {
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public WalletHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_my_wallet,parent,false);
        return new WalletHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WalletHolder holder, int position) {
        // The item is captured in a final local, so each row's click handler reports the item
        // bound at that moment.
        final WalletItem item = items.get(position);
        holder.title.setText(item.getName());
        holder.icon.setImageResource(item.getIconRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is only logged; the log call runs in both cases.
                if (listener!=null){
                    listener.onItemClick(item);
                }
                Logger2.log("点击了"+item.getName());
            }
        });
    }


    public interface ItemClickListener{
        void onItemClick(WalletItem item);
    }

    public static class WalletHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView icon;
        public WalletHolder(@NonNull View itemView) {
            super(itemView);

            // The icon comes from the view with id bg in item_list_my_wallet.
            icon = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title);
        }
    }
}
