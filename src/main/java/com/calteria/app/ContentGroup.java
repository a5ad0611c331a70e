/*
 * Builds a group node from a shape group's models, turning each model into a content node and
 * using the first transform model as an animated transform that supplies the group's matrix and
 * opacity. Drawing, bounds and path building walk the children from last to first under the parent
 * matrix combined with that transform. setContents and resolveKeyPath pass neighbour lists and
 * key-path queries down to the children. The matrix, path and rect fields are scratch state shared
 * by getPath, draw, getBounds and getTransformMatrix, so each call overwrites what the previous
 * one left there.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingNode, PathShape, BaseKeyframeAnimation.Listener, KeyPathTarget {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    /**
     * Children in model order; drawing runs from the end, so index 0 is painted last and ends up
     * on top.
     */
    public final List<NamedNode> contents;
    public final LottieDrawable lottieDrawable;
    @Nullable
    public TransformAnimation transformAnimation;
    public Paint fillPaint;
    public RectF layerRect = new RectF();

    /**
     * Filled by getPathContents on its first call and reused afterwards.
     */
    public @Nullable
    List<PathShape> pathContents;
    public final boolean hidden;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shape) {
        this(lottieDrawable, layer, shape.getName(), shape.isHidden(),
                createContents(lottieDrawable, layer, shape.getItems()), findTransform(shape.getItems()));
    }

    /**
     * Returns the first TransformModel in the list, or null when there is none, so a group with
     * several transforms uses only the first.
     */
    @Nullable
    public static TransformModel findTransform(List<ShapeModel> contents) {
        for (int i = 0; i < contents.size(); i++) {
            ShapeModel content = contents.get(i);
            if (content instanceof TransformModel) {
                return (TransformModel) content;
            }
        }
        return null;
    }

    /**
     * Converts each model in order and drops models whose toContent returns null, so the result
     * can be shorter than the input.
     */
    public static List<NamedNode> createContents(
            LottieDrawable lottieDrawable, BaseLayer layer, List<ShapeModel> contentModels) {
        List<NamedNode> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ShapeModel contentModel = contentModels.get(i);
            NamedNode content = contentModel.toContent(lottieDrawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    public ContentGroup(
            LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden, List<NamedNode> contents, @Nullable TransformModel transform) {
        this.fillPaint = new LottieFillPaint();
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // The transform's animations are attached to the layer, and this group is registered as
        // listener so that transform changes reach onValueChanged and redraw the drawable.
        if (transform != null) {
            this.transformAnimation = transform.createAnimation();
            this.transformAnimation.attachTo(layer);
            this.transformAnimation.addListener(this);
        }

        // Absorbing contents are collected from last to first, and the second loop walks that list
        // backwards, so absorbContent runs in the original list order. Each call gets a fresh
        // iterator that starts after the last content.
        List<AbsorbingContent> trimPathContentsMutable = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            NamedNode content = contents.get(i);
            if (content instanceof AbsorbingContent) {
                trimPathContentsMutable.add((AbsorbingContent) content);
            }
        }
        for (int i = trimPathContentsMutable.size() - 1; i >= 0; i--) {
            trimPathContentsMutable.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    /**
     * Returns as soon as a second drawing child is counted, without reading the rest of the list.
     */
    private boolean hasMultipleDrawables() {
        int count = 0;

        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingNode && ++count >= 2) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setContents(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
        // Each child gets the outer before-list plus every later sibling already visited, and its
        // lower-index siblings as the after-list. For [A, B, C], C receives (before, [A, B]), B
        // receives (before + C, [A]) and A receives (before + C + B, []).
        List<NamedNode> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);

        for (int i = contents.size() - 1; i >= 0; i--) {
            NamedNode content = contents.get(i);

            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Without a transform the callback is not applied.
        if (transformAnimation != null) {
            transformAnimation.applyValueCallback(property, callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Child paths are transformed by this group's own matrix only, which is the identity when
        // there is no transform; the parent matrix plays no part.
        matrix.reset();

        if (transformAnimation != null) {
            matrix.set(transformAnimation.getMatrix());
        }

        path.reset();

        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            NamedNode content = contents.get(i);
            if (content instanceof PathShape) {
                path.addPath(((PathShape) content).getPath(), matrix);
            }
        }

        return path;
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * Built once in model order; later calls return the same cached list.
     */
    public List<PathShape> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();

            for (int i = 0; i < contents.size(); i++) {
                NamedNode content = contents.get(i);
                if (content instanceof PathShape) {
                    pathContents.add((PathShape) content);
                }
            }
        }
        return pathContents;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);

        boolean isRenderingWithPixelCopy = false;
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());

            // Opacity is a 0–100 percentage that scales the incoming 0–255 alpha, and missing
            // opacity counts as 100. With opacity 50 and parent alpha 200, 50/100 × 200/255 × 255
            // gives 100; the int cast drops any fraction.
            int opacity =
                    transformAnimation.getOpacity() == null ? 100 : transformAnimation.getOpacity().getValue();
            parentAlpha = (int) (opacity / 100f * parentAlpha / 255f * 255f);
        }

        // With two or more drawing children and partial alpha, the alpha is applied once to an
        // offscreen layer. Overlapping children then blend with each other first and fade
        // together, instead of each fading on its own.
        if (lottieDrawable.isLayerOpacityEnabled() && hasMultipleDrawables() && parentAlpha != 255) {
            isRenderingWithPixelCopy = true;
        }

        if (isRenderingWithPixelCopy) {
            // layerRect starts empty so the first child's bounds replace it. getBounds recomputes
            // the same parent-plus-transform matrix into matrix, so the value set above still
            // holds for the children.
            layerRect.set(0, 0, 0, 0);
            getBounds(layerRect, parentMatrix, true);

            fillPaint.setAlpha(parentAlpha);
            CanvasUtils.saveLayer(canvas, layerRect, fillPaint);
        }

        // The group layer already carries the alpha, so children draw fully opaque.
        int childAlpha = isRenderingWithPixelCopy ? 255 : parentAlpha;

        // Children draw with the group matrix; inside the offscreen layer they draw at 255,
        // because the layer paint already carries the alpha.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingNode) {
                ((DrawingNode) content).draw(canvas, matrix, childAlpha);
            }
        }

        if (isRenderingWithPixelCopy) {
            canvas.restore();
        }
    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
        // The caller's rect is not cleared here. The bounds of each drawing child are computed
        // into the scratch rect under the parent-plus-transform matrix and unioned into the
        // caller's rect.
        matrix.set(parentMatrix);
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());
        }

        this.rect.set(0, 0, 0, 0);

        for (int i = contents.size() - 1; i >= 0; i--) {
            NamedNode content = contents.get(i);
            if (content instanceof DrawingNode) {
                ((DrawingNode) content).getBounds(this.rect, matrix, applyParents);
                rect.union(this.rect);
            }
        }
    }

    /**
     * Without a transform this returns the shared scratch matrix reset to identity, which the next
     * getPath, draw or getBounds call overwrites.
     */
    public Matrix getTransformMatrix() {
        if (transformAnimation != null) {
            return transformAnimation.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public void resolveKeyPath(KeyPathQuery keyPath, int depth, List<KeyPathQuery> accumulator,
                   KeyPathQuery currentPartialKeyPath) {
        // A name that does not match at this depth ends the search for this whole subtree.
        if (!keyPath.matches(getName(), depth)) {
            return;
        }

        // A group named "__container" adds no key to the partial path and is never added to the
        // results, but it can still pass the query down.
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.withKey(getName());

            if (keyPath.fullyResolves(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolveTo(this));
            }
        }

        // Children are searched at the depth the query gives for this name, and each receives the
        // same accumulator and the partial path built so far.
        if (keyPath.propagates(getName(), depth)) {
            int newDepth = depth + keyPath.depthIncrement(getName(), depth);

            for (int i = 0; i < contents.size(); i++) {
                NamedNode content = contents.get(i);
                if (content instanceof KeyPathTarget) {
                    ((KeyPathTarget) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }
}
