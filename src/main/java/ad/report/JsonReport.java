/*
 * A Report that can also render itself as a JSON object.
 */
package ad.report;

import org.json.JSONObject;

public interface JsonReport extends Report {
    JSONObject toJson();
}
