/*
 * Wraps another LuminanceSource and reports every luminance value flipped, so dark reads as light
 * and light as dark for whatever consumes it. Crop and rotation delegate to the wrapped source and
 * wrap the result again, keeping the inversion. invert() returns the wrapped source rather than
 * adding another layer.
 */
package com.calteria.app;

import com.google.zxing.LuminanceSource;

public final class InvertedLuminanceSource extends LuminanceSource {

  public final LuminanceSource source;

  public InvertedLuminanceSource(LuminanceSource source) {
    super(source.getWidth(), source.getHeight());
    this.source = source;
  }

  @Override
  public byte[] getMatrix() {
    byte[] matrix = source.getMatrix();
    int length = getWidth() * getHeight();
    byte[] invertedMatrix = new byte[length];
    for (int i = 0; i < length; i++) {
      // Masking with 0xFF reads the signed byte as 0 to 255 before subtracting. For example, byte
      // -56 is 200, which becomes 55.
      invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
    }
    return invertedMatrix;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    // The wrapped source fills the row, then it is inverted in place, so any array the caller
    // passed in is overwritten and returned.
    row = source.getRow(y, row);
    int width = getWidth();
    for (int i = 0; i < width; i++) {
      row[i] = (byte) (255 - (row[i] & 0xFF));
    }
    return row;
  }

  @Override
  public boolean isCropSupported() {
    return source.isCropSupported();
  }

  @Override
  public LuminanceSource crop(int left, int top, int width, int height) {
    return new InvertedLuminanceSource(source.crop(left, top, width, height));
  }

  @Override
  public boolean isRotateSupported() {
    return source.isRotateSupported();
  }

  @Override
  public LuminanceSource invert() {
    // Inverting an inverted source gives back the original
    return source;
  }

  @Override
  public LuminanceSource rotateCounterClockwise() {
    return new InvertedLuminanceSource(source.rotateCounterClockwise());
  }

  @Override
  public LuminanceSource rotateCounterClockwise45() {
    return new InvertedLuminanceSource(source.rotateCounterClockwise45());
  }

}
