/*
 * Shows members grouped under letter headers in a pinned-section list, with a side letter bar that
 * jumps to each header. onCreate sets up the local store, pinyin helper, comparator, title bar and
 * letter bar, then asks the presenter to load members for the memberid extra. The presenter
 * answers through showMembers, which tags each member with a letter, inserts one header row per
 * letter used, sorts the rows and sets the adapter. Tapping a member writes it into the store,
 * hands an update event to ServiceHub and opens the member detail screen. The store opened in
 * onCreate is closed in onDestroy.
 */
package com.quarinex.im.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.common.view.headlistview.QuickScrollBar;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.R2;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSLinkManContact;
import com.quarinex.im.presenter.LSLinkManPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import action.IconActionItem;

import app.core2.ServiceHub;

import events.EventCodes;

import store.DataStore;

import app.member.list.MemberListAdapter;

import app.member.MemberSortComparator;
import pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import router.RoutePath;

@Deprecated
@RoutePath(path = "lslinklist")
public class LSLinkManActivity extends BSBaseActivity<LSLinkManContact.View, LSLinkManPresenter> implements LSLinkManContact.View, MemberListAdapter.OnMemberClickListener {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;

    @BindView(R2.id.pinnedSectionListView)
    public PinnedSectionListView pinnedSectionListView;

    @BindView(R2.id.quickbar)
    public QuickScrollBar quickbar;
    public MemberSortComparator sortComparator;
    public List<LSMemberModel> memberList = new ArrayList<LSMemberModel>();
    /**
     * Bar order and index lookup both use this array: letterAt maps bar position 0 to "A" and
     * position 26 to "#".
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public PinyinHelper pinyinHelper;
    public DataStore linkManStore;
    /**
     * Row kinds stored on each model through setType; showMembers sets only the section and item
     * kinds.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public String memberId;

    @Override
    public LSLinkManPresenter createPresenter() {
        return new LSLinkManPresenter();
    }

    @Override
    public void showMembers(List<LSMemberModel> list) {
        // Each letter that occurs is kept once, so only letters that actually occur get a header.
        // The set has no order, so header placement comes only from the later sort.
        Set<String> set = new HashSet();
        for (LSMemberModel member : list) {
            // The pinyin of each name must be non-empty, because substring(0, 1) throws on an
            // empty string.
            String sortLetter = pinyinHelper.toPinyin(member.getName()).substring(0, 1).toUpperCase();
            // Example: a name whose pinyin starts with "z" gives "Z" and is grouped under Z, while
            // a name starting with "7" fails the pattern and goes under "#".
            if (sortLetter.matches("[A-Z]")) {
                member.setSortLetters(sortLetter.toUpperCase());
                set.add(sortLetter.toUpperCase());
            } else {
                member.setSortLetters("#");
                set.add("#");
            }
            member.setType(TYPE_ITEM);
        }
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String sortLetter = iterator.next();
            // A header row is a plain model whose name and sort letter are both the letter;
            // positionOf finds headers by comparing that name.
            LSMemberModel model = new LSMemberModel();
            model.setName(sortLetter);
            model.setSortLetters(sortLetter);
            model.setType(TYPE_SECTION);
            // The header rows are appended to the list the presenter passed in, so the caller's
            // list is changed too.
            list.add(model);
        }
        // Rows are appended, not replaced, so each call adds to whatever earlier calls left in
        // memberList.
        memberList.addAll(list);
        Collections.sort(memberList, sortComparator);
        pinnedSectionListView.setAdapter(new MemberListAdapter(mContext, R.layout.item_linkman_szm, R.layout.item_mail_list, memberList, this));
    }

    @Override
    public void onMemberClick(int position) {
        // If findMember returns an entry, it is removed first, so the add that follows replaces it
        // instead of sitting beside it.
        if (linkManStore.findMember(memberList.get(position)) != null) {
            linkManStore.removeMember(memberList.get(position));
        }
        linkManStore.addMember(memberList.get(position));
        // LSMailListActivity reloads its list whenever it receives an LSMailLinkEvent in
        // onEventMainThread.
        ServiceHub.register(new LSMailLinkEvent(EventCodes.MAIL_LINK_UPDATE));
        Bundle bundle = new Bundle();
        // LSMemberDetialActivity reads this memberid extra in onCreate and loads the details for
        // it.
        bundle.putString("memberid", memberList.get(position).getUserId()+"");
        Router.getInstance().build("lsmemberdetial").with(bundle).navigation(mContext);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_link_man;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed unchanged to loadLinkMen at the end of onCreate; it is null when the extra is
        // absent.
        memberId = getIntent().getStringExtra("memberid");
        linkManStore = new DataStore(this);
        pinyinHelper = PinyinHelper.getInstance();

        sortComparator = new MemberSortComparator();

        IconActionItem searchItem = new IconActionItem(R.drawable.ls_ss) {
            @Override
            public void performAction(View view) {
                Router.getInstance().build("lssearchlinkman").navigation(getActivityContext(LSLinkManActivity.this));
            }
        };

        titleBar.setTitle("人员列表");
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.addAction(searchItem);
        // The bar shows the letters array in order; positionOf and letterAt below translate
        // between bar letters and list rows.
        quickbar.setLetters(letters);
        quickbar.setColors(android.R.color.transparent, android.R.color.transparent);
        quickbar.bindListView(pinnedSectionListView, new QuickScrollBar.LetterIndexer() {
            @Override
            public int positionOf(String letter) {
                // Scans every row and keeps the last one whose name equals the letter, returning
                // -1 when none matches. Example: tapping "Q" when no name starts with Q gives -1.
                // If a member's name is exactly "Q", the result is whichever of that member and
                // the header sorts later.
                selectedIndex=-1;
                for(int i=0;i<getMemberList(LSLinkManActivity.this).size();i++){
                    if(((LSMemberModel) getMemberList(LSLinkManActivity.this).get(i)).getName().equals(letter)){
                        selectedIndex=i;
                    }
                }
                return selectedIndex;
            }

            @Override
            public String letterAt(int position) {
                return letters[position];
            }
        }, true);

        mPresenter.loadLinkMen(memberId);

    }
    /**
     * Written only by positionOf and holds the row found by the most recent letter lookup.
     */
    public int selectedIndex=-1;

    /**
     * Static accessors that let the anonymous classes in onCreate reach this activity's context
     * and member list.
     */
    public static Context getActivityContext(LSLinkManActivity activity) {
        return activity.mContext;
    }

    public static List getMemberList(LSLinkManActivity activity) {
        return activity.memberList;
    }

    @Override
    public void onDestroy() {
        linkManStore.close();
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSLinkManActivity", "com.quarinex.im.activity.LSLinkManActivity", "onResume", false, new Object[]{

        }, null, void.class, 0, null, null, "", null, null, null, refer_url);

    }
}
