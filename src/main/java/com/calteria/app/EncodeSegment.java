package com.calteria.app;

import com.google.zxing.common.BitArray;

/**
 * One segment of an encoding, linked to the segment before it; each segment appends its own bits.
 */
public abstract class EncodeSegment {
    /**
     * Each segment holds the one before it, so the last segment reaches the whole chain.
     */
    public final EncodeSegment before;

    public EncodeSegment(EncodeSegment before) {
        this.before = before;
    }

    public abstract void appendTo(BitArray bits, byte[] text);
}
