package com.calteria.app;

public final class InvertedLuminanceSource extends LuminanceSource {

  public final LuminanceSource source;

  public InvertedLuminanceSource(LuminanceSource source) {
    super(source.zm(), source.dg());
    this.source = source;
  }

  @Override
  public byte[] getMatrix() {
    byte[] matrix = source.getMatrix();
    int length = zm() * dg();
    byte[] invertedMatrix = new byte[length];
    for (int i = 0; i < length; i++) {
      invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
    }
    return invertedMatrix;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    row = source.getRow(y, row);
    int width = zm();
    for (int i = 0; i < width; i++) {
      row[i] = (byte) (255 - (row[i] & 0xFF));
    }
    return row;
  }

  @Override
  public boolean it() {
    return source.it();
  }

  @Override
  public LuminanceSource crop(int left, int top, int width, int height) {
    return new InvertedLuminanceSource(source.crop(left, top, width, height));
  }

  @Override
  public boolean mn() {
    return source.mn();
  }

  @Override
  public LuminanceSource invert() {
    // Inverting an inverted source gives back the original
    return source;
  }

  @Override
  public LuminanceSource hg() {
    return new InvertedLuminanceSource(source.hg());
  }

  @Override
  public LuminanceSource nj() {
    return new InvertedLuminanceSource(source.nj());
  }

}
