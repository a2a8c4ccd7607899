// Stand-in for the Hyphenate chat SDK's EMMessage: a message of the in-process chat server
// (StandInChatServer) with its body, ext attributes and send state.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, IMAGE, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private static final AtomicLong ids = new AtomicLong();

    String msgId;
    String from;
    String to;
    private long msgTime = System.currentTimeMillis();
    private final Type type;
    Direct direct = Direct.SEND;
    private ChatType chatType = ChatType.Chat;
    volatile Status status = Status.CREATE;
    volatile int progress;
    boolean acked;
    boolean unread;
    private boolean listened;
    private final EMMessageBody body;
    final Map<String, Object> ext;
    volatile EMCallBack callback;

    private EMMessage(Type type, EMMessageBody body, Map<String, Object> ext) {
        this.type = type;
        this.body = body;
        this.ext = ext;
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage m = new EMMessage(type, body, new HashMap<String, Object>());
        m.msgId = m.msgTime + "-" + ids.incrementAndGet();
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return send(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** Null when the recorded file does not exist. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        File f = new File(filePath);
        return f.exists() ? send(Type.VOICE, new EMVoiceMessageBody(f, timeLength), to) : null;
    }

    /** Null when the picture does not exist; the picture is sent as it is. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // The sendOriginalImage argument is ignored here, while the Hyphenate SDK compresses a
        // large picture before sending when that argument is false.
        File f = new File(filePath);
        return f.exists() ? send(Type.IMAGE, new EMImageMessageBody(f), to) : null;
    }

    /** The copy that the server hands to one recipient. */
    EMMessage received() {
        EMMessage m = new EMMessage(type, body, new HashMap<>(ext));
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.chatType = chatType;
        m.direct = Direct.RECEIVE;
        m.status = Status.SUCCESS;
        m.unread = true;
        return m;
    }

    /** The conversation that holds this message on its owner's side. */
    String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public int progress() {
        return progress;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** Values are strings, JSONObjects or JSONArrays. */
    public void setAttribute(String key, Object value) {
        ext.put(key, value);
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = ext.get(key);
        return v == null ? defaultValue : v.toString();
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = ext.get(key);
        try {
            if (v instanceof JSONObject) {
                return (JSONObject) v;
            }
            if (v != null) {
                return new JSONObject(v.toString());
            }
        } catch (JSONException ignored) {
        }
        throw new HyphenateException("no JSON object attribute " + key);
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = ext.get(key);
        try {
            if (v instanceof JSONArray) {
                return (JSONArray) v;
            }
            if (v != null) {
                return new JSONArray(v.toString());
            }
        } catch (JSONException ignored) {
        }
        throw new HyphenateException("no JSON array attribute " + key);
    }
}
