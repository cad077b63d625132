/*
 * A mutable holder for a numeric code and a message text.
 */
package app.net.http;

public class ResultStatus {

    public int code;
    public String message;

    public ResultStatus(int code, String string) {
        this.code = code;
        this.message = string;
    }
}
