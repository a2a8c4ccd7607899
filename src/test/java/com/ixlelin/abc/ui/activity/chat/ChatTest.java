/*
 * Exercises the messages hub and its chats end to end against the server that Host.call reaches
 * and a separate chat client. hub() makes a fresh logged-in user, can buy them seconds of 张三 with
 * Host.buyZhang, and opens the hub. openChat() goes on to the paid chat with 张三, and issuerSays()
 * posts a message as the issuer through sendChat.do. The customer-service tests use
 * Host.chatClient as the other side and count what it receives in a list, while row() and menu()
 * reach a list row and its long-press menu.
 */
package com.ixlelin.abc.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.abc.ui.activity.groupchat.ContextMenu;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.adapter.ChatListAdapter;
import com.ixlelin.abc.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.widget.chat.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J1–J4: the messages hub, the paid one-to-one chat, notifications and customer service. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A fresh logged-in user holding `num` s of 张三, started up to the messages hub. */
    static Host hub(int num) {
        Host host = new Host();
        // The account is made and its seconds bought before the app starts, so the balance is
        // already in place when the hub opens.
        String tel = host.account(true);
        if (num > 0) {
            Host.buyZhang(host.session(tel), num);
        }
        host.launch(MainActivity.class);
        // Waits for the app's own login before tapping container_more, the entry to the hub.
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        return host;
    }

    @Test
    public void j1_bellOpensTheMessagesHub() {
        Host host = hub(0);
        host.see("暂无秒聊消息");
        host.click(R.id.msg_notify);
        host.waitFor(NotifyActivity.class);
        host.see("欢迎使用");
    }

    /** Opens the chat screen's emoticon panel; its first page. */
    static GridView faces(Host host, Activity chat) {
        host.click(R.id.emoticons);
        // The ViewPager's first child is the first emoticon page; its grid is returned so callers
        // can tap cells by position.
        return ((View) ((ViewPager) chat.findViewById(R.id.vPager)).getChildAt(0)).findViewById(R.id.chat_gridview);
    }

    /** From the hub through 发起秒聊 to the chat with 张三. */
    static ChatActivity openChat(Host host) {
        host.click(R.id.msg_chat_add);
        host.waitFor(HaveStrokeActivity.class);
        host.see("资深理财顾问,一对一咨询");
        host.click(R.id.chat);
        return host.waitFor(ChatActivity.class);
    }

    static void issuerSays(String text) {
        // Sent with the issuer's session to the logged-in user's id, so it arrives in the open
        // chat as a message from the other side.
        Host.call("sendChat.do", "sessionid", Host.issuer(), "userId", MyApplication.getInstance().user().getUserId(),
                "sendTime", "0", "content", text, "msgType", "txt", "length", "0");
    }

    @Test
    public void j2_paidChatWithAnIssuer() {
        Host host = hub(10);
        ChatActivity chat = openChat(host);
        assertEquals("张三", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        host.type(R.id.chat_edit_input, "你好");
        host.click(R.id.btn_send);
        // Sending asks the user to confirm a prepayment, and the message shows only after 确认支付.
        host.clickText("确认支付");
        host.see("你好");
        issuerSays("在吗");
        ListView list = chat.findViewById(R.id.list);
        // A count of 2 means the sent message plus the issuer's, so the last child of the list is
        // then the issuer's bubble.
        host.until("live message", () -> list.getAdapter().getCount() == 2);
        host.step(100);
        host.click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_chatcontent));
        host.clickText("确定支付");
        host.see("在吗");
        // Viewing the issuer's message is also paid for, and the screen reports a deduction of 1
        // second.
        host.see("您已查看了对方的消息，扣除时间1秒");
        // Leaving and reopening the chat must bring back both messages.
        host.click(R.id.ll_backimg);
        host.waitFor(HaveStrokeActivity.class);
        host.click(R.id.chat);
        host.waitFor(ChatActivity.class);
        host.see("在吗");
        host.see("你好");
    }

    @Test
    public void j2_pictureVoiceEmoticonsAndRules() throws Exception {
        Host host = hub(10);
        host.gallery(1);
        ChatActivity chat = openChat(host);
        ChatListAdapter rows = (ChatListAdapter) ((ListView) chat.findViewById(R.id.list)).getAdapter();

        host.sendPictures(1);
        host.waitFor(ChatActivity.class);
        // A picture gets the same prepay prompt as text does.
        host.see("您本次发消息需要预付1秒");
        host.clickText("确认支付");
        host.until("picture bubble", () -> rows.getCount() == 1);
        // rows.list is the adapter's message list, and position 0 holds the picture.
        assertEquals("img", rows.list.get(0).getMsgType());

        // External storage is marked as mounted before recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.click(R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A few bytes are written to the file named by the chat's voiceName field, so a recording
        // file exists when the press ends.
        Files.write(new File(FileUtils.filePath + ReflectionHelpers.getField(chat, "voiceName")).toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        // The press goes down at time 0 and up at 3000 ms, with the clock stepped 3000 ms between
        // them, which gives a 3-second voice bubble shown as 3".
        host.step(3000);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        host.until("voice bubble", () -> rows.getCount() == 2);
        assertEquals("audio", rows.list.get(1).getMsgType());
        host.see("3\"");

        host.click(R.id.btn_set_mode_keyboard);
        GridView faces = faces(host, chat);
        faces.performItemClick(null, 0, 0);
        EditText input = chat.findViewById(R.id.chat_edit_input);
        // Tapping cell 0 puts the text [e_1] into the input, drawn as one ImageSpan.
        assertEquals("[e_1]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        for (int cell : new int[]{0, 20}) { // an emoticon and the delete key show pictures
            assertNotNull(((ImageView) faces.getChildAt(cell).findViewById(R.id.iv_expression)).getDrawable());
        }
        // Cell 20 removes the whole [e_1] tag, leaving the input empty.
        faces.performItemClick(null, 20, 20);
        assertEquals("", input.getText().toString());

        host.click(R.id.xuzhi);
        // xuzhi shows the chat rules, the first of which is the one-second prepayment for each
        // message.
        host.see("1. 每发送一条消息需预付1秒;");
    }

    @Test
    public void j2_blankTextAndNoTimeLeft() {
        // One second is bought: the first message's prepayment uses it up, so the second send and
        // the viewing below are both refused.
        Host host = hub(1);
        ChatActivity chat = openChat(host);
        host.type(R.id.chat_edit_input, "   ");
        host.click(R.id.btn_send);
        // Text made only of spaces counts as empty and is refused before any payment prompt
        // appears.
        host.toast("发送内容不能为空");
        host.type(R.id.chat_edit_input, "第一条");
        host.click(R.id.btn_send);
        host.clickText("确认支付");
        host.see("第一条");
        issuerSays("收到");
        ListView list = chat.findViewById(R.id.list);
        host.until("live message", () -> list.getAdapter().getCount() == 2);
        host.type(R.id.chat_edit_input, "第二条");
        host.click(R.id.btn_send);
        host.see("您的时间不足,消息不能发送");
        host.clickText("取消");
        host.step(100);
        host.click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_chatcontent));
        host.clickText("确定支付");
        host.see("您的时间不足,消息不能查看");
        // 立即购买 leads to the product's details page, where more time can be bought.
        host.clickText("立即购买");
        host.waitFor(DetailsActivity.class);
    }

    @Test
    public void j3_notificationsListedAndOpened() {
        Host host = hub(0);
        String key = "JpushNum" + MyApplication.getInstance().user().getUserId();
        // A count of 3 is stored under JpushNum plus the user id; opening the notifications must
        // reset it to 0, and the default of -1 in the check tells a reset apart from a removed
        // key.
        PrefsUtils.INSTANCE.putInt(key, 3);
        host.click(R.id.msg_notify);
        NotifyActivity notify = host.waitFor(NotifyActivity.class);
        host.see("欢迎使用");
        assertEquals(0, PrefsUtils.INSTANCE.getInt(key, -1));
        // onLoadMore is called directly, and with nothing more to load the screen toasts 到底啦~.
        notify.onLoadMore();
        host.toast("到底啦~");
        host.clickText("欢迎使用");
        host.waitFor(InformationWebViewActivity.class);
        host.see("通知");
    }

    @Test
    public void j4_customerServiceThroughTheChatService() {
        Host host = hub(0);
        host.gallery(2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<EMMessage> got = new ArrayList<>();
        // Every message the kefu client receives is added to got, so its size counts deliveries: 1
        // after the text, 3 after two pictures and 4 after the voice.
        EMClient kefu = Host.chatClient("kefu", "kefu", got);
        host.click(R.id.msg_kefu);
        OrdinaryChatActivity chat = host.waitFor(OrdinaryChatActivity.class);
        host.see("客服");
        host.type(R.id.chat_edit_input, "  ");
        host.click(R.id.btn_send);
        host.toast("发送内容不能为空");
        host.type(R.id.chat_edit_input, "怎么充值");
        host.click(R.id.btn_send);
        host.until("delivered", () -> got.size() == 1);
        assertEquals("怎么充值", ((EMTextMessageBody) got.get(0).getBody()).getMessage());
        // The reply goes to got.get(0).getFrom(), the app user who asked the question.
        kefu.chatManager().sendMessage(EMMessage.createTxtSendMessage("点资产里的充值", got.get(0).getFrom()));
        host.see("点资产里的充值");
        GridView faces = faces(host, chat);
        faces.performItemClick(null, 0, 0);
        EditText input = chat.findViewById(R.id.chat_edit_input);
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        assertNotNull(((ImageView) faces.getChildAt(0).findViewById(R.id.iv_expression)).getDrawable());
        faces.performItemClick(null, 20, 20);

        host.sendPictures(2);
        host.waitFor(OrdinaryChatActivity.class);
        host.until("pictures delivered", () -> got.size() == 3);
        assertEquals(EMMessage.Type.IMAGE, got.get(2).getType());

        // A 2000 ms press gives a voice body of length 2 and a bubble showing 2".
        host.speak(2000);
        host.until("voice delivered", () -> got.size() == 4);
        assertEquals(2, ((EMVoiceMessageBody) got.get(3).getBody()).getLength());
        host.see("2\"");

        ListView list = chat.findViewById(R.id.list);
        // The list positions here are: 0 for the user's question, 1 for the service's reply and 2
        // for the first picture, so the copy takes the reply's text.
        menu(host, row(host, list, 1).findViewById(R.id.tv_chatcontent));
        host.clickText("复制");
        host.waitFor(OrdinaryChatActivity.class);
        assertEquals("点资产里的充值", ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        menu(host, row(host, list, 0).findViewById(R.id.tv_chatcontent));
        host.clickText("撤回");
        host.waitFor(OrdinaryChatActivity.class);
        host.see("你撤回了一条消息");
        // A picture's menu hides the copy entry, and the back press then closes the menu.
        menu(host, row(host, list, 2).findViewById(R.id.iv_sendPicture));
        assertEquals(View.GONE, host.top().findViewById(R.id.copy).getVisibility());
        host.top().onBackPressed();
        host.waitFor(OrdinaryChatActivity.class);

        host.click(R.id.ll_backimg);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_kefu);
        OrdinaryChatActivity again = host.waitFor(OrdinaryChatActivity.class);
        host.see("点资产里的充值");
        again.findViewById(R.id.chat_swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(again.findViewById(R.id.chat_swipe_layout), "mListener")).onRefresh();
        host.step(600);
        host.toast("没有更多消息");
    }

    @Test
    public void j4_aNumberPastTheEmoticonsShowsAsText() {
        Host host = hub(0);
        host.click(R.id.msg_kefu);
        host.waitFor(OrdinaryChatActivity.class);
        host.type(R.id.chat_edit_input, "[ee_99999999999]");
        host.click(R.id.btn_send);
        // A number beyond the emoticon table leaves the tag as plain text in the bubble.
        host.see("[ee_99999999999]");
    }

    @Test
    public void j4_messageOlderThanTwoMinutesCanOnlyBeDeleted() {
        Host host = hub(0);
        host.click(R.id.msg_kefu);
        OrdinaryChatActivity chat = host.waitFor(OrdinaryChatActivity.class);
        host.type(R.id.chat_edit_input, "在吗");
        host.click(R.id.btn_send);
        ListView list = chat.findViewById(R.id.list);
        host.until("sent", () -> list.getAdapter().getCount() == 1);
        ((EMMessage) list.getAdapter().getItem(0)).setMsgTime(System.currentTimeMillis() - 3 * 60 * 1000);
        menu(host, row(host, list, 0).findViewById(R.id.tv_chatcontent));
        host.see("复制");
        assertEquals(View.GONE, host.top().findViewById(R.id.revoke).getVisibility());
        host.clickText("删除");
        host.waitFor(OrdinaryChatActivity.class);
        host.until("removed", () -> list.getAdapter().getCount() == 0);
    }

    static View row(Host host, ListView list, int position) {
        // setSelection scrolls the row into view and the clock then steps; since a ListView holds
        // only visible rows, the child index is the position minus the first visible one, so
        // position 2 with row 1 at the top is child 1.
        list.setSelection(position);
        host.step(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Long-presses a bubble and waits for its menu. */
    static void menu(Host host, View bubble) {
        bubble.performLongClick();
        host.step(0);
        host.waitFor(ContextMenu.class);
    }
}
