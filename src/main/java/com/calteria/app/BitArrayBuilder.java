/*
 * Packs the 12-bit values of a list of character pairs into one BitArray, most significant bit
 * first. The first pair adds only its right character. Each later pair adds its left character and
 * then its right one, if present.
 */
package com.calteria.app;

import com.google.zxing.common.BitArray;

import java.util.List;

public final class BitArrayBuilder {

  public static BitArray buildBits(List<CharacterPair> pairs) {
    // Two characters per pair minus the skipped left of the first pair. With 3 pairs this gives 5,
    // or 4 when the last right is null, which is 48 bits. An empty list throws on the get calls.
    int charNumber = (pairs.size() << 1) - 1;
    // the last pair may lack its right character
    int charCount = pairs.get(pairs.size() - 1).getRightChar() == null ? charNumber - 1 : charNumber;
    BitArray result = new BitArray(charCount * 12);
    int bitIndex = 0;
    int firstValue = pairs.get(0).getRightChar().getValue();

    for (int i = 11; i >= 0; i--) {
      if ((1 << i & firstValue) != 0) {
        result.set(bitIndex);
      }
      bitIndex++;
    }

    for (int pairIndex = 1; pairIndex < pairs.size(); pairIndex++) {
      CharacterPair pair = pairs.get(pairIndex);
      int leftValue = pair.getLeftChar().getValue();
      for (int i = 11; i >= 0; i--) {
        if ((1 << i & leftValue) != 0) {
          result.set(bitIndex);
        }
        bitIndex++;
      }

      if (pair.getRightChar() != null) {
        int rightValue = pair.getRightChar().getValue();
        for (int i = 11; i >= 0; i--) {
          if ((1 << i & rightValue) != 0) {
            result.set(bitIndex);
          }
          bitIndex++;
        }
      }
    }

    return result;
  }
}
