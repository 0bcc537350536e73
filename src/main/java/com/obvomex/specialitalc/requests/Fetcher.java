/*
 * Downloads the trials of one or more specialties and replaces the Dataset cache with them. For
 * each id in the background, the task parses the JSON array into Prova objects, then clears the
 * old entries and adds the new ones. It returns null on a connection error, false on a parse
 * failure and true on success. On the UI thread, onPostExecute stops the refresh spinner and
 * updates the adapter and the empty-list text from that result. On success it also persists the
 * trials of the specialty given to the constructor.
 */
package com.obvomex.specialitalc.requests;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.util.Constants;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fetcher extends AsyncTask<Integer,Void,Boolean> {
    private Activity activity;
    private ProveListAdapter pAdapter;
    private int specialita;
    private SwipeRefreshLayout layout;
    private TextView noEntries;

    public Fetcher(Activity a, ProveListAdapter adapter, int specialita, TextView status, SwipeRefreshLayout s) {
        this.activity = a;
        this.pAdapter = adapter;
        this.specialita = specialita;
        this.noEntries = status;
        this.layout = s;
    }

    @Override
    protected Boolean doInBackground(Integer... id) {
        String resp = "";
        // Each id is handled in turn. A failure returns at once, so any ids processed earlier have
        // already replaced their cache.
        for(int i : id) {
            ArrayList<Prova> prove = new ArrayList<>();
            try {
                resp = Utils.caricaProveSpecialita(activity, i);

                // A null response is treated as a connection error. The task returns null so
                // onPostExecute can show the offline message instead of the load error.
                if (resp == null)
                    return null; //Errore di connessione
                else {
                    JSONArray mJsonArray = new JSONArray(resp);
                    // Every entry's "data" field must match this pattern. A mismatch throws
                    // ParseException, and the whole load then ends as false.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (int j = 0; j < mJsonArray.length(); j++) {
                        JSONObject object = mJsonArray.getJSONObject(j);
                        int idProva = object.getInt("id");
                        String prova = object.getString("prova");
                        prova = Utils.capitalizeFirstLetter(prova);
                        String autore = object.getString("autore");
                        String textdata = object.getString("data");
                        int voti = object.getInt("voti");
                        int user = object.getInt("user");

                        Date data = df.parse(textdata);
                        Prova p = new Prova(prova, autore, data, i);
                        p.setId(idProva);
                        p.setVoti(voti);
                        // A trial is marked editable only when its "user" field equals this
                        // device's user id, which Uploader sends as "user".
                        if(user == Utils.getUserID(activity))
                            p.setEditable(true);
                        prove.add(p);
                    }
                }
            } catch (Exception e) {
                Log.e(Constants.LOG_TAG, e.getMessage());
                return false;
            }

            // Old entries are cleared only after the whole response has parsed without error. A
            // bad response therefore leaves the previous cache untouched.
            Dataset.removeOldEntries(i);
            if(!prove.isEmpty()){
                for(Prova p : prove){
                    Dataset.prove.get(i).add(p);
                }
            }
        }

        Log.i(Constants.LOG_TAG, resp);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        super.onPostExecute(b);
        // The spinner is stopped first, whatever the outcome.
        layout.setRefreshing(false);
        if(b == null){
            Toast.makeText(activity, "Connessione non disponibile. Riprovare", Toast.LENGTH_SHORT).show();
            if(noEntries != null) {
                noEntries.setText("Scorri verso il basso per aggiornare!");
                noEntries.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (b) {
                if(pAdapter != null) {
                    // The adapter receives the refreshed list for this task's specialty. The
                    // empty-list text then switches between "no trials" and hidden according to
                    // the new row count.
                    pAdapter.setProve(Dataset.getProveSpecialita(specialita));

                    if (noEntries != null && pAdapter.getCount() == 0) {
                        noEntries.setText("Nessuna prova inserita");
                        noEntries.setVisibility(View.VISIBLE);
                    }
                    else if (noEntries != null)
                        noEntries.setVisibility(View.INVISIBLE);
                }
                // Only a successful load is persisted, so a failed one never overwrites what was
                // stored.
                Utils.storeProve(activity, specialita);
            }
            else {
                // On a failed load, the swipe hint appears only when nothing cached is shown.
                Toast.makeText(activity, "Errore nel caricamento. Riprovare", Toast.LENGTH_SHORT).show();
                if(noEntries != null && pAdapter != null){
                    if(pAdapter.getCount() < 1) {
                        noEntries.setVisibility(View.VISIBLE);
                        noEntries.setText("Scorri verso il basso per aggiornare!");
                    }
                }
            }
        }

        // Runs for every outcome, so the list redraws even after an error.
        if(pAdapter != null)
            pAdapter.notifyDataSetChanged();
    }

}
