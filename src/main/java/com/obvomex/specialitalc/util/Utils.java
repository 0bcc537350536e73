/*
 * Keeps app-wide shared state in static fields and persists user data in the app's private
 * SharedPreferences file (Constants.PARAMS_NAME). Favourites and per-specialità prove are saved as
 * Gson JSON by the store methods and read back by the matching load methods into Dataset, so each
 * store/load pair must use the same key. It also generates and remembers a user ID, tracks a voted
 * flag per specialità, fetches prove over HTTP only when a network is active, and formats month
 * names and capitalised strings.
 */
package com.obvomex.specialitalc.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.obvomex.specialitalc.adapters.SpecialitaListAdapter;
import com.obvomex.specialitalc.beans.Filone;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.beans.Specialita;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Moltre funzioni di utilità usate in vari activity
 */
public class Utils {
    // Adapter che mostrano le specialità nelle liste
    public static SpecialitaListAdapter preferiteAdapter, specialitaAdapter;
    public static ArrayList<String> myprove = new ArrayList<>();
    /**
     * Double-brace initialisation fills the map through an anonymous HashMap subclass, giving each
     * Filone a fixed integer from ROSSO = 1 to GIALLO = 4.
     */
    public static Map<Filone, Integer> values = new HashMap<Filone, Integer>() {{
        put(Filone.ROSSO, 1);
        put(Filone.BLU, 2);
        put(Filone.VERDE, 3);
        put(Filone.GIALLO, 4);
    }};
    /**
     * Both fonts stay null until loadFonts runs, so callers must call it before using either one.
     */
    public static Typeface fontNormal = null, fontBold = null;

    /**
     * Carica i font bold e normali per qualsiasi Activity
     */
    public static void loadFonts(Activity activity) {
        // Each font is created from assets only on the first call and then reused for the rest of
        // the process.
        if (fontNormal == null)
            fontNormal = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Light.ttf");
        if (fontBold == null)
            fontBold = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Semibold.ttf");
    }

    /**
     * Carica in memoria l'elenco delle specialità preferite dell'utente
     */
    public static void loadFavourites(Activity activity) {
        Log.i(Constants.LOG_TAG, "Caricamento lista specialità preferite");
        Gson gson = new Gson();
        // Preference contenente la lista di preferite, se esiste
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        // Lista delle specialità preferite serializzata in JSON
        String json = settings.getString(Constants.PREFERITE_TAG, "");
        // An empty string means the key was never written. "null" is what Gson writes when
        // Dataset.preferite was null at store time. In both cases Dataset.preferite is left
        // unchanged.
        if (!json.equals("") && !json.equals("null") && json != null)
            // Ottiene l'array di oggetti nella stringa e le aggiunge come lista
            Dataset.preferite = new ArrayList<>(Arrays.asList(gson.fromJson(json, Specialita[].class)));
    }

    /**
     * Salva in memoria l'elenco delle specialità preferite dell'utente
     */
    public static void storeFavourites(Activity activity) {
        Gson gson = new Gson();
        // Preference contenente la lista dei preferiti, se esiste
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        // Salva i preferiti in JSON
        SharedPreferences.Editor e = settings.edit();
        // The whole list is serialised and replaces any earlier value under the same key that
        // loadFavourites reads.
        e.putString(Constants.PREFERITE_TAG, gson.toJson(Dataset.preferite));
        // commit writes synchronously, so a load made right after this call already sees the new
        // list.
        e.commit();
    }

    /**
     * Ottiene l'ID dell'utente, ed eventualmente lo genera, salvandolo su Preferences
     * @param activity L'activity da cui si richiede l'ID
     * @return L'id dell'utente
     */
    public static int getUserID(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        // -1 is the sentinel for "no ID stored yet", so an ID is generated only on the first call
        // for this app install.
        int userid = settings.getInt(Constants.USER_ID, -1);
        if (userid == -1) {
            // Bisogna generare un ID per l'utente
            userid = (int) (Math.random() * Constants.MAX_USERS);
            SharedPreferences.Editor e = settings.edit();
            e.putInt(Constants.USER_ID, userid);
            e.commit();
        }
        return userid;
    }

    /**
     * Carica in memoria l'elenco delle prove per una specialità dell'utente
     */
    public static void loadProve(Activity activity, int idsp) {
        Log.i(Constants.LOG_TAG, "Caricamento prove specialità id " + idsp);
        Gson gson = new Gson();
        // Each specialità gets its own key, made by appending its id to PROVE_TAG; storeProve
        // builds the identical key.
        String key = Constants.PROVE_TAG + idsp;
        // Preference contenente la lista di prove, se esiste
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        // Lista delle prove serializzata in JSON
        String json = settings.getString(key, "");
        // When nothing usable is stored, Dataset.prove is not touched, so any entry already in it
        // for idsp stays as it is.
        if (!json.equals("") && !json.equals("null") && json != null) {
            // Ottiene l'array di oggetti nella stringa e le aggiunge come lista
            Dataset.prove.put(idsp, new ArrayList<>(Arrays.asList(gson.fromJson(json, Prova[].class))));
        }
    }

