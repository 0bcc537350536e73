/*
 * Sends an edited trial's text and author to the server and, on success, puts it into the local
 * list. The flow matches the other request tasks: a progress dialog opens in onPreExecute, and a
 * GET request with the trial id runs in the background. The result is true, false or null, and
 * onPostExecute closes the dialog and shows a toast. On success, when an adapter was given, the
 * trial is added to Dataset.prove for its specialty and the adapter is reloaded.
 */
package com.obvomex.specialitalc.requests;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.util.Constants;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.net.URLEncoder;

public class Modifier extends AsyncTask<Void,Void,Boolean> {
    private Activity activity;
    private Prova prova;
    private ProveListAdapter adapter;
    private ProgressDialog dialog;

    public Modifier(Activity a, Prova p, ProveListAdapter adapter) {
        this.activity = a;
        this.prova = p;
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Modifica prova in corso...");
        dialog.show();
        Log.i(Constants.LOG_TAG, "Modifica prova in corso...");
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        try {
            if(Utils.isDeviceOnline(activity)) {
                String url = "http://lc-server.example/modify.php?";

                url += "id=" + prova.getId();
                // Text and author are URL-encoded as UTF-8 because they go into the query string.
                // Spaces or "&" would otherwise break the parameters.
                url += "&prova=" + URLEncoder.encode(prova.getProva(), "UTF-8");
                url += "&autore=" + URLEncoder.encode(prova.getAutore(), "UTF-8");

                String response = Utils.getResponseFromUrlGET(url);

                Log.i(Constants.LOG_TAG,"Modifica prova specialità: "+response);
                // Only a body of exactly "success" gives true. Being offline or any exception ends
                // in null.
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
                Toast.makeText(activity, "Prova di specialià modificata correttamente!", Toast.LENGTH_SHORT).show();

                // Dataset.prove is keyed by specialty id. The list for that key gets the edited
                // object, and the adapter then receives the whole list again and redraws.
                if (adapter != null){
                    Dataset.prove.get(prova.getSpecialita()).add(prova);
                    adapter.setProve(Dataset.getProveSpecialita(prova.getSpecialita()));
                    adapter.notifyDataSetChanged();
                }
            } else
                Toast.makeText(activity, "Errore nell'inserimento. Riprovare", Toast.LENGTH_SHORT).show();
        }
    }

}
