/*
 * Supplies an application identifier string through one getter.
 */
package adapter.baidu.express;

public interface AppInfoProvider {
    String getAppId();
}
