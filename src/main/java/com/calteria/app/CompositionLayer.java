/*
 * Builds a tree of child layers for a nested composition. The constructor turns each layer model
 * into a layer, pairs each matte with the layer it masks, and links children to parents by id.
 * setProgress converts this layer's progress into child time, optionally through a time-remap
 * animation, and passes it to every child. drawLayer clips to the layer size and draws the
 * children, using one offscreen layer for alpha when needed. Two lazy tree queries are cached in
 * nullable Boolean fields, and the rect fields are scratch space reused on each call.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer {
  /**
   * Direct children in model-list order; a layer used as another layer's matte is held by that
   * layer and is not in this list.
   */
  public final List<BaseLayer> layers = new ArrayList<>();
  public final RectF rect = new RectF();
  public final RectF newClipRect = new RectF();
  public Paint layerPaint = new Paint();

  /**
   * Null until hasDescendantContents first runs, then holds its cached answer.
   */
  @Nullable
  public Boolean hasContents;
  @Nullable
  public Boolean hasMasks;
  /**
   * Built from the model's time remapping, or replaced in addValueCallback by an animation that a
   * callback drives.
   */
  @Nullable
  public BaseKeyframeAnimation<Float, Float> timeRemapping;

  public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel,
      List<LayerModel> layerModels, LottieComposition composition) {
    super(lottieDrawable, layerModel);

    AnimatableFloatValue timeRemappingVal = layerModel.getTimeRemapping();
    if (timeRemappingVal != null) {
      timeRemapping = timeRemappingVal.createAnimation();
      addAnimation(timeRemapping);
      timeRemapping.addUpdateListener(this);
    } else {
      timeRemapping = null;
    }

    // Every created layer keyed by model id, matte layers included, so the second pass can resolve
    // parent links.
    LongSparseArray<BaseLayer> layerMap =
        new LongSparseArray<>(composition.getLayers().size());

    BaseLayer mattedLayer = null;
    // Walks from last to first, so a layer with an ADD or INVERT matte is seen before the model
    // just ahead of it, and that model becomes its matte. For models [A, B(ADD)], i=1 adds and
    // marks B, and i=0 makes A the matte of B, so layers is [B].
    for (int i = layerModels.size() - 1; i >= 0; i--) {
      LayerModel lm = layerModels.get(i);
      BaseLayer layer = BaseLayer.forModel(lm, lottieDrawable, composition);
      // A pending matte request survives a skipped model and passes to the next layer that is
      // created.
      if (layer == null) {
        continue;
      }
      layerMap.put(layer.getLayerModel().getId(), layer);

      if (mattedLayer != null) {
        mattedLayer.setMatteLayer(layer);
        mattedLayer = null;
      } else {
        // Inserting at the front while walking backwards keeps layers in the same order as
        // layerModels.
        layers.add(0, layer);

        switch (lm.getMatteType()) {
          case ADD:
          case INVERT:
            mattedLayer = layer;
            break;
          default:
            break;
        }
      }
    }

    // Runs after every layer exists, so a parent may appear anywhere in the list; an unmatched
    // parent id leaves the layer without a parent.
    for (int i = 0; i < layerMap.size(); i++) {
      BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
      if (layerView == null) {
        continue;
      }
      BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().getParentId());
      if (parentLayer != null) {
        layerView.setParentLayer(parentLayer);
      }
    }
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // A null TIME_REMAP callback only clears the callback on the existing animation; a non-null
    // one replaces timeRemapping entirely.
    if (property == LottieProperty.TIME_REMAP) {
      if (callback == null) {
        if (timeRemapping != null) {
          timeRemapping.setValueCallback(null);
        }
      } else {
        timeRemapping = new CallbackColorFilterAnimation<>((LottieValueCallback<Float>) callback);
        timeRemapping.addUpdateListener(this);
        addAnimation(timeRemapping);
      }
    }
  }

  @Override public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    super.setProgress(progress);
    if (timeRemapping != null) {
      // The remapped value times end progress, minus start progress, is divided by duration plus
      // 0.01. For value 2, end 1, start 0.5 and duration 10, this gives 1.5 / 10.01 ≈ 0.15.
      float frameRate = lottieDrawable.getComposition().getDuration() + 0.01f;
      float startDelay = layerModel.getTransform().getStartProgress();
      progress = timeRemapping.getValue() * layerModel.getTransform().getEndProgress() - startDelay;

      progress /= frameRate;
    }

    if (timeRemapping == null) {
      progress -= layerModel.getStartProgress();
    }

    // A zero stretch is skipped, so there is no division by zero; a stretch of 2 halves the child
    // progress.
    if (layerModel.getTimeStretch() != 0) {
      progress /= layerModel.getTimeStretch();
    }

    for (int i = layers.size() - 1; i >= 0; i--) {
      layers.get(i).setProgress(progress);
    }
  }

  /**
   * True once a direct ShapeLayer child has contents or a nested CompositionLayer finds some
   * recursively; other layer types never count. The first true or the final false is cached.
   */
  public boolean hasDescendantContents() {
    if (hasContents == null) {
      for (int i = layers.size() - 1; i >= 0; i--) {
        BaseLayer layer = layers.get(i);
        if (layer instanceof ShapeLayer) {
          if (layer.hasContents()) {
            hasContents = true;
            return true;
          }
        } else if (layer instanceof CompositionLayer && ((CompositionLayer) layer).hasDescendantContents()) {
          hasContents = true;
          return true;
        }
      }
      hasContents = false;
    }
    return hasContents;
  }

  /**
   * Checks this layer and its direct children's own masks only; grandchildren are not inspected.
   * The result is cached after the first call.
   */
  public boolean hasMasks() {
    if (hasMasks == null) {
      if (hasMasksOnThisLayer()) {
        hasMasks = true;
        return true;
      }
      for (int i = layers.size() - 1; i >= 0; i--) {
        if (layers.get(i).hasMasksOnThisLayer()) {
          hasMasks = true;
          return true;
        }
      }
      hasMasks = false;
    }
    return hasMasks;
  }

  @Override
  public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    for (int i = 0; i < layers.size(); i++) {
      layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    L.beginSection("CompositionLayer#draw");
    newClipRect.set(0, 0, layerModel.getLayerWidth(), layerModel.getLayerHeight());
    parentMatrix.mapRect(newClipRect);
    // Uses an offscreen layer only when opacity is applied to layers, there are at least two
    // children, and alpha is below 255.
    boolean isDrawingWithOffscreenLayer = lottieDrawable.isApplyingOpacityToLayers()
        && layers.size() > 1
        && parentAlpha != 255;
    if (isDrawingWithOffscreenLayer) {
      layerPaint.setAlpha(parentAlpha);
      CanvasUtils.saveLayer(canvas, newClipRect, layerPaint);
    } else {
      canvas.save();
    }

    // The offscreen layer already carries the parent alpha, so children draw fully opaque.
    if (isDrawingWithOffscreenLayer) {
      parentAlpha = 255;
    }

    // Drawn last to first, so the first child in the list is painted on top.
    for (int i = layers.size() - 1; i >= 0; i--) {
      boolean nonEmptyClip = true;
      // An empty rectangle means no clipping; clipRect returning false means nothing is visible,
      // so the child is skipped.
      if (!newClipRect.isEmpty()) {
        nonEmptyClip = canvas.clipRect(newClipRect);
      }
      if (nonEmptyClip) {
        layers.get(i).draw(canvas, parentMatrix, parentAlpha);
      }
    }
    canvas.restore();
    L.endSection("CompositionLayer#draw");
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    for (int i = layers.size() - 1; i >= 0; i--) {
      rect.set(0, 0, 0, 0);
      // Each child's bounds, measured against boundsMatrix with parents applied, are unioned into
      // this layer's own bounds.
      layers.get(i).getBounds(rect, boundsMatrix, true);
      outBounds.union(rect);
    }
  }
}
