/*
 * Shows the description of one specialita as HTML text, with a floating button that adds it to the
 * favourites or removes it. newInstance puts only the id into the arguments, so the Specialita
 * passed in is used just for its id. onCreate resolves that id through Dataset.dataset before
 * onCreateView reads the field. Each tap checks Dataset.isFavourite, flips the icon and the
 * favourite state in Dataset, then saves the favourites with Utils.storeFavourites.
 */
package com.obvomex.specialitalc.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.beans.Specialita;
import com.obvomex.specialitalc.util.Constants;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

public class DescriptionFragment extends Fragment{
	
	//specialita of the detail
	private Specialita specialita;

	/**
	 * Returns a new instance of DescriptionFragment
	 * @param spec spezialità contained in the fragment
	 */
	public static DescriptionFragment newInstance(Specialita spec) {

		DescriptionFragment f = new DescriptionFragment();
		Bundle b = new Bundle();
		// Attaching the bundle before putting the id into it still works, because the fragment
		// keeps this same Bundle object.
		f.setArguments(b);

		// The arguments keep the id of the specialita, so each instance shows its own one, also
		// when the system makes the fragment again.
		b.putInt("spec", spec.getId());

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so specialita is set by the time the view is built.
		specialita = Dataset.dataset.get(getArguments().getInt("spec"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_description, container, false);
		// ViewCompat.setElevation takes pixels and has no visible effect on platforms before
		// Lollipop.
		ViewCompat.setElevation(rootView, 50);

		TextView description = (TextView) rootView.findViewById(R.id.description);

		String htmlText = "<body style=\"text-align:justify\">";
		htmlText += specialita.getDescrizione();
		htmlText += "</body>";
		// The description is parsed as HTML, so any tags it contains are rendered rather than
		// shown as text.
		description.setText(Html.fromHtml(htmlText));
		description.setTypeface(Utils.fontNormal);
		
		final FloatingActionButton fabButton = (FloatingActionButton) rootView.findViewById(R.id.fab);
		
		// The first icon reflects the current favourite state, so it matches what the first tap
		// will toggle.
		if(Dataset.isFavourite(specialita)){
			
			fabButton.setImageResource(R.drawable.ic_action_important);
			
		}else{
			
			fabButton.setImageResource(R.drawable.ic_action_not_important);
			
		}
		
		fabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The state is read again on each tap rather than cached. storeFavourites runs
				// only after the Dataset change, so what is saved is the new state.
				if (Dataset.isFavourite(specialita)) {

					Log.i(Constants.LOG_TAG, "Rimossa specialit\u00e0 '"+specialita.getNome()+"' dai preferiti");
					Toast.makeText(getActivity(), "Rimossa dai preferiti!", Toast.LENGTH_SHORT).show();
					fabButton.setImageResource(R.drawable.ic_action_not_important);
					Dataset.removeFavourite(specialita);
					
					//store the actual state
					Utils.storeFavourites(getActivity());

				}else{

					Log.i(Constants.LOG_TAG, "Aggiunta specialit\u00e0 '"+specialita.getNome()+"' ai preferiti");
					Toast.makeText(getActivity(), "Aggiunta ai preferiti!", Toast.LENGTH_SHORT).show();
					fabButton.setImageResource(R.drawable.ic_action_important);
					Dataset.addFavourite(specialita);
					
					//store the actual state
					Utils.storeFavourites(getActivity());
				}

			}
		});

		return rootView;
	}
}
