/*
 * Callback for soft keyboard changes: whether it is shown and its height in pixels.
 */
package cn.syroza.immbar;

public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
