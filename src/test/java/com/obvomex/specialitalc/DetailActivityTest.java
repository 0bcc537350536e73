/*
 * Robolectric tests for DetailActivity opened on the specialita with id 7. They check the toolbar
 * name, the logo, the two tab titles and the rendered description, the favourite button in memory
 * and in SharedPreferences, the back arrow and the info dialog. They also check that fragments
 * made for one specialita keep it after another DetailActivity starts.
 */
package com.obvomex.specialitalc;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.fragments.DescriptionFragment;
import com.obvomex.specialitalc.fragments.ProveFragment;
import com.obvomex.specialitalc.util.Dataset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private DetailActivity activity;

    @Before
    public void open() {
        // Dataset.preferite is static and outlives a test, so it is emptied first. Without this, a
        // favourite left by an earlier test would make the first click remove it instead of adding
        // it.
        Dataset.preferite = new ArrayList<>();
        // Started as SpecialitaListAdapter starts it: the extra "spec" holds the id.
        activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("spec", 7)).setup().get();
        // Runs the work the setup posted to the main thread, so the tab views exist before the
        // tests look them up.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsNameLogoTabsAndRenderedDescription() {
        assertEquals("Astronomo", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.logoSpecialita)).getDrawable());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("Descrizione", tabs.getTabAt(0).getText());
        assertEquals("Prove", tabs.getTabAt(1).getText());
        String description = ((TextView) activity.findViewById(R.id.description)).getText().toString();
        assertTrue(description, description.startsWith("Per essere astronomo occorre"));
        // The description is shown as rendered markup, so no raw <b> tag may remain in the
        // displayed text.
        assertFalse(description.contains("<b>"));
    }

    @Test
    public void favouriteButtonAddsAndRemovesAndStores() {
        activity.findViewById(R.id.fab).performClick();
        assertTrue(Dataset.isFavourite(7));
        String stored = activity.getSharedPreferences("specialitalc", 0).getString("PREFERITE", "");
        // Favourites are written as a list under PREFERITE in the specialitalc preferences, so
        // finding the name there shows that the entry itself was stored.
        assertTrue(stored, stored.contains("Astronomo"));

        activity.findViewById(R.id.fab).performClick();
        assertFalse(Dataset.isFavourite(7));
        // Removing the last favourite writes the empty list as [] rather than deleting the key.
        assertEquals("[]", activity.getSharedPreferences("specialitalc", 0).getString("PREFERITE", ""));
    }

    @Test
    public void backArrowFinishes() {
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoMenuShowsInfo() {
        shadowOf(activity).clickMenuItem(R.id.action_info);
        shadowOf(getMainLooper()).idle();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoFragment");
        // The dialog is looked up by the tag InfoFragment, so DetailActivity must show it under
        // exactly that tag.
        assertTrue(info.getDialog().isShowing());
    }

    @Test
    public void tabsKeepTheirOwnSpecialitaWhenAnotherIsOpened() {
        DescriptionFragment description = DescriptionFragment.newInstance(Dataset.dataset.get(3));
        ProveFragment prove = ProveFragment.newInstance(Dataset.dataset.get(3));
        // A second DetailActivity on id 9 starts after the fragments for id 3 were made. Each
        // fragment must still show its own specialita rather than whatever the last opened
        // activity set.
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("spec", 9)).setup();

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, description).add(android.R.id.content, prove).commitNow();
        String text = ((TextView) description.getView().findViewById(R.id.description)).getText().toString();
        assertTrue(text, text.startsWith("Per la specialità di Amico di Aronne"));
        ListView list = (ListView) prove.getView().findViewById(R.id.listView);
        // assertSame requires the adapter to hold the very list that Dataset keeps for id 3, not a
        // copy.
        assertSame(Dataset.getProveSpecialita(3), ((ProveListAdapter) list.getAdapter()).getProve());
    }
}
