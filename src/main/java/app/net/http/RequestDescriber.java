/*
 * Contract for producing a string description of an HttpRequest.
 */
package app.net.http;

public interface RequestDescriber {
    public String describe(HttpRequest request);
}
