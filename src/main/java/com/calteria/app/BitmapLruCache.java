/*
 * Memory cache of bitmaps that evicts in the order entries were accepted. A bitmap's size is
 * counted as row bytes times height. The order list must track the base cache exactly: put appends
 * only after the base accepts, remove drops the list entry before the base entry, and clear
 * empties both.
 */
package com.calteria.app;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

/**
 * Keeps bitmaps in insertion order beside the base cache, so removeNext yields the earliest one
 * added.
 */
public class BitmapLruCache extends LimitedMemoryCache {
    public final List<Bitmap> bitmaps;

    public BitmapLruCache(int i) {
        super(i);
        // Wrapped in a synchronized list, so each single add or remove is locked on its own.
        this.bitmaps = Collections.synchronizedList(new LinkedList<>());
    }

    @Override
    public void clear() {
        this.bitmaps.clear();
        super.clear();
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<>(bitmap);
    }

    @Override
    public Bitmap removeNext() {
        // Removes the head of the list, which is the oldest accepted bitmap; throws if the list is
        // empty.
        return this.bitmaps.remove(0);
    }

    @Override
    public boolean put(String str, Bitmap bitmap) {
        // The base cache may refuse the entry, and then the bitmap must not enter the order list.
        if (!super.put(str, bitmap)) {
            return false;
        }
        this.bitmaps.add(bitmap);
        return true;
    }

    @Override
    public Bitmap remove(String str) {
        // Looked up before the base removal, because the bitmap is needed to find its place in the
        // order list.
        Bitmap bitmap = super.get(str);
        if (bitmap != null) {
            this.bitmaps.remove(bitmap);
        }
        return super.remove(str);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        // A bitmap with 400 bytes per row and 100 rows counts as 40,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
