/*
 * Deletes a trial on the server, or reports it as spam, and then removes it from the local list.
 * The task shows a progress dialog in onPreExecute and sends a GET request with the trial id in
 * the background. It maps the outcome to true, false or null. onPostExecute closes the dialog and
 * shows a matching toast. On success it also removes the trial from Dataset.prove and reloads the
 * adapter.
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

public class Deleter extends AsyncTask<Void,Void,Boolean> {
    private Activity activity;
    private Prova prova;
    private ProveListAdapter adapter;
    private ProgressDialog dialog;
    /**
     * The spam flag picks the endpoint, the dialog message and the toasts, so one task serves both
     * delete and report.
     */
    private boolean spam;

    public Deleter(Activity a, Prova p, ProveListAdapter adapter, boolean spam) {
        this.activity = a;
        this.prova = p;
        this.adapter = adapter;
        this.spam = spam;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        if(spam)
            dialog.setMessage("Segnalazione prova in corso...");
        else
            dialog.setMessage("Cancellazione prova in corso...");
        dialog.show();
        Log.i(Constants.LOG_TAG, "Cancellazione prova in corso...");
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        try {
            if(Utils.isDeviceOnline(activity)) {
                String url;
                // Both endpoints take the same single parameter, the trial's own id.
                if(spam)
                    url = "http://lc-server.example/spam.php?";
                else
                    url = "http://lc-server.example/delete.php?";
                url += "id=" + prova.getId();

                String response = Utils.getResponseFromUrlGET(url);

                Log.i(Constants.LOG_TAG,"Cancellazione prova specialità: "+response);
                // Only a response body of exactly "success" counts as true, and any other text
                // gives false. Being offline or any exception falls through to null.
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

        // A null result means the request never finished, which is reported as a connection
        // problem. True and false come from the server's answer.
        if(b == null)
            Toast.makeText(activity, "Connessione non disponibile. Riprovare", Toast.LENGTH_SHORT).show();
        else {
            if (b) {
                if (spam)
                    Toast.makeText(activity, "Prova di specialià segnalata!", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Prova di specialià cancellata correttamente!", Toast.LENGTH_SHORT).show();

                // The cached list for this specialty changes only when an adapter was given. The
                // adapter then receives the list again from Dataset and redraws.
                if (adapter != null){
                    Dataset.prove.get(prova.getSpecialita()).remove(prova);
                    adapter.setProve(Dataset.getProveSpecialita(prova.getSpecialita()));
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (spam)
                    Toast.makeText(activity, "Errore nella segnalazione. Riprovare", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Errore nella cancellazione. Riprovare", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
