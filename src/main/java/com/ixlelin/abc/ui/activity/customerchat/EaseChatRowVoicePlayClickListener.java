/*
 * Plays one voice message per click with MediaPlayer and keeps the app-wide playing state in
 * static fields, so only one message plays at a time across rows. A click stops whatever is
 * playing through the current listener. If that was this message, playback simply ends; otherwise
 * this message starts. Completion, a second tap and a click elsewhere all go through
 * stopPlayVoice, which frees the player, clears the static state and redraws the list.
 */
package com.ixlelin.abc.ui.activity.customerchat;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * Plays a voice message of the chat lists; a second tap on the playing one stops it. The static
 * fields tell the list adapters which row animates.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {

    public static String playMsgId;
    public static boolean isPlaying;
    public static EaseChatRowVoicePlayClickListener currentPlayListener;

    private EMMessage message;
    private ImageView unreadIcon;
    private BaseAdapter adapter;
    private Activity activity;
    private MediaPlayer player;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIcon, ImageView unreadIcon, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is compared before stopping because stopPlayVoice clears playMsgId.
        if (isPlaying) {
            boolean same = message.getMsgId().equals(playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        try {
            player = new MediaPlayer();
            player.setDataSource(body.getLocalUrl());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // prepare is synchronous, so a broken or missing local file fails here and lands in
            // the catch.
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            player = null;
            ToastUtils.showShort(activity, "语音播放失败");
            return;
        }
        // Static state is set only after playback has really started.
        isPlaying = true;
        playMsgId = message.getMsgId();
        currentPlayListener = this;
        // A received message is marked listened on its first play, and its unread dot is hidden.
        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
            message.setListened(true);
            unreadIcon.setVisibility(View.GONE);
        }
        // Redraws rows so the adapter can animate the row whose id matches playMsgId.
        adapter.notifyDataSetChanged();
    }

    public void stopPlayVoice() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        adapter.notifyDataSetChanged();
    }
}
