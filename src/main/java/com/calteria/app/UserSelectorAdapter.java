package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The users of a party one can pick from (the current user left out); a tap toggles a user, and
 * the listener learns whether all of them are picked.
 */
public class UserSelectorAdapter extends RecyclerView.Adapter<UserSelectorAdapter.UserHolder> {

    public interface OnAllSelectedListener {
        void onAllSelected(boolean allSelected);
    }

    public Context context;
    public final List<AudienceUser> users = new ArrayList<>();
    public final Set<Integer> selectedIds = new HashSet<>();
    public OnAllSelectedListener allSelectedListener;
    public int ownerId;

    public UserSelectorAdapter(Context context, List<AudienceUser> users) {
        this.context = context;
        this.users.addAll(users);
    }

    public void setOnAllSelectedListener(OnAllSelectedListener listener) {
        this.allSelectedListener = listener;
    }

    /**
     * Replaces the list, skipping null entries and the user whose uid is myUserId. Picks of users
     * no longer listed are dropped.
     */
    public void setData(List<AudienceUser> list, int ownerId, int myUserId) {
        this.ownerId = ownerId;
        users.clear();
        if (list != null) {
            for (AudienceUser user : list) {
                if (user != null && user.getUid() != myUserId) {
                    users.add(user);
                }
            }
        }
        // Without this, a departed user's id would stay in the picks, come back from
        // getSelectedUserIdSet and count toward isAllSelected.
        selectedIds.retainAll(currentIds());
        notifyDataSetChanged();
    }

    private Set<Integer> currentIds() {
        Set<Integer> ids = new HashSet<>();
        for (AudienceUser user : users) {
            ids.add(user.getUid());
        }
        return ids;
    }

    /**
     * Takes the ids as given, without checking them against the list. Null clears every pick.
     */
    public void setSelectedUserIds(Set<Integer> ids) {
        selectedIds.clear();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
        notifyDataSetChanged();
        notifyAllSelected();
    }

    /**
     * A copy, so a caller changing it does not change the picks.
     */
    public Set<Integer> getSelectedUserIdSet() {
        return new HashSet<>(selectedIds);
    }

    /**
     * An empty list never counts as all picked, even though containsAll of an empty set is true.
     */
    public boolean isAllSelected() {
        return !users.isEmpty() && selectedIds.containsAll(currentIds());
    }

    /**
     * Toggles: if all are picked it clears every pick, including ids not in the list; otherwise it
     * adds every listed user.
     */
    public void selectAll() {
        if (isAllSelected()) {
            selectedIds.clear();
        } else {
            selectedIds.addAll(currentIds());
        }
        notifyDataSetChanged();
        notifyAllSelected();
    }

    private void notifyAllSelected() {
        if (allSelectedListener != null) {
            allSelectedListener.onAllSelected(isAllSelected());
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(parent.getContext(), 8);
        name.setPadding(padding, padding, padding, padding);
        return new UserHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        final AudienceUser user = users.get(position);
        TextView name = (TextView) holder.itemView;
        boolean selected = selectedIds.contains(user.getUid());
        name.setText(user.getNickname());
        name.setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
        name.setBackgroundColor(selected ? 0x66FFFFFF : Color.TRANSPARENT);
        name.setOnClickListener(v -> {
            // remove returns false when the user was not picked, so one call both tests and
            // unpicks.
            if (!selectedIds.remove(user.getUid())) {
                selectedIds.add(user.getUid());
            }
            // Uses the holder's current position, since the position bound earlier may have moved
            // since.
            notifyItemChanged(holder.getAdapterPosition());
            notifyAllSelected();
        });
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public UserHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
