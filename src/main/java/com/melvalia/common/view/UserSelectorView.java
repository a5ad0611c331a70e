/*
 * A horizontal strip of users with a "select all" button, for picking gift recipients. The view
 * inflates its layout and hands the list to a UserSelectorAdapter, which owns the users and the
 * selection. Callers set and read the selected ids and the user list through this view, which
 * forwards each call to the adapter. The select-all button is restyled in two places: by the
 * adapter's all-selected listener and after each setUserList. joinUserIds turns an id set into a
 * comma-separated string.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.AudienceUser;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ResourceUtils;
import com.calteria.app.UserSelectorAdapter;

import java.util.ArrayList;
import java.util.Set;

public class UserSelectorView extends FrameLayout {

    public TextView selectAllView;
    public RecyclerView roleList;
    public LinearLayoutManager layoutManager;
    public UserSelectorAdapter adapter;

    public UserSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public UserSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Appends each id with a trailing comma, then cuts the last character; e.g. {3, 7} gives "3,7"
     * in the Set's iteration order. An empty set gives "". ids must not be null, since isEmpty is
     * called on it.
     */
    public static String joinUserIds(Set<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        if (!ids.isEmpty()) {
            for (Integer id : ids) {
                builder.append(id).append(",");
            }
        }
        String join = builder.toString();
        if (!TextUtils.isEmpty(join)) {
            join = join.substring(0, join.length() - 1);
        }
        return join;
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_user_selector, this);

        roleList = root.findViewById(R.id.rv_role);
        selectAllView = root.findViewById(R.id.tv_to_all);

        // The lambda reads adapter only when clicked, after initView has finished, so the later
        // assignment of adapter is in place by then.
        selectAllView.setOnClickListener((v) -> {
            adapter.selectAll();
            AnalyticsHelper.onEvent(AppContext.get(), "party_gift_to_all");
        });

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new UserSelectorAdapter(getContext(), new ArrayList<>());
        roleList.setLayoutManager(layoutManager);
        roleList.setAdapter(adapter);

        // Selected state uses the accent background with accent text; otherwise the white stroked
        // background with white text.
        adapter.setOnAllSelectedListener(selectAll -> {
            selectAllView.setBackgroundResource(selectAll ?
                    R.drawable.shape_bg_color_accent : R.drawable.shape_bg_white_corner_24_stroke);
            selectAllView.setTextColor(ResourceUtils.getColor(AppContext.get(), selectAll ?
                    R.color.colorAccent : R.color.white));
        });
    }

    public void setSelectedUserIds(Set<Integer> selectedIds) {
        adapter.setSelectedUserIds(selectedIds);
    }

    public Set<Integer> getSelectedUserIdSet() {
        return adapter.getSelectedUserIdSet();
    }

    /**
     * setData is followed by restyling straight from isAllSelected(), with the same mapping as the
     * listener in initView, so the button matches the newly loaded list.
     */
    public void setUserList(ArrayList<AudienceUser> users, int ownerId, int myUserId) {
        adapter.setData(users, ownerId, myUserId);
        selectAllView.setBackgroundResource(adapter.isAllSelected() ?
                R.drawable.shape_bg_color_accent : R.drawable.shape_bg_white_corner_24_stroke);
        selectAllView.setTextColor(ResourceUtils.getColor(AppContext.get(), adapter.isAllSelected() ? R.color.colorAccent : R.color.white));
    }
}
