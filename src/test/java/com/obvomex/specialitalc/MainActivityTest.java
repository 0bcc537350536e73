/*
 * Robolectric tests that start the app through StartApp.launch and drive MainActivity. They check
 * the tab titles and the 39 rows with their images, and the sort menu. They check that a tapped
 * row opens DetailActivity on the entry it shows, and that a favourite set in DetailActivity
 * appears in the Preferite tab both at once and after a new launch.
 */
package com.obvomex.specialitalc;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvomex.specialitalc.adapters.SpecialitaListAdapter;
import com.obvomex.specialitalc.fragments.PreferiteFragment;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import lcserver.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void newProcess() {
        Dataset.preferite = new ArrayList<>();
    }

    /**
     * Builds the row straight from the adapter instead of reading the ListView's children, so
     * positions that are off screen, such as 38, can be checked too.
     */
    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.specName)).getText().toString();
    }

    private static View preferite(Activity main) {
        // The tab is found by its type among the fragment manager's fragments, because the
        // ViewPager adds the fragments itself with no tag known here.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof PreferiteFragment)
                return f.getView();
        throw new AssertionError("no Preferite tab");
    }

    @Test
    public void launcherShowsTabsAndAllSpecialita() throws Exception {
        Activity main = StartApp.launch();
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("Specialità", tabs.getTabAt(0).getText());
        assertEquals("Preferite", tabs.getTabAt(1).getText());
        ListView list = (ListView) main.findViewById(R.id.all_spec);
        // There are 39 rows, one per entry. The first and last names are checked before any sort
        // is chosen.
        assertEquals(39, list.getAdapter().getCount());
        assertEquals("Amico degli Animali", name(list, 0));
        assertEquals("Scrittore", name(list, 38));
        for (int i = 0; i < 39; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.specImage)).getDrawable());
        }
    }

    @Test
    public void sortMenuReordersAndTappedRowOpensWhatItShows() throws Exception {
        Activity main = StartApp.launch();
        ListView list = (ListView) main.findViewById(R.id.all_spec);

        shadowOf(main).clickMenuItem(R.id.action_sort_filone);
        SpecialitaListAdapter adapter = Utils.specialitaAdapter;
        // The filone order is checked by comparing neighbours for non-decreasing Utils.values
        // ranks, because entries of the same filone may appear in any order among themselves.
        for (int i = 1; i < adapter.getCount(); i++)
            assertTrue(Utils.values.get(adapter.getSpecialita().get(i - 1).getFilone())
                    <= Utils.values.get(adapter.getSpecialita().get(i).getFilone()));

        shadowOf(main).clickMenuItem(R.id.action_sort_name_asc);
        assertEquals("Amico degli Animali", name(list, 0));

        shadowOf(main).clickMenuItem(R.id.action_sort_name_desc);
        // Idling lets the ListView lay out its children again in the new order before
        // getChildAt(0) is read and clicked.
        shadowOf(getMainLooper()).idle();
        assertEquals("Scrittore", name(list, 0));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Opening DetailActivity from the captured intent and finding Scrittore shows that a row
        // passes the id of the entry it displays, not its position in the sorted list.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Scrittore", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void favouriteShowsInPreferiteTabAlsoAfterRestart() throws Exception {
        Activity main = StartApp.launch();
        assertEquals(View.VISIBLE, preferite(main).findViewById(R.id.emptyLayout).getVisibility());

        ((ListView) main.findViewById(R.id.all_spec)).getChildAt(3).performClick();
        // The activity is built from the intent that the tap on the fourth row started. That row's
        // entry is the one later expected first in the Preferite tab.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.fab).performClick();
        detail.findViewById(R.id.backButton).performClick();

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Switching to page 1 and idling lets the Preferite fragment show the new favourite. After
        // that the empty notice is INVISIBLE and row 0 holds the entry.
        shadowOf(getMainLooper()).idle();
        View tab = preferite(main);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("Amico di Aronne", name((ListView) tab.findViewById(R.id.all_spec), 0));

        // Clearing the static list imitates a new process, so the favourite seen after the second
        // launch can only come from SharedPreferences.
        Dataset.preferite = new ArrayList<>();
        tab = preferite(StartApp.launch());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("Amico di Aronne", name((ListView) tab.findViewById(R.id.all_spec), 0));
    }
}
