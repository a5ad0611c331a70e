package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Who the host can bring to the mic: the users on the mic (a tap asks to remove one) and the
 * audience not on the mic nor invited yet, of which the host picks some and invites them.
 */
public class OnlineInviteDialog {

    public interface Listener {
        void onInviteUsers(ArrayList<AudienceUser> list);

        void onKickOut(AudienceUser audienceUser);
    }

    public Context context;
    public Listener listener;
    public BottomSheetDialog dialog;
    /**
     * Rows show online first, then candidates; both are rebuilt on every refresh.
     */
    public final List<AudienceUser> online = new ArrayList<>();
    public final List<AudienceUser> candidates = new ArrayList<>();
    /**
     * Uids of the ticked candidates. Refresh leaves them alone, so a tick survives a list update
     * until an invite is sent.
     */
    public final Set<Integer> picked = new HashSet<>();

    /**
     * One flat list: positions below online.size() are mic users, the rest index candidates after
     * subtracting that size.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            int padding = DensityUtils.dp2px(parent.getContext(), 12);
            name.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView;
            if (position < online.size()) {
                final AudienceUser user = online.get(position);
                // The cross marks a row whose tap asks to remove that user from the mic.
                name.setText(user.getNickname() + " \u2715");
                name.setTextColor(Color.BLACK);
                name.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onKickOut(user);
                    }
                });
            } else {
                final AudienceUser user = candidates.get(position - online.size());
                boolean selected = picked.contains(user.getUid());
                name.setText((selected ? "\u2713 " : "") + user.getNickname());
                name.setTextColor(selected ? Color.BLACK : Color.GRAY);
                name.setOnClickListener(v -> {
                    // Toggle: remove returns false when the uid was not ticked, so it is added
                    // instead.
                    if (!picked.remove(user.getUid())) {
                        picked.add(user.getUid());
                    }
                    // Every row is redrawn so the tick and colour follow the new state.
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            return online.size() + candidates.size();
        }
    };

    /**
     * Must run before show, which builds the dialog with this context.
     */
    public void init(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(LinkedHashMap<Integer, AudienceUser> onlineUsers, LinkedHashMap<Integer, AudienceUser> invitingUsers,
                     LinkedHashMap<String, AudienceUser> audienceMap) {
        // The views are built on the first show only and reused afterwards.
        if (dialog == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            TextView invite = new TextView(context);
            int padding = DensityUtils.dp2px(context, 16);
            invite.setPadding(padding, padding, padding, padding);
            invite.setGravity(android.view.Gravity.CENTER);
            invite.setText(R.string.invite);
            invite.setOnClickListener(v -> inviteSelected());
            // Height 0 with weight 1 lets the list fill the room above the invite button.
            content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(invite);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(content);
        }
        refresh(onlineUsers, invitingUsers, audienceMap);
        dialog.show();
    }

    public void refresh(LinkedHashMap<Integer, AudienceUser> onlineUsers, LinkedHashMap<Integer, AudienceUser> invitingUsers,
                        LinkedHashMap<String, AudienceUser> audienceMap) {
        online.clear();
        candidates.clear();
        if (onlineUsers != null) {
            for (AudienceUser user : onlineUsers.values()) {
                if (user != null) {
                    online.add(user);
                }
            }
        }
        if (audienceMap != null) {
            for (AudienceUser user : audienceMap.values()) {
                // Skips users already on the mic or already invited, looked up by uid in those
                // maps.
                if (user == null || (onlineUsers != null && onlineUsers.containsKey(user.getUid()))
                        || (invitingUsers != null && invitingUsers.containsKey(user.getUid()))) {
                    continue;
                }
                candidates.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ticked users still among the candidates are invited; ticks for users who left the list
     * are dropped. Ticks are cleared and the dialog closes even when nobody was picked.
     */
    private void inviteSelected() {
        ArrayList<AudienceUser> invited = new ArrayList<>();
        for (AudienceUser user : candidates) {
            if (picked.contains(user.getUid())) {
                invited.add(user);
            }
        }
        picked.clear();
        if (!invited.isEmpty() && listener != null) {
            listener.onInviteUsers(invited);
        }
        dialog.dismiss();
    }

    public boolean isShowing() {
        // False before the first show, when no dialog exists yet.
        return dialog != null && dialog.isShowing();
    }
}
