package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvalia.common.party.view.PartyHostView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The audience of a party room, as a list the host taps a member of; the list follows the room's
 * audience map. It can be hidden for a while (for a dialog shown over it) and shown again.
 */
public class AudienceListDialog {
    public Context context;
    public PartyHostView.HostActionListener listener;
    public BottomSheetDialog dialog;
    public boolean hidden;
    public final List<AudienceUser> audience = new ArrayList<>();
    /**
     * The adapter reads the audience list directly, so the list may change only on the UI thread
     * and must be followed by a notify.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            int padding = DensityUtils.dp2px(parent.getContext(), 12);
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(Color.BLACK);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Captured here, so a tap reports the user that was bound, not whoever sits at that
            // position later.
            final AudienceUser user = audience.get(position);
            ((TextView) holder.itemView).setText(user.getNickname());
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAudienceClick(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return audience.size();
        }
    };

    public void init(Context context, PartyHostView.HostActionListener listener, LinkedHashMap<String, AudienceUser> audienceMap) {
        this.context = context;
        this.listener = listener;
        updateAudience(audienceMap);
    }

    /**
     * The list is rebuilt from the map's values in the map's insertion order. Null entries are
     * skipped, and a null map gives an empty list.
     */
    public void updateAudience(LinkedHashMap<String, AudienceUser> audienceMap) {
        audience.clear();
        if (audienceMap != null) {
            for (AudienceUser user : audienceMap.values()) {
                if (user != null) {
                    audience.add(user);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A member went on or off the queue: the list is read again from the map.
     */
    public void updateAudienceStatus(LinkedHashMap<String, AudienceUser> audienceMap, boolean offQueue, String uid) {
        // offQueue and uid are not read; the whole list is read again.
        updateAudience(audienceMap);
    }

    public void show() {
        // The list and the dialog are built once, on the first show, with the context from init,
        // so init must run before show.
        if (dialog == null) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(list);
        }
        // Showing clears a temporary hide.
        hidden = false;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Hides the list; temporary (true) marks it to be shown again later.
     */
    public void hide(boolean temporary) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // hide(false) leaves hidden false, so isHidden tells a temporary hide from a close.
        hidden = temporary;
    }
}
