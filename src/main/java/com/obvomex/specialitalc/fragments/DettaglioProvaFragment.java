/*
 * Shows one testimony of a specialita in a dialog with its text, author, date and vote count, plus
 * a label to report it as spam and a button to vote for it. The factory stores the specialita id
 * and the prova value both in fields and in the arguments. onCreateView reads them back and picks
 * the Prova from Dataset.prove, first by specialita and then by prova. The spam report asks for
 * confirmation and then runs a Deleter, and the vote runs a Voter that gets the adapter and the
 * root view. onStart widens the dialog to the display width less 24 dp.
 */
package com.obvomex.specialitalc.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.requests.Deleter;
import com.obvomex.specialitalc.requests.Voter;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.util.Calendar;

public class DettaglioProvaFragment extends DialogFragment{

	private int prova; //id of the testimony
	private int specialita; //id of the specialita
	private ProveListAdapter adapter = null; //adapter of a listview which can be updated

	public ProveListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ProveListAdapter adapter) {
		this.adapter = adapter;
	}

	public int getSpecialita() {
		return specialita;
	}

	public void setSpecialita(int specialita) {
		this.specialita = specialita;
	}

	public int getProva() {
		return prova;
	}

	public void setProva(int prova) {
		this.prova = prova;
	}

	/**
	 * Returns a new instance of DettaglioProvaFragment
	 * @param p index of the testimony shown in the fragment
	 */
	public static DettaglioProvaFragment newInstance(int spec, int p, ProveListAdapter adapter) {
		DettaglioProvaFragment dettaglioFragment = new DettaglioProvaFragment();
		dettaglioFragment.setProva(p);
		dettaglioFragment.setSpecialita(spec);
		dettaglioFragment.setAdapter(adapter);
		// Both values are kept in the bundle, so they survive when the system rebuilds the
		// fragment. The adapter is not in the bundle, so it is null in a rebuilt instance, and the
		// Voter then receives null.
		Bundle b = new Bundle();
		b.putInt("spec", spec);
		b.putInt("prova", p);
		dettaglioFragment.setArguments(b);

		return dettaglioFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment made again by the system, e.g. on rotation, has only its arguments.
		specialita = getArguments().getInt("spec");
		prova = getArguments().getInt("prova");
		// The window exists only in dialog mode. The title feature must be requested before the
		// dialog's content is set.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		// The Prova is looked up here rather than passed in, so it is whatever Dataset.prove holds
		// under these two keys when the view is built.
		final Prova p = Dataset.prove.get(specialita).get(prova);

		// rootView is final because the vote listener below hands it to the Voter.
		final View rootView = inflater.inflate(R.layout.fragment_dettaglio_prova, container, false);

		//inizializing the fields of the fragment
		final TextView title = (TextView) rootView.findViewById(R.id.dettaglioProva);
		title.setTypeface(Utils.fontNormal);

		TextView metadata = (TextView) rootView.findViewById(R.id.metadata);

		//formatting the date for the layout
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero based, so January is 0, and that raw value is what
		// getMonthFromInt receives. The day is not zero padded, so a day of 7 prints as 7 and not
		// 07.
		cal.setTime(p.getData());
		String month = Utils.getMonthFromInt(cal.get(Calendar.MONTH));
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int year = cal.get(Calendar.YEAR);
		String displayDate = day + " " + month + " " + year;

		String meta = "Inserita da " + p.getAutore() + " il " + displayDate;
		metadata.setText(meta);
		metadata.setTypeface(Utils.fontNormal);

		TextView text = (TextView) rootView.findViewById(R.id.text);
		text.setText(p.getProva());
		text.setTypeface(Utils.fontNormal);

		TextView spamLabel = (TextView) rootView.findViewById(R.id.spamLabel);
		spamLabel.setTypeface(Utils.fontNormal);

		spamLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Only the positive button starts the Deleter. The negative button has no listener
				// and just closes the prompt.
				new AlertDialog.Builder(getActivity())
						.setTitle("Conferma")
						.setMessage("Invio segnalazione di spam per questa prova?")
						.setPositiveButton("Si", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								// No adapter is given to the Deleter for a spam report.
								Deleter deleter = new Deleter(getActivity(), p, null, true);
								deleter.execute();
								
							}
						})
						.setNegativeButton("No", null)
						.show();
			}
		});

		TextView numVoti = (TextView) rootView.findViewById(R.id.numVoti);
		// The count shown is the one the Prova held when the view was built.
		numVoti.setText(p.getVoti() + " voti");
		numVoti.setTypeface(Utils.fontNormal);

		final Button vota = (Button) rootView.findViewById(R.id.votaButton);
		vota.setTypeface(Utils.fontBold);

		// The check uses the testimony id. When hasVoted reports a vote, the button is set to
		// GONE, so it is hidden and takes no space.
		if(!Utils.hasVoted(getActivity(), p.getId())){

			vota.setVisibility(View.VISIBLE);

			vota.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The Voter gets the root view along with the Prova and the adapter.
					Voter voter = new Voter(getActivity(), p, adapter, rootView);
					voter.execute();

				}
			});
		}else{

			vota.setVisibility(View.GONE);

		}

		return rootView;
	}

	@Override
	public void onStart() {
		// Same sizing as the insert dialog: display width minus 24 dp in pixels, with the height
		// unchanged. It is skipped when the fragment is not shown as a dialog.
		super.onStart();

		if (getDialog() == null)
			return;

		int widthWindow;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			widthWindow = size.x;

		} else {

			Display display = getActivity().getWindowManager().getDefaultDisplay();
			widthWindow = display.getWidth();
		}

		Resources r = getResources();
		int padding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());

		widthWindow = widthWindow - padding;

		int height = getDialog().getWindow().getAttributes().height;

		getDialog().getWindow().setLayout(widthWindow, height);
	}
}
