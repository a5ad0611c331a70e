package com.calteria.app;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载工具类
 * 使用Glide加载各种图片
 */
public class GlideImageUtils {

    /**
     * 加载圆形图片
     *
     * @param context      上下文
     * @param imageUrl     图片URL
     * @param imageView    目标ImageView
     * @param placeHolder  占位图资源ID
     * @param errorHolder  错误占位图资源ID
     */
    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView, 
                                      int placeHolder, int errorHolder) {
        // Placeholder and error drawables are shown as given. Glide applies circleCrop only to the
        // loaded image, so they are not cut to a circle.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .placeholder(placeHolder)
                .error(errorHolder)
                .circleCrop()
                .into(imageView);
    }
    
    /**
     * 加载圆形卡片图片
     * 
     * @param context   上下文
     * @param imageUrl  图片URL
     * @param imageView 目标ImageView
     */
    public static void loadCircleCardImage(Context context, String imageUrl, ImageView imageView) {
        // The same drawable serves as placeholder and error, so a failed load looks the same as
        // one still in progress.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.card_img_default)
                .error(R.drawable.card_img_default)
                .circleCrop()
                .into(imageView);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // The width follows the current orientation, so the result changes after rotation.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 加载半宽图片
     *
     * @param context   上下文
     * @param imageUrl  图片URL
     * @param imageView 目标ImageView
     */
    public static void loadHalfWidthImage(Context context, String imageUrl, ImageView imageView) {
        int screenWidth = getScreenWidth(context);
        // Integer division rounds down: a 1080 px screen gives 540, and a 1081 px screen also
        // gives 540.
        int halfScreenWidth = screenWidth / 2;

        // 使用override设置固定宽度，高度自适应
        Glide.with(context)
                .load(imageUrl)
                .override(halfScreenWidth, Target.SIZE_ORIGINAL)
                .fitCenter()
                .into(imageView);
    }

    /**
     * 简单的带占位图加载
     *
     * @param context     上下文
     * @param imageUrl    图片URL
     * @param imageView   目标ImageView
     * @param placeHolder 占位图资源ID
     * @param errorHolder 错误占位图资源ID
     */
    public static void loadWithPlaceholder(Context context, String imageUrl, ImageView imageView,
                                           int placeHolder, int errorHolder) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolder)
                .error(errorHolder)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context    上下文
     * @param imageUrl   图片URL
     * @param imageView  目标ImageView
     * @param cornerDp   圆角半径（像素）
     */
    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int cornerDp) {
        // cornerDp goes straight into RoundedCorners, so it is used as pixels; convert a dp value
        // before calling.
        RoundedCorners roundedCorners = new RoundedCorners(cornerDp);

        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(imageView);
    }

    /**
     * 加载用户头像（带缓存策略）
     *
     * @param context   上下文
     * @param avatarUrl 头像URL
     * @param imageView 目标ImageView
     */
    public static void loadUserAvatar(Context context, String avatarUrl, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // later loads of the same URL can skip the network.
        Glide.with(context)
                .load(avatarUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
