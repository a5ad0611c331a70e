package com.calteria.app;

import com.google.zxing.common.BitArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * A reader that can read all available UPC/EAN formats.
 *
 * @see Ean13Reader
 * @see UPCAReader
 * @see EAN8Reader
 * @see UPCEReader
 */
public final class UpcEanMultiReader extends BarcodeReader {
	
	public final UpcEanReader[] readers;
	
	public UpcEanMultiReader(Map<DecodeHintType, ?> hints) {
		Collection<BarcodeFormat> formats =
				hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		Collection<UpcEanReader> readers = new ArrayList<>();
		if (formats != null) {
			// The EAN-13 reader also covers UPC-A, so a separate UPC-A reader is added only when
			// EAN-13 is not requested.
			if (formats.contains(BarcodeFormat.EAN_13)) {
				readers.add(new Ean13Reader());
			} else if (formats.contains(BarcodeFormat.UPC_A)) {
				readers.add(new UPCAReader());
			}
			if (formats.contains(BarcodeFormat.EAN_8)) {
				readers.add(new EAN8Reader());
			}
			if (formats.contains(BarcodeFormat.UPC_E)) {
				readers.add(new UPCEReader());
			}
		}
		// With no hints, or none of the four formats requested, all readers except UPC-A are used.
		if (readers.isEmpty()) {
			readers.add(new Ean13Reader());
			// UPC-A is covered by EAN-13
			readers.add(new EAN8Reader());
			readers.add(new UPCEReader());
		}
		this.readers = readers.toArray(new UpcEanReader[readers.size()]);
	}
	
	@Override
	public ScanResult decodeRow(int rowNumber,
	                            BitArray row,
	                            Map<DecodeHintType, ?> hints) throws NotFoundException {
		// Compute this location once and reuse it on multiple implementations
		int[] startGuardPattern = UpcEanReader.findStartGuardPattern(row);
		// The first reader that decodes wins, so the order EAN-13, EAN-8, UPC-E decides which
		// format is reported.
		for (UpcEanReader reader : readers) {
			ScanResult result;
			try {
				result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
			} catch (ReaderException ignored) {
				continue;
			}
			
			// Special case: ignore decoding by other EAN/UPC readers
			// if this could be a 13-digit UPC
			boolean ean13MayBeUPC =
					result.getBarcodeFormat() == BarcodeFormat.EAN_13 && result.getText().charAt(0) == '0';
			Collection<BarcodeFormat> formats =
					hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
			boolean canReturnUPC = formats == null || formats.contains(BarcodeFormat.UPC_A);
			
			// An EAN-13 result starting with '0' is reported as UPC-A with that digit dropped, for
			// example "0123456789012" becomes "123456789012". This happens only when there is no
			// format hint or UPC-A is allowed.
			if (ean13MayBeUPC && canReturnUPC) {
				// Transfer the metadata across
				ScanResult resultUPCA = new ScanResult(result.getText()
						.substring(1), result.getRawBytes(), result.getResultPoints(), BarcodeFormat.UPC_A);
				resultUPCA.putAllMetadata(result.getResultMetadata());
				return resultUPCA;
			}
			return result;
		}
		// Reached only when every reader failed on this row.
		throw NotFoundException.getNotFoundInstance();
	}
	
	@Override
	public void reset() {
		for (UpcEanReader reader : readers) {
			reader.reset();
		}
	}
	
}
