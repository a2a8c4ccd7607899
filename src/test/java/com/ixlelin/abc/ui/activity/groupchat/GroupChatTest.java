package com.ixlelin.abc.ui.activity.groupchat;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J5–J8: group chat through the chat service stand-in, its info screens, joining a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private final Host host = new Host();

    /** A fresh user (not the app's) holding 10 s of 张三, member of 张三粉丝群: its login OBJECT. */
    static JsonObject otherMember() {
        String tel = "137" + (10000000 + (int) (Math.random() * 89999999));
        Host.call("getMsg.do", "type", "0", "userTel", tel, "uuid", "other", "areaCode", "86");
        String reply = Host.call("userRegister.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "smsCode", Host.sms("0", tel),
                "areaCode", "86", "channel", "test", "uuid", "other", "platform", "Android", "version", "1.0.0");
        JsonObject user = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT");
        String session = user.get("sessionId").getAsString();
        Host.call("setPayPwd.do", "sessionid", session, "payPwd", Md5Utils.MD5("123456"), "type", "1");
        Host.call("buyRequest.do", "sessionid", session, "code", "100001", "price", "1.60", "num", "10", "pwd", Md5Utils.MD5("123456"));
        Host.call("activeGroup.do", "sessionid", session, "groupId", "g100001", "type", "1");
        return user;
    }

    /** That user's own chat client, collecting what it receives. */
    static EMClient chatClient(JsonObject user, List<EMMessage> got) {
        EMClient c = new EMClient();
        c.login(user.get("userEasemobId").getAsString(), user.get("userEasemobPassword").getAsString(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        c.chatManager().addMessageListener(got::addAll);
        return c;
    }

    /** The app started logged in as a fresh member of 张三粉丝群, from the bell's hub into the group. */
    GroupChatActivity openGroup() {
        String tel = host.account(true);
        String session = host.session(tel);
        Host.call("buyRequest.do", "sessionid", session, "code", "100001", "price", "1.60", "num", "10", "pwd", Md5Utils.MD5("123456"));
        Host.call("activeGroup.do", "sessionid", session, "groupId", "g100001", "type", "1");
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        host.clickText("张三粉丝群");
        return host.waitFor(GroupChatActivity.class);
    }

    static String text(EMMessage m) {
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void j5_sendTextMentionPicturesAndVoice() throws Exception {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        chatClient(li, got);
        host.gallery(2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GroupChatActivity chat = openGroup();
        host.see("张三粉丝群");
        host.type(R.id.chat_edit_input, "大家好");
        host.click(R.id.btn_send);
        host.until("delivered", () -> got.size() == 1);
        assertEquals("大家好", text(got.get(0)));
        assertEquals(MyApplication.getInstance().user().getUserName(), got.get(0).getStringAttribute("nickname", null));

        EditText input = chat.findViewById(R.id.chat_edit_input);
        input.append("@");
        host.waitFor(ChatGropContactActivity.class);
        host.see(li.get("userName").getAsString());
        host.clickText(li.get("userName").getAsString());
        host.waitFor(GroupChatActivity.class);
        input.append("开会");
        assertEquals("@" + li.get("userName").getAsString() + " 开会", input.getText().toString());
        host.click(R.id.btn_send);
        host.until("mention delivered", () -> got.size() == 2);
        assertEquals("[\"" + li.get("userEasemobId").getAsString() + "\"]", got.get(1).getJSONArrayAttribute("isAtMessage").toString());

        host.click(R.id.btn_more);
        host.click(R.id.btn_picture);
        host.waitFor(EnterEditSmallPicture.class);
        GridView grid = host.top().findViewById(R.id.picture_grid);
        host.until("pictures", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        host.click(R.id.picture_done);
        host.waitFor(GroupChatActivity.class);
        host.until("pictures delivered", () -> got.size() == 4);
        assertEquals(EMMessage.Type.IMAGE, got.get(3).getType());

        host.click(R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.step(4000);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 10, 10, 0));
        host.until("voice delivered", () -> got.size() == 5);
        host.see("4\"");
    }
}
