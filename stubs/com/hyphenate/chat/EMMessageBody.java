// Stand-in for the Hyphenate chat SDK's EMMessageBody (the real SDK is not served here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
