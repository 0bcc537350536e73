/*
 * Shows the details of one Specialita. onCreate styles the custom toolbar, takes the entry from
 * Dataset.dataset at the index given by the "spec" extra, and shows its name and drawable. It then
 * fills a ViewPager with a description page and a Prove page, and links that pager to the tabs.
 * The chosen entry is kept in a static field, so it outlives this instance and is read again by
 * setupViewPager and Utils.loadProve. Leaving the screen by either back route plays a slide
 * animation.
 */
package com.obvomex.specialitalc;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvomex.specialitalc.adapters.PagerAdapter;
import com.obvomex.specialitalc.beans.Specialita;
import com.obvomex.specialitalc.fragments.DescriptionFragment;
import com.obvomex.specialitalc.fragments.InfoFragment;
import com.obvomex.specialitalc.fragments.ProveFragment;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

public class DetailActivity extends ActionBarActivity {
	
	Toolbar toolbar;
	ViewPager pager;
		
	/**
	 * Static, so every DetailActivity shares it. When the intent brings no usable index, the entry
	 * from the previous opening stays in place.
	 */
	static Specialita specialita;
			
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_details);
    	toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		
		// Must run before the next setTypeface call, which reads Utils.fontBold.
		Utils.loadFonts(this);
		
		title.setTypeface(Utils.fontBold);
		
		// Clears the activity title so only the custom toolbar_title TextView shows the name.
		setTitle("");
		
		Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	
    	if (extras != null){
    		// getInt gives 0 when "spec" is absent, which selects the first dataset entry. A
    		// negative value leaves specialita unchanged.
    		int index = extras.getInt("spec");
    		if(index > -1) {
    			specialita = Dataset.dataset.get(index);
    		}
    		
    		title.setText(specialita.getNome());
    		
    		Resources res = this.getResources();
    		// Resolves the drawable by resource name. An unknown name gives id 0, and
    		// getDrawable(0) then throws Resources.NotFoundException.
    		int resID = res.getIdentifier(specialita.getImmagine(), "drawable", this.getPackageName()); 
    		Drawable drawable = res.getDrawable(resID);
    		ImageView logoSpecialita = (ImageView) findViewById(R.id.logoSpecialita);
    		logoSpecialita.setImageDrawable(drawable);
    	}
    	
    	pager = (ViewPager) findViewById(R.id.pager);
    	setupViewPager(pager);
    	
    	TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
    	
    	ImageView backButton = (ImageView) toolbar.findViewById(R.id.backButton);
    	backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
    	
    	// Runs after the pager is built. Both of them use the same static specialita.
    	Utils.loadProve(this, specialita.getId());
    	    	
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_details, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only action_info is handled here. It opens InfoFragment as a dialog, and every other
	    // item goes to the superclass.
	    boolean handled = false;
	    switch (item.getItemId()) {
	        case R.id.action_info :
	            InfoFragment.newInstance().show(getSupportFragmentManager(), "InfoFragment");
	            handled = true;
	            break;

	        default:
	            handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	}
	
	private void setupViewPager(ViewPager viewPager) {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(DescriptionFragment.newInstance(specialita), "Descrizione");
        adapter.addFrag(ProveFragment.newInstance(specialita), "Prove");
        viewPager.setAdapter(adapter);
    }
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		// Called straight after super.onBackPressed so that this animation replaces the default
		// close transition. It mirrors the pull_in_right/push_out_left pair used when the screen
		// is opened.
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
	
}
