/*
 * Shows the member list of one chat group and can return a picked member to the caller. initData
 * reads the intent, shows a loading dialog and requests the members for the given group id. The
 * success callback splits the members into managers (isOwner 1, 2 or 3) and ordinary members, then
 * adds one list header per manager. It gives each ordinary member a sort letter, sorts them with
 * PinyinComparator and hands them to SortAdapter. The scroll, side-bar and item-click listeners
 * are set only after this, and each one subtracts the manager header count to map list positions
 * onto adapter positions.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.GroupMemberModel;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.GlideRoundTransform;
import com.ixlelin.abc.widget.chatcontact.CharacterParser;
import com.ixlelin.abc.widget.chatcontact.PinyinComparator;
import com.ixlelin.abc.widget.chatcontact.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatGropContactActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group_title)
    TextView groupTitle;
    @Bind(R.id.country_lvcountry)
    ListView mListView;

    @Bind(R.id.top_char)
    TextView topChar;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;

    private CharacterParser characterParser;

    /**
     * Filled by the server response; the two lists below it are built from it and only ever
     * appended to.
     */
    private List<GroupMemberModel.LISTBean> SourceDateList = new ArrayList<>();
    private List<GroupMemberModel.LISTBean> managerDateList = new ArrayList<>();
    private List<GroupMemberModel.LISTBean> ordinaryDateList = new ArrayList<>();
    private SortAdapter adapter;


    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * True when the caller opened this screen to pick a member to mention; only then does a row
     * tap return a result.
     */
    private boolean atMessage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat_grop_contact;
    }

    @Override
    protected void initData() {
        atMessage = getIntent().getBooleanExtra("atMessage", false);
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // The side bar shows the touched letter in this overlay view.
        sidrbar.setTextView(dialog);

        // The dialog opened here is closed in the request's onFinish callback.
        showLoadingDialog();
        queryGroupMember(getIntent().getStringExtra("groupId"));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }

    /**
     * The empty second argument is passed to the request as it stands. The callback runs on
     * success or failure, and onFinish always hides the loading dialog.
     */
    public void queryGroupMember(String groupId) {
        addSubscription(RequestNormalService.normalApi.queryGroupMember(groupId, ""), new RequestCallBack<GroupMemberModel>() {
            @Override
            public void onFinish() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(GroupMemberModel model) {
                // Only STATUS "0" is handled. Any other status, like onFailure, leaves the list
                // empty.
                if ("0".equals(model.getSTATUS())) {
                    SourceDateList = model.getLIST();
                    if (SourceDateList.size() > 0) {
                        for (int i = 0; i < SourceDateList.size(); i++) {
                            GroupMemberModel.LISTBean listModel = SourceDateList.get(i);
                            if (listModel != null) {
                                // Members with isOwner 1, 2 or 3 become pinned manager headers,
                                // and every other value goes into the alphabetical list. Null
                                // entries are dropped from both lists.
                                if (listModel.getIsOwner() == 1 || listModel.getIsOwner() == 2 || listModel.getIsOwner() == 3) {
                                    managerDateList.add(listModel);
                                } else {
                                    ordinaryDateList.add(listModel);
                                }
                            }
                        }
                        for (int i = 0; i < ordinaryDateList.size(); i++) {
                            GroupMemberModel.LISTBean listModel = ordinaryDateList.get(i);
                            if (listModel != null) {
                                if (listModel.getNickName() != null && !"".equals(listModel.getNickName())) {
                                    // Takes the first character of the string returned by
                                    // getSelling and uppercases it. For example "zhang" gives "Z",
                                    // while "3abc" or an empty nickname gives "#".
                                    String pinyin = characterParser.getSelling(listModel.getNickName());
                                    String sortString = pinyin.substring(0, 1).toUpperCase();
                                    if (sortString.matches("[A-Z]")) {
                                        listModel.setSortLetters(sortString.toUpperCase());
                                    } else {
                                        listModel.setSortLetters("#");
                                    }
                                } else {
                                    listModel.setSortLetters("#");
                                }
                            }
                        }
                        // Each manager becomes a header row built from the same row layout. Its
                        // letter bar is hidden, and its avatar plus a fixed type icon shared by
                        // all managers are loaded.
                        final int temp = managerDateList.size();
                        for (int i = 0; i < temp; i++) {
                            final GroupMemberModel.LISTBean manager = managerDateList.get(i);
                            View view = LayoutInflater.from(getApplicationContext()).inflate(
                                    R.layout.list_item_chatgroupcontact, null);
                            TextView user_name = (TextView) view
                                    .findViewById(R.id.tv_user_item_name);
                            ImageView user_head_img = (ImageView) view
                                    .findViewById(R.id.group_person_head);
                            ImageView user_type_img = (ImageView) view
                                    .findViewById(R.id.iv_user_type);
                            View catalog_linear = view.findViewById(R.id.catalog_linear);
                            catalog_linear.setVisibility(View.GONE);
                            // Headers must be added before setAdapter below, and they take list
                            // positions 0 to managerCount-1 ahead of the adapter rows.
                            mListView.addHeaderView(view);
                            user_name.setText(manager.getNickName());
                            ImageLoaderManager.INSTANCE.showImage(
                                    new ImageLoaderOptions.Builder(user_head_img, NetConst.img_url + (manager.getGroupMemberAvatar()))
                                            .placeholder(R.mipmap.no_default_head_img)
                                            .error(R.mipmap.no_default_head_img)
                                            .transformation(new GlideRoundTransform(ChatGropContactActivity.this, 1))
                                            .build());

                            // Every manager header shows this same image name, so the icon is not
                            // chosen per member.
                            ImageLoaderManager.INSTANCE.showImage(
                                    new ImageLoaderOptions.Builder(user_type_img, NetConst.img_url + ("管理员.png"))
                                            .placeholder(R.mipmap.no_default_head_img)
                                            .error(R.mipmap.no_default_head_img)
                                            .transformation(new GlideRoundTransform(ChatGropContactActivity.this, 1))
                                            .build());
                        }
                        // The floating letter bar starts hidden when the list opens on manager
                        // headers. The scroll listener shows it again once the headers scroll
                        // away.
                        if (managerDateList.size() > 0) {
                            topLayout.setVisibility(View.GONE);
                        }
                        // 根据a-z进行排序源数据
                        Collections.sort(ordinaryDateList, pinyinComparator);

                        // Only ordinary members go to the adapter, so adapter index = list
                        // position - managerCount.
                        adapter = new SortAdapter(ChatGropContactActivity.this, ordinaryDateList);
                        mListView.setAdapter(adapter);
                        // Copied into a final local so the anonymous listeners below can read the
                        // header count.
                        final int managerCount = managerDateList.size();
                        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                // The floating letter bar stays hidden while a manager header is
                                // the first visible row.
                                if (firstVisibleItem < managerCount) {
                                    topLayout.setVisibility(View.GONE);

                                } else {
                                    topLayout.setVisibility(View.VISIBLE);
                                }
                                // Turns a list position into an adapter index. For example, with 2
                                // managers, first visible item 5 becomes adapter row 3.
                                if (firstVisibleItem >= managerCount)
                                    firstVisibleItem = firstVisibleItem - managerCount;
                                if (ordinaryDateList.size() > 0) {
                                    int section = adapter.getSectionForPosition(firstVisibleItem);
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
                                    layoutParams.topMargin = 0;
                                    topLayout.setLayoutParams(layoutParams);

                                    // The section int is cast to a char and shown as the current
                                    // letter.
                                    topChar.setText((char) section + "");
                                }


                            }
                        });
                        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {

                                if (ordinaryDateList.size() > 0) {
                                    // The touched letter's char code is passed as the section. A
                                    // result of -1 means no ordinary member has that letter, and
                                    // the list does not move.
                                    int position = adapter.getPositionForSection(s.charAt(0));
                                    if (position != -1) {
                                        // Adds the header count because setSelection works on list
                                        // positions, which include the manager headers.
                                        mListView.setSelection(position + mListView.getHeaderViewsCount());
                                    }
                                }

                            }
                        });

                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Outside mention mode a row tap does nothing. In mention mode the
                                // result carries the member's nickname and hxId, and the screen
                                // finishes either way.
                                if (atMessage) {
                                    if (position >= managerCount) {
                                        // For example, with 3 managers, list position 4 reads
                                        // adapter row 1.
                                        GroupMemberModel.LISTBean listModel = (GroupMemberModel.LISTBean) adapter.getItem(position - managerCount);
                                        setResult(Activity.RESULT_OK, new Intent().putExtra("nickname", listModel.getNickName()).putExtra("hxId", listModel.getUserEasemobId()));
                                    } else {
                                        // Below managerCount the position is an index into
                                        // managerDateList directly.
                                        if (managerDateList.get(position) != null)
                                            setResult(Activity.RESULT_OK, new Intent().putExtra("nickname", managerDateList.get(position).getNickName()).putExtra("hxId", managerDateList.get(position).getUserEasemobId()));
                                    }
                                    finish();
                                }
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
