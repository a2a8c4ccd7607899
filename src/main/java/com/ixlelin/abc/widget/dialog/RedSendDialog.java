package com.ixlelin.abc.widget.dialog;

import android.content.Context;

/**
 * Confirms sending a red packet to the picked group; the message is the packet's note.
 */
public class RedSendDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            title = "发送红包";
        }
    }
}
