/*
 * Robolectric tests cover creating a group from a preset, editing its members and name, quitting
 * it, and the invite-code screen, checking both the UI and the in-process server's Store. Every
 * RxEvent posted on RxBus during a test is collected into events by the subscription made in
 * setUp, and event(type) waits for the first one of a given type; tearDown disposes that
 * subscription after TestSupport.closeAll(). Several screens read the static
 * HomeActivity.groupList and currentGroup, which tests fill either by opening HomeActivity and
 * waiting, or through homeGroups without opening it.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.item;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.text;
import static com.milavia.yiqiwan.gps.TestSupport.post;
import static com.milavia.yiqiwan.gps.TestSupport.register;
import static com.milavia.yiqiwan.gps.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.LoginInfo;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;
import com.lib.widget.swipemenu.SwipeMenuLayout;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.GpsServer;
import server.Store;

/** Creating, editing, quitting groups and the invite code. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private GpsServer server;
    /**
     * A new list for each test instance, filled by the RxBus subscription and never cleared, so
     * event() returns the earliest event of a type.
     */
    private final List<RxEvent> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // RxBus.getInstance() is shared by every test, so the subscription must be disposed in
        // tearDown.
        subscription = RxBus.getInstance().toObservable(RxEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        // Stops the shared bus from adding later tests' events to this test's list.
        subscription.dispose();
    }

    private RxEvent event(int type) throws InterruptedException {
        // Pumps the looper until an event of the given type has arrived, then returns the first
        // such event.
        idleUntil(() -> events.stream().anyMatch(e -> e.getEventType() == type));
        return events.stream().filter(e -> e.getEventType() == type).findFirst().get();
    }

    /** The user's groups from the server as home holds them, the first one current. */
    private static void homeGroups(LoginInfo user) throws Exception {
        // Parses the getgp response into a GroupInfo list and places it in HomeActivity's static
        // fields without opening HomeActivity; groups.get(0) throws if the user belongs to no
        // group.
        List<GroupInfo> groups = new Gson().fromJson(post(user.getUid(), "getgp"),
                new TypeToken<List<GroupInfo>>() { }.getType());
        HomeActivity.groupList.clear();
        HomeActivity.groupList.addAll(groups);
        HomeActivity.currentGroup = groups.get(0);
    }

    /** A swipe row's swipeEnable, menuOpen or slideToOpen (where its running slide ends). */
    private static boolean swipeState(View swipeLayout, String name) {
        try {
            // getDeclaredField only finds fields declared on the class itself, so slideToOpen is
            // looked up on SwipeHorizontalMenuLayout and swipeEnable and menuOpen on
            // SwipeMenuLayout.
            Class<?> type = name.equals("slideToOpen") ? SwipeHorizontalMenuLayout.class : SwipeMenuLayout.class;
            Field field = type.getDeclaredField(name);
            // setAccessible lets the test read a non-public field.
            field.setAccessible(true);
            return field.getBoolean(swipeLayout);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test with the reflective exception as its
            // cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPresetRowCreatesTheGroup() throws Exception {
        LoginInfo me = signIn();
        open(HomeActivity.class, null);
        // Waits for HomeActivity to load groups from the server, so currentGroup is the default
        // group before the create screen opens.
        idleUntil(() -> me.getDefaultgp().equals(HomeActivity.currentGroup.getGpid()));
        GroupCreateActivity screen = open(GroupCreateActivity.class, null);
        // Row 0 of the preset list is the 家人 preset; confirming its dialog creates 我的家人 on the
        // server.
        View family = item(screen.findViewById(R.id.rv_content), 0);
        assertEquals("家人", text(family, R.id.tv_title));
        family.findViewById(R.id.tv_create).performClick();
        screen.createGroupDialog.findViewById(R.id.tv_confirm).performClick();

        // Event 11000 carries the new GroupInfo; the Store then shows the signed-in user as owner
        // and only member.
        GroupInfo made = (GroupInfo) event(11000).getData();
        assertEquals("我的家人", made.getGpname());
        Store.Group group = server.store.groups.get(made.getGpid());
        assertEquals(me.getUid(), group.owner);
        assertEquals(1, group.members.size());
        assertFalse(screen.createGroupDialog.isShowing());
        // home follows 11000
        idleUntil(() -> made.getGpid().equals(HomeActivity.currentGroup.getGpid()));
    }

    @Test
    public void theOwnerEditsMembersRenamesAndQuits() throws Exception {
        LoginInfo me = signIn();
        LoginInfo other = register();
        post(other.getUid(), "joingp", "code", me.getDefaultgp());
        // A second group made straight on the server, so that one group is left after quitting the
        // default one.
        String second = post(me.getUid(), "creategp", "gpname", "好友圈").getAsJsonObject().get("gpid").getAsString();
        open(HomeActivity.class, null);
        idleUntil(() -> me.getDefaultgp().equals(HomeActivity.currentGroup.getGpid()));
        GroupEditActivity screen = open(GroupEditActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        // Two rows: the signed-in user at row 0, shown as 我 with swiping disabled, and the other
        // member at row 1, swipeable.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("我", text(item(rv, 0), R.id.tv_user_name));
        assertFalse(swipeState(item(rv, 0).findViewById(R.id.swipe_image), "swipeEnable"));
        assertEquals(other.getName(), text(item(rv, 1), R.id.tv_user_name));
        assertTrue(swipeState(item(rv, 1).findViewById(R.id.swipe_image), "swipeEnable"));

        // swiped open, the member's delete removes it on the server and closes the menu
        View swiped = item(rv, 1).findViewById(R.id.swipe_image);
        // A synthetic leftward drag from x 900 to 600: down, five moves of 60 px each 10 ms apart,
        // then up at 60 ms, all sharing down time t; it is expected to leave the menu open.
        long t = SystemClock.uptimeMillis();
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 30, 0));
        for (int k = 1; k <= 5; k++) {
            swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 900 - k * 60, 30, 0));
        }
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 600, 30, 0));
        idleUntil(() -> swipeState(swiped, "menuOpen"));
        // Delete on the open menu removes the row at once and the member from the group on the
        // server.
        swiped.findViewById(R.id.tv_delete).performClick();
        // the row goes at once; its menu is sliding closed
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // slideToOpen false means the running slide is heading toward closed.
        assertFalse(swipeState(swiped, "slideToOpen"));
        assertFalse(server.store.groups.get(me.getDefaultgp()).members.contains(other.getUid()));

        // Clicking the toolbar opens the rename dialog.
        screen.findViewById(R.id.toolbar).performClick();
        assertTrue(screen.editNameDialog.isShowing());
        ((EditText) screen.editNameDialog.findViewById(R.id.et_name)).setText("新的圈子");
        screen.editNameDialog.findViewById(R.id.tv_yes).performClick();
        // Waits for event 11004 after the rename, then checks the title, the Store and the closed
        // dialog.
        event(11004);
        assertEquals("新的圈子", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("新的圈子", server.store.groups.get(me.getDefaultgp()).name);
        assertFalse(screen.editNameDialog.isShowing());

        screen.findViewById(R.id.tv_quit).performClick();
        // Confirming the quit dialog is followed by event 11002 and the screen finishing.
        screen.quitDialog.findViewById(R.id.tv_yes).performClick();
        event(11002);
        assertTrue(screen.isFinishing());
        // Only the second group remains for the user on the server.
        assertEquals(1, server.store.groupsOf(me.getUid()).size());
        // home reloads its groups: the one left becomes current
        idleUntil(() -> second.equals(HomeActivity.currentGroup.getGpid()) && HomeActivity.groupList.size() == 1);
    }

    @Test
    public void aMemberWhoIsNotTheOwnerRemovesNobody() throws Exception {
        LoginInfo owner = register();
        LoginInfo me = signIn();
        post(me.getUid(), "joingp", "code", owner.getDefaultgp());
        // The signed-in user joins owner's group and homeGroups(owner) makes that group current,
        // so the signed-in user edits a group they do not own.
        homeGroups(owner);
        GroupEditActivity screen = open(GroupEditActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Delete on row 0 must only raise the 只有圈主可以移除成员 toast; the owner stays a member and both
        // rows stay.
        item(rv, 0).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> "只有圈主可以移除成员".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store.groups.get(owner.getDefaultgp()).members.contains(owner.getUid()));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void theInviteCodeIsShownCopiedSharedAndFollowsTheGroup() throws Exception {
        LoginInfo me = signIn();
        LoginInfo other = register();
        String second = post(me.getUid(), "creategp", "gpname", "好友圈").getAsJsonObject().get("gpid").getAsString();
        // homeGroups puts the default group first, so the screen starts on its code and title.
        homeGroups(me);
        InviteCodeActivity screen = open(InviteCodeActivity.class, null);
        View root = screen.getWindow().getDecorView();
        assertEquals(me.getDefaultgp(), text(root, R.id.tv_code));
        assertEquals("我的家人", text(root, R.id.tv_title));

        screen.findViewById(R.id.tv_copy_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the default group's code on the clipboard.
        assertEquals(me.getDefaultgp(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // ButterKnife's click debouncing lets the next click through once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // rl_wx starts a share; ShareAction.getLastShare() holds it, and its description must
        // contain the code.
        screen.findViewById(R.id.rl_wx).performClick();
        idleUntil(() -> ShareAction.getLastShare() != null);
        assertTrue(ShareAction.getLastShare().getDescription().contains(me.getDefaultgp()));

        // another group from the popup: 11001, and the title and code follow
        ViewGroup rows = screen.groupListPopup.getContentView().findViewById(R.id.ll_groups);
        // Row 1 of the popup is the second group, in the order getgp returned them.
        rows.getChildAt(1).performClick();
        event(11001);
        idleUntil(() -> second.equals(text(root, R.id.tv_code)));
        assertEquals("好友圈", text(root, R.id.tv_title));

        // joining by code
        screen.groupListPopup.getContentView().findViewById(R.id.tv_join_group).performClick();
        // tv_join_group in the popup opens the create dialog, used here to type another user's
        // code.
        assertTrue(screen.createGroupDialog.isShowing());
        ((EditText) screen.createGroupDialog.findViewById(R.id.et_input)).setText(other.getDefaultgp());
        screen.createGroupDialog.findViewById(R.id.tv_confirm).performClick();
        // Event 11000 again, this time carrying the joined group, and the Store lists the
        // signed-in user as a member.
        assertEquals(other.getDefaultgp(), ((GroupInfo) event(11000).getData()).getGpid());
        assertTrue(server.store.groups.get(other.getDefaultgp()).members.contains(me.getUid()));
    }

    @Test
    public void theInviteScreensChooserListsAGroupJoinedThere() throws Exception {
        LoginInfo me = signIn();
        LoginInfo other = register();
        post(me.getUid(), "creategp", "gpname", "好友圈");
        // Clearing the static list means the two groups counted next come from HomeActivity's own
        // load and not from an earlier test.
        HomeActivity.groupList.clear();
        open(HomeActivity.class, null);
        idleUntil(() -> HomeActivity.groupList.size() == 2);
        InviteCodeActivity screen = open(InviteCodeActivity.class, null);

        // showDialog with an empty string opens the dialog, then the code is typed into et_input.
        screen.createGroupDialog.showDialog("");
        ((EditText) screen.createGroupDialog.findViewById(R.id.et_input)).setText(other.getDefaultgp());
        screen.createGroupDialog.findViewById(R.id.tv_confirm).performClick();
        // The joined group reaches HomeActivity.groupList, and the chooser built when the title is
        // clicked lists all three groups.
        idleUntil(() -> HomeActivity.groupList.size() == 3);
        screen.findViewById(R.id.tv_title).performClick();
        ViewGroup rows = screen.groupListPopup.getContentView().findViewById(R.id.ll_groups);
        assertEquals(3, rows.getChildCount());
    }
}
