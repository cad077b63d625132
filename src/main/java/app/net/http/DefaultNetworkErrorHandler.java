/*
 * Turns integer codes into user-facing Chinese messages and sorts them into classes. The codes are
 * internal connection errors 1 to 3, -1 for a request still in progress, and selected HTTP
 * statuses. isConnectionError accepts only the range 1 to 3. isHttpSuccess accepts 200 to 299 and
 * also 401, 403 and 422.
 */
package app.net.http;

import app.net.http.error.HttpError;

public class DefaultNetworkErrorHandler implements NetworkErrorHandler {
    /**
     * Codes 1 to 3 must stay contiguous, because isConnectionError checks only the inclusive range
     * between the first and third code.
     */
    public static final int ERROR_NO_NETWORK_CONNECTION = 1;
    public static final int ERROR_SERVER_NOT_AVAILABLE = 2;
    public static final int ERROR_TOO_MANY_REQUEST = 3;
    public static final int SUCCESS = 200;//成功
    public static final int SUCCESS_MAX = 299;//成功最大值
    private static final int HTTP_CODE_401 = 401;//未授权
    private static final int HTTP_CODE_403 = 403;//没有权限
    private static final int HTTP_CODE_404 = 404;//服务器无法根据客户端的请求找到资源
    private static final int HTTP_CODE_422 = 422;//请求参数验证失败,验证失败错误
    private static final int HTTP_CODE_500 = 500;//处理请求失败
    /**
     * -1 lies outside both ranges, so it is neither a connection error nor a success.
     */
    public static final int NOT_FINISHED = -1;//正在请求

    //http 状态码
    //1xx:信息，请求收到，继续处理
    //2xx:成功，行为被成功地接受、理解和采纳
    //3xx:重定向，为了完成请求，必须进一步执行的动作
    //4xx:客户端错误，请求包含语法错误或者请求无法实现
    //5xx:服务器错误，服务器不能实现一种明显无效的请求。
    @Override
    public String stringOfNetorkError(int chnetworkError) {
        String error = "";
        // Any code without a case, such as 502, reaches default and yields "未知网路错误！[code: 502]".
        switch (chnetworkError) {
            case NOT_FINISHED:
                error = "请求中...";
                break;
            case ERROR_NO_NETWORK_CONNECTION:
                error = "网络迷路了...";
                break;
            case ERROR_SERVER_NOT_AVAILABLE:
                // Server-not-available shows the same text as no connection, so the user sees no
                // difference between them.
                error = "网络迷路了...";
                break;
            case ERROR_TOO_MANY_REQUEST:
                error = "太多请求，请稍等";
                break;
            case SUCCESS:
                error = "请求成功";
                break;
            case HTTP_CODE_401:
                error = "请先登录";
                break;
            case HTTP_CODE_403:
                error = "请求校验失败, Sign 值错误";
                break;
            case HTTP_CODE_404:
                error = "接口不存在, 请检查接口地址";
                break;
            case HTTP_CODE_422:
                error = "请求参数错误";
                break;
            case HTTP_CODE_500:
                error = "连接失败，请检查手机是否联网";
                break;
            default:
                error = "未知网路错误！[code: " + chnetworkError + "]";
                break;
        }
        return error;
    }

    @Override
    public boolean isConnectionError(int error) {
        // Inclusive bounds: 1, 2 and 3 give true, while -1, 0 and 200 give false.
        return error >= ERROR_NO_NETWORK_CONNECTION
                && error <= ERROR_TOO_MANY_REQUEST;
    }

    @Override
    public boolean isHttpSuccess(int statusCode) {
        // Examples: 204 gives true and 401 gives true, but 300 and 404 give false.
        return (statusCode >= SUCCESS
                && statusCode <= SUCCESS_MAX)
                || statusCode == HTTP_CODE_401 || statusCode == HTTP_CODE_403 || statusCode == HTTP_CODE_422;
    }

    @Override
    public void onHttpError(HttpRequest request, HttpError error) {


    }
}
