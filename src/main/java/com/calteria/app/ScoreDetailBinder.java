/*
 * Builds the score-detail screen from a ScoreDetail: a colored formula line, score and rate
 * labels, an optional commission tip, two stacked arcs showing the composite score, and a level
 * table of text cells. bindScoreDetail is the only public entry point, and it calls the private
 * helpers in a fixed order: texts first, then arcs, then the table columns and dividers, and
 * finally the shadow images. The table is split into three containers on the holder: the first
 * column goes to llLeft, the last to llRight and any middle columns to llCenter. Colors and
 * drawables are read through AppContext when the binder is constructed, and the same Drawable
 * instances are reused by every cell that picks them.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.Size;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.bindviews.activityviews.ScoreDetailViews;
import com.melvalia.common.view.MyScrollView;

import java.util.List;

/**
 * 积分明细综合类
 */
public class ScoreDetailBinder {
    /**
     * 每项高度
     */
    public final int itemHeightDp = 50;
    /**
     * 每项宽度
     */
    public final int itemWidthDp = 80;
    /**
     * 圆弧线宽
     */
    public final int barStrokeWidth = 5;
    /**
     * 弧形开始点
     */
    public final int arcMinValue = 240 / 4;
    /**
     * 弧形最大长度
     */
    public final int arcMaxValue = 240 + arcMinValue;
    /**
     * itemTextSize is handed to TextViewHelper's auto-size setup, while labelTextSize is applied
     * afterwards in sp through setTextSize.
     */
    public final int itemTextSize = 11;
    public final int labelTextSize = 11;
    public final int itemPadding = 6;
    /**
     * 圆弧半径
     */
    public final float arcRadius = 77.5f;
    public final int ringSegmentCount = 5;
    /**
     * 最底部的圆圈颜色
     */
    public final int[] ringStartColors = {AppContext.getContext().getResources().getColor(R.color.color_f0),
            AppContext.getContext().getResources().getColor(R.color.color_f0)};
    /**
     * 进度条颜色渐变
     */
    public final int[] gradientColors =
            {AppContext.getContext().getResources().getColor(R.color.color_gradient_1),
                    AppContext.getContext().getResources().getColor(R.color.color_gradient_2),
                    AppContext.getContext().getResources().getColor(R.color.color_gradient_3),
                    AppContext.getContext().getResources().getColor(R.color.color_gradient_4)};
    /**
     * Backgrounds for the table cells. The numbered pairs alternate by row parity, and the corner
     * variants cap the first and last rows of the outer columns.
     */
    public Drawable ratioCenterDrawable1;
    public Drawable ratioCenterDrawable2;
    public Drawable ratioLeftTopDrawable;
    public Drawable ratioRightTopDrawable;
    public Drawable ratioLeftBottomDrawable1;
    public Drawable ratioLeftBottomDrawable2;
    public Drawable ratioRightBottomDrawable1;
    public Drawable ratioRightBottomDrawable2;

    //=========================================功能函数=========================================

