/*
 * Shows the end-of-call summary for a one-to-one chat. The caller packs the user, the settlement
 * result, the chat time, the hang-up and coin-paying user ids, and the chat type into the launch
 * intent. initViews reads those extras, draws the peer's blurred background, avatar and name, and
 * labels the chat type. It then builds a SettlementPeerInfo and dispatches it over the shared
 * SettlementEventBus to the timer, peer, rating and coin binders and the peer presenter. The bus
 * singleton is reset before registering and again in onDestroy.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;
import com.calteria.app.BaseActivity;
import com.calteria.app.BlurTransformation;
import com.calteria.app.R;
import com.calteria.app.SettlementBinderContext;
import com.calteria.app.SettlementCoinBinder;
import com.calteria.app.SettlementEventBus;
import com.calteria.app.SettlementPeerBinder;
import com.calteria.app.SettlementPeerInfo;
import com.calteria.app.SettlementPeerPresenter;
import com.calteria.app.SettlementRatingBinder;
import com.calteria.app.SettlementResult;
import com.calteria.app.SettlementTimerBinder;
import com.calteria.app.User;

public class SettlementActivity extends BaseActivity<SettlementPeerViews> {

    /**
     * When the extras are missing, type and chatTime default to 0, and handUpUserId and
     * coinsCostUserId default to -1.
     */
    public int chatTime, type, handUpUserId, coinsCostUserId;
    public User user;
    public SettlementResult settleData;
    /**
     * Chat type codes; any other value leaves the end-type label empty.
     */
    public static final int TYPE_RANDOM_VIDEO = 2;
    public static final int TYPE_RANDOM_VOICE = 3;
    public static final int TYPE_POPULAR_VIDEO = 1;

    public static final String EXTRA_USER = "extra_user";
    public static final String EXTRA_SETTLE_DATAS = "extra_settledatas";
    public static final String EXTRA_CHAT_TIME = "extra_chat_time";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_HANDUP_USER_ID = "extra_handup_userid";
    public static final String EXTRA_COINS_COST_USER_ID = "extra_coinscost_userid";

    @Override public int getLayoutId() {
        return R.layout.acitivity_settlement_layout;
    }

    @Override
    public SettlementPeerViews createBinding(View contentView, View.OnClickListener clicker) {
        return new SettlementPeerViews(contentView, clicker);
    }

    @Override
    public void initViews() {
        // Extras must be read first, because the later steps use the user, type and settleData
        // fields that this call fills.
        readIntentExtras();
        bindUserInfo();
        showEndType();
        reportSettlement();
    }

    private void showEndType() {
        String showText = "";
        if (this.type == TYPE_POPULAR_VIDEO) {
            showText = getString(R.string.popular_video);
        } else if (this.type == TYPE_RANDOM_VIDEO) {
            showText = getString(R.string.random_video);
        } else if (this.type == TYPE_RANDOM_VOICE) {
            showText = getString(R.string.random_voice);
        }
        binding.endType.setText(showText);
    }

    private void bindUserInfo() {
        // The same picture is loaded twice: blurred and disk-cached as a transformed resource for
        // the large background, and center-cropped for the small avatar.
        RequestOptions options = new RequestOptions().transform(new BlurTransformation(this, 25.0F))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate();
        Glide.with(this).load(user.getPicture()).apply(options).into(binding.endVideoUserBlurBigIcon);
        RequestOptions options2 = new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).centerCrop();
        Glide.with(this).load(user.getPicture()).apply(options2).into(binding.endVideoUserSmallIcon);
        binding.endVideoUsername.setText(user.getUsername());
    }

    private void reportSettlement() {
        // When the settlement data or endVideoLayout is missing, nothing is dispatched, so only
        // the user info and chat type are shown.
        if (binding.endVideoLayout != null && settleData != null) {
            SettlementPeerInfo.Builder peerBuilder = new SettlementPeerInfo.Builder()
                    .setType(type)
                    .setHandUpUserId(handUpUserId)
                    .setCoinsCostUserId(coinsCostUserId)
                    .setChatTime(chatTime)
                    .setRoomId(settleData.getRoomId())
                    .setPrice(settleData.getPrice())
                    .setHasBonus(settleData.getBonus() != null && settleData.getBonus().getCount() > 0);
            if (settleData.getBonus() != null) {
                peerBuilder.setBonusUnitPrice(settleData.getBonus().getUnitPrice())
                        .setBonusTotal(settleData.getBonus().getTotalCoins())
                        .setBonusCount(settleData.getBonus().getCount())
                        .setTotalCost(String.valueOf(Float.parseFloat(settleData.getPriceInfo().getAmount())*settleData.getBonus().getCount()))
                        .setBonusUserId(settleData.getBonus().getUserId())
                        .setCoinsAdded(settleData.getBonus().getCoinsAdded());
            }
            SettlementPeerInfo peerInfo = peerBuilder
                    .setUnitPrice(settleData.getPriceInfo().getAmount())
                    .setSettleTime(settleData.getSettleTime())
                    .build();

            // The currency and title from the price info are shared by every receiver through this
            // context.
            SettlementBinderContext binderContext = new SettlementBinderContext(settleData.getPriceInfo().getCurrency(),
                    settleData.getPriceInfo().getTitle());

            // The shared bus is reset before the five receivers are registered; dispatch then
            // sends this one peerInfo to them.
            SettlementEventBus.getInstance().reset();
            SettlementEventBus.getInstance().register(new SettlementTimerBinder(binderContext, binding))
                    .register(new SettlementPeerBinder(binderContext, binding))
                    .register(new SettlementRatingBinder(binderContext, binding))
                    .register(new SettlementCoinBinder(binderContext, binding))
                    .register(new SettlementPeerPresenter(binderContext, binding));

            SettlementEventBus.getInstance().dispatch(peerInfo);
        }
    }

    public static void start(Context context, User user1, int chatTime, int handUpUserId,
                             int coinsCostUserId, int type, SettlementResult settleDatas) {
        Intent launch = new Intent(context, SettlementActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The user and the settlement result are read back with getSerializableExtra and cast, so
        // both types must stay Serializable.
        launch.putExtra(EXTRA_USER, user1);
        launch.putExtra(EXTRA_SETTLE_DATAS, settleDatas);
        launch.putExtra(EXTRA_CHAT_TIME, chatTime);
        launch.putExtra(EXTRA_HANDUP_USER_ID, handUpUserId);
        launch.putExtra(EXTRA_COINS_COST_USER_ID, coinsCostUserId);
        launch.putExtra(EXTRA_TYPE, type);
        context.startActivity(launch);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            user = (User) intent.getSerializableExtra(EXTRA_USER);
            settleData = (SettlementResult) intent.getSerializableExtra(EXTRA_SETTLE_DATAS);
            type = intent.getIntExtra(EXTRA_TYPE, 0);
            chatTime = intent.getIntExtra(EXTRA_CHAT_TIME, 0);
            handUpUserId = intent.getIntExtra(EXTRA_HANDUP_USER_ID, -1);
            coinsCostUserId = intent.getIntExtra(EXTRA_COINS_COST_USER_ID, -1);
        }
        if (user == null) {

        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.end_video_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting on destroy clears this screen's receivers, which hold its binding, from the
        // process-wide bus.
        SettlementEventBus.getInstance().reset();
    }
}
