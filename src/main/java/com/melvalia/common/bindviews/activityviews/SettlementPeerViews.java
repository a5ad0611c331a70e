/*
 * Holds public view references for a settlement screen, declared with ButterKnife @BindView ids
 * and filled in by SettlementPeerViews_ViewBinding, which also routes one view's clicks into
 * onViewClicked. The fields stay null until that binding runs and return to null after its unbind,
 * so callers may read them only between those two points.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseSettlementViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettlementPeerViews extends BaseSettlementViews {
    /**
     * Kept as a plain View rather than a widget subtype, so the binding looks it up without a cast
     * and the layout may use any view class here; endVideoCardDoubt below works the same way.
     */
    @BindView(3964)
    public View
            endVideoDoubt;
    @BindView(5249)
    public View                           endVideoCardDoubt; // 随机卡的问号
    @BindView(3965)
    public FrameLayout                    endVideoLayout; // end video布局
    @BindView(3959)
    public TextView                       endCoinsCostPerMin; // 视频消耗金币
    @BindView(3970)
    public ImageView                      endVideoUserBlurBigIcon; // block大头像
    @BindView(3969)
    public TextView                       endVideoTitle;        // 标题
    @BindView(3971)
    public CircleImageView                endVideoUserSmallIcon; // 小头像
    @BindView(3972)
    public TextView                       endVideoUsername; //用户名字
    @BindView(3961)
    public TextView                       endTime;     // 时长
    @BindView(3968)
    public TextView                       endVideoSpendOrCostText;    // 视频消耗
    /**
     * Declared as FrameLayout, and the binding casts to exactly this class, so a different widget
     * in the layout means changing this type and the binding's class argument together.
     */
    @BindView(4356)
    public FrameLayout                   llIncome;
    @BindView(3966)
    public TextView                       endVideoSpendOrCostCount; // 使用卡或者钱

    @BindView(3967)
    public TextView   endVideoSpendOrCostCountOrigin; // 打到后面的金额
    // card
    @BindView(4638)
    public FrameLayout endVideoCardLayout; //end card 布局
    @BindView(5252)
    public TextView       videoCardRealUseCount;   // 使用了多少张卡
    @BindView(5247)
    public TextView       videoCardCostValue;   // 消耗的值
    @BindView(3962)
    public TextView   endType;
    @BindView(4074)
    public TextView   giftRate;    // 结算
    @BindView(4808)
    public ImageView  settleDetail; // 详情
    @BindView(5141)
    public TextView   tvSettleDetail;

    /**
     * Both arguments are passed unchanged to BaseSettlementViews. This class stores neither of them.
     */
    public SettlementPeerViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    /**
     * Only forwards to the base class; the binding's debouncing listener is what calls this, so
     * any per-click handling added here runs for the single view bound to it.
     */
    @OnClick({3963})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
