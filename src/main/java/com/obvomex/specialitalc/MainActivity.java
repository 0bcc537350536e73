/*
 * Builds the launcher screen: it loads the fonts, installs the toolbar, puts the all-specialita
 * and favourites fragments in a ViewPager with tabs tied to it, and sends the three sort menu
 * items to both list adapters kept in Utils. The adapters reach Utils only when their fragments
 * create their views, so a sort reorders whichever adapters exist at that moment.
 */
package com.obvomex.specialitalc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.obvomex.specialitalc.adapters.PagerAdapter;
import com.obvomex.specialitalc.adapters.SpecialitaListAdapter;
import com.obvomex.specialitalc.fragments.PreferiteFragment;
import com.obvomex.specialitalc.fragments.SpecialitaFragment;
import com.obvomex.specialitalc.util.Utils;

/**
 * The launcher: all specialita and the favourites in two tabs, with the sort menu.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_main);
    	// The fragments read Utils.fontNormal, so the fonts load first.
    	Utils.loadFonts(this);
    	setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    	ViewPager pager = (ViewPager) findViewById(R.id.pager);
    	PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
    	adapter.addFrag(SpecialitaFragment.newInstance(), "Specialità");
    	adapter.addFrag(PreferiteFragment.newInstance(), "Preferite");
    	pager.setAdapter(adapter);

    	TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
    	// setupWithViewPager takes each tab's text from PagerAdapter.getPageTitle, so the order of
    	// the addFrag calls above sets the order of the tabs.
    	tabLayout.setupWithViewPager(pager);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Any menu item other than the three sort entries falls through to the default handling,
		// which returns its own result.
		if (id != R.id.action_sort_name_asc && id != R.id.action_sort_name_desc && id != R.id.action_sort_filone)
			return super.onOptionsItemSelected(item);
		for (SpecialitaListAdapter adapter : new SpecialitaListAdapter[]{Utils.specialitaAdapter, Utils.preferiteAdapter}) {
			// A tab whose view has not been built yet has left its adapter null, so it is skipped.
			// Otherwise both lists get the same order.
			if (adapter == null)
				continue;
			if (id == R.id.action_sort_name_asc)
				adapter.sortByNameAsc();
			else if (id == R.id.action_sort_name_desc)
				adapter.sortByNameDesc();
			else
				adapter.sortByFilone();
		}
		return true;
	}

}
