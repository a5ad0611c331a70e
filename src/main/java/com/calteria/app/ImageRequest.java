/*
 * Carries the settings for one image load: sources (urls, local paths), a target (one ImageView, a
 * list of views, an AbsListView or a RecyclerView), placeholder and error images, a
 * transformation, a post-processor and listeners. Builder's with* methods set options and return
 * the builder; its load* methods set target and sources, then call the private build, which copies
 * each builder field into a new request through its setters. The request is a mutable holder whose
 * getters add fallbacks: black for an unset background, a stock drawable for unset placeholder or
 * error images, and an empty list instead of null image views.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestListener;

public final class ImageRequest {
    public int displayType;
    public int width;
    public boolean fadeIn;
    @StatusCodeMark
    public int radius;
    public boolean cacheEnabled;
    public long timestamp;
    /**
     * 0 means no resource; getPlaceholder then moves on to the stock empty-photo drawable.
     */
    public int placeholderResId;
    public int errorResId;
    /**
     * 0 means unset; getBackgroundColor reads it as black rather than returning it raw.
     */
    public int backgroundColor;
    /**
     * When set, this wins over placeholderResId in getPlaceholder.
     */
    public Drawable placeholder;
    /**
     * When set, this wins over errorResId in getErrorDrawable.
     */
    public Drawable errorDrawable;
    public ImageViewer.Transformation transformation;
    public AbsListView absListView;
    public RecyclerView recyclerView;
    public RequestListener requestListener;
    public LoadListener loadListener;
    public List<String> urls;
    public List<String> paths;
    /**
     * Builder never sets this; it is filled only through setImageViews, and getImageViews hides a
     * null value.
     */
    public List<ImageView> imageViews;
    public ImageView imageView;
    public PostProcessor postProcessor;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public ImageViewer.Transformation getTransformation() {
        return transformation;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getBackgroundColor() {
        // An unset 0 becomes Color.BLACK, so an explicit 0 (fully transparent) can't be told apart
        // from unset; any other value, such as 0xFFFF0000, is returned unchanged.
        return backgroundColor == 0 ? Color.BLACK : backgroundColor;
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public Drawable getPlaceholder(Context context) {
        // Resolution order is explicit drawable, then placeholderResId if non-zero, then the stock
        // empty-photo drawable; the context is used only for the two resource lookups.
        if (placeholder != null) {
            return placeholder;
        }
        else if (placeholderResId != 0) {
            return context.getResources().getDrawable(placeholderResId);
        }
        else {
            return context.getResources().getDrawable(R.drawable.ic_empty_photo);
        }
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public int getRadius() {
        return radius;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setTransformation(ImageViewer.Transformation transformation) {
        this.transformation = transformation;
    }

    public PostProcessor getPostProcessor() {
        return postProcessor;
    }

    public List<ImageView> getImageViews() {
        // A null list yields a fresh empty ArrayList on each call, so items added to the result
        // are not stored on the request.
        return imageViews == null ? new ArrayList<>() : imageViews;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public boolean isUrlsEmpty() {
        // Null and empty count alike, so callers need no separate null check.
        return urls == null || urls.isEmpty();
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isPathsEmpty() {
        return paths == null || paths.isEmpty();
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public AbsListView getAbsListView() {
        return absListView;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWidth() {
        return width;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Same order as getPlaceholder: explicit drawable, errorResId if non-zero, then the same
     * empty-photo drawable used for placeholders.
     */
    public Drawable getErrorDrawable(Context context) {
        if (errorDrawable != null) {
            return errorDrawable;
        }
        else if (errorResId != 0) {
            return context.getResources().getDrawable(errorResId);
        }
        else {
            return context.getResources().getDrawable(R.drawable.ic_empty_photo);
        }
    }

    public void setPostProcessor(PostProcessor processor) {
        this.postProcessor = processor;
    }

    /**
     * Each call returns a new builder, so settings from one chain don't carry into requests built
     * from another call.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mirrors the request's fields except imageViews; options set here are read only when a load*
     * method calls build.
     */
    public static class Builder {
        public int displayType;
        public int width;
        public boolean fadeIn;
        @StatusCodeMark
        public int radius;
        /**
         * Starts true, unlike ImageRequest's own field, so requests from the builder cache by
         * default.
         */
        public boolean cacheEnabled = true;
        public int placeholderResId;
        public int errorResId;
        public int backgroundColor;
        public long timestamp;
        public Drawable placeholder;
        public Drawable errorDrawable;
        public ImageViewer.Transformation transformation;
        public PostProcessor postProcessor;
        public AbsListView absListView;
        public RecyclerView recyclerView;
        public RequestListener requestListener;
        public LoadListener loadListener;
        public List<String> urls;
        public List<String> paths;
        public ImageView imageView;

        /**
         * Like the other with* methods, sets one option and returns this builder for chaining.
         */
        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withDisplayType(int displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder withPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder withPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder withErrorDrawable(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder withPaths(List<String> paths) {
            this.urls = paths;
            return this;
        }

        public Builder withFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder withTransformation(ImageViewer.Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder withPostProcessor(PostProcessor postProcessor) {
            this.postProcessor = postProcessor;
            return this;
        }

        public Builder withCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder withLoadListener(LoadListener listener) {
            this.loadListener = listener;
            return this;
        }

        public Builder withRequestListener(RequestListener requestListener) {
            this.requestListener = requestListener;
            return this;
        }

        /**
         * Private, so reachable only through the load* methods; it assigns each builder field
         * through the request's setters, passing list and drawable references as they are rather
         * than copies, so later changes to a caller's list show in the request.
         */
        private ImageRequest build() {
            ImageRequest request = new ImageRequest();
            request.setDisplayType(displayType);
            request.setWidth(width);
            request.setPlaceholderResId(placeholderResId);
            request.setErrorResId(errorResId);
            request.setBackgroundColor(backgroundColor);
            request.setTimestamp(timestamp);
            request.setFadeIn(fadeIn);
            request.setCacheEnabled(cacheEnabled);
            request.setPlaceholder(placeholder);
            request.setErrorDrawable(errorDrawable);
            request.setUrls(urls);
            request.setPaths(paths);
            request.setPostProcessor(postProcessor);
            request.setRequestListener(requestListener);
            request.setLoadListener(loadListener);
            request.setRadius(radius);
            request.setImageView(imageView);
            request.setAbsListView(absListView);
            request.setRecyclerView(recyclerView);
            request.setTransformation(transformation);
            return request;
        }

        /**
         * Wraps url in a new one-element list; paths keeps whatever this builder already holds,
         * which is null on a fresh builder, so isPathsEmpty is then true.
         */
        public ImageRequest loadUrl(ImageView imageView, String url) {
            this.imageView = imageView;
            urls = new ArrayList<>();
            urls.add(url);
            return build();
        }

        /**
         * Builds one-element paths and urls lists so the thumbnail path and the url share index 0.
         */
        public ImageRequest loadUrlAndPath(ImageView imageView, String thumbPath, String url) {
            this.imageView = imageView;
            paths = new ArrayList<>();
            paths.add(thumbPath);
            urls = new ArrayList<>();
            urls.add(url);
            return build();
        }

        /**
         * Stores both lists as given, including null, with no length matching between them.
         */
        public ImageRequest loadUrlsAndPaths(ImageView imageView, List<String> paths, List<String> urls) {
            this.imageView = imageView;
            this.paths = paths;
            this.urls = urls;
            return build();
        }

        public ImageRequest loadPaths(ImageView imageView, List<String> urls) {
            this.imageView = imageView;
            this.urls = urls;
            return build();
        }

        /**
         * Targets an AbsListView; imageView stays as earlier set on this builder, null on a fresh
         * one.
         */
        public ImageRequest loadIntoListView(AbsListView listView, int limit) {
            this.absListView = listView;
            this.radius = limit;
            return build();
        }

        /**
         * Counterpart of loadIntoListView for a RecyclerView; absListView stays null on a fresh
         * builder.
         */
        public ImageRequest loadIntoRecycler(RecyclerView recycler, int limit) {
            this.recyclerView = recycler;
            this.radius = limit;
            return build();
        }
    }
}
