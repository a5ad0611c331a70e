package com.calteria.app;

import com.google.zxing.oned.rss.DataCharacter;

/**
 * A pair of RSS Expanded data characters as BitArrayBuilder reads them; the right one may be
 * missing on the last pair.
 */
public interface CharacterPair {
  DataCharacter getLeftChar();

  /**
   * May be null on the last pair when it has no right character.
   */
  DataCharacter getRightChar();
}
