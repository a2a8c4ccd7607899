// Stand-in for the Hyphenate chat SDK's HyphenateException (the real SDK is not served here).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String desc) {
        super(desc);
    }
}
