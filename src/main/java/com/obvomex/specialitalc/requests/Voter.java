/*
 * Sends a vote for a trial and updates the row it came from. A progress dialog opens, and the
 * background step sends a GET request with the trial id. The result is true, false or null. On
 * success, onPostExecute raises the trial's vote count by one and writes it into the row's numVoti
 * text. It then records the vote with Utils.setVoted, hides the row's vote button and redraws the
 * adapter.
 */
package com.obvomex.specialitalc.requests;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.util.Constants;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

public class Voter extends AsyncTask<Void,Void,Boolean> {
    private Activity activity;
    private Prova prova;
    private ProveListAdapter adapter;
    private ProgressDialog dialog;
    /**
     * The list row that started the vote. Its numVoti text and votaButton are changed directly
     * after success.
     */
    private View current;

    public Voter(Activity a, Prova p, ProveListAdapter adapter, View c) {
        this.activity = a;
        this.prova = p;
        this.adapter = adapter;
        current = c;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Invio voto in corso...");
        dialog.show();
        Log.i(Constants.LOG_TAG, "Invio voto in corso...");
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        try {
            if(Utils.isDeviceOnline(activity)) {
                String url = "http://lc-server.example/vota.php?";

                url += "id=" + prova.getId();

                String response = Utils.getResponseFromUrlGET(url);

                Log.i(Constants.LOG_TAG,"Votazione prova specialità: "+response);
                // Only an exact "success" body counts as a vote. An offline device or any
                // exception gives null.
                if(response.equals("success"))
                    return true;
                else
                    return false;
            }
            else
                throw new Exception("Connessione non disponibile");
        }catch (Exception e){
            Log.e(Constants.LOG_TAG,e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPostExecute(b);

        if(b == null)
            Toast.makeText(activity, "Connessione non disponibile. Riprovare", Toast.LENGTH_SHORT).show();
        else {
            if (b) {
                Toast.makeText(activity, "Prova di specialià votata!", Toast.LENGTH_SHORT).show();

                TextView numVoti = (TextView) current.findViewById(R.id.numVoti);
                // The count is raised locally and not read back from the server. For example, 4
                // votes become 5, and the row shows "5 voti".
                prova.setVoti(prova.getVoti() + 1);
                if(numVoti != null)
                    numVoti.setText(prova.getVoti() + " voti");
                // The vote is stored for this trial id, and the row's vote button is hidden so the
                // same row cannot vote again at once.
                Utils.setVoted(activity, prova.getId());
                current.findViewById(R.id.votaButton).setVisibility(View.GONE);

                // The adapter receives the cached list for the specialty again so the other rows
                // redraw as well.
                if (adapter != null){
                    adapter.setProve(Dataset.getProveSpecialita(prova.getSpecialita()));
                    adapter.notifyDataSetChanged();
                }
            } else
                Toast.makeText(activity, "Errore nell'invio del voto. Riprovare", Toast.LENGTH_SHORT).show();
        }
    }

}
