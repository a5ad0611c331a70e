/*
 * Encodes the message in the context one step per call, writing codewords and moving context.pos
 * past what it consumed. A run of two digits becomes one codeword. If the look-ahead picks another
 * mode, the call writes a switch codeword and signals the change without consuming input. Any
 * other character becomes one codeword, or two if extended.
 */
package com.calteria.app;

/**
 * Encodes pairs of digits into single codewords and switches to other
 * modes when the look-ahead asks for it.
 */
public final class DigitPairEncoder implements ModeEncoder {

	/**
	 * Packs two digits into 130 plus their two-digit value, e.g. '4','7' gives 130 + 47 = 177;
	 * anything but two digits throws.
	 */
	public static char pairToChar(char c1, char c2) {
		if (!EncodingRules.isDigit(c1) || !EncodingRules.isDigit(c2)) {
			throw new IllegalArgumentException("not digits: " + c1 + c2);
		}
		return (char) (130 + (c1 - '0') * 10 + (c2 - '0'));
	}

	@Override
	public void encode(EncodingContext context) {
		// Digit pairs take priority over the mode look-ahead, so two or more digits in a row are
		// always packed here first.
		if (EncodingRules.countConsecutiveDigits(context.getMessage(), context.pos) >= 2) {
			context.writeCodeword(pairToChar(context.getMessage().charAt(context.pos), context.getMessage().charAt(context.pos + 1)));
			context.pos += 2;
			return;
		}

		int c = context.getCurrentChar();
		// The look-ahead compares against getMode(), which is 0, so any other result means a
		// hand-off.
		int mode = EncodingRules.lookAheadMode(context.getMessage(), context.pos, getMode());
		if (mode != getMode()) {
			switch (mode) {
			case 1:
				context.writeCodeword((char) 230);
				context.signalEncoderChange(1);
				break;
			case 2:
				context.writeCodeword((char) 239);
				context.signalEncoderChange(2);
				break;
			case 3:
				context.writeCodeword((char) 238);
				context.signalEncoderChange(3);
				break;
			case 4:
				context.writeCodeword((char) 240);
				context.signalEncoderChange(4);
				break;
			case 5:
				context.writeCodeword((char) 231);
				context.signalEncoderChange(5);
				break;
			default:
				throw new IllegalStateException("Illegal mode: " + mode);
			}
			// Returning without touching pos lets the next encoder start on the same character.
			return;
		}

		// An extended character costs a shift codeword plus its value less 127, e.g. 200 gives 235
		// then 73; otherwise 'A' (65) gives 66.
		if (EncodingRules.isExtendedAscii((char) c)) {
			context.writeCodeword((char) 235);
			context.writeCodeword((char) (c - 128 + 1));
			context.pos++;
		} else {
			context.writeCodeword((char) (c + 1));
			context.pos++;
		}

	}

	@Override
	public int getMode() {
		return 0;
	}

}
