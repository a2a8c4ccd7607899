// Stand-in for the Hyphenate chat SDK's EMValueCallBack (the real SDK is not served here).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
