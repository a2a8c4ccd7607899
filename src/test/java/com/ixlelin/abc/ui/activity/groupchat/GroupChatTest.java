/*
 * Drives the app's group chat end to end under Robolectric against the server that Host calls. A
 * second account is registered, given 10 units of the group's issuer and joined to group g100001,
 * then given its own chat client, so that messages the app sends can be collected and messages it
 * posts appear in the app. Helpers start the app logged in as a fresh member or as a seeded issuer
 * on this device, then go from the main screen through the message hub's group tab into the chat.
 * The tests chain these helpers before acting on list rows, context menus and the info screens.
 * Each test sets up its accounts on the server before it launches the app.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.customerchat.EaseChatRowVoicePlayClickListener;
import com.ixlelin.abc.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.redpacket.PayRedActivity;
import com.ixlelin.abc.ui.activity.redpacket.SendRedActivity;
import com.ixlelin.abc.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;
import com.ixlelin.abc.widget.switchbutton.SwitchButton;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J5–J8: group chat through the chat service stand-in, its info screens, joining a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Host and
     * no launched screens or wait state carry over.
     */
    private final Host host = new Host();

    /** A fresh user (not the app's) holding 10 s of 张三, member of 张三粉丝群: its login OBJECT. */
    static JsonObject otherMember() {
        // The random part is an int from 10000000 up to 10000000 + 89999998 = 99999998, always
        // eight digits, so the number has eleven digits and each run registers a new user.
        String tel = "137" + (10000000 + (int) (Math.random() * 89999999));
        // Requests the SMS code that Host.sms reads back on the next line; registration cannot go
        // ahead without it.
        Host.call("getMsg.do", "type", "0", "userTel", tel, "uuid", "other", "areaCode", "86");
        // The server receives the MD5 of the plain password rather than the password itself.
        String reply = Host.call("userRegister.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "smsCode", Host.sms("0", tel),
                "areaCode", "86", "channel", "test", "uuid", "other", "platform", "Android", "version", "1.0.0");
        // The OBJECT part of the reply holds sessionId, userName, userEasemobId and
        // userEasemobPassword, which the other helpers and the tests read later.
        JsonObject user = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT");
        String session = user.get("sessionId").getAsString();
        // The calls follow a fixed order: set the payment password, buy 10 units, then join
        // g100001 with activeGroup.do type 1.
        Host.call("setPayPwd.do", "sessionid", session, "payPwd", Md5Utils.MD5("123456"), "type", "1");
        Host.buyZhang(session, 10);
        Host.call("activeGroup.do", "sessionid", session, "groupId", "g100001", "type", "1");
        return user;
    }

    /** That user's own chat client, collecting what it receives. */
    static EMClient chatClient(JsonObject user, List<EMMessage> got) {
        // Logs in under the user's chat id and password, and each message this client receives is
        // appended to got; tests poll that list with host.until.
        return Host.chatClient(user.get("userEasemobId").getAsString(), user.get("userEasemobPassword").getAsString(), got);
    }

    /** The app started logged in as a fresh member of 张三粉丝群 (holding 10 s of 张三). */
    MainActivity startAsMember() {
        // Buying and joining happen before launch, so g100001 is already among the account's
        // groups when the hub first loads.
        String tel = host.account(true);
        String session = host.session(tel);
        Host.buyZhang(session, 10);
        Host.call("activeGroup.do", "sessionid", session, "groupId", "g100001", "type", "1");
        MainActivity main = host.launch(MainActivity.class);
        // Blocks until the app reports that it is logged in, so the callers' clicks land on a
        // logged-in UI.
        host.until("login", () -> MyApplication.getInstance().isLogin());
        return main;
    }

    /** As startAsMember, then from the bell's hub into the group. */
    GroupChatActivity openGroup() {
        startAsMember();
        // container_more opens the message hub, and msg_tab_group switches it to the group list,
        // where the group is found by its text.
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        host.see("张三粉丝群");
        host.clickText("张三粉丝群");
        return host.waitFor(GroupChatActivity.class);
    }

    /**
     * Casts the body to a text body, so it throws ClassCastException when given an image or voice
     * message.
     */
    static String text(EMMessage m) {
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void j1_groupRowShowsTheLastMessageUnreadCountAndMention() {
        // The other member posts while the hub's group tab is open, so the row must update live
        // rather than on reload.
        JsonObject li = otherMember();
        EMClient other = chatClient(li, new ArrayList<>());
        startAsMember();
        host.click(R.id.container_more);
        MessageActivity hub = host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        post(other, li, EMMessage.createTxtSendMessage("大家好", "g100001"));
        EMMessage mention = EMMessage.createTxtSendMessage("@" + MyApplication.getInstance().user().getUserName() + " 开会", "g100001");
        // A mention carries the app user's current chat id inside a JSON array under isAtMessage;
        // the row's @ marker checked below depends on it.
        mention.setAttribute("isAtMessage", new JSONArray().put(EMClient.getInstance().getCurrentUser()));
        post(other, li, mention);
        // Row 0 is the group's row, because the fresh account belongs only to g100001.
        View row = ((ListView) hub.findViewById(R.id.msg_group_list)).getChildAt(0);
        TextView unread = row.findViewById(R.id.groupchat_unread);
        // The unread count must reach 2, one for each of the two posts.
        host.until("unread", () -> "2".equals(unread.getText().toString()));
        assertEquals(text(mention), ((TextView) row.findViewById(R.id.groupchat_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.groupchat_text_at).getVisibility());
        host.clickText("张三粉丝群");
        host.waitFor(GroupChatActivity.class);
        host.click(R.id.ll_backimg);
        host.waitFor(MessageActivity.class);
        // Opening the chat and coming back marks both messages read: the counter is hidden and the
        // @ marker is cleared.
        host.until("read", () -> unread.getVisibility() == View.GONE);
        assertEquals(View.GONE, row.findViewById(R.id.groupchat_text_at).getVisibility());
    }

    @Test
    public void j5_sendTextMentionPicturesAndVoice() throws Exception {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        chatClient(li, got);
        host.gallery(2);
        // The device storage is reported as mounted before the chat opens, so the picture and
        // voice steps below have storage to work with.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GroupChatActivity chat = openGroup();
        host.see("张三粉丝群");
        host.type(R.id.chat_edit_input, "大家好");
        host.click(R.id.btn_send);
        // Each step waits for the running total of messages the other client has received: 1 after
        // the text, 2 after the mention, 4 after two pictures, 5 after the voice note.
        host.until("delivered", () -> got.size() == 1);
        assertEquals("大家好", text(got.get(0)));
        // The sender's user name travels in the nickname attribute, because the other client
        // cannot see the app's profile.
        assertEquals(MyApplication.getInstance().user().getUserName(), got.get(0).getStringAttribute("nickname", null));

        EditText input = chat.findViewById(R.id.chat_edit_input);
        // Typing @ opens the member picker; choosing a member writes "@name " back into the input,
        // so appending 开会 gives "@name 开会".
        input.append("@");
        host.waitFor(ChatGropContactActivity.class);
        showMember(li.get("userName").getAsString());
        host.clickText(li.get("userName").getAsString());
        host.waitFor(GroupChatActivity.class);
        input.append("开会");
        assertEquals("@" + li.get("userName").getAsString() + " 开会", input.getText().toString());
        host.click(R.id.btn_send);
        host.until("mention delivered", () -> got.size() == 2);
        // The mention lists only the chosen member's chat id, as a one-element JSON array.
        assertEquals("[\"" + li.get("userEasemobId").getAsString() + "\"]", got.get(1).getJSONArrayAttribute("isAtMessage").toString());

        host.sendPictures(2);
        host.waitFor(GroupChatActivity.class);
        // The two pictures arrive as separate messages, at indexes 2 and 3.
        host.until("pictures delivered", () -> got.size() == 4);
        assertEquals(EMMessage.Type.IMAGE, got.get(3).getType());

        // A 4000 ms recording appears in the bubble as 4".
        host.speak(4000);
        host.until("voice delivered", () -> got.size() == 5);
        host.see("4\"");
    }

    /** A message of that member into 张三粉丝群, as its own app sends it (with its nickname). */
    static void post(EMClient client, JsonObject user, EMMessage m) {
        // Without GroupChat the SDK would send to g100001 as if it were a single-chat user id.
        m.setChatType(EMMessage.ChatType.GroupChat);
        m.setAttribute("nickname", user.get("userName").getAsString());
        client.chatManager().sendMessage(m);
    }

    /**
     * A ListView holds child views only for its visible rows, so the child index is the position
     * minus the first visible position; with position 4 and first visible 2, child 2 is returned.
     * step(100) lets the layout run after the scroll.
     */
    static View row(Host host, ListView list, int position) {
        list.setSelection(position);
        host.step(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void menu(Host host, View bubble) {
        // A long press opens the ContextMenu screen; step(0) runs the queued work so that screen
        // can start.
        bubble.performLongClick();
        host.step(0);
        host.waitFor(ContextMenu.class);
    }

    @Test
    public void j5_receivedMessagesCopyViewPlayRevokeAndDelete() throws Exception {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        EMClient other = chatClient(li, got);
        File picture = host.gallery(1).get(0);
        File voice = new File(host.app.getCacheDir(), "v.amr");
        // The file holds only the AMR header, which is enough to give the voice message a real
        // path.
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        // ShadowMediaPlayer needs media info registered for this path, or preparing playback
        // fails; this entry gives a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        GroupChatActivity chat = openGroup();
        ListView list = chat.findViewById(R.id.list);
        post(other, li, EMMessage.createTxtSendMessage("收到", "g100001"));
        post(other, li, EMMessage.createImageSendMessage(picture.getPath(), false, "g100001"));
        post(other, li, EMMessage.createVoiceSendMessage(voice.getPath(), 2, "g100001"));
        // All three messages (text, picture, voice) must be in the adapter before the rows are
        // looked up by position.
        host.until("received", () -> list.getAdapter().getCount() == 3);
        host.see(li.get("userName").getAsString());

        menu(host, row(host, list, 0).findViewById(R.id.tv_chatcontent));
        // The revoke entry stays hidden on another member's message.
        assertEquals(View.GONE, host.top().findViewById(R.id.revoke).getVisibility());
        host.clickText("复制");
        host.waitFor(GroupChatActivity.class);
        // Copying puts the text of the bubble on the system clipboard.
        assertEquals("收到", ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        host.click(row(host, list, 1).findViewById(R.id.iv_sendPicture));
        host.waitFor(ImagePagerActivity.class);
        host.top().onBackPressed();
        host.waitFor(GroupChatActivity.class);

        // Item 2 is the voice message; it is read before the click so its listened flag can be
        // checked afterwards.
        EMMessage note = (EMMessage) list.getAdapter().getItem(2);
        // The first click on the voice bubble starts playback and marks the message listened; a
        // second click stops it.
        host.click(row(host, list, 2).findViewById(R.id.relative_voice));
        assertTrue(EaseChatRowVoicePlayClickListener.isPlaying);
        assertTrue(note.isListened());
        host.click(row(host, list, 2).findViewById(R.id.relative_voice));
        assertFalse(EaseChatRowVoicePlayClickListener.isPlaying);

        host.type(R.id.chat_edit_input, "大家好");
        host.click(R.id.btn_send);
        host.type(R.id.chat_edit_input, "散会");
        host.click(R.id.btn_send);
        // got counts only what the other client receives, so the app's own two sends bring it to
        // 2; in the app's list they sit at positions 3 and 4.
        host.until("delivered", () -> got.size() == 2);
        // The message at position 3 was just sent, so revoke is offered; it is replaced locally by
        // a notice, and the other client receives a third message whose system_content names the
        // app user.
        menu(host, row(host, list, 3).findViewById(R.id.tv_chatcontent));
        host.clickText("撤回");
        host.waitFor(GroupChatActivity.class);
        host.see("你撤回了一条消息");
        host.until("revoke delivered", () -> got.size() == 3);
        assertEquals(MyApplication.getInstance().user().getUserName() + "撤回了一条消息", got.get(2).getStringAttribute("system_content", null));

        ((EMMessage) list.getAdapter().getItem(4)).setMsgTime(System.currentTimeMillis() - 3 * 60 * 1000);
        menu(host, row(host, list, 4).findViewById(R.id.tv_chatcontent));
        assertEquals(View.GONE, host.top().findViewById(R.id.revoke).getVisibility());
        host.clickText("删除");
        host.waitFor(GroupChatActivity.class);
        // The list held 5 rows (3 received, the revoke notice and 散会), so deleting 散会 leaves 4.
        host.until("deleted", () -> list.getAdapter().getCount() == 4);
    }

    GroupChatActivity openGroupAsOwner() {
        return openGroupAs(OWNER, "张三粉丝群");
    }

    /** The app started as a seed issuer on this device. */
    MainActivity startAs(String owner) {
        // The login uses this device's UUID, so the server records the issuer as logged in on this
        // device.
        String uuid = SystemUtils.getUUID(host.app);
        // Requests the code that multiDevLogin.do is given on the next line for this uuid.
        Host.call("getMsg.do", "type", "12", "userTel", owner, "uuid", uuid, "areaCode", "86");
        Host.call("multiDevLogin.do", "userTel", owner, "password", Md5Utils.MD5("abc123"), "uuid", uuid, "smsCode", Host.sms("12", owner));
        // With the phone number and hashed password stored in prefs, MainActivity logs in on
        // launch without going through the login screen.
        PrefsUtils.INSTANCE.put("userTel", owner);
        PrefsUtils.INSTANCE.put("userPassword", Md5Utils.MD5("abc123"));
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        return main;
    }

    /** As startAs, then from the hub into the issuer's own group. */
    GroupChatActivity openGroupAs(String owner, String group) {
        startAs(owner);
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        host.see(group);
        host.clickText(group);
        return host.waitFor(GroupChatActivity.class);
    }

    /** Scrolls the member list to this member, as a user does to find it. */
    void showMember(String name) {
        // The picker's member list fills in asynchronously, so the code waits for its adapter
        // before scanning it.
        ListView members = host.top().findViewById(R.id.country_lvcountry);
        host.until("members", () -> members.getAdapter() != null);
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            Object m = members.getAdapter().getItem(i);
            // Only LISTBean items count, and they are matched by nickname; setSelection then
            // scrolls that row into view so see() can find the name.
            if (m instanceof GroupMemberModel.LISTBean && name.equals(((GroupMemberModel.LISTBean) m).getNickName())) {
                members.setSelection(i);
                host.see(name);
                return;
            }
        }
        // Fails the test when no member in the list has that nickname.
        throw new AssertionError("no member " + name);
    }

    /**
     * An empty list gives false; otherwise the last message's sender is compared with the user's
     * chat id.
     */
    static boolean isLastFrom(ListView list, JsonObject user) {
        int n = list.getAdapter().getCount();
        return n > 0 && ((EMMessage) list.getAdapter().getItem(n - 1)).getFrom().equals(user.get("userEasemobId").getAsString());
    }

    /**
     * The seeded issuer of g100001, logged in on this device by openGroupAsOwner.
     */
    static final String OWNER = "13800000001";

    @Test
    public void j5_ownerMentionsEveryone() throws Exception {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        chatClient(li, got);
        openGroupAsOwner();
        host.type(R.id.chat_edit_input, "@所有人 今晚开会");
        host.click(R.id.btn_send);
        // Earlier messages may already be in got, so the wait matches by text; the assert then
        // expects the mention to be the last one received.
        host.until("delivered", () -> got.stream().anyMatch(m -> text(m).equals("@所有人 今晚开会")));
        // A mention of everyone stores the plain string @所有人 under isAtMessage instead of a JSON
        // array of ids.
        assertEquals("@所有人", got.get(got.size() - 1).getStringAttribute("isAtMessage", null));
    }

    @Test
    public void j6_ownerMutesAMember() {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        EMClient other = chatClient(li, got);
        GroupChatActivity chat = openGroupAsOwner();
        ListView list = chat.findViewById(R.id.list);
        post(other, li, EMMessage.createTxtSendMessage("大家好", "g100001"));
        host.until("received", () -> isLastFrom(list, li));
        // Tapping a received message's avatar lets the owner open the mute screen for that member;
        // 1小时 picks the length and login_btn applies it.
        host.click(row(host, list, list.getAdapter().getCount() - 1).findViewById(R.id.iv_imgImg_left));
        host.waitFor(GroupSetForbid.class);
        host.clickText("1小时");
        host.click(R.id.login_btn);
        host.toast("禁言成功");
        host.waitFor(GroupChatActivity.class);
        host.step(200);
        // Once the member is muted, the same tap offers to lift the mute instead; cancelling
        // leaves the mute in place.
        host.click(row(host, list, list.getAdapter().getCount() - 1).findViewById(R.id.iv_imgImg_left));
        host.see("确定是否解除禁言?");
        host.clickText("取消");
        EMMessage muted = EMMessage.createTxtSendMessage("还能说话吗", "g100001");
        post(other, li, muted);
        host.step(100);
        // The muted member's own client ends the send with status FAIL.
        assertEquals(EMMessage.Status.FAIL, muted.status());
    }

    /** The owner (张三, on its own device) mutes this member of 张三粉丝群 for 10 minutes. */
    static void muteElsewhere(JsonObject member) {
        // Uses the issuer's session from Host.issuer(); 600000 ms is 10 minutes, matching the
        // gagTime label.
        Host.call("muteGroup.do", "sessionid", Host.issuer(), "groupId", "g100001", "type", "1",
                "memberId", member.get("userEasemobId").getAsString(), "time", "600000", "nickName", "", "gagTime", "10分钟");
    }

    @Test
    public void j6_ownerUnmutesAMutedMember() {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        EMClient other = chatClient(li, got);
        // The message is posted and the mute is set before the app opens, so the chat shows the
        // message from history and learns of the mute while loading.
        post(other, li, EMMessage.createTxtSendMessage("大家好", "g100001"));
        host.step(0);
        muteElsewhere(li);
        GroupChatActivity chat = openGroupAsOwner();
        ListView list = chat.findViewById(R.id.list);
        host.until("history", () -> isLastFrom(list, li));
        View avatar = row(host, list, list.getAdapter().getCount() - 1).findViewById(R.id.iv_imgImg_left);
        host.click(avatar);
        host.see("确定是否解除禁言?");
        host.clickText("取消");
        // The avatar is tapped a second time because the first unmute prompt was cancelled;
        // confirming lifts the mute.
        host.click(avatar);
        host.clickText("确定");
        host.toast("解禁成功");
        EMMessage again = EMMessage.createTxtSendMessage("谢谢", "g100001");
        post(other, li, again);
        host.step(100);
        // With the mute lifted, the member's send now ends with status SUCCESS.
        assertEquals(EMMessage.Status.SUCCESS, again.status());
    }

    @Test
    public void j7_groupInfoMembersNicknameNoticeAndDoNotDisturb() {
        JsonObject li = otherMember();
        List<EMMessage> got = new ArrayList<>();
        chatClient(li, got);
        openGroup();
        host.click(R.id.xuzhi);
        host.waitFor(GroupDetailsActivity.class);
        host.see("聊天信息(");
        host.see("张三");
        host.click(R.id.set_group_nickname);
        host.waitFor(GroupSetNicknameActivity.class);
        host.step(500);
        // A name of only whitespace is rejected as empty.
        host.type(R.id.et_input, " ");
        host.click(R.id.tv_edit);
        host.toast("输入的内容不能为空");
        // A name that includes a character outside the basic plane, written here as a surrogate
        // pair, is rejected with the no-emoticons toast.
        host.type(R.id.et_input, "老王\ud83d\ude00");
        host.click(R.id.tv_edit);
        host.toast("暂不支持表情");
        host.type(R.id.et_input, "老王");
        host.click(R.id.tv_edit);
        host.waitFor(GroupDetailsActivity.class);
        host.see("老王");

        host.click(R.id.re_look_more);
        host.waitFor(ChatGropContactActivity.class);
        host.see("张三");
        View bar = host.top().findViewById(R.id.sidrbar);
        // The touch lands in the middle of slot 11, counting from 0, of 27 equal slots on the
        // index bar; the assert below expects that slot to select the L section, where 老王 sorts.
        float l = bar.getHeight() * 11.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, l, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, l, 0));
        host.step(100);
        host.see("老王");
        ListView members = host.top().findViewById(R.id.country_lvcountry);
        assertEquals("L", ((GroupMemberModel.LISTBean) members.getItemAtPosition(members.getSelectedItemPosition())).getSortLetters());
        host.click(R.id.ll_backimg);
        host.waitFor(GroupDetailsActivity.class);

        host.click(R.id.no_set_group_notification);
        // A member who is not the owner gets a notice instead of the notice editor.
        host.see("温馨提示：只有群主才可以编辑群公告");
        host.clickText("我知道了");
        // Toggles do-not-disturb; leaving and reopening the details below checks that the
        // unchecked state was kept.
        host.click(R.id.switch_btn);
        host.click(R.id.ll_backimg);
        host.waitFor(GroupChatActivity.class);
        host.click(R.id.xuzhi);
        host.waitFor(GroupDetailsActivity.class);
        assertFalse(((SwitchButton) host.top().findViewById(R.id.switch_btn)).isChecked());
        host.click(R.id.ll_backimg);
        host.waitFor(GroupChatActivity.class);

        host.type(R.id.chat_edit_input, "大家好");
        host.click(R.id.btn_send);
        host.until("delivered", () -> got.stream().anyMatch(m -> text(m).equals("大家好")));
        // The group nickname, not the account's user name, is now sent as the nickname attribute.
        assertEquals("老王", got.get(got.size() - 1).getStringAttribute("nickname", null));
    }

    @Test
    public void j7_ownerPublishesTheNotice() {
        // A second seeded issuer that owns its own group is used here, so the notice editor opens.
        openGroupAs("13800000002", "李四粉丝群");
        host.click(R.id.xuzhi);
        host.waitFor(GroupDetailsActivity.class);
        host.see("聊天信息(");
        host.click(R.id.no_set_group_notification);
        host.waitFor(GroupSetNotifyActivity.class);
        host.type(R.id.et_input, "周五休市\ud83d\ude00");
        // ll_eidt brings up the publish choice; the text with the surrogate pair is refused, and
        // the plain text asks for confirmation first.
        host.click(R.id.ll_eidt);
        host.clickText("发布");
        host.toast("暂不支持表情");
        host.type(R.id.et_input, "周五休市");
        host.click(R.id.ll_eidt);
        host.see("该公告会通知全部群成员,是否发布?");
        host.clickText("发布");
        host.waitFor(GroupDetailsActivity.class);
        host.see("周五休市");
    }

    @Test
    public void j7_clearHistoryThenLeave() {
        GroupChatActivity chat = openGroup();
        ListView list = chat.findViewById(R.id.list);
        host.type(R.id.chat_edit_input, "大家好");
        host.click(R.id.btn_send);
        // The sent message is the only row, because the new member has no history.
        host.until("sent", () -> list.getAdapter().getCount() == 1);
        host.click(R.id.xuzhi);
        host.waitFor(GroupDetailsActivity.class);
        host.click(R.id.clearrecord);
        host.see("确定删除群的聊天记录?");
        // Cancelling the first prompt must keep the history; the second prompt is confirmed.
        host.clickText("取消");
        host.click(R.id.clearrecord);
        host.clickText("确定");
        host.click(R.id.ll_backimg);
        host.waitFor(GroupChatActivity.class);
        // The chat list empties once the details screen is left.
        host.until("cleared", () -> list.getAdapter().getCount() == 0);

        host.click(R.id.xuzhi);
        host.waitFor(GroupDetailsActivity.class);
        // Leaving the group returns to the hub, and after a short wait the group no longer appears
        // in the hub's texts.
        host.click(R.id.bootom_btn);
        host.see("退出后不会通知其他成员，且不会接收群消息");
        host.clickText("确定");
        host.waitFor(MessageActivity.class);
        host.step(500);
        assertFalse(host.texts().contains("张三粉丝群"));
    }

    @Test
    public void j8_joinAGroupOfAHeldIssuer() {
        String tel = host.account(true);
        // The account holds the issuer's units but has not joined the group; msg_group_add lists
        // the groups of issuers it holds.
        Host.buyZhang(host.session(tel), 10);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_tab_group);
        host.click(R.id.msg_group_add);
        host.waitFor(HaveStrokeActivity.class);
        host.see("张三粉丝群");
        host.click(R.id.add_group);
        host.see("确认加入群聊?");
        host.clickText("取消");
        host.click(R.id.add_group);
        host.clickText("确定");
        host.waitFor(MessageActivity.class);
        host.clickText("张三粉丝群");
        GroupChatActivity chat = host.waitFor(GroupChatActivity.class);
        host.see("张三粉丝群");
        host.type(R.id.chat_edit_input, "新人报到");
        host.click(R.id.btn_send);
        ListView list = chat.findViewById(R.id.list);
        // Waits for both the row and SUCCESS status, since a send from a non-member would not
        // succeed.
        host.until("sent", () -> list.getAdapter().getCount() == 1 && ((EMMessage) list.getAdapter().getItem(0)).status() == EMMessage.Status.SUCCESS);
    }

    /** The owner sends a packet into the group (no hub under the chat), which then takes a member's message and a mute made elsewhere. */
    @Test
    public void j8_groupListTakesARedPacketIntoAGroup() {
        JsonObject li = otherMember();
        EMClient other = chatClient(li, new ArrayList<>());
        MainActivity main = startAs(OWNER);
        ListView list = host.holdings(main);
        // The item row is clicked first, then its red-packet button, which opens the form: amount
        // 2, one packet, a note.
        host.click(list.getChildAt(1).findViewById(R.id.item_linearlayout));
        host.click(list.getChildAt(1).findViewById(R.id.depository_red));
        host.waitFor(SetRedActivity.class);
        host.type(R.id.red_time, "2");
        host.type(R.id.red_num, "1");
        host.type(R.id.red_note_ed, "恭喜发财");
        host.click(R.id.set_red_btn);
        host.waitFor(PayRedActivity.class);
        // The payment password entered here is the one the seeded owner pays with.
        host.pay("123456");
        host.waitFor(SendRedActivity.class);
        host.click(R.id.red_send_group);
        host.waitFor(GroupListActivity.class);
        host.clickText("张三粉丝群");
        host.see("恭喜发财");
        // The first choice of the group shows a preview with the note and is cancelled; the second
        // is sent.
        host.clickText("取消");
        host.clickText("张三粉丝群");
        host.clickText("发送");
        GroupChatActivity chat = host.waitFor(GroupChatActivity.class);
        host.see("领取红包");
        host.step(500);
        // After sending, the send flow and group picker are gone from the stack, and no hub sits
        // under the chat either.
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof SendRedActivity || c.get() instanceof GroupListActivity
                || c.get() instanceof MessageActivity));

        ListView messages = chat.findViewById(R.id.list);
        post(other, li, EMMessage.createTxtSendMessage("谢谢老板", "g100001"));
        host.until("received", () -> isLastFrom(messages, li));
        muteElsewhere(li);
        // isInMuteList returns 1 once the open chat has picked up the mute made through the
        // server.
        host.until("mute list", () -> chat.isInMuteList(li.get("userEasemobId").getAsString()) == 1);
        host.click(row(host, messages, messages.getAdapter().getCount() - 1).findViewById(R.id.iv_imgImg_left));
        host.see("确定是否解除禁言?");
    }
}
