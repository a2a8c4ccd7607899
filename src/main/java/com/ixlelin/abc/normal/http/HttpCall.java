/*
 * Groups the callback interfaces for the mine-item and invite-friend requests; the invite
 * callbacks return the requested page number with each result or error.
 */
package com.ixlelin.abc.normal.http;

import com.ixlelin.abc.normal.bean.InviteFriendRespBean;
import com.ixlelin.abc.normal.bean.MineItemBean;

import java.util.List;

public interface HttpCall {


    public interface MineItemCall {
        void onItem(List<MineItemBean> tms);
    }

    public interface InviteFriendCall {

        void onErr(int pageNo, String msg);

        void onData(int pageNo, InviteFriendRespBean d);
    }


}
