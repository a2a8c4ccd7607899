/*
 * Tests product comments, writing them, and the interactions screen. Data is set up on the server
 * first: user() makes accounts and post() writes comments or replies through writeComment.do. Only
 * then does start() launch the app, which logs in with the last account made. Screens are reached
 * through openComments() and interactions(), and rows are located by their text with row() and
 * find().
 */
package com.ixlelin.abc.ui.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.SelectPictureActivity;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1-K4: a product's comments, writing one, interactions and a post's replies. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own Host.
     */
    private final Host host = new Host();

    /** A comment (or, with a parent, a reply) posted by the user of this session; its id. */
    private static String post(String session, String code, String parentId, String content, String images) {
        // An empty parentId writes a top-level comment on the product code, while a parent id with
        // an empty code writes a reply to that comment; the new comment's id is read from
        // OBJECT.evaId.
        String reply = Host.call("writeComment.do", "sessionid", session, "parentId", parentId, "replyUser", "", "replayId", "",
                "code", code, "content", content, "images", images, "replayToId", "");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("evaId").getAsString();
    }

    /** The session of a fresh account; made before the app's own one, which the start then logs in. */
    private String user() {
        return host.session(host.account(false));
    }

    private void start() {
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
    }

    /** From the market to the product's page, then a tap on one of its comments opens all comments. */
    private void openComments(String product, String comment) {
        host.see(product);
        host.clickText(product);
        host.waitFor(DetailsActivity.class);
        host.see(comment);
        host.clickText(comment);
        host.waitFor(CommentActivity.class);
        host.see(comment);
    }

    /** The list row (a direct child of a list) that shows this text. */
    private View row(String text) {
        host.see(text);
        // Searches the top window for a shown TextView with exactly this text, then climbs the
        // parents until the parent is an AdapterView, so the returned view is the whole row; see()
        // first makes sure the text is on screen, because find() returns null otherwise.
        View v = find(host.top().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * A depth-first search that returns the first match in child order; views that are hidden, or
     * whose text matches only in part, are passed over.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void k3_productCommentsLikeExpandReply() throws InterruptedException {
        // Another user writes 好老师 on 李四 (100002) with three replies, and the second user() call
        // makes the account the app logs in with.
        String other = user();
        String first = post(other, "100002", "", "好老师", "");
        for (String r : new String[]{"一", "二", "三"}) {
            post(other, "", first, r, "");
        }
        user();
        start();
        openComments("李四", "好老师");
        host.see("李四(100002)");
        // Three replies give 共3条回复>; expanding shows them, the last being ': 三', and the link
        // turns into 收起>.
        host.clickText("共3条回复>");
        host.see("收起>");
        host.see(": 三");
        // The same thumb toggles: the first tap likes the comment and shows 1, and the second tap
        // cancels the like.
        host.click(row("好老师").findViewById(R.id.comment_upnum));
        host.toast("点赞成功");
        assertEquals("1", ((TextView) row("好老师").findViewById(R.id.comment_upnum)).getText().toString());
        Thread.sleep(350);
        host.click(row("好老师").findViewById(R.id.comment_upnum));
        host.toast("取消点赞");
        // Tapping the comment opens the reply bar; an empty send is refused, and then 同意 is posted
        // as a reply under it.
        host.clickText("好老师");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.editText_ll).getVisibility());
        host.click(R.id.sendBt);
        host.toast("内容不能为空");
        host.type(R.id.circleEt, "同意");
        host.click(R.id.sendBt);
        host.toast("评论成功");
        host.see(": 同意");
    }

    @Test
    public void k3_ownCommentCopyPicturesDelete() {
        String me = user();
        // Posted by the account the app then logs in with, so the row reads 我自己 and offers delete;
        // the images value lists two paths separated by a comma.
        post(me, "100002", "", "我的看法", "upload/5/a.png,upload/5/b.png");
        start();
        openComments("李四", "我的看法");
        View mine = row("我的看法");
        assertTrue(((TextView) mine.findViewById(R.id.user_name)).getText().toString().equals("我自己"));
        // A long press on the comment text copies it to the clipboard.
        mine.findViewById(R.id.commrnt_detail).performLongClick();
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的看法", clip.getPrimaryClip().getItemAt(0).getText().toString());
        GridView pictures = mine.findViewById(R.id.img_gridview);
        host.until("pictures", () -> pictures.getChildCount() == 2);
        // Tapping the second picture opens the pager at index 1.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        host.step(0);
        ImagePagerActivity pager = host.waitFor(ImagePagerActivity.class);
        assertEquals(1, pager.getIntent().getIntExtra("image_index", -1));
        pager.finish();
        host.waitFor(CommentActivity.class);
        host.click(row("我的看法").findViewById(R.id.comment_delete));
        host.toast("删除成功");
        // After deletion the row must vanish; find() returning null means no shown view holds the
        // text.
        host.until("row gone", () -> find(host.top().getWindow().getDecorView(), "我的看法") == null);
    }

    @Test
    public void k4_writeCommentWithPictures() {
        // An earlier comment gives openComments() something to tap, and the second account is the
        // one that logs in and writes.
        post(user(), "100003", "", "王五不错", "");
        user();
        host.gallery(2);
        start();
        openComments("王五", "王五不错");
        host.click(R.id.to_comment_ll);
        host.waitFor(WriteCommentActivity.class);
        host.see("王五(100003)");
        host.click(R.id.comment_send);
        host.toast("评论内容不能为空");
        // The text ends with a surrogate pair, a character outside the Basic Multilingual Plane,
        // which the screen refuses with 暂不支持表情.
        host.type(R.id.write_evaluate_note, "看好\uD83D\uDC4D");
        host.click(R.id.comment_send);
        host.toast("暂不支持表情");
        GridView grid = host.top().findViewById(R.id.enaluate_grid);
        host.until("add cell", () -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.clickText("从照片库选取");
        host.waitFor(SelectPictureActivity.class);
        // host.gallery(2) put two pictures in the gallery, so the picker lists two cells and
        // counts 0 of 6 chosen.
        host.see("完成(0/6)");
        GridView gallery = host.top().findViewById(R.id.picture_grid);
        host.until("gallery", () -> gallery.getChildCount() == 2);
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        host.click(R.id.picture_done);
        host.waitFor(WriteCommentActivity.class);
        // The grid starts with a single add cell; after two pictures are chosen and uploaded, the
        // adapter holds 1 + 2 = 3 cells.
        host.until("two uploaded", () -> ((GridView) host.top().findViewById(R.id.enaluate_grid)).getAdapter().getCount() == 3);
        host.type(R.id.write_evaluate_note, "看好");
        host.click(R.id.comment_send);
        host.toast("评论成功");
        host.waitFor(CommentActivity.class);
        // The posted comment shows both pictures in its row.
        GridView shown = row("看好").findViewById(R.id.img_gridview);
        host.until("pictures", () -> shown.getChildCount() == 2);
    }

    /**
     * My post on 张三 (100001), liked by another user, who answers it while the app runs with the hub closed;
     * the hub counts the reply, and the app opens the interactions screen.
     */
    private String interactions(String text) {
        // Both accounts are made before start(); me, made last, is the app's user and the post's
        // author, and other likes the post at once.
        String other = user();
        String me = user();
        String id = post(me, "100001", "", text, "");
        Host.call("likeComment.do", "sessionid", other, "code", "100001", "evaId", id, "like", "y");
        start();
        // The reply is posted only once the chat client has logged in, so the app is running when
        // it arrives and the hub shows its dot.
        host.until("chat login", () -> EMClient.getInstance().getCurrentUser() != null);
        post(other, "", id, "说得好", "");
        host.step(100);
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.msg_hudong_dot).getVisibility());
        host.click(R.id.msg_hudong);
        host.waitFor(CommentAndFavortActivity.class);
        host.see("赞了你的论坛“ " + text + " ”");
        return other;
    }

    @Test
    public void k1_interactionsLikesRepliesAndReplyBack() {
        String other = interactions("我的观点");
        RadioGroup tabs = host.top().findViewById(R.id.group);
        host.click(tabs.getChildAt(1));
        host.see("回复了你的论坛“ 我的观点 ”");
        host.see("说得好");
        host.click(row("说得好").findViewById(R.id.hudong_reply));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.editText_ll).getVisibility());
        // An empty send keeps the bar open and a real one closes it; other's interaction replies
        // on the server must then contain 谢谢.
        host.click(R.id.sendBt);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.editText_ll).getVisibility());
        host.type(R.id.circleEt, "谢谢");
        host.click(R.id.sendBt);
        host.toast("回复成功");
        assertEquals(View.GONE, host.top().findViewById(R.id.editText_ll).getVisibility());
        assertTrue(Host.call("getHuDongReplay.do", "sessionid", other, "page", "1", "pageSize", "15").contains("谢谢"));
    }

    @Test
    public void k2_postRepliesCommentLikeDelete() {
        interactions("楼主观点");
        // Tapping the like entry opens the post's detail page with its replies, including other's
        // 说得好.
        host.clickText("赞了你的论坛“ 楼主观点 ”");
        host.waitFor(CommentDetailActivity.class);
        host.see("全部回复");
        host.see(": 说得好");
        host.clickText("楼主观点");
        host.click(R.id.sendBt);
        host.toast("内容不能为空");
        host.type(R.id.circleEt, "同意");
        host.click(R.id.sendBt);
        host.toast("评论成功");
        host.see(": 同意");
        // As the post's author, the user can like and delete it; once it is deleted, no shown view
        // holds its text.
        host.click(row("楼主观点").findViewById(R.id.comment_upnum));
        host.toast("点赞成功");
        host.click(row("楼主观点").findViewById(R.id.comment_delete));
        host.toast("删除成功");
        host.until("post gone", () -> find(host.top().getWindow().getDecorView(), "楼主观点") == null);
    }
}
