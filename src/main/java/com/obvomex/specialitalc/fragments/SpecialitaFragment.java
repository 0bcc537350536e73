/*
 * Builds the first tab's view: it inflates the list layout, raises it with an elevation and fills
 * the ListView with a new SpecialitaListAdapter. The fragment also publishes that adapter in
 * Utils.specialitaAdapter, where MainActivity's sort menu finds it. Each call to onCreateView
 * replaces the shared adapter with a fresh one.
 */
package com.obvomex.specialitalc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.SpecialitaListAdapter;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.util.ArrayList;

/**
 * Tab listing every specialita.
 */
public class SpecialitaFragment extends Fragment{

	/**
	 * Returns a new instance of SpecialitaFragment
	 */
	public static SpecialitaFragment newInstance() {
		return new SpecialitaFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_specialita, container, false);
		// ViewCompat applies the elevation only on platforms that support it. The value is in
		// pixels.
		ViewCompat.setElevation(rootView, 50);

		ListView list = (ListView) rootView.findViewById(R.id.all_spec);
		// The adapter sorts the list it holds, and DetailActivity reads Dataset.dataset by id as a
		// position, so the adapter gets a copy.
		Utils.specialitaAdapter = new SpecialitaListAdapter(getActivity(), new ArrayList<>(Dataset.dataset));
		list.setAdapter(Utils.specialitaAdapter);

		return rootView;
	}
}
