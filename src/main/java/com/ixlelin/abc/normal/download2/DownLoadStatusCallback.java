package com.ixlelin.abc.normal.download2;

/**
 * 下载回调接口
 */
public interface DownLoadStatusCallback<T> {

    /**
     * 错误
     * @param t
     */
    void onError(T t);

    /**
     * 取消
     * @param t
     */
    void onCancel(T t);

    /**
     * 下载中
     * @param t
     * @param progress
     */
    void onProgress(T t, int progress);

    /**
     * 暂停
     * @param t
     */
    void onPause(T t);

    /**
     * 停止
     * @param t
     */
    void onStop(T t);

    /**
     * 开始
     * @param t
     */
    void onStart(T t);

    /**
     * 请求准备
     * @param t
     */
    void onPrepare(T t);

    /**
     * 下载成功
     * @param t
     */
    void onSuccess(T t);

    /**
     * 下载完成
     * @param t
     */
    void onFinished(T t);

}
