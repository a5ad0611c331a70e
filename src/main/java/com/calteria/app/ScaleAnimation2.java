/*
 * Keyframe animation of ScaleFactor values. The no-argument form starts at an unscaled 1×1, and
 * createAnimation passes the keyframes to a ScaleAnimator.
 */
package com.calteria.app;

import java.util.List;

public class ScaleAnimation2 extends KeyframeAnimation<ScaleFactor, ScaleFactor> {


    public ScaleAnimation2() {
        this(new ScaleFactor(1f, 1f));
    }


    @Override
    public BaseKeyframeAnimation<ScaleFactor, ScaleFactor> createAnimation() {
        return new ScaleAnimator(keyframes);
    }

    public ScaleAnimation2(ScaleFactor scale) {
        super(scale);
    }


    public ScaleAnimation2(List<AnimationKeyframe<ScaleFactor>> keyframes) {
        super(keyframes);
    }
}
