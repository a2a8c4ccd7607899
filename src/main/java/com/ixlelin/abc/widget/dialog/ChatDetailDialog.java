/*
 * CustomDialog.Builder preset with the title 须知, the paid-chat notes as message and one 我知道了
 * button, which just closes the dialog because it has no listener.
 */
package com.ixlelin.abc.widget.dialog;

import android.content.Context;

/**
 * The notes on paid chat, closed with 我知道了.
 */
public class ChatDetailDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            title = "须知";
            setMessage("1. 每发送一条消息需预付1秒;\n2. 查看对方的消息需支付1秒;\n3. 时间不足时消息不能发送或查看;\n4. 支付提醒可在设置里查看。");
            setPositiveButton("我知道了", null);
        }
    }
}
