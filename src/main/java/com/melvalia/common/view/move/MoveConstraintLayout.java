/*
 * A ConstraintLayout whose children can be dragged by touch when their layout params flag them as
 * movable. A drag keeps the child inside a padded area, and on release the child can snap to a
 * horizontal edge. Children are added to movableViews when they are added and dropped when they
 * are removed. dispatchTouchEvent picks the touched movable child on DOWN and starts a drag once
 * the finger passes touchSlop. It moves the child through view.layout plus its constraint widget
 * origin, and on UP calls settleView, which animates the child to an edge. onMeasure reapplies
 * positions after every measure, sharing the drag state held in draggedView, isDragging and the
 * last touch point.
 */
package com.melvalia.common.view.move;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.ColorResolver;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.OnSettleListener;
import com.calteria.app.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MoveConstraintLayout extends ConstraintLayout {
    /**
     * Distance in raw pixels, not scaled by density, that the finger must move on either axis
     * after DOWN before a drag starts; the test is strictly greater-than, so a move of exactly 5
     * pixels does not start one.
     */
    public final int touchSlop = 5;
    /**
     * Movable children in the order they were added; findMovableViewAt returns the first hit in
     * this order, so where movable children overlap the earlier-added one wins even after
     * bringChildToFront has changed the drawing order.
     */
    public final List<View> movableViews = new ArrayList<>();

    /**
     * Insets from each side of this layout that clampX and clampY keep movable children inside;
     * the release snap does not use them.
     */
    public int movePaddingLeft = 0;
    public int movePaddingTop = 0;
    public int movePaddingRight = 0;
    public int movePaddingBottom = 0;

    public float lastTouchX = 0; // 上次触摸点的 X 坐标
    public float lastTouchY = 0; // 上次触摸点的 Y 坐标

    public boolean isDragging = false; // 是否正在拖动view

    public MoveConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public MoveConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MoveConstraintLayout);

        // A single movePadding attribute, when present, sets all four sides, and the per-side
        // attributes are then not read at all.
        if (typeArray.hasValue(R.styleable.MoveConstraintLayout_movePadding)) {
            int padding = typeArray.getDimensionPixelSize(R.styleable.MoveConstraintLayout_movePadding, 0);
            movePaddingLeft = padding;
            movePaddingTop = padding;
            movePaddingRight = padding;
            movePaddingBottom = padding;
        } else {
            movePaddingLeft = typeArray.getDimensionPixelSize(R.styleable.MoveConstraintLayout_movePaddingLeft, 0);
            movePaddingTop = typeArray.getDimensionPixelSize(R.styleable.MoveConstraintLayout_movePaddingTop, 0);
            movePaddingRight = typeArray.getDimensionPixelSize(R.styleable.MoveConstraintLayout_movePaddingRight, 0);
            movePaddingBottom = typeArray.getDimensionPixelSize(R.styleable.MoveConstraintLayout_movePaddingBottom, 0);
        }

        typeArray.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // params可移动
        if (params instanceof LayoutParams && ((LayoutParams) params).getConstraintMove()) {
            // Registration happens only here, so a child counts as movable only if its params are
            // of this class's type and have constraintMove set at the moment it is added.
            movableViews.add(child);
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates drive the movement deltas, while the raw screen coordinates
                // are used for hit testing because isPointInView compares against
                // getGlobalVisibleRect.
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                draggedView = findMovableViewAt(ev.getRawX(), ev.getRawY());
                if (draggedView != null) {
                    // Stops ancestors such as scrolling containers from taking the gesture once a
                    // movable child is under the finger; bringChildToFront also makes that child
                    // draw above its siblings.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    bringChildToFront(draggedView);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 确保在DOWN事件后才处理MOVE事件
                if (draggedView == null) {
                    break;
                }

                float moveX = ev.getX();
                float moveY = ev.getY();

                if (isDragging) {
                    // 已经在拖拽
                    float dx = moveX - lastTouchX;
                    float dy = moveY - lastTouchY;
                    View dragged = draggedView;

                    if (dragged != null) {
                        moveViewBy(dragged, (int) dx, (int) dy);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    lastTouchX = moveX;
                    lastTouchY = moveY;
                    // Returning without calling super keeps every MOVE of an active drag away from
                    // the children.
                    return true; // 拦截拖拽事件
                } else {
                    // 当移动距离超过touchSlop时，开始拖拽
                    if (Math.abs(moveY - lastTouchY) > touchSlop || Math.abs(moveX - lastTouchX) > touchSlop) {
                        isDragging = true;
                        // 第一次拖拽时保持位置
                        final View dragged = draggedView;
                        if (dragged != null) {
                            LayoutParams layoutParams = (LayoutParams) dragged.getLayoutParams();
                            // keepPosition makes onMeasure hold the child at its current left and
                            // top instead of re-clamping the solved position; nothing in this
                            // class clears it again, so the child keeps its dragged spot through
                            // later layouts.
                            layoutParams.setKeepPosition(true);
                            dragged.setLayoutParams(layoutParams);
                        }
                        // A copy of the event sent down as ACTION_CANCEL lets children that got
                        // the DOWN drop their pressed state; the copy comes from obtain, so it is
                        // recycled after use.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL clears the drag state without settling, then falls through to super so
                // the children see it as well.
                draggedView = null;
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                // 松手时自动吸附到左右边缘
                if (draggedView != null) {
                    // settleView must run before isDragging is cleared below, since it returns at
                    // once when no drag took place; a plain tap on a movable child therefore never
                    // snaps it.
                    settleView(draggedView);
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                draggedView = null;

                if (isDragging) {
                    isDragging = false;
                    // The children already had a cancel when the drag began, so this UP is kept
                    // from them.
                    return true; // 拦截拖拽结束事件
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs the constraint solve first; the loop then sets each movable child's widget
        // origin so that its position is the one chosen here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 确保所有需要移动的子View被重新布局
        for (View view : movableViews) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();

            ConstraintWidget constraintWidget = getViewWidget(view);
            int newX;
            int newY;

            if (layoutParams.keepPosition) {
                // Uses the on-screen position left by the last layout or drag step.
                newX = view.getLeft();
                newY = view.getTop();
            } else {
                // The solved position is pulled inside the move padding, using the widget's size
                // because the view may not have been laid out yet.
                newX = clampX(constraintWidget.getX(), constraintWidget.getWidth());
                newY = clampY(constraintWidget.getY(), constraintWidget.getHeight());
            }

            constraintWidget.setOrigin(newX, newY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the event whenever a movable child was hit on DOWN lets this layout receive the
        // later MOVE and UP events even when no child consumed the DOWN.
        return draggedView != null;
    }

    // 当前按住的可移动view
    @Nullable
    public View draggedView;

    @Override
    public void removeAllViews() {
        // The list is cleared here, and other removal paths drop entries in onViewRemoved.
        movableViews.clear();
        super.removeAllViews();
    }

    @Override
    public void onViewRemoved(View view) {
        // Covers removeView, removeViewAt and similar paths, so a removed child leaves
        // movableViews.
        movableViews.remove(view);
        super.onViewRemoved(view);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get this class's LayoutParams so their move and stick attributes are
        // parsed, which is what addView checks before registering them.
        return new LayoutParams(getContext(), attrs);
    }

    @Nullable
    private View findMovableViewAt(float touchX, float touchY) {
        // The point is in raw screen coordinates.
        for (View view : movableViews) {
            if (isPointInView(view, (int) touchX, (int) touchY)) {
                return view;
            }
        }
        return null;
    }

    private void moveViewBy(View view, int dx, int dy) {
        // 计算新位置
        int newLeft = getClampedLeft(view, dx);
        int newTop = getClampedTop(view, dy);

        // 设置新位置
        view.layout(newLeft, newTop, newLeft + view.getWidth(), newTop + view.getHeight());

        // Moves the child at once with layout and also records the origin on its constraint
        // widget, so onMeasure, which reads the widget for children without keepPosition, starts
        // from the same spot.
        getViewWidget(view).setOrigin(newLeft, newTop);
    }

    /**
     * Example: left 100 and dx 30 with horizontal movement allowed give 130, which then goes
     * through clampX; with canMoveHorizontally false the left stays 100, and beyondBorder skips
     * clamping so the child may leave the padded area.
     */
    private int getClampedLeft(View view, int dx) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        int originalX = view.getLeft();
        int newX = layoutParams.canMoveHorizontally ? originalX + dx : originalX;
        return layoutParams.beyondBorder ? newX : clampX(newX, view.getWidth());
    }

    private int getClampedTop(View view, int dy) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        int originalY = view.getTop();
        int newY = layoutParams.canMoveVertically ? originalY + dy : originalY;
        return layoutParams.beyondBorder ? newY : clampY(newY, view.getHeight());
    }

    private void moveViewTo(View view, int newX, int newY) {
        // Called once per animation frame; unlike moveViewBy it applies no clamping.
        view.layout(newX, newY, newX + view.getWidth(), newY + view.getHeight());
        getViewWidget(view).setOrigin(newX, newY);
    }

    private void applyStickTop(View view, LayoutParams layoutParams) {
        // 竖直方向只读取吸附配置，不做位置调整
        if (!layoutParams.stickTop) {
            boolean stickBottom = layoutParams.stickBottom;
        }
    }

    private void settleView(View view) {
        // 只有拖拽过程中才做处理
        if (!isDragging) {
            return;
        }

        // The cast holds for any view in movableViews, since addView registers only children with
        // this class's LayoutParams.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();

        // 处理stickStart和stickEnd
        snapHorizontally(view, layoutParams);
        // 读取stickTop和stickBottom
        applyStickTop(view, layoutParams);
    }

    private void snapHorizontally(View view, LayoutParams layoutParams) {
        // With both edges allowed the child goes to the physically nearer side in both LTR and
        // RTL, because the RTL flip is applied twice; for example, with width 1000, a child at
        // left 300 and width 200 has its centre at 400 ≤ 500 and goes to 0, while left 500 gives a
        // centre of 600 and a target of 800.
        if (layoutParams.stickStart && layoutParams.stickEnd) {
            int centerX = view.getLeft() + view.getWidth() / 2;
            boolean snapToStart = centerX <= getWidth() / 2;
            if (ColorResolver.isRtl()) {
                snapToStart = !snapToStart;
            }

            int newX;
            if (snapToStart != ColorResolver.isRtl()) {
                newX = 0;
            } else {
                newX = getWidth() - view.getWidth();
            }

            animateHorizontal(view, newX);
        } else {
            // With one edge flag, stickStart means the left edge and stickEnd the right edge in
            // LTR; in RTL they swap.
            snapToEdge(view, layoutParams);
        }
    }

    private int clampX(int x, int viewWidth) {
        // Falls back to the measured width when called from onMeasure before the first layout, and
        // returns x unchanged while both are 0.
        int refX = getWidth() != 0 ? getWidth() : getMeasuredWidth();
        if (refX == 0) {
            return x;
        }

        // The left bound is checked first; with width 1000, 20 padding per side and a child 200
        // wide the range is 20 to 780, so 900 becomes 780, and for a child wider than the padded
        // space the upper bound can be negative.
        if (x < movePaddingLeft) {
            return movePaddingLeft;
        } else if (x > refX - movePaddingRight - viewWidth) {
            return refX - movePaddingRight - viewWidth;
        }
        return x;
    }

    private int clampY(int y, int viewHeight) {
        // 底部也需考虑Padding
        int refY = getHeight() != 0 ? getHeight() : getMeasuredHeight();
        if (refY == 0) {
            return y;
        }

        if (y < movePaddingTop) {
            return movePaddingTop;
        } else if (y > refY - movePaddingBottom - viewHeight) {
            return refY - movePaddingBottom - viewHeight;
        }
        return y;
    }

    private void snapToEdge(View view, LayoutParams params) {
        // With neither flag set the child stays where it was dropped.
        if (!params.stickStart && !params.stickEnd) {
            return;
        }

        int startX = 0;
        // These targets are the layout's own edges, so a snapped child sits flush with them,
        // ignoring the move padding.
        int endX = getWidth() - view.getWidth();

        int newX;

        if (ColorResolver.isRtl()) {
            newX = params.stickStart ? endX : startX;
        } else {
            newX = params.stickStart ? startX : endX;
        }

        animateHorizontal(view, newX);
    }

    // 动画吸附效果
    private void animateHorizontal(final View animatedView, final float targetX) {
        // Only the left edge is animated; the top is read from the view on every frame, so it
        // stays where the drag left it.
        ValueAnimator animator = ValueAnimator.ofFloat(animatedView.getLeft(), targetX);
        animator.setDuration(300); // 动画时长300ms
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 缓动曲线

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setViewPosition(MoveConstraintLayout.this, animatedView, (int) value, animatedView.getTop()); // 设置位置
                // On the last frame, a child that implements OnSettleListener is told the float
                // target x and its current top.
                if (animation.getAnimatedFraction() >= 1.0f) {
                    if (animatedView instanceof OnSettleListener) {
                        ((OnSettleListener) animatedView).onSettle(targetX, animatedView.getTop());
                    }
                }
            }
        });

        animator.start();
    }

    public static void setViewPosition(MoveConstraintLayout parentLayout, View view, int x, int y) {
        // Static entry to moveViewTo that takes the layout explicitly.
        parentLayout.moveViewTo(view, x, y);
    }

    /**
     * Per-child flags: constraintMove decides registration in addView, canMove and beyondBorder
     * shape each drag step, keepPosition is set by the layout on the first drag step, and
     * stickStart and stickEnd choose the release target.
     */
    public static class LayoutParams extends ConstraintLayout.LayoutParams {
        public boolean constraintMove = false; // 是否可以移动
        public boolean canMoveVertically = true; // 是否可以竖向移动
        public boolean canMoveHorizontally = true; // 是否可以横向移动
        public boolean beyondBorder = false; // 是否可以越过边界
        public boolean keepPosition = false; // 自动布局时是否保持当前位置

        public boolean stickStart = false; // 是否吸附到左侧
        public boolean stickTop = false; // 是否吸附到顶部
        public boolean stickEnd = false; // 是否吸附到右侧
        public boolean stickBottom = false; // 是否吸附到底部

        public LayoutParams(ConstraintLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Only the three movement flags are copied from a source of this type; beyondBorder,
            // keepPosition and the stick flags start from their defaults.
            if (source instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) source;
                this.constraintMove = params.getConstraintMove();
                this.canMoveVertically = params.getCanMoveVertically();
                this.canMoveHorizontally = params.getCanMoveHorizontally();
            }
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The attribute defaults match the field initialisers, so a child with no attributes
            // is not movable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoveConstraintLayout_Layout);
            this.constraintMove = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_constraint_move, false);
            this.canMoveVertically = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_canMoveVertically, true);
            this.canMoveHorizontally = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_canMoveHorizontally, true);
            this.beyondBorder = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_beyond_the_border, false);
            this.stickStart = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_stickStart, false);
            this.stickTop = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_stickTop, false);
            this.stickEnd = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_stickEnd, false);
            this.stickBottom = typedArray.getBoolean(R.styleable.MoveConstraintLayout_Layout_layout_stickBottom, false);
            typedArray.recycle();
        }

        public boolean getConstraintMove() {
            return constraintMove;
        }

        public void setConstraintMove(boolean constraintMove) {
            this.constraintMove = constraintMove;
        }

        public boolean getCanMoveVertically() {
            return canMoveVertically;
        }

        public void setCanMoveVertically(boolean canMoveVertically) {
            this.canMoveVertically = canMoveVertically;
        }

        public boolean getCanMoveHorizontally() {
            return canMoveHorizontally;
        }

        public void setCanMoveHorizontally(boolean canMoveHorizontally) {
            this.canMoveHorizontally = canMoveHorizontally;
        }

        public boolean getBeyondBorder() {
            return beyondBorder;
        }

        public void setBeyondBorder(boolean beyondBorder) {
            this.beyondBorder = beyondBorder;
        }

        public boolean getKeepPosition() {
            return keepPosition;
        }

        public void setKeepPosition(boolean keepPosition) {
            this.keepPosition = keepPosition;
        }

        public boolean getStickStart() {
            return stickStart;
        }

        public void setStickStart(boolean stickStart) {
            this.stickStart = stickStart;
        }

        public boolean getStickTop() {
            return stickTop;
        }

        public void setStickTop(boolean stickTop) {
            this.stickTop = stickTop;
        }

        public boolean getStickEnd() {
            return stickEnd;
        }

        public void setStickEnd(boolean stickEnd) {
            this.stickEnd = stickEnd;
        }

        public boolean getStickBottom() {
            return stickBottom;
        }

        public void setStickBottom(boolean stickBottom) {
            this.stickBottom = stickBottom;
        }
    }

    /**
     * A view that is not VISIBLE never matches, and a non-group view matches by its global visible
     * rect. A group is tested through its children, breadth first: a child group whose whole
     * subtree is VISIBLE is tested by its own rect, and any other child group is queued so that
     * its children are tested instead.
     */
    private boolean isPointInView(View view, int x, int y) {
        Queue<ViewGroup> queue = new LinkedList<>();
        Rect rect = new Rect();

        if (view.getVisibility() != VISIBLE) {
            return false;
        }

        if (view instanceof ViewGroup) {
            queue.add((ViewGroup) view);
        } else {
            view.getGlobalVisibleRect(rect);
            if (rect.contains(x, y)) {
                return true;
            }
            return false;
        }

        while (!queue.isEmpty()) {
            ViewGroup parent = queue.poll();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }

                if (child instanceof ViewGroup) {
                    if (isVisibleRecursively(child)) {
                        child.getGlobalVisibleRect(rect);
                        if (rect.contains(x, y)) {
                            return true;
                        }
                    } else {
                        queue.add((ViewGroup) child);
                    }
                } else {
                    child.getGlobalVisibleRect(rect);
                    if (rect.contains(x, y)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean isVisibleRecursively(View view) {
        // True only if this view and every descendant are VISIBLE; one GONE or INVISIBLE
        // descendant at any depth makes it false.
        if (view.getVisibility() == VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!isVisibleRecursively(child)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
