/*
 * Parses scanned barcode text in the WIFI: format into a zxing WifiParsedResult. It returns null
 * when the prefix or a non-empty S: network name is missing. Every field is read from the text
 * after the prefix by matchPrefixedField, with ';' as the terminator.
 */
package com.calteria.app;

import com.google.zxing.Result;
import com.google.zxing.client.result.WifiParsedResult;

public final class WifiResultParser extends BarcodeTextParser {

    @Override
    public WifiParsedResult parse(Result scanResult) {
        String rawText = BarcodeTextParser.getRawText(scanResult);

        //开头就是WIFI:
        if (!rawText.startsWith("WIFI:")) {
            return null;
        }
        // Five is the length of the "WIFI:" prefix.
        String rawTextWithoutPrefix = rawText.substring(5);

        //wifi名称
        String ssid = matchPrefixedField("S:", rawTextWithoutPrefix, ';', false);
        if (ssid == null || ssid.isEmpty()) {
            return null;
        }
        String pass = matchPrefixedField("P:", rawTextWithoutPrefix, ';', false);
        String type = matchPrefixedField("T:", rawTextWithoutPrefix, ';', false);
        // A missing T: field is treated as an open network.
        if (type == null) {
            type = "nopass";
        }
        // parseBoolean is true only for "true" in any letter case, so a missing H: field gives
        // false.
        boolean isHidden = Boolean.parseBoolean(matchPrefixedField("H:", rawTextWithoutPrefix, ';', false));
        String identity = matchPrefixedField("I:", rawTextWithoutPrefix, ';', false);
        String anonymousIdentity = matchPrefixedField("A:", rawTextWithoutPrefix, ';', false);
        String eapMethod = matchPrefixedField("E:", rawTextWithoutPrefix, ';', false);
        // The phase-2 authentication method comes from its own PH2: field.
        String phase2Method = matchPrefixedField("PH2:", rawTextWithoutPrefix, ';', false);

        WifiParsedResult wifiNetworkInfo = new WifiParsedResult(type, ssid, pass, isHidden,
                identity, anonymousIdentity, eapMethod, phase2Method);
        return wifiNetworkInfo;
    }


}
