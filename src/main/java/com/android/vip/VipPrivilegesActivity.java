package com.android.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vip.combo.VipComboActivity;
import com.calteria.app.AccountManager;
import com.calteria.app.AppConfig2;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseFragment;
import com.calteria.app.CoinManager;
import com.calteria.app.PrivilegeRegistry;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.melvalia.common.bindviews.activityviews.VipPrivilegesActivityViews;

/**
 * The user's VIP card: name, and while the backend marks the user VIP, the days left with a renew
 * entry; otherwise the entry to become VIP. The entries open the VIP purchase screen.
 */
public class VipPrivilegesActivity extends BaseActivity<VipPrivilegesActivityViews> {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** The screen code whose list is the main privilege list in its own order (chat leads it). */
    public static final int PRIVILEGE_CODE = 401;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_privileges;
    }

    @Override
    public VipPrivilegesActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new VipPrivilegesActivityViews(rootView, listener);
    }

    @Override
    public void initViews() {
        binding.name.setText(UserUtils.getCurrentUserNickname());
        binding.mRv.setLayoutManager(new LinearLayoutManager(this));
        binding.mRv.setAdapter(new PrivilegeAdapter());
    }

    /** One privilege card a row, each a fragment of PrivilegeRegistry put in its row once the row is on screen. */
    public class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            // Each row needs its own id because the fragment is placed by container id. A shared
            // id would put fragments in the wrong row.
            row.setId(View.generateViewId());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // A recycled row is filled again on attach with the fragment for its current position.
            BaseFragment privilege = PrivilegeRegistry.getPrivilegeAt(PRIVILEGE_CODE, holder.getAdapterPosition());
            privilege.setActivity(VipPrivilegesActivity.this);
            // The commit is immediate so the row has its card when it is shown. It does not throw
            // after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(holder.itemView.getId(), privilege).commitNowAllowingStateLoss();
        }

        @Override
        public int getItemCount() {
            return PrivilegeRegistry.getPrivilegeCount(PRIVILEGE_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A purchase made on the combo screen changes the state, so it is read again on return.
        showVipState();
    }

    public void showVipState() {
        boolean vip = CoinManager.getInstance().isVip();
        binding.mLlValid.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.mTvReNew.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.vip_mask.setVisibility(vip ? View.GONE : View.VISIBLE);
        binding.mTvBecomeVip.setVisibility(vip ? View.GONE : View.VISIBLE);
        if (vip) {
            binding.mTvValidDay.setText(getString(R.string.text_vip_valid_days, getValidDays()));
        }
    }

    /** Whole days, rounded up, from the server's time to the VIP expiry. */
    public int getValidDays() {
        User user = AppConfig2.getProfile() == null ? null : AppConfig2.getProfile().getUserInfo();
        if (user == null) return 0;
        // The expiry is in seconds, so it is scaled to ms. For example, 36 h left is (129,600,000
        // + 86,399,999) / 86,400,000 = 2 days, and 1 ms left still counts as 1 day.
        long left = user.getVipExpiredAt() * 1000L - AccountManager.getInstance().getServerTime();
        return left <= 0 ? 0 : (int) ((left + DAY_MS - 1) / DAY_MS);
    }

    @Override
    public void onClick(View view) {
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_member || id == R.id.tv_become_vip || id == R.id.tv_renew) {
            // All three entries open the same screen. The entrance string records that the visit
            // came from here.
            VipComboActivity.start(this, "entrance_vip_privileges");
        }
    }

    @Override
    public String getPageName() {
        return "vip_activity";
    }
}
