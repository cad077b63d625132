package base.net.host;

import com.commonx.dataminer.annotation.HOSTURL;

/**
 * Turns a request's HOSTURL annotation into its base URL.
 */
public interface HostResolver {
    String resolve(HOSTURL hosturl);
}
