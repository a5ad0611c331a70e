/*
 * Encodes one value in a fixed number of bits. appendTo appends the low bitCount bits of value to
 * the ZXing BitArray and ignores the text. toString shows those same bits as a zero-padded string.
 */
package com.calteria.app;

import com.google.zxing.common.BitArray;

/**
 * <p>定长语句段，使用固定位数的bit对值进行编码。</p>
 */
public final class FixedWidthSegment extends EncodeSegment {
    public final short value;
    public final short bitCount;

    public FixedWidthSegment(EncodeSegment before, int value, int bitCount) {
        super(before);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void appendTo(BitArray bits, byte[] text) {
        bits.appendBits(value, bitCount);
    }

    @Override
    public String toString() {
        // 最高位补1以保留前导0，随后由substring(1)去掉
        int flag = (1 << bitCount) | (1 << bitCount) | value & ((1 << bitCount) - 1);
        // Example: value 5 with bitCount 4 gives flag 10101 in binary, printed as <0101>.
        String bitstr = Integer.toBinaryString(flag).substring(1);
        return '<' + bitstr + '>';
    }
}
