/*
 * Decodes one row by first locating a guard that matches START_END_PATTERN from startGuardPos,
 * then handing that range to PrimaryRowDecoder. If that throws StacklessException, the same row
 * and range go to FallbackRowDecoder, whose result or exception is final.
 */
package com.calteria.app;

import com.google.zxing.common.BitArray;

public final class EanUpcReader {


  public static final int[] START_END_PATTERN = {1, 1, 2};

  public final FallbackRowDecoder firstReader;
  public final PrimaryRowDecoder secondReader;

  public EanUpcReader() {
	  firstReader = new FallbackRowDecoder();
	  secondReader = new PrimaryRowDecoder();
  }

  public ScanResult decodeRow(int rowNumber,
								   BitArray row,
								   int startGuardPos)
			  throws BarcodeNotFoundException {
	// The guard is located once and shared by both decoders, so the fallback does not search the
	// row again.
	int[] guardPatternRange =
		  UpcEanReader.findGuardPattern(row, startGuardPos, false, START_END_PATTERN);
	try {
	  return secondReader.decodeRow(rowNumber, row, guardPatternRange);
	} catch (StacklessException ignored) {
	}
	// The second reader could not decode the row; fall back to the first one.
	return firstReader.decodeRow(rowNumber, row, guardPatternRange);
  }

}
