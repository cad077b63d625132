/*
 * A CacheFirstStrategy that clears its inherited shouldRefreshFresh flag when constructed.
 */
package app.net.http;

public class ExclusiveRequest extends CacheFirstStrategy {
    public ExclusiveRequest(HttpRequest httpRequest) {
        super(httpRequest);
        shouldRefreshFresh = false;
    }
}