    /**
     * Returns the flag stored under VOTED + idsp, which only setVoted writes. It defaults to false
     * for a specialità never voted on.
     */
    public static boolean hasVoted(Activity activity, int idsp) {
        Log.i(Constants.LOG_TAG, "Controllo se la specialità " + idsp + " è mai stata votata");
        boolean result = false;
        String key = Constants.VOTED + idsp;
        // Preference contenente il flag di voto, se esiste
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        Boolean voted = settings.getBoolean(key, false);
        if (voted != null) {
            // Valore del flag VOTED per quella specialità
            Log.i(Constants.LOG_TAG, "Votata:" + voted);
            result = voted;
        }
        return result;
    }

    /**
     * Only true is ever written here, so once set for an idsp, hasVoted reports true for it from
     * then on.
     */
    public static void setVoted(Activity activity, int idsp) {
        String key = Constants.VOTED + idsp;
        // Preference contenente il flag di voto
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        e.putBoolean(key, true);
        e.commit();
    }

    /**
     * Salva in memoria l'elenco delle prove per una specialità dell'utente
     */
    public static void storeProve(Activity activity, int idsp) {
        Gson gson = new Gson();
        String key = Constants.PROVE_TAG + idsp;
        // Preference contenente la lista di prove, se esiste
        SharedPreferences settings = activity.getSharedPreferences(Constants.PARAMS_NAME, Activity.MODE_PRIVATE);
        // Salva le prove in JSON
        SharedPreferences.Editor e = settings.edit();
        // If Dataset.prove has no entry for idsp, get returns null and Gson stores "null", which
        // loadProve treats as nothing stored.
        e.putString(key, gson.toJson(Dataset.prove.get(idsp)));
        e.commit();
    }

    /**
     * Carica l'elenco delle prove per la specialità con un certo ID.
     */
    public static String caricaProveSpecialita(Activity activity, int id) {
        String response = null;
        // Returns null when offline. It can also be null when the request fails, so callers must
        // handle null.
        if (isDeviceOnline(activity)) {
            Log.i(Constants.LOG_TAG, "Connessione stabilita");
            String url = "http://app-server.example/getter.php?id=" + id;
            response = getResponseFromUrlGET(url);
        } else {
            Log.i(Constants.LOG_TAG, "Connessione non disponibile.");
        }
        return response;
    }

    /**
     * Controlla se il dispositivo è connesso ad internet (o può connettersi)
     */
    public static boolean isDeviceOnline(Activity activity) {
        boolean result = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        // There is no active network when netInfo is null. isConnectedOrConnecting also counts a
        // connection still being set up as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            result = true;
        return result;
    }

    /**
     * Metodo generico per effettuare una richiesta GET
     *
     * @param url URL su cui effettuare la richiesta
     * @return Stringa ritornata dalla richiesta
     */
    public static String getResponseFromUrlGET(String url) {
        String responseString = null;

        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // execute blocks until the response arrives, so on Android this must run off the main
            // thread.
            Response response = client.newCall(request).execute();
            // The body is read in full and returned whatever the HTTP status code.
            responseString = response.body().string();
        } catch (IOException e) {
            // An IOException is only printed, and the method then returns null.
            e.printStackTrace();
        }

        return responseString;
    }

    /**
     * Restituisce l'abbreviazione italiana del mese passato.
     */
    public static String getMonthFromInt(int month) {
        String result = null;
        // Months are zero-based, matching java.util.Calendar: 0 gives "gen" and 4 gives "mag". Any
        // value outside 0–11 returns null.
        switch (month) {
            case 0:
                result = "gen";
                break;
            case 1:
                result = "feb";
                break;
            case 2:
                result = "mar";
                break;
            case 3:
                result = "apr";
                break;
            case 4:
                result = "mag";
                break;
            case 5:
                result = "giu";
                break;
            case 6:
                result = "lug";
                break;
            case 7:
                result = "ago";
                break;
            case 8:
                result = "set";
                break;
            case 9:
                result = "ott";
                break;
            case 10:
                result = "nov";
                break;
            case 11:
                result = "dic";
                break;
        }
        return result;
    }

    public static String capitalizeFirstLetter(String original) {
        // An empty string is returned as is, since substring(0, 1) would throw on it. Otherwise,
        // for example, "roma" becomes "Roma". A null argument throws at length().
        if (original.length() == 0)
            return original;
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

}
