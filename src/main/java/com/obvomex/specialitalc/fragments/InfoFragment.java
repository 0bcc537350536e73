/*
 * Shows a one-button dialog with the app name as its title and R.string.info_text as its body. The
 * OK button has a null listener, so tapping it only dismisses the dialog.
 */
package com.obvomex.specialitalc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.obvomex.specialitalc.R;

/**
 * Dialog telling what the app is.
 */
public class InfoFragment extends DialogFragment{

	/**
	 * Returns a new instance of InfoFragment
	 */
	public static InfoFragment newInstance() {
		return new InfoFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(R.string.info_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
