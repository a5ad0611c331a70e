/*
 * Declares one export operation that writes a report to a path, shaped by a list of options that
 * each carry a fixed string value; failures surface as IOException.
 */
package com.calteria.app;

import com.google.common.annotations.Beta;
import java.io.IOException;
import java.util.List;

@Beta
public interface ReportExporter {

    enum ExportOption {
        FORMAT_FULL("formatFull"),
        LICENSES_TRUE("licensesTrue"),
        INCLUDE_EMAIL("includeEmail");

        public String value;

        ExportOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    Result export(String path, List<ExportOption> options) throws IOException;
}
