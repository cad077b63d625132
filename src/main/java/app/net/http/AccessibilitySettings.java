package app.net.http;

import java.lang.reflect.InvocationHandler;

/**
 * Makes the InvocationHandler behind every API proxy: each call of an annotated interface method
 * becomes an HttpRequest built by the configured request factory.
 */
public class AccessibilitySettings {
    public static InvocationHandler createHandler() {
        return (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return proxy.getClass().getInterfaces()[0].getName() + "@proxy";
                }
            }
            WebPermissionsHelper factory = ServiceLocator.getSettings().getRequestFactory();
            if (factory == null) {
                throw new HttpRequest.ConfigException("ServiceLocator.init 未设置 request factory");
            }
            return factory.create(method, args);
        };
    }
}
