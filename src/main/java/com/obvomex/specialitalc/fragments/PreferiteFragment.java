/*
 * Shows the favourite specialita in a ListView, with an empty-state layout when there are none.
 * Each time the view is built, onCreateView reloads the favourites with Utils.loadFavourites. It
 * then stores a new SpecialitaListAdapter over Dataset.preferite in the static
 * Utils.preferiteAdapter, so each rebuild replaces the shared adapter. setMenuVisibility checks
 * the empty state again whenever the fragment is made visible.
 */
package com.obvomex.specialitalc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.SpecialitaListAdapter;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

public class PreferiteFragment extends Fragment{

	private ListView list;
	private TextView labelEmpty;
	private LinearLayout emptyLayout;

	/**
	 * Returns a new instance of PreferiteFragment
	 */
	public static PreferiteFragment newInstance() {

		PreferiteFragment f = new PreferiteFragment();
		Bundle b = new Bundle();
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The favourites are loaded before the adapter is built, so the adapter is created over
		// the freshly loaded Dataset.preferite.
		Utils.loadFavourites(getActivity());
		View rootView = inflater.inflate(R.layout.fragment_preferite, container, false);
		ViewCompat.setElevation(rootView, 50);

		list = (ListView) rootView.findViewById(R.id.all_spec);
		Utils.preferiteAdapter = new SpecialitaListAdapter(getActivity(), Dataset.preferite);
		list.setAdapter(Utils.preferiteAdapter);

		emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
		labelEmpty = (TextView) rootView.findViewById(R.id.labelEmpty);
		labelEmpty.setTypeface(Utils.fontNormal);

		if(Dataset.preferite.isEmpty()){
			
			emptyLayout.setVisibility(View.VISIBLE);
			
		}else{
			
			// INVISIBLE hides the empty layout but keeps its space in the layout.
			emptyLayout.setVisibility(View.INVISIBLE);
			
		}

		return rootView;
	}

	@Override  
	public void setMenuVisibility(boolean visible) {  
		super.setMenuVisibility(visible);

		// This can be called before onCreateView has set emptyLayout, and the null check skips
		// that case. A null favourites list counts as empty.
		if (visible && emptyLayout != null){

			if(Dataset.preferite == null || Dataset.preferite.isEmpty()){

				emptyLayout.setVisibility(View.VISIBLE);

			}else{

				emptyLayout.setVisibility(View.INVISIBLE);

			}

		}
	}
	
}
