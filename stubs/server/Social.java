// Stands in for the app's own server (social part): the paid one-to-one chat with an issuer (sending
// prepays 1 second of the issuer's time, reading an issuer's message costs 1 second), notifications, chat
// groups (members, nickname, notice, mute, join/leave), comments, replies, likes and interactions.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.StandInChatServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.StandInServer.Api;
import server.StandInServer.Fail;
import server.Store.Chat;
import server.Store.Comment;
import server.Store.Group;
import server.Store.Holding;
import server.Store.Product;
import server.Store.User;

import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.store;

final class Social {

    private Social() {
    }

    static void register(Map<String, Api> r) {
        r.put("getChatList", q -> {
            User u = q.me();
            Map<String, Chat> last = new java.util.LinkedHashMap<>();
            Map<String, Integer> unread = new java.util.HashMap<>();
            for (Chat c : store.chats) {
                if (!c.from.equals(u.id) && !c.to.equals(u.id)) {
                    continue;
                }
                String other = c.from.equals(u.id) ? c.to : c.from;
                last.remove(other);
                last.put(other, c);
                if (c.to.equals(u.id) && "1".equals(c.status)) {
                    unread.merge(other, 1, Integer::sum);
                }
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Chat> e : last.entrySet()) {
                User other = store.users.get(e.getKey());
                Product p = store.products.get(e.getValue().code);
                boolean issuer = p.code.equals(other.issuer);
                int n = unread.getOrDefault(other.id, 0);
                l.add(0, m("miaochatListAccepter", other.id, "investorsName", issuer ? p.name + "(" + p.code + ")" : other.name,
                        "investorsAvatar", issuer ? p.avatar : other.avatar, "investorsCode", issuer ? p.code : "0",
                        "miaochatTime", Store.time(e.getValue().time), "unreadNum", String.valueOf(n),
                        "msgType", e.getValue().type, "miaochatListTopMark", "0", "miaochatListReadMark", n > 0 ? "2" : "1"));
            }
            return list(l);
        });
        r.put("getChatRecordList", q -> {
            User u = q.me(), other = user(q.s("userId"));
            Product p = chatProduct(u, other);
            List<Chat> all = new ArrayList<>();
            for (Chat c : store.chats) {
                if (c.from.equals(u.id) && c.to.equals(other.id) || c.from.equals(other.id) && c.to.equals(u.id)) {
                    all.add(c);
                }
            }
            int size = q.i("pageSize", 20), end = all.size() - (q.i("page", 1) - 1) * size;
            List<Object> l = new ArrayList<>();
            for (int i = Math.max(0, end - size); i < end; i++) {
                l.add(chatRow(all.get(i), u, p));
            }
            return list(l);
        });
        r.put("sendChat", q -> {
            User u = q.me(), other = user(q.s("userId"));
            Product p = chatProduct(u, other);
            if (q.s("content").isEmpty()) {
                throw new Fail("1", "发送内容不能为空");
            }
            boolean asker = !u.issuer.equals(p.code);
            if (asker && !pay(u, other, p)) {
                return short7("您的时间不足,消息不能发送", p);
            }
            Chat c = new Chat();
            c.id = store.next();
            c.from = u.id;
            c.to = other.id;
            c.content = q.s("content");
            c.type = q.s("msgType").isEmpty() ? "txt" : q.s("msgType");
            c.length = q.i("length", 0);
            c.time = System.currentTimeMillis();
            c.code = p.code;
            store.chats.add(c);
            push(c, u, other);
            return m("STATUS", "0", "MSG", "发送成功", "OBJECT", m("investorsCode", p.code));
        });
        r.put("readChat", q -> {
            User u = q.me();
            for (Chat c : store.chats) {
                if (!c.id.equals(q.s("messageId"))) {
                    continue;
                }
                if (!c.to.equals(u.id) && !c.from.equals(u.id)) {
                    break;
                }
                Product p = store.products.get(c.code);
                if (c.to.equals(u.id) && "1".equals(c.status)) {
                    if (!u.issuer.equals(c.code) && !pay(u, store.users.get(c.from), p)) {
                        return short7("您的时间不足,消息不能查看", p);
                    }
                    c.status = "2";
                }
                return obj(m("miaochatContent", c.content, "msgType", c.type, "miaochatType", c.type, "investorsCode", c.code));
            }
            throw new Fail("1", "消息不存在");
        });
        r.put("getNotifyList", q -> {
            User u = q.me();
            List<Store.Notice> all = new ArrayList<>(u.notices);
            for (JsonElement e : store.seed.getAsJsonArray("notices")) {
                JsonObject o = e.getAsJsonObject();
                Store.Notice n = new Store.Notice();
                n.type = "1";
                n.title = Store.str(o, "title");
                n.content = Store.str(o, "content");
                n.url = q.abs(Store.str(o, "url"));
                n.time = store.started;
                all.add(n);
            }
            List<Object> l = new ArrayList<>();
            for (Store.Notice n : all) {
                l.add(m("type", n.type, "noticeFtpUrl", n.url, "noticeTitle", n.title, "noticeContent", n.content,
                        "name", n.name, "code", n.code, "notifyAvatar", n.avatar,
                        "miaochatTime", n.time == 0 ? "" : Store.time(n.time)));
            }
            return list(page(l, q, 10));
        });
        r.put("queryGroupMember", q -> {
            User u = q.me();
            Group g = member(q.s("groupId"), u);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, String> e : g.nick.entrySet()) {
                User x = store.users.get(e.getKey());
                boolean owner = x.id.equals(g.ownerId);
                l.add(m("isOwner", owner ? 1 : 0, "nickName", e.getValue(), "groupMemberAvatar", x.avatar,
                        "userEasemobId", x.hxId(), "groupMemberLevel", owner ? "管理员" : ""));
            }
            return m("STATUS", "0", "MSG", "成功", "LIST", l, "OBJECT", m("isOwner", u.id.equals(g.ownerId) ? 1 : 0,
                    "nickName", g.nick.get(u.id), "groupNotice", g.notice,
                    "noticeTime", g.noticeTime == 0 ? "" : Store.time(g.noticeTime)));
        });
        r.put("updateGroupInfo", q -> {
            User u = q.me();
            Group g = member(q.s("groupId"), u);
            String v = q.s("value");
            if (v.isEmpty()) {
                throw new Fail("1", "输入的内容不能为空");
            }
            if ("0".equals(q.s("type"))) {
                g.nick.put(u.id, v);
            } else if ("23".equals(q.s("type"))) {
                if (!u.id.equals(g.ownerId)) {
                    throw new Fail("1", "只有群主才可以编辑群公告");
                }
                g.notice = v;
                g.noticeTime = System.currentTimeMillis();
            } else {
                throw new Fail("1", "参数错误");
            }
            return ok("修改成功");
        });
        r.put("muteGroup", q -> {
            User u = q.me();
            Group g = member(q.s("groupId"), u);
            if (!u.id.equals(g.ownerId)) {
                throw new Fail("1", "只有管理员才可以禁言");
            }
            String who = null;
            for (String id : g.nick.keySet()) {
                if (store.users.get(id).hxId().equals(q.s("memberId"))) {
                    who = id;
                }
            }
            if (who == null || who.equals(g.ownerId)) {
                throw new Fail("1", "该成员不能被禁言");
            }
            if ("1".equals(q.s("type"))) {
                long ms = Long.parseLong(q.s("time").isEmpty() ? "600000" : q.s("time"));
                g.mute.put(who, System.currentTimeMillis() + ms);
                StandInChatServer.muteMember(g.id, q.s("memberId"), ms);
                return ok("禁言成功");
            }
            g.mute.remove(who);
            StandInChatServer.muteMember(g.id, q.s("memberId"), 0);
            return ok("解禁成功");
        });
        r.put("activeGroup", q -> {
            User u = q.me();
            Group g = store.groupMap.get(q.s("groupId"));
            if (g == null) {
                throw new Fail("1", "群不存在");
            }
            if ("1".equals(q.s("type"))) {
                if (g.nick.containsKey(u.id)) {
                    throw new Fail("1", "您已在该群中");
                }
                Holding h = u.hold.get(g.code);
                if (h == null || h.num <= 0) {
                    throw new Fail("1", "持有该发行人后才能加入");
                }
                g.nick.put(u.id, u.name);
                u.groups.add(g.id);
                StandInChatServer.joinGroup(g.id, u.hxId());
                return ok("加入成功");
            }
            member(g.id, u);
            if (u.id.equals(g.ownerId)) {
                throw new Fail("1", "群主不能退出群聊");
            }
            g.nick.remove(u.id);
            g.mute.remove(u.id);
            u.groups.remove(g.id);
            StandInChatServer.leaveGroup(g.id, u.hxId());
            return ok("退出成功");
        });
        r.put("queryBlockGroup", q -> {
            User u = q.me();
            List<Object> l = new ArrayList<>();
            for (Group g : store.groupMap.values()) {
                Holding h = u.hold.get(g.code);
                if (h != null && h.num > 0 && !g.nick.containsKey(u.id)) {
                    l.add(groupRow(g, u));
                }
            }
            return list(l);
        });
        r.put("commentList", q -> {
            List<Object> l = new ArrayList<>();
            for (Comment c : store.comments) {
                if (c.code.equals(q.s("code")) && c.parentId.isEmpty()) {
                    l.add(commentRow(c, q.user));
                }
            }
            java.util.Collections.reverse(l);
            return list(page(l, q, 10));
        });
        r.put("commentListById", q -> {
            Comment c = comment(q.s("parentId"));
            List<Object> l = new ArrayList<>();
            l.add(commentRow(c, q.user));
            return list(l);
        });
        r.put("writeComment", q -> {
            User u = q.me();
            Comment c = new Comment();
            c.content = q.s("content");
            c.images = q.s("images");
            if (c.content.isEmpty() && c.images.isEmpty()) {
                throw new Fail("1", "评论内容不能为空");
            }
            if (q.s("parentId").isEmpty()) {
                c.code = store.product(q.s("code")).code;
            } else {
                Comment parent = comment(q.s("parentId"));
                c.code = parent.code;
                c.parentId = parent.id;
                c.replyUserId = q.s("replayId");
                c.replyUser = q.s("replyUser");
                tell(u, c.replyUserId.isEmpty() ? parent.userId : c.replyUserId, "1");
            }
            c.id = store.next();
            c.userId = u.id;
            c.time = System.currentTimeMillis();
            store.comments.add(c);
            return m("STATUS", "0", "MSG", c.parentId.isEmpty() ? "评论成功" : "回复成功", "OBJECT", m("evaId", c.id));
        });
        r.put("likeComment", q -> {
            User u = q.me();
            Comment c = comment(q.s("evaId"));
            if ("n".equals(q.s("like"))) {
                if (c.likes.remove(u.id) == null) {
                    throw new Fail("1", "您还没有点赞");
                }
                return ok("取消点赞");
            }
            if (c.likes.containsKey(u.id)) {
                throw new Fail("1", "您已点赞");
            }
            c.likes.put(u.id, System.currentTimeMillis());
            tell(u, c.userId, "2");
            return ok("点赞成功");
        });
        r.put("deleteEvaluate", q -> {
            User u = q.me();
            Comment c = comment(q.s("evaId"));
            if (!c.userId.equals(u.id)) {
                throw new Fail("1", "只能删除自己的评论");
            }
            for (Iterator<Comment> i = store.comments.iterator(); i.hasNext(); ) {
                Comment x = i.next();
                if (x == c || x.parentId.equals(c.id)) {
                    i.remove();
                }
            }
            return ok("删除成功");
        });
        r.put("getHuDongUpFavort", q -> {
            User u = q.me();
            List<Object[]> rows = new ArrayList<>();
            for (Comment c : store.comments) {
                if (!c.userId.equals(u.id)) {
                    continue;
                }
                for (Map.Entry<String, Long> e : c.likes.entrySet()) {
                    if (e.getKey().equals(u.id)) {
                        continue;
                    }
                    User x = store.users.get(e.getKey());
                    Product p = store.products.get(c.code);
                    rows.add(new Object[]{e.getValue(), m("investorsCode", p.code, "investorsName", p.name, "images", c.images,
                            "userId", x.id, "headURL", x.avatar, "userName", x.name, "parentEvaId", top(c).id,
                            "myContent", c.content, "postTime", Store.time(e.getValue()))});
                }
            }
            return list(page(newest(rows), q, 15));
        });
        r.put("getHuDongReplay", q -> {
            User u = q.me();
            List<Object[]> rows = new ArrayList<>();
            for (Comment c : store.comments) {
                if (c.parentId.isEmpty() || c.userId.equals(u.id)) {
                    continue;
                }
                Comment to = c.replyUserId.isEmpty() ? comment(c.parentId) : null;
                if (to == null ? !c.replyUserId.equals(u.id) : !to.userId.equals(u.id)) {
                    continue;
                }
                User x = store.users.get(c.userId);
                Product p = store.products.get(c.code);
                rows.add(new Object[]{c.time, m("headURL", x.avatar, "userName", x.name, "content", c.content,
                        "myContent", comment(c.parentId).content, "postTime", Store.time(c.time), "userId", x.id,
                        "parentEvaId", c.parentId, "evaId", c.id, "investorsCode", p.code, "investorsName", p.name)});
            }
            return list(page(newest(rows), q, 15));
        });
    }

    private static List<Object> newest(List<Object[]> rows) {
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> l = new ArrayList<>();
        for (Object[] r : rows) {
            l.add(r[1]);
        }
        return l;
    }

    private static User user(String id) {
        User u = store.users.get(id);
        if (u == null) {
            throw new Fail("1", "用户不存在");
        }
        return u;
    }

    /** The issuer product a chat between u and other is paid in; one of them must be its issuer. */
    private static Product chatProduct(User u, User other) {
        String code = !other.issuer.isEmpty() ? other.issuer : u.issuer;
        Product p = store.products.get(code);
        if (p == null || u == other) {
            throw new Fail("1", "发行人暂未启用秒说");
        }
        if (!"2".equals(p.saidStatus)) {
            throw new Fail("1", "发行人暂未启用秒说");
        }
        return p;
    }

    /** Moves 1 second of the issuer's product from the asker to the issuer; false when the asker has none free. */
    private static boolean pay(User asker, User issuer, Product p) {
        if (asker.free(p.code) < 1) {
            return false;
        }
        Holding from = asker.holding(p.code), to = issuer.holding(p.code);
        from.num--;
        to.num++;
        if (from.num == 0 && from.red == 0) {
            asker.hold.remove(p.code);
        }
        return true;
    }

    /** STATUS 7 (time short), with the product the screen offers to buy. */
    private static Object short7(String msg, Product p) {
        return m("STATUS", "7", "MSG", msg, "OBJECT", m("investorsCode", p.code));
    }

    /** The chat client of the one answered or liked is told of a reply ("1") or like ("2") by someone else through the chat service, ext notifyType. */
    private static void tell(User from, String toId, String notifyType) {
        if (!from.id.equals(toId)) {
            EMMessage msg = EMMessage.createTxtSendMessage("1".equals(notifyType) ? "回复了你" : "赞了你", store.users.get(toId).hxId());
            msg.setAttribute("notifyType", notifyType);
            StandInChatServer.deliver(from.hxId(), msg);
        }
    }

    /** The recipient's chat client gets the message live through the chat service, ext MessageID = the record id. */
    private static void push(Chat c, User from, User to) {
        EMMessage msg;
        if ("txt".equals(c.type)) {
            msg = EMMessage.createTxtSendMessage(c.content, to.hxId());
        } else {
            byte[] b = store.files.get(c.content.substring(c.content.indexOf("/img/") + 5));
            java.io.File f = new java.io.File(System.getProperty("java.io.tmpdir"), c.content.substring(c.content.lastIndexOf('/') + 1));
            try {
                java.nio.file.Files.write(f.toPath(), b != null ? b : new byte[0]);
            } catch (java.io.IOException e) {
                return;
            }
            msg = "img".equals(c.type) ? EMMessage.createImageSendMessage(f.getPath(), false, to.hxId())
                    : EMMessage.createVoiceSendMessage(f.getPath(), c.length, to.hxId());
            ((com.hyphenate.chat.EMFileMessageBody) msg.getBody()).setRemoteUrl(c.content.substring(0, c.content.lastIndexOf('/')));
        }
        msg.setAttribute("MessageID", c.id);
        StandInChatServer.deliver(from.hxId(), msg);
    }

    private static Map<String, Object> chatRow(Chat c, User me, Product p) {
        boolean mine = c.from.equals(me.id), askerSide = !me.issuer.equals(p.code);
        boolean locked = !mine && askerSide && "1".equals(c.status);
        return m("miaochatId", c.id, "miaochatSeat", mine ? 1 : 2, "miaochatStatus", Integer.parseInt(c.status),
                "msgType", c.type, "miaochatType", c.type, "miaochatContent", locked ? "" : c.content,
                "speechLength", c.length, "investorsCode", p.code, "investorsName", p.name,
                "userAvatar", store.users.get(c.from).avatar, "incomeStatus", !askerSide && !mine ? "2" : "1",
                "miaochatTime", Store.time(c.time));
    }

    private static Group member(String id, User u) {
        Group g = store.groupMap.get(id);
        if (g == null || !g.nick.containsKey(u.id)) {
            throw new Fail("1", "您不在该群中");
        }
        return g;
    }

    static Map<String, Object> groupRow(Group g, User u) {
        return m("groupId", g.id, "groupName", g.name, "groupAvatar", g.avatar, "groupClass", "1",
                "nickName", g.nick.containsKey(u.id) ? g.nick.get(u.id) : u.name);
    }

    private static Comment comment(String id) {
        for (Comment c : store.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Fail("1", "评论不存在");
    }

    private static Comment top(Comment c) {
        return c.parentId.isEmpty() ? c : comment(c.parentId);
    }

    private static Map<String, Object> commentRow(Comment c, User me) {
        User a = store.users.get(c.userId);
        Product p = store.products.get(c.code);
        List<Object> replies = new ArrayList<>();
        for (Comment x : store.comments) {
            if (!x.parentId.equals(c.id)) {
                continue;
            }
            replies.add(m("evaId", x.id, "userId", x.userId, "userName", store.users.get(x.userId).name,
                    "parentEvaId", c.id, "replyUser", x.replyUser, "content", x.content));
        }
        List<String> liked = new ArrayList<>();
        for (String id : c.likes.keySet()) {
            liked.add(store.users.get(id).name);
        }
        return m("id", c.id, "headURL", a.avatar, "userName", a.name, "ifIsSelf", me != null && me.id.equals(c.userId) ? "1" : "0",
                "hasInvestorsTag", p.issuerId.equals(a.id) ? "1" : "0", "likeNum", String.valueOf(c.likes.size()),
                "isLiked", me != null && c.likes.containsKey(me.id) ? "1" : "0", "commentNum", String.valueOf(replies.size()),
                "postTime", Store.time(c.time), "content", c.content, "images", c.images, "likedPeople", liked,
                "userCommentList", replies, "isShowAll", replies.size() > 2 ? "0" : "1");
    }
}
