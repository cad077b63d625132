/*
 * Contract for a report: a target id, encoded key-value params and a type name.
 */
package ad.report;

import java.util.Map;

public interface Report {

    String getReportId();

    void putParam(String key, String value);

    Map<String, String> getParams();

    String getReportType();
}
