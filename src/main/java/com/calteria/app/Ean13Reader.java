package com.calteria.app;

import com.google.zxing.common.BitArray;

/**
 * <p>Implements decoding of the EAN-13 format.</p>
 */
public final class Ean13Reader extends UpcEanReader {

  // For an EAN-13 barcode, the first digit is represented by the parities used
  // to encode the next six digits, according to the table below. For example,
  // if the barcode is 5 123456 789012 then the value of the first digit is
  // signified by using odd for '1', even for '2', even for '3', odd for '4',
  // odd for '5', and even ('E') for '6'.
  //
  //                Parity of next 6 digits
  //    Digit 0     1     2     3     4     5
  //       0     Odd   Odd   Odd   Odd   Odd   Odd
  //       1     Odd   Odd   Even  Odd   Even  Even
  //       2     Odd   Odd   Even  Even  Odd   Even
  //       3     Odd   Odd   Even  Even  Even  Odd
  //       4     Odd   Even  Odd   Odd   Even  Even
  //       5     Odd   Even  Even  Odd   Odd   Even
  //       6     Odd   Even  Even  Even  Odd   Odd
  //       7     Odd   Even  Odd   Even  Odd   Even
  //       8     Odd   Even  Odd   Even  Even  Odd
  //       9     Odd   Even  Even  Odd   Even  Odd
  //
  // The encoding is represented by the following array, which is a bit pattern
  // using Odd = 0 and Even = 1. For example, 5 is represented by:
  //
  //              Odd Even Even Odd Odd Even
  // in binary:   0   1    1   0   0   1   == 0x19
  //
  public static final int[] firstDigitParities = { 0, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A };

  public final int[] decodeCounters;

  public Ean13Reader() {
    decodeCounters = new int[4];
  }

  @Override
  public int decodeMiddle(BitArray row,
                          int[] startRange,
                          StringBuilder resultString) throws BarcodeNotFoundException {
    // The counter buffer belongs to the instance and is reused, so calls on one reader must not
    // overlap.
    int[] counters = decodeCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    // One bit per left-half digit, set when that digit used a G (even) pattern.
    int lgPatternFound = 0;

    // Stops early if the row ends, leaving fewer than six digits appended.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      // G patterns follow the ten L patterns, so indexes 10 to 19 mean G and % 10 gives the digit.
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        // Moves past the digit by adding its four bar and space widths.
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit takes bit 5, matching the table order; Odd Even Even Odd Odd Even gives
        // 0x19.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Must run before the right half is appended, because it inserts the implied digit at the
    // front.
    determineFirstDigit(resultString, lgPatternFound);

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      // Right-half digits are always L patterns, so their parity carries no information.
      int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
      resultString.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // Offset just past the last decoded digit.
    return rowOffset;
  }

  @Override
  public CodeFormat getBarcodeFormat() {
    return CodeFormat.EAN_13;
  }

  /**
   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
   * digits in a barcode, determines the implicitly encoded first digit and adds it to the result
   * string.
   *
   * @param resultString string to insert decoded first digit into
   * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to
   *  encode digits
   * @throws BarcodeNotFoundException if first digit cannot be determined
   */
  public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound) throws BarcodeNotFoundException {
    for (int d = 0; d < 10; d++) {
      // Entry 0 is all odd; a parity pattern not in the table throws.
      if (lgPatternFound == firstDigitParities[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw BarcodeNotFoundException.getInstance();
  }

}
