/*
 * Shows a dialog where the user types a testimony and an author name for one specialita, then
 * hands a new Prova to an Uploader together with a list adapter. The factory stores the specialita
 * id both in a field and in the arguments bundle. onCreateView reads the id back from the
 * arguments, looks up the specialita name in Dataset.dataset for the header and wires the submit
 * button. onStart then widens the dialog window to the display width less 24 dp and keeps its
 * height.
 */
package com.obvomex.specialitalc.fragments;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.requests.Uploader;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.util.Date;

public class AggiungiProvaFragment extends DialogFragment{

	private int specialita; //id of specialita to add a testimony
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

	/**
	 * Returns a new instance of AggiungiProvaFragment
	 * @param spec id of the specialita
	 * @param proveListAdapter adapter to update after the upload
	 */
	public static AggiungiProvaFragment newInstance(int spec, ProveListAdapter proveListAdapter) {
		AggiungiProvaFragment aggiungiProvaFragment = new AggiungiProvaFragment();

		aggiungiProvaFragment.setSpecialita(spec);
		aggiungiProvaFragment.setAdapter(proveListAdapter);
		// The id goes into the arguments as well as the field because onCreateView reads it from
		// there. The adapter has no copy in the bundle, so in an instance the system rebuilds it
		// keeps its default of null, and null is what the Uploader gets.
		Bundle b = new Bundle();
		b.putInt("spec", spec);
		aggiungiProvaFragment.setArguments(b);

		return aggiungiProvaFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment made again by the system, e.g. on rotation, has only its arguments.
		specialita = getArguments().getInt("spec");
		// The window exists only when the fragment is shown as a dialog. The title feature has to
		// be requested here, before the dialog gets its content view, and the transparent
		// background lets the layout draw its own background.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		View rootView = inflater.inflate(R.layout.fragment_inserisci_prova, container, false);

		//inizializing the fields of the fragment
		TextView title = (TextView) rootView.findViewById(R.id.insertTitle);
		title.setTypeface(Utils.fontNormal);

		TextView metadata = (TextView) rootView.findViewById(R.id.metadata);
		metadata.setTypeface(Utils.fontNormal);
		// The header takes the name of the specialita that Dataset.dataset returns for this id.
		String meta = "Inserisci prova per " + Dataset.dataset.get(specialita).getNome();
		metadata.setText(meta);

		final EditText inputText = (EditText) rootView.findViewById(R.id.inputProva);
		inputText.setTypeface(Utils.fontNormal);

		final EditText inputNome = (EditText) rootView.findViewById(R.id.inputNome);
		inputNome.setTypeface(Utils.fontNormal);

		Button submit = (Button) rootView.findViewById(R.id.submitButton);
		submit.setTypeface(Utils.fontBold);

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Both fields must hold at least one character, and whitespace is not trimmed, so
				// a single space passes. On failure only a toast is shown and the dialog stays
				// open.
				if(inputText != null && !inputText.getText().toString().equals("") && inputNome != null && !inputNome.getText().toString().equals("")){

					String text = inputText.getText().toString();
					String autore = inputNome.getText().toString();
					// The testimony is stamped with the current time and marked editable before it
					// is handed to the Uploader.
					Prova nuova  = new Prova(text, autore, new Date(), specialita);
					nuova.setEditable(true);

					Uploader uploader = new Uploader(getActivity(), nuova, adapter);
					uploader.execute();

					// dismiss runs straight after execute() in the same handler, without waiting
					// for any result of the upload.
					dismiss();

				}else{

					Toast.makeText(getActivity(), "Informazioni mancanti!", Toast.LENGTH_SHORT).show();

				}
			}
		});

		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();

		if (getDialog() == null)
			return;

		int widthWindow;

		// Display.getSize needs API 13 (HONEYCOMB_MR2), so older devices fall back to the
		// deprecated getWidth.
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
		// The padding is 24 dp converted to pixels for the screen density. At a density of 3 that
		// is 72 px, so a 1080 px wide display gives a 1008 px wide dialog.
		int padding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());

		widthWindow = widthWindow - padding;

		// The height already in the window attributes is passed back unchanged, so only the width
		// is altered.
		int height = getDialog().getWindow().getAttributes().height;

		getDialog().getWindow().setLayout(widthWindow, height);
	}
}
