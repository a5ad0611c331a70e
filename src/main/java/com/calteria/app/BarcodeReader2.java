package com.calteria.app;

import java.util.Map;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

/**
 * Implementations decode an image with various hints and return a {@link ScanResult} containing
 * the barcode content.
 */
public interface BarcodeReader2 {

	/**
	 * Locates and decodes a barcode in some format within an image.
	 *
	 * @param image image of barcode to decode
	 * @return the content of the barcode, as a ScanResult object
	 * @throws BarcodeNotFoundException if no barcode is found
	 */
	Result[] decode(BinaryBitmap image) throws NotFoundException;



	/**
	 * 见 {@link #decode(BarcodeBitmap)}, but also takes hints to
	 * optimize the decode.
	 * @param image image of barcode to decode
	 * @param hints passed as a {@link Map} from {@link DecodeHintKey}
	 *  to {@link Object}.
	 * @return the content of the barcode as a ScanResult object
	 * @throws BarcodeNotFoundException if no barcode is found
	 */
	Result[] decodeWithHints(BinaryBitmap image,
																 Map<DecodeHintType, ?> hints)
			throws NotFoundException;
}
