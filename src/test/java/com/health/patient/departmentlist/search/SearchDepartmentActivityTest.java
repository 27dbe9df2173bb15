/*
 * Tests department search under searchType 1, the form the special departments' search card uses.
 * Setting text in the search field is enough to start a search, with no button press. The test
 * waits for 康复医学科 and checks that the request went out as search_by_name with the typed word and
 * that 中医科 is not listed. A second word, 牙, must bring up the none text with that word in quotes.
 */
package com.health.patient.departmentlist.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.Backend;
import testsupport.Texts;

/**
 * Department search as the special departments' search card starts it (searchType 1): typed words
 * reach the backend and the matching departments are listed; a word with no match says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDepartmentActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void typedWordsListTheMatchingDepartments() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDepartmentActivity.class)
                .putExtra("searchType", 1);
        SearchDepartmentActivity activity = Robolectric.buildActivity(SearchDepartmentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("康复");

        Backend.waitFor(() -> Texts.of(activity).contains("康复医学科"));
        List<String> texts = Texts.of(activity);
        // 中医科 is left out, so the list shows only the matches for 康复.
        assertFalse(texts.toString(), texts.contains("中医科"));
        assertEquals("康复", mBackend.server().lastRequest("getDepartmentAndDoctorInfo").getString("dept_name"));
        assertEquals("search_by_name", mBackend.server().lastRequest("getDepartmentAndDoctorInfo").getString("operation"));

        ((EditText) activity.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("牙");
        TextView none = (TextView) activity.findViewById(com.health.im.R.id.none_tv);
        Backend.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The word is formatted into the tip with single quotes around it: '牙'.
        assertEquals(activity.getString(com.linhe.people.R.string.search_none_tips, "'牙'"), none.getText().toString());
    }
}
