/*
 * Exercises the list of people and their cards reached from the mine tab, logged in as one fixed
 * user whose server data holds two people. The list lives in a fragment under R.id.content, and
 * the screen swaps that fragment when it enters delete or default mode and when it leaves it. For
 * that reason every helper looks the view up again through content instead of keeping one.
 * manageMenu opens the title bar's popup and picks a mode, tapCard ticks a card the way a click on
 * the list does, and add drives the add-person screen through its code step up to commit. The two
 * add tests differ only in whether the server already knows the typed mobile.
 */
package com.health.patient.registrationpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleActivity;
import com.health.patient.tabmine.MineActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Session;

/**
 * The people who see the doctor and their cards, as the mine tab's 我的就诊人 opens them: they show by
 * person, a ticked card is deleted and another made the default through the manage menu, and a
 * person added with a new mobile shows in the list, and one added with a mobile already known to
 * the hospital is merged with the one found.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPeopleActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Idling the main looper first runs queued fragment transactions and posts, so the fragment
     * found is the one currently on screen and not the one it is replacing.
     */
    private static View content(RegistrationPeopleActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return fragment.getView();
    }

    /**
     * The pull-to-refresh wrapper holds the real ExpandableListView, whose adapter has one group
     * per person and one child per card.
     */
    private static ExpandableListView list(View content) {
        return ((PullToRefreshExpandableListView) content.findViewById(R.id.registration_card_list)).getRefreshableView();
    }

    /**
     * Asks the adapter for a fresh group view instead of reading a laid-out row, so no layout pass
     * is needed. The group index follows the order of the server's answer.
     */
    private static String name(ExpandableListView list, int group) {
        View view = list.getExpandableListAdapter().getGroupView(group, true, null, list);
        return ((TextView) view.findViewById(R.id.name)).getText().toString();
    }

    /** Taps a card as a person does: the list's child click with the card's own row. */
    private static void tapCard(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View row = adapter.getChildView(group, child, false, null, list);
        // performItemClick needs the flat position, which counts every group row and expanded
        // child above the card. For example, with group 0 expanded, group 0's row is flat 0, its
        // first card 1 and its second card 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(row, flat, 0);
    }

    /**
     * The shadow application keeps the latest popup window, and its menu's row index picks the
     * action. As used here, 0 enters delete mode and 1 enters default mode.
     */
    private static void manageMenu(View content, int item) {
        content.findViewById(com.seldafen.R.id.system_title_right_btn).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.health.im.R.id.menu);
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, 0);
    }

    private RegistrationPeopleActivity start() throws Exception {
        // The session must be set before the mine tab is built, so its request for people runs as
        // this user.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.mine_my_people_rl).performClick();
        RegistrationPeopleActivity activity = Robolectric.buildActivity(RegistrationPeopleActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Two groups means the server's people have been bound to the list. Asserting before that
        // would read an empty adapter.
        Backend.waitFor(() -> list(content(activity)).getExpandableListAdapter().getGroupCount() == 2);
        return activity;
    }

    @Test
    public void peopleShowAndACardIsDeletedAndAnotherMadeDefault() throws Exception {
        RegistrationPeopleActivity activity = start();
        ExpandableListView people = list(content(activity));
        assertEquals("王芳", name(people, 0));
        assertEquals("王小明", name(people, 1));
        assertEquals(2, people.getExpandableListAdapter().getChildrenCount(0));
        View card = people.getExpandableListAdapter().getChildView(0, 1, false, null, people);
        // The card number is shown split into blocks by a space, not as the raw digits.
        assertEquals("0001 0102", ((TextView) card.findViewById(R.id.card_id)).getText().toString());
        assertEquals("每位就诊人可绑定多张就诊卡",
                ((TextView) content(activity).findViewById(R.id.instructions)).getText().toString());

        // delete: tick the second card of the first person, delete, confirm
        manageMenu(content(activity), 0);
        // Keeping the delete-mode view lets the wait below tell when the screen has swapped back
        // to a different fragment view.
        View deleting = content(activity);
        tapCard(list(deleting), 0, 1);
        // In delete mode the same title button deletes the ticked cards, after a confirmation
        // dialog whose right button is pressed next.
        deleting.findViewById(com.seldafen.R.id.system_title_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.btn_right).performClick();
        // Both conditions must hold: a new view means delete mode was left, and one remaining card
        // means the list was reloaded after the delete.
        Backend.waitFor(() -> content(activity) != deleting
                && list(content(activity)).getExpandableListAdapter().getChildrenCount(0) == 1);
        // Only one card was ticked, so card_list carries a single id and no separator is tested.
        assertEquals("102", mBackend.server().lastRequest("deleteRegistrationCard").getString("card_list"));

        // default: pick the child's card and save
        manageMenu(content(activity), 1);
        View choosing = content(activity);
        // Ticks the second person's first card. Saving in default mode sends its id, and
        // afterwards the default tag shows on that card and is hidden on the first person's first
        // card.
        tapCard(list(choosing), 1, 0);
        choosing.findViewById(com.seldafen.R.id.system_title_right_btn).performClick();
        Backend.waitFor(() -> content(activity) != choosing);
        assertEquals("103", mBackend.server().lastRequest("hospitalRegistrationCardDefaultV1").getString("card_id"));
        ExpandableListView shown = list(content(activity));
        View made = shown.getExpandableListAdapter().getChildView(1, 0, false, null, shown);
        assertEquals(View.VISIBLE, made.findViewById(com.health.im.R.id.tag).getVisibility());
        View former = shown.getExpandableListAdapter().getChildView(0, 0, false, null, shown);
        assertEquals(View.GONE, former.findViewById(com.health.im.R.id.tag).getVisibility());
    }

    /** Opens 添加 from the list, fills in a person as the list's first relation with a mobile and its code, and commits. */
    private AddRegistrationPeopleActivity add(RegistrationPeopleActivity activity, String name, String mobile) throws Exception {
        // The add button sits on the list fragment's view and opens the add screen through an
        // intent, which is checked before the screen is built from it.
        content(activity).findViewById(R.id.button).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRegistrationPeopleActivity.class.getName(), add.getComponent().getClassName());

        AddRegistrationPeopleActivity addActivity = Robolectric.buildActivity(AddRegistrationPeopleActivity.class, add).setup().get();
        // A view with id 1 exists only once the relation choices have been added at runtime.
        // Clicking it picks that relation, which the merge test sees sent as relation_code 1.
        Backend.waitFor(() -> addActivity.findViewById(1) != null);
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_name)).setText(name);
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_mobile)).setText(mobile);
        addActivity.findViewById(1).performClick();
        addActivity.findViewById(R.id.activity_add_card_btn_get_pin).performClick();
        // The code goes to the typed mobile, so the wait is keyed by that mobile.
        Backend.waitFor(() -> mBackend.server().issuedCode(mobile) != null);
        ((EditText) addActivity.findViewById(R.id.activity_add_card_edit_pin)).setText(mBackend.server().issuedCode(mobile));
        // Commit only; the caller waits for its own outcome, either the screen finishing or the
        // merge fragment appearing.
        addActivity.findViewById(R.id.btn_commit).performClick();
        return addActivity;
    }

    @Test
    public void aPersonAddedWithANewMobileShowsInTheList() throws Exception {
        RegistrationPeopleActivity activity = start();
        AddRegistrationPeopleActivity addActivity = add(activity, "赵六", "13600136000");

        // no one has this mobile: the person is added, with no merge offered
        Backend.waitFor(addActivity::isFinishing);
        ExpandableListView people = list(content(activity));
        // The list reloads on its own after the add screen finishes, so the third person is waited
        // for rather than read at once.
        Backend.waitFor(() -> people.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("赵六", name(people, 2));
        // Without a known mobile the add screen never adds the fragment tagged merge.
        assertEquals(null, addActivity.getSupportFragmentManager().findFragmentByTag("merge"));
    }

    @Test
    public void aPersonAddedWithAKnownMobileIsMergedIntoTheList() throws Exception {
        RegistrationPeopleActivity activity = start();
        AddRegistrationPeopleActivity addActivity = add(activity, "李四", "13700137000");

        // the hospital knows a person with this mobile: the merge list offers them
        Backend.waitFor(() -> addActivity.getSupportFragmentManager().findFragmentByTag("merge") != null
                && addActivity.getSupportFragmentManager().findFragmentByTag("merge").getView() != null);
        assertEquals("1", mBackend.server().lastRequest("hospitalRegistrationCardAddV1").getString("relation_code"));
        View merge = addActivity.getSupportFragmentManager().findFragmentByTag("merge").getView();
        assertEquals("该手机号已登记以下就诊人，是否合并？",
                ((TextView) merge.findViewById(com.seldafen.R.id.title)).getText().toString());
        ListView candidates = (ListView) merge.findViewById(R.id.list_view);
        View candidate = candidates.getAdapter().getView(0, null, candidates);
        // The candidate line joins the name with an identity number masked between its first four
        // and last four digits.
        assertEquals("李四 1101**********1234", ((TextView) candidate.findViewById(R.id.content)).getText().toString());
        // Picking a candidate sends a second add request carrying the found person's id and the
        // typed name. That finishes the add screen, and the list gains one person with a single
        // card.
        candidates.performItemClick(candidate, 0, 0);

        Backend.waitFor(addActivity::isFinishing);
        assertEquals("p9", mBackend.server().lastRequest("hospitalRegistrationCardAddV2").getString("person_id"));
        assertEquals("李四", mBackend.server().lastRequest("hospitalRegistrationCardAddV2").getString("name"));
        ExpandableListView people = list(content(activity));
        Backend.waitFor(() -> people.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("李四", name(people, 2));
        assertTrue(people.getExpandableListAdapter().getChildrenCount(2) == 1);
    }
}
