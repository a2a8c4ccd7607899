// Stand-in for the Hyphenate chat SDK's EMConnectionListener (the real SDK is not served here).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
