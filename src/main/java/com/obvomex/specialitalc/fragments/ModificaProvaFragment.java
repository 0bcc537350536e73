/*
 * Reuses the insert-testimony layout as a dialog for editing an existing Prova, with its text
 * prefilled. The factory puts the specialita id and the Prova, as a Serializable, into the
 * arguments, and onCreateView reads both back. On submit the old Prova is removed from its list in
 * Dataset.prove. A new Prova is then built with the edited text and author, the current time, and
 * the old id and editable flag, and is given to a Modifier with the adapter. onStart widens the
 * dialog to the display width less 24 dp.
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
import com.obvomex.specialitalc.requests.Modifier;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.util.Date;

public class ModificaProvaFragment extends DialogFragment{

	private int specialita;
	private ProveListAdapter adapter = null;
	private Prova prova;

	public ProveListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ProveListAdapter adapter) {
		this.adapter = adapter;
	}

	public Prova getProva() {
		return prova;
	}

	public void setProva(Prova prova) {
		this.prova = prova;
	}

	public int getSpecialita() {
		return specialita;
	}

	public void setSpecialita(int specialita) {
		this.specialita = specialita;
	}

	/**
	 * Returns a new instance of ModificaProvaFragment
	 * @param spec id of the specialita
	 * @param proveListAdapter adapter to update after the change
	 * @param p testimony to modify
	 */
	public static ModificaProvaFragment newInstance(int spec, ProveListAdapter proveListAdapter, Prova p) {
		ModificaProvaFragment modificaProvaFragment = new ModificaProvaFragment();

		modificaProvaFragment.setSpecialita(spec);
		modificaProvaFragment.setAdapter(proveListAdapter);
		modificaProvaFragment.setProva(p);
		Bundle b = new Bundle();
		b.putInt("spec", spec);
		// putSerializable requires Prova to be Serializable. The adapter has no copy in the
		// bundle, so it is null in an instance the system rebuilds.
		b.putSerializable("prova", p);
		modificaProvaFragment.setArguments(b);

		return modificaProvaFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment made again by the system, e.g. on rotation, has only its arguments.
		specialita = getArguments().getInt("spec");
		prova = (Prova) getArguments().getSerializable("prova");
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		View rootView = inflater.inflate(R.layout.fragment_inserisci_prova, container, false);

		TextView title = (TextView) rootView.findViewById(R.id.insertTitle);
		// The layout is shared with the insert dialog, so the title and the button label are
		// overwritten here.
		title.setText("Modifica prova");
		title.setTypeface(Utils.fontNormal);

		TextView metadata = (TextView) rootView.findViewById(R.id.metadata);
		String meta = "Modifica prova di " + Dataset.dataset.get(specialita).getNome();
		metadata.setText(meta);
		metadata.setTypeface(Utils.fontNormal);

		final EditText inputText = (EditText) rootView.findViewById(R.id.inputProva);
		// Only the text is prefilled. The author field starts empty and must be filled again,
		// because the submit check requires both fields.
		inputText.setText(prova.getProva());
		inputText.setTypeface(Utils.fontNormal);

		final EditText inputNome = (EditText) rootView.findViewById(R.id.inputNome);
		inputNome.setTypeface(Utils.fontNormal);

		Button submit = (Button) rootView.findViewById(R.id.submitButton);
		submit.setText("Modifica");
		submit.setTypeface(Utils.fontNormal);

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same rule as the insert dialog: both fields must be non-empty, and whitespace is
				// not trimmed. Otherwise a toast is shown and the dialog stays open.
				if(inputText != null && !inputText.getText().toString().equals("") && inputNome != null && !inputNome.getText().toString().equals("")){

					String text = inputText.getText().toString();
					String autore = inputNome.getText().toString();

					// The old entry is removed from the list of its own specialita, found through
					// prova.getSpecialita() and not through the specialita field.
					Dataset.prove.get(prova.getSpecialita()).remove(prova);
					// The replacement keeps the old id and editable flag, but its date becomes the
					// time of the edit and its specialita comes from the field.
					Prova mod  = new Prova(text, autore, new Date(), specialita);
					mod.setId(prova.getId());
					mod.setEditable(prova.isEditable());

					Modifier modifier = new Modifier(getActivity(), mod, adapter);
					modifier.execute();

					// The dialog closes right after execute() in the same handler, without waiting
					// for the Modifier.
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
		// Same sizing as the other dialogs: display width minus 24 dp in pixels, with the height
		// kept. Nothing changes when getDialog() is null.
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