    public ScoreDetailBinder() {
        // Loaded once per binder and shared as-is by all cells that pick them, rather than built
        // per view.
        ratioCenterDrawable1 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_center_1, null);
        ratioCenterDrawable2 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_center_2, null);
        ratioLeftTopDrawable = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_left_top_1, null);
        ratioRightTopDrawable = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_right_top_1, null);
        ratioLeftBottomDrawable1 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_left_bottom_1, null);
        ratioLeftBottomDrawable2 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_left_bottom_2, null);
        ratioRightBottomDrawable1 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_right_bottom_1, null);
        ratioRightBottomDrawable2 = ResourcesCompat.getDrawable(AppContext.getContext().getResources(), R.drawable.shape_ratio_right_bottom_2, null);
    }


    /**
     * 绑定计算公示数据
     */
    private void bindRateCalc(final ScoreDetailViews viewHold, final ScoreDetail.FormulaRate formulaRate) {
        // Each letter is bold and uses the gradient color at the same index as the arc gradient,
        // so letter A matches the start of the arc and C its end.
        SpannableStringBuilder stringBuilder1 = createColoredLabel("A", gradientColors[0]);
        SpannableStringBuilder stringBuilder2 = createColoredLabel("P", gradientColors[1]);
        SpannableStringBuilder stringBuilder3 = createColoredLabel("H", gradientColors[2]);
        SpannableStringBuilder stringBuilder4 = createColoredLabel("C", gradientColors[3]);
        // append mutates stringBuilder1, which ends up holding the whole line, e.g. "A*avg + P*pop
        // + H*hang + C*comp". Only the composite term uses prefixStar, so no trailing " + "
        // follows it.
        viewHold.rateCalc.setText(
                stringBuilder1.append(suffixPlus(formulaRate.getAverageEvaluation()))
                        .append(stringBuilder2).append(suffixPlus(formulaRate.getPopularVideoAnswer()))
                        .append(stringBuilder3).append(suffixPlus(formulaRate.getHangUp()))
                        .append(stringBuilder4).append(prefixStar(formulaRate.getComposite()))
        );
    }

    /**
     * Middle columns have no top or bottom cap, so only parity matters: even rows get the first
     * drawable, odd rows the second.
     */
    private Drawable pickCenterDrawable(int row) {

        return row % 2 == 0 ? ratioCenterDrawable1 : ratioCenterDrawable2;
    }

    /**
     * For a left column of size 4 this gives left-top, center2, center1, leftBottom2. With size 1,
     * row 0 is also the last row, and the row == 0 branch wins.
     */
    private Drawable pickColumnDrawable(int row, int size) {
        Drawable drawable;
        if (row == 0) {
            drawable = ratioLeftTopDrawable;
        } else if (row == size - 1) {
            drawable = row % 2 == 0 ? ratioLeftBottomDrawable1 : ratioLeftBottomDrawable2;
        } else {
            drawable = row % 2 == 0 ? ratioCenterDrawable1 : ratioCenterDrawable2;
        }
        return drawable;
    }

    /**
     * value1 is the row to highlight, value2 the highlight text color and value3 the color for all
     * other rows. Every cell is added straight into viewStub, one per entry of datas.
     */
    private void addLeftColumn(Context context, int value1, int value2, int value3, List<String> datas, LinearLayout viewStub) {
        float disPlay = context.getResources().getDisplayMetrics().density;

        AppCompatTextView textView;
        Drawable drawable;
        boolean isHighlight;
        String eachItem;
        int eachSize = datas.size();
        for (int eachIndex = 0; eachIndex < eachSize; eachIndex++) {
            drawable = pickColumnDrawable(eachIndex, eachSize);
            // Rows are matched by index, so the current row from the level table must use the same
            // zero-based numbering as the column lists.
            isHighlight = value1 == eachIndex;
            eachItem = datas.get(eachIndex);
            if (eachItem.contains("_")) {
                // For an entry like "3.5_4.0", args[0] is "3.5" and args[1] is "4.0". Pieces past
                // a second underscore are ignored.
                String[] args = eachItem.split("_");
                SpannableStringBuilder stringBuilder1 = SpanFormatter.from(args[0]).build();
                SpannableStringBuilder stringBuilder2 = SpanFormatter.from(args[1]).build();
                // Context.getString returns a plain String, so the text is wrapped in a new
                // SpannableStringBuilder before the underline span is added.
                String rangeStr = context.getString(R.string.score_range, stringBuilder1, stringBuilder2);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(rangeStr);
                // 给文案中的"S"加下划线
                int posLabel = rangeStr.indexOf("S");
                // Underlines exactly one character, the first "S" found in the formatted range
                // text.
                spannableString.setSpan(new UnderlineSpan(), posLabel, posLabel + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView = createItemView(context, value2, value3, disPlay, drawable, isHighlight, spannableString);
            } else {
                textView = createItemView(context, value2, value3, disPlay, drawable, isHighlight, eachItem);
            }
            viewStub.addView(textView);
        }
    }

    /**
     * Unlike the outer columns, each middle column is built as its own vertical LinearLayout. A
     * 1-pixel separator view goes in front of it, so every middle column added to llCenter is
     * preceded by its own separator.
     */
    private void addCenterColumn(Context context, int value1, int value2, int value3, List<String> datas, LinearLayout viewStub) {
        float disPlay = context.getResources().getDisplayMetrics().density;

        AppCompatTextView textView;
        Drawable drawable;
        boolean isHighlight;
        CharSequence eachItem;
        int eachSize = datas.size();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int eachIndex = 0; eachIndex < eachSize; eachIndex++) {
            drawable = pickCenterDrawable(eachIndex);
            isHighlight = value1 == eachIndex;
            eachItem = datas.get(eachIndex);
            if (eachIndex != 0) {
                // Row 0 is shown as-is. Every later row is formatted into the coins-per-minute
                // string.
                eachItem = context.getString(R.string.coins_per_min_commission, eachItem);
            }
            textView = createItemView(context, value2, value3, disPlay, drawable, isHighlight, eachItem);
            linearLayout.addView(textView);
        }
        // Width 1 px and MATCH_PARENT height make a vertical separator as tall as the llCenter row
        // it sits in.
        View v = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setBackgroundColor(ColorResolver.resolveColor(context, R.color.color_f0));
        viewStub.addView(v);
        viewStub.addView(linearLayout);
    }

    /**
     * Same per-row flow as the left column, but with right-side caps and no range formatting.
     */
    private void addRightColumn(Context context, int value1, int value2, int value3, List<String> datas, LinearLayout viewStub) {
        float disPlay = context.getResources().getDisplayMetrics().density;

        AppCompatTextView textView;
        Drawable drawable;
        boolean isHighlight;
        String eachItem;
        int eachSize = datas.size();
        for (int eachIndex = 0; eachIndex < eachSize; eachIndex++) {
            drawable = pickRightDrawable(eachIndex, eachSize);
            isHighlight = value1 == eachIndex;
            eachItem = datas.get(eachIndex);
            if (eachIndex != 0) {
                // Rows after the first are shown as percentages, e.g. "30" becomes "30%".
                eachItem += "%";
            }
            textView = createItemView(context, value2, value3, disPlay, drawable, isHighlight, eachItem);
            viewStub.addView(textView);
        }
    }

    /**
     * Mirrors pickColumnDrawable with right-side corner drawables. With size 1, row 0 gets the
     * right-top drawable.
     */
    private Drawable pickRightDrawable(int row, int size) {

        Drawable drawable;
        if (row == 0) {
            drawable = ratioRightTopDrawable;
        } else if (row == size - 1) {
            drawable = row % 2 == 0 ? ratioRightBottomDrawable1 : ratioRightBottomDrawable2;
        } else {
            drawable = row % 2 == 0 ? ratioCenterDrawable1 : ratioCenterDrawable2;
        }
        return drawable;
    }

    /**
     * Both images are stored on the holder, so they can be reached after binding.
     */
    private void addShadowImages(ScoreDetailViews viewHold, Context context) {
        //左侧灰色阴影
        viewHold.topImage = new ImageView(context);
        viewHold.topImage.setImageResource(R.drawable.ratio_img_shadow);
        // The same shadow drawable is flipped 180 degrees so that it faces the opposite way from
        // the right-hand one.
        viewHold.topImage.setRotation(180f);
        // Height 0 with top and bottom constraints stretches the image to llLeft's height, and
        // leftToRight places it just to the right of llLeft.
        ConstraintLayout.LayoutParams params =
                new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0
                );
        params.topToTop = viewHold.llLeft.getId();
        params.bottomToBottom = viewHold.llLeft.getId();
        params.leftToRight = viewHold.llLeft.getId();
        viewHold.topImage.setLayoutParams(params);
        viewHold.clOutSide.addView(viewHold.topImage);
        // The left shadow starts hidden, while the right shadow below is left visible.
        viewHold.topImage.setVisibility(View.GONE);
        //右侧灰色阴影
        viewHold.bottomImage = new ImageView(context);
        viewHold.bottomImage.setImageResource(R.drawable.ratio_img_shadow);
        ConstraintLayout.LayoutParams params2 =
                new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0
                );
        // Pinned to llRight's top and bottom and placed to its left, with the same 0 height so it
        // matches llRight's height.
        params2.topToTop = viewHold.llRight.getId();
        params2.bottomToBottom = viewHold.llRight.getId();
        params2.rightToLeft = viewHold.llRight.getId();
        viewHold.bottomImage.setLayoutParams(params2);
        viewHold.clOutSide.addView(viewHold.bottomImage);
    }


    /**
     * 新的样式控制
     */
    private ScoreArcView createScoreArc(Context context, @IntRange(from = 60, to = 300) @Size(min = 2) int[] angleRange, @Size(min = 2) int[] startAndEndColors, float radius, int strokeWidth) {
        // The angle range is expected to be two values within 60 to 300, as the annotations on the
        // parameters state.
        ScoreArcView view = new ScoreArcView.ScoreArcBuilder(context)
                .setRadius(radius)
                .setStrokeWidth2(strokeWidth)
                .setAngleRange(angleRange)
                .setColors(startAndEndColors)
                .build();
        // The parameters are built as FrameLayout.LayoutParams so the cast on the next line holds;
        // the arcs are added to flScore and centered horizontally there.
        final ViewGroup.LayoutParams arcParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) arcParams).gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(arcParams);

        return view;
    }

    /**
     * Fixed-size cell: e.g. at density 3 it is 150 px tall (50 dp) and 240 px wide (80 dp).
     * isRecommend chooses between the two text colors passed in.
     */
    private AppCompatTextView createItemView(Context context, int value2, int value3, float disPlay, Drawable drawable, boolean isRecommend, CharSequence eachItem) {
        AppCompatTextView itemView = new AcromMediumTextView(context);
        itemView.setText(eachItem);
        itemView.setHeight((int) (itemHeightDp * disPlay));
        itemView.setWidth((int) (itemWidthDp * disPlay));
        itemView.setGravity(Gravity.CENTER);
        TextViewHelper.setAutoSizeConfig(itemView, itemPadding, itemTextSize, 1, 1);
        itemView.setBackground(drawable);
        // Runs after the auto-size setup, so the final text size is labelTextSize in sp.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);
        int textColor = isRecommend ? value2 : value3;
        itemView.setTextColor(textColor);
        return itemView;
    }

    /**
     * A full-width, 1-pixel horizontal line in clOutSide, since width 0 is stretched between its
     * left and right edges.
     */
    private View createDividerLine(ScoreDetailViews viewHold, Context context, float disPlay, int eachIndex) {
        View dividerLine = new View(context);
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams dividerParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 1);
        dividerParams.leftToLeft = viewHold.clOutSide.getId();
        dividerParams.rightToRight = viewHold.clOutSide.getId();
        dividerParams.topToTop = viewHold.clOutSide.getId();
        // 50 matches itemHeightDp, so index i lands on a row boundary. For example, i = 2 at
        // density 2 gives a 200 px top margin.
        dividerParams.topMargin = (int) (eachIndex * disPlay * 50);
        dividerLine.setLayoutParams(dividerParams);
        dividerLine.setBackgroundColor(context.getResources().getColor(R.color.color_f0));

        return dividerLine;
    }

    /**
     * SpanFormatter wraps the whole string, so the bold style and the color cover every character
     * of feature.
     */
    private SpannableStringBuilder createColoredLabel(String feature, @ColorInt int color) {
        SpannableStringBuilder label = SpanFormatter.from(feature)
                .bold()
                .foregroundColor(color)
                .build();
        return label;
    }

    private String prefixStar(String content) {
        final String prefixStar = "*";
        return prefixStar + content;
    }

    /**
     * Produces "*" + content + " + ", e.g. "*0.3 + ", which joins each term to the next label in
     * the formula.
     */
    private String suffixPlus(String content) {
        final String suffixPlus = " + ";
        final String postfixStar = "*";
        return postfixStar + content + suffixPlus;
    }

    /**
     * The score and rate strings are set as they are. Rate labels get a leading "=", and the score
     * for the C term has no matching entry among the rate labels.
     */
    private void bindRatioTexts(ScoreDetailViews viewHold, ScoreDetail.Score scoreData, ScoreDetail.Rate rateData, GiftConfig giftConfig, ScoreDetail.Extras extras) {
        //所有的比率列表
        viewHold.rateTotal.setText(scoreData.getComposite());
        viewHold.rateA.setText(scoreData.getAverageEvaluation());
        viewHold.rateP.setText(scoreData.getPopularVideoAnswer());
        viewHold.rateH.setText(scoreData.getHangUp());
        viewHold.rateC.setText(scoreData.getComplaint());
        //所有的计算槽数列表
        viewHold.ratioP.setText("=" + rateData.getPopularVideoAnswer());
        viewHold.ratioH.setText("=" + rateData.getHangUp());
        viewHold.ratioC.setText("=" + rateData.getComplaint());
        // When giftConfig is null, the bottom line and tip views are not touched, so they keep the
        // visibility they already had. extras is only read inside this branch.
        if(giftConfig != null){
            SpannableStringBuilder stringBuilder1 = SpanFormatter.from("*").foregroundColor(ColorResolver.resolveColor(AppContext.getContext(), R.color.colorAccent)).build();
            SpannableStringBuilder stringBuilder2 = SpanFormatter.from("*").foregroundColor(ColorResolver.resolveColor(AppContext.getContext(), R.color.colorAccent)).build();
            // Each gift ratio string is multiplied by "100" through DecimalUtils, with 0 as the
            // last argument, before being placed into the tips text.
            String giftRatio = DecimalUtils.multiply(giftConfig.getPopularVideo(), "100", 0);
            String videoRatio = DecimalUtils.multiply(giftConfig.getRandomVideo(), "100", 0);
            String randomVoiceRatio = DecimalUtils.multiply(giftConfig.getRandomVoice(), "100", 0);
            String sendGiftRatio = DecimalUtils.multiply(giftConfig.getGift(), "100", 0);
            String salt = AppContext.getContext().getString(R.string.commissions_tips, "" + extras.getMinCallLimit() , giftRatio, videoRatio, randomVoiceRatio, sendGiftRatio);
            viewHold.vBottomLine.setVisibility(View.VISIBLE);
            viewHold.ratioCalcSalt.setVisibility(View.VISIBLE);
            // The tip text is wrapped between two accent-colored "*" characters. Two separate
            // builders are needed because append mutates the first one.
            viewHold.ratioCalcSalt.setText(stringBuilder1.append(salt).append(stringBuilder2));
        }
    }

    /**
     * Views are only added here, never removed, so each call adds new arcs, cells, dividers and
     * shadow images to the holder's containers.
     */
    public void bindScoreDetail(final ScoreDetailViews viewHold, final ScoreDetail scoreDetail, MyScrollView.BorderListener borderListener) {
        // The texts are bound before the table data is checked, so they still appear when the
        // level table turns out to be empty.
        bindRateCalc(viewHold, scoreDetail.getFormulaRate());
        bindRatioTexts(viewHold, scoreDetail.getScore(), scoreDetail.getRate(), scoreDetail.getGiftConfig(), scoreDetail.getExtras());

        List<List<String>> lineDataList = scoreDetail.getLevelTable().getColumns();
        // A null or empty column list stops the binding here, so no arcs, table or shadows are
        // added.
        if (null == lineDataList || lineDataList.isEmpty()) {
            Logger2.log("数据出错，请检查, ScoreDetailHandler");
            return;
        }
        // Stops when llCenter or its context is gone. The context of llCenter is then used to
        // create every dynamic view below.
        if (null == viewHold.llCenter || null == viewHold.llCenter.getContext()) {
            Logger2.log("页面已经销毁，请检查, ScoreDetailHandler");
            return;
        }
        viewHold.hsvCenter.setOnBorderListener(borderListener);
        Context context = viewHold.llCenter.getContext();
        float disPlay = context.getResources().getDisplayMetrics().density;

        // The composite must parse as a float; it is divided by 5 to give a fraction. Scores from
        // 0 to 5 keep the arc end within the 60 to 300 range.
        float percentage2 = Float.parseFloat(scoreDetail.getScore().getComposite()) / 5f;
        // The 240-degree span is scaled by that fraction. For example, a composite of "4.0" gives
        // 0.8, so angle is 192 and the arc runs from 60 to 252.
        final float angle = (arcMaxValue - arcMinValue) * percentage2;

        ScoreArcView arcDrawableBg = createScoreArc(context, new int[]{arcMinValue, arcMaxValue}, ringStartColors, arcRadius, barStrokeWidth);
        ScoreArcView arcDrawable = createScoreArc(context, new int[]{arcMinValue, (int) (angle + arcMinValue)}, gradientColors, arcRadius, barStrokeWidth);

        // FrameLayout draws its children in the order they are added, so the full gray ring goes
        // first and the gradient progress arc is drawn on top of it.
        viewHold.flScore.addView(arcDrawableBg);
        viewHold.flScore.addView(arcDrawable);

        int value1 = scoreDetail.getLevelTable().getCurrentRow();
        int value2 = context.getResources().getColor(R.color.color_3);
        int value3 = context.getResources().getColor(R.color.color_3_40);

        int size = lineDataList.size();

        List<String> datas;
        // With one column, only the left column is built. With two, there is a left and a right
        // column and nothing in llCenter.
        for (int i = 0; i < size; i++) {
            datas = lineDataList.get(i);
            if (i == 0) {
                addLeftColumn(context, value1, value2, value3, datas, viewHold.llLeft);
            } else if (i == size - 1) {
                addRightColumn(context, value1, value2, value3, datas, viewHold.llRight);
            } else {
                addCenterColumn(context, value1, value2, value3, datas, viewHold.llCenter);
            }
            // One divider is added per column after the first, placed by that column's index, so
            // the number of lines follows the column count.
            if (i != 0) {
                View dividerLine = createDividerLine(viewHold, context, disPlay, i);
                viewHold.clOutSide.addView(dividerLine);
            }
        }

        // Runs last, because the shadow constraints refer to the ids of llLeft and llRight, which
        // should already hold their cells.
        addShadowImages(viewHold, context);
    }

}
