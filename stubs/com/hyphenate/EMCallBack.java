// Stand-in for the Hyphenate chat SDK's EMCallBack (the real SDK is not served here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
