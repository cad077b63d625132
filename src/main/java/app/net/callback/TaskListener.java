package app.net.callback;

/**
 * 任务状态监听器
 */
public interface TaskListener {

    /**
     * 任务开始执行
     */
    void onStart();

    /**
     * 任务执行完成
     */
    void onFinish();

    /**
     * 任务执行错误
     *
     * @param code 错误码
     * @param message 错误信息
     */
    void onError(int code, String message);

    /**
     * 任务进度回调
     *
     * @param progress 进度值
     */
    void onProgress(int progress);

    /**
     * 任务执行成功
     *
     * @param data 返回数据
     */
    void onSuccess(String data);

}
