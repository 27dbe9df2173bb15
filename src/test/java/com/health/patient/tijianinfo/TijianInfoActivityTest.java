/*
 * Stores a token and the hospital phone in preferences, then builds the exam info screen with no
 * extras. It waits until the grid's adapter holds two entries, checks their titles and that the
 * call button is visible, and checks that the tiJianInfo request carried the stored token.
 */
package com.health.patient.tijianinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Physical exam info as the navigation screen starts it (no extras): the exam entries in a grid, the call button with the hospital's number. */
@RunWith(RobolectricTestRunner.class)
public class TijianInfoActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsTheExamEntriesTheBackendAnswers() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("010-12345678");
        TijianInfoActivity activity = Robolectric.buildActivity(TijianInfoActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(com.health.im.R.id.card_grid_view);

        // The adapter is null until the answer arrives, so it is checked before its count.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("体检套餐", title(grid, 0));
        assertEquals("体检须知", title(grid, 1));
        // The call button is expected to be visible once a hospital telephone has been stored
        // beforehand.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabBtn).getVisibility());
        assertNotNull(mBackend.server().lastRequest("tiJianInfo"));
        assertEquals("token-1", mBackend.server().lastRequest("tiJianInfo").getString("token"));
    }

    /**
     * Inflates the cell at that position from the adapter, so no layout pass is needed. The ids
     * come from the com.health.im module's resources.
     */
    private static String title(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(com.health.im.R.id.tv_title)).getText().toString();
    }
}
