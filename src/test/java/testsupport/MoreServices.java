package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.health.patient.tabsummary.RecyclerSummaryActivity;
import com.linhe.people.R;

import org.robolectric.Robolectric;

/**
 * A service as a person reaches it: the home tab's 更多服务, then the service's item on the
 * navigation screen that opens; gives the screen the item starts.
 */
public final class MoreServices {
    private MoreServices() {
    }

    public static Intent open(String title) throws InterruptedException {
        RecyclerSummaryActivity home = Robolectric.buildActivity(RecyclerSummaryActivity.class).setup().get();
        // Until the text shows, find gives null and tap would fail on it.
        Backend.waitFor(() -> Texts.find(home, "更多服务") != null);
        Intent services = tap(home, "更多服务");
        CategoryNavigationActivity screen = Robolectric.buildActivity(CategoryNavigationActivity.class, services).setup().get();
        // (the list is longer than the screen: the row of the item, as scrolling to it shows it)
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.ptr_gridview);
        for (int i = 0; i < list.getCount(); i++) {
            // Only the first item with this title is clicked.
            if (title.equals(((FirstPageItemInfo) list.getItemAtPosition(i)).getTitle())) {
                // The position also serves as the item id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Intent started = shadowOf(screen).getNextStartedActivity();
                if (started == null) {
                    throw new AssertionError(title + " started nothing");
                }
                return started;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Taps the grid cell that shows the text; the screen it starts. */
    private static Intent tap(Activity activity, String text) {
        View cell = Texts.find(activity, text);
        // Climbs to the cell that is the list's direct child. The text must sit inside an
        // AdapterView, or the climb fails at the window root.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) cell.getParent();
        // The id passed is 0. The result is null when the tap started nothing.
        list.performItemClick(cell, list.getPositionForView(cell), 0);
        return shadowOf(activity).getNextStartedActivity();
    }
}
