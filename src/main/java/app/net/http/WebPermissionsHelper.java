package app.net.http;

import com.commonx.dataminer.annotation.HOSTURL;
import com.commonx.dataminer.annotation.POST;
import com.commonx.dataminer.annotation.Param;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import base.net.host.HostResolver;

/**
 * The request factory: reads an API method's @POST/@HOSTURL/@Param annotations and its arguments
 * into an HttpRequest. The listener is the argument that is an HttpCall.Callback.
 */
public class WebPermissionsHelper {
    private final HostResolver hostResolver;

    public WebPermissionsHelper(HostResolver hostResolver) {
        this.hostResolver = hostResolver;
    }

    public HttpRequest create(Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        if (post == null) {
            throw new HttpRequest.ConfigException(method.getName() + " 缺少 @POST");
        }
        HOSTURL host = method.getAnnotation(HOSTURL.class);
        String url = (host == null ? "" : hostResolver.resolve(host)) + post.uri();
        Map<String, Object> params = new LinkedHashMap<>();
        HttpCall.Callback callback = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof HttpCall.Callback) {
                callback = (HttpCall.Callback) args[i];
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof Param && args[i] != null) {
                    params.put(((Param) a).value(), args[i]);
                }
            }
        }
        return new HttpRequest(url, "POST", params, null, null, null, post.dataType(), false, 0L, 0L,
                callback, null, null);
    }
}
