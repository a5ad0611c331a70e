/*
 * Holds a list of PointF keyframes and builds a PointAnimationImpl over them to animate a 2D
 * point.
 */
package com.calteria.app;

import android.graphics.PointF;

import java.util.List;

/**
 * 关键帧动画 :: 2D 点动画
 * */
public class PointKeyframeAnimator extends KeyframeAnimation<PointF, PointF> {

  public PointKeyframeAnimator(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // 返回点动画实现类
    return new PointAnimationImpl(keyframes);
  }
}
