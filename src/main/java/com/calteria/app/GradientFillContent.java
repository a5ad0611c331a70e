/*
 * Gradient fill drawn from three keyframe animations for colors, start point and end point, which
 * the constructor registers with the layer and listens to. On each draw the gradient type picks a
 * linear or radial shader. The shader is looked up in its own cache by a key built from the three
 * animation progresses, and on a miss it is created from the current animated values. A
 * gradient-color value callback set through addValueCallback replaces the animated colors when a
 * shader is built. The chosen shader is put on the inherited paint before the parent draw.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

public class GradientFillContent extends DrawableContent {
  /**
   * Divisor of the composition duration that sets how many progress steps the shader caches
   * distinguish.
   */
  public static final int CACHE_STEP_SIZE = 32;
  public final String name;

  public final GradientType gradientType;
  /**
   * Shaders keyed by cacheKey(); the linear and radial caches are kept apart.
   */
  public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
  public final RectF bounds = new RectF();
  public final boolean hidden;
  public final int cacheSteps;
  public final BaseKeyframeAnimation<GradientColor, GradientColor> colorsAnimation;
  public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
  /**
   * Animation wrapping a GRADIENT_COLOR value callback, or null when none is set; applyColorStops
   * reads it.
   */
  @Nullable public CallbackColorFilterAnimation colorStopsCallback;
  public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
    super(
        lottieDrawable,
        layer,
        fill.getCapType().toPaintCap(),
        fill.getJoinType().toPaintJoin(),
        fill.getMiterLimit(),
        fill.getOpacity(),
        fill.getStrokeWidth(),
        fill.getDashPattern(),
        fill.getDashOffset());
    name = fill.getName();
    gradientType = fill.getGradientType();
    hidden = fill.isHidden();
    // The composition duration divided by CACHE_STEP_SIZE, truncated. A duration of 512 gives 16
    // steps.
    cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / CACHE_STEP_SIZE);
    colorsAnimation = fill.getGradientColor().createAnimation();
    // Each animation reports updates to this content and is added to the layer, which drives its
    // progress.
    colorsAnimation.addUpdateListener(this);
    layer.addAnimation(colorsAnimation);

    startPointAnimation = fill.getStartPoint().createAnimation();
    startPointAnimation.addUpdateListener(this);
    layer.addAnimation(startPointAnimation);
    endPointAnimation = fill.getEndPoint().createAnimation();
    endPointAnimation.addUpdateListener(this);
    layer.addAnimation(endPointAnimation);
  }
  private RadialGradient createRadialGradient() {
    int gradientHash = cacheKey();
    RadialGradient gradient = radialCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorsAnimation.getValue();
    int[] colors = applyColorStops(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The radius is the distance from the start point to the end point, so start (0,0) and end
    // (3,4) give 5. A zero distance becomes Float.MIN_VALUE because RadialGradient rejects radii
    // that are not positive.
    float r = (float) Math.hypot(x1 - x0, y1 - y0);
    if (r <= 0) {
      r = Float.MIN_VALUE;
    }
    gradient =
        new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);

    // Stored under the progress key so later draws at the same rounded progress reuse this shader.
    radialCache.put(gradientHash, gradient);
    return gradient;
  }
  /**
   * When a gradient-color callback is set, its values replace the colors. At equal length the given
   * array is overwritten in place. Otherwise a new array sized to the stops is built, so 3 stops
   * over 2 colors yields 3 colors.
   */
  private int[] applyColorStops(int[] gradientColors) {
    if (colorStopsCallback != null) {
      Integer[] stops = (Integer[]) colorStopsCallback.getValue();
      if (gradientColors.length == stops.length) {
        for (int i = 0; i < gradientColors.length; i++) {
          gradientColors[i] = stops[i];
        }
      } else {
        gradientColors = new int[stops.length];
        for (int i = 0; i < stops.length; i++) {
          gradientColors[i] = stops[i];
        }
      }
    }
    return gradientColors;
  }

  private int cacheKey() {
    // Each progress in 0..1 is rounded to a step out of cacheSteps. The key starts at 17 and is
    // multiplied by 31 and by each non-zero step. Example: with cacheSteps 16, a start progress of
    // 0.5 and the other two at 0 give 17 * 31 * 8 = 4216; all progress at 0 gives 17.
    int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
    int colorProgress = Math.round(colorsAnimation.getProgress() * cacheSteps);
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  private LinearGradient createLinearGradient() {
    int gradientHash = cacheKey();
    LinearGradient gradient = linearCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientColor gradientColor = colorsAnimation.getValue();
    // Colors pass through applyColorStops so a callback value replaces the animated colors.
    int[] colors = applyColorStops(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();
    gradient =
        new LinearGradient(
            startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
    linearCache.put(gradientHash, gradient);
    return gradient;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);

    // Only GRADIENT_COLOR gets extra handling here. The previous callback animation leaves the layer
    // before it is replaced, and a null callback just clears it.
    if (property == LottieProperty.GRADIENT_COLOR) {
      if (colorStopsCallback != null) {
        layer.removeAnimation(colorStopsCallback);
      }

      if (callback == null) {
        colorStopsCallback = null;
      } else {
        colorStopsCallback = new CallbackColorFilterAnimation<>(callback);
        colorStopsCallback.addUpdateListener(this);
        layer.addAnimation(colorStopsCallback);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill draws nothing and builds no shader.
    if (hidden) {
      return;
    }
    // Fills the shared bounds rect under the parent matrix.
    getBounds(bounds, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = createLinearGradient();
    } else {
      shader = createRadialGradient();
    }
    // The parent matrix becomes the shader's local matrix so the gradient points follow the
    // layer's transform.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    super.draw(canvas, parentMatrix, parentAlpha);
  }
}
