/*
 * Robolectric tests of the Prove tab inside DetailActivity, which talks over HTTP to ProveServer.
 * They cover loading and storing prove, the offline fallback, adding with field checks, the detail
 * dialog, voting once, spam reports, editing and deleting one's own prove only, error toasts,
 * dialogs surviving rotation, and Fetcher filling several specialita at once. The helpers open
 * DetailActivity on an id and switch to the Prove page, write prove straight to the server, and
 * fill the dialog forms. idle() follows each action whose result must be visible before an assert.
 */
package com.obvomex.specialitalc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.fragments.ProveFragment;
import com.obvomex.specialitalc.requests.Fetcher;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import lcserver.ProveServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Prove tab's jobs through DetailActivity, against the server stand-in. Each test uses its
 * own specialita, since the stand-in and Dataset outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProveTest {

    /**
     * This text is longer than 50 characters and starts with a lower-case h. The row is expected
     * to show it as H plus characters 1 to 49 followed by three dots.
     */
    private static final String LONG = "ha portato al branco le schede di tutti gli animali del bosco";
    /**
     * The author id for prove that belong to someone else. The ownership test relies on it
     * differing from Utils.getUserID.
     */
    private static final int OTHER_USER = 1000000;

    private ActivityController<DetailActivity> controller;
    private DetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Only the first call starts a server. Later tests reuse it together with whatever prove
        // earlier tests stored.
        ProveServer.start();
        // AsyncTasks run at once; their onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Uses the app's own GET helper, so writing and checking prove reach the server by the same
     * route as the app's requests.
     */
    private static String get(String url) {
        return Utils.getResponseFromUrlGET(url);
    }

    private static void seed(int spec, String text, int user) {
        // Spaces become +, which URLDecoder on the server side turns back into spaces.
        assertEquals("success", get("http://lc-server.example/insert.php?id=" + spec
                + "&prova=" + text.replace(" ", "+") + "&autore=Anna&user=" + user));
    }

    private static String server(int spec) {
        return get("http://app-server.example/getter.php?id=" + spec);
    }

    private ListView openProve(int spec) {
        // setup() takes the activity through create, start and resume. Page 1 is the Prove tab,
        // and idling lets its load finish and show its results.
        controller = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("spec", spec)).setup();
        detail = controller.get();
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        return (ListView) detail.findViewById(R.id.listView);
    }

    private ProveFragment proveTab() {
        for (Fragment f : detail.getSupportFragmentManager().getFragments())
            if (f instanceof ProveFragment)
                return (ProveFragment) f;
        throw new AssertionError("no Prove tab");
    }

    /** Turns the device: DetailActivity and its open dialog are made again from saved state. */
    private View rotate(String tag) {
        // Idles first so the dialog is really added before recreate saves the state. The view
        // returned afterwards belongs to the restored dialog, not the old one.
        dialog(tag);
        detail = controller.recreate().get();
        return dialog(tag);
    }

    private View dialog(String tag) {
        idle();
        // The tag lookup gives null if the dialog was never shown, which ends the test with a
        // NullPointerException.
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void offline() {
        // A null active network is what the app reads as offline, leading to the Connessione non
        // disponibile toast. The setting holds until the test ends.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void fill(View form, String prova, String autore) {
        ((EditText) form.findViewById(R.id.inputProva)).setText(prova);
        ((EditText) form.findViewById(R.id.inputNome)).setText(autore);
        // Idling after submit means both the empty-field check and any server round trip have
        // finished before the caller asserts.
        form.findViewById(R.id.submitButton).performClick();
        idle();
    }

    @Test
    public void loadListsCutTextDateAndVotesAndStoresThem() {
        seed(10, LONG, OTHER_USER);
        ListView list = openProve(10);

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("H" + LONG.substring(1, 50) + "...", text(row, R.id.prova_text));
        Calendar now = Calendar.getInstance();
        // The row shows only the day and the month name. Because the prova was seeded just now,
        // today's date is the expected one.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + " " + Utils.getMonthFromInt(now.get(Calendar.MONTH)),
                text(row, R.id.time));
        assertEquals("0", text(row, R.id.numVoti));
        // Loaded prove are stored under PROVE plus the specialita id, here PROVE10. The offline
        // test depends on that stored copy.
        assertTrue(detail.getSharedPreferences("specialitalc", 0).getString("PROVE10", "").contains("Anna"));
    }

    @Test
    public void offlineKeepsStoredProveAndSaysSo() {
        seed(11, "Ha cucinato per tutti", OTHER_USER);
        openProve(11);
        // A new process starts with no prove in memory.
        Dataset.prove.get(11).clear();

        // openProve(11) above filled both memory and preferences. With memory cleared and the
        // network off, the single row can only come from the stored copy.
        offline();
        ListView list = openProve(11);
        assertEquals("Connessione non disponibile. Riprovare", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ha cucinato per tutti", text(list.getChildAt(0), R.id.prova_text));
    }

    @Test
    public void addSendsProvaAndListsItButNotWithAnEmptyField() {
        ListView list = openProve(12);
        proveTab().getView().findViewById(R.id.fab).performClick();
        View form = dialog("AggiungiProvaFragment");

        // An empty prova is refused on the device with a toast, so the server still lists nothing
        // for 12, which is [].
        fill(form, "", "Luca");
        assertEquals("Informazioni mancanti!", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server(12));

        fill(form, "Ha costruito una casetta", "Luca");
        assertTrue(server(12).contains("Ha costruito una casetta"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ha costruito una casetta", text(list.getChildAt(0), R.id.prova_text));
    }

    @Test
    public void tappedRowShowsAuthorDateTextAndVotes() {
        seed(13, "Ha letto tre libri", OTHER_USER);
        openProve(13).getChildAt(0).performClick();
        View shown = dialog("DettaglioProvaFragment");

        Calendar now = Calendar.getInstance();
        assertEquals("Inserita da Anna il " + now.get(Calendar.DAY_OF_MONTH) + " "
                + Utils.getMonthFromInt(now.get(Calendar.MONTH)) + " " + now.get(Calendar.YEAR),
                text(shown, R.id.metadata));
        assertEquals("Ha letto tre libri", text(shown, R.id.text));
        assertEquals("0 voti", text(shown, R.id.numVoti));
    }

    @Test
    public void voteCountsOnceAndThenTheButtonIsGone() {
        seed(14, "Ha curato il gatto", OTHER_USER);
        ListView list = openProve(14);
        list.getChildAt(0).performClick();
        View shown = dialog("DettaglioProvaFragment");
        shown.findViewById(R.id.votaButton).performClick();
        idle();

        // Gson writes voti as a bare number, so one vote reads "voti":1 in the server's JSON.
        assertTrue(server(14).contains("\"voti\":1"));
        assertEquals("1 voti", text(shown, R.id.numVoti));
        assertEquals(View.GONE, shown.findViewById(R.id.votaButton).getVisibility());
        int id = Dataset.prove.get(14).get(0).getId();
        // The vote is remembered per prova as VOTED plus its id in preferences. This flag is what
        // keeps the button hidden when the dialog opens again.
        assertTrue(detail.getSharedPreferences("specialitalc", 0).getBoolean("VOTED" + id, false));

        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DettaglioProvaFragment")).dismiss();
        idle();
        list.getChildAt(0).performClick();
        assertEquals(View.GONE, dialog("DettaglioProvaFragment").findViewById(R.id.votaButton).getVisibility());
    }

    @Test
    public void spamReportReachesTheServer() {
        seed(15, "Compra qui", OTHER_USER);
        openProve(15).getChildAt(0).performClick();
        dialog("DettaglioProvaFragment").findViewById(R.id.spamLabel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Tapping the spam label first asks for confirmation, and only the positive button sends
        // the report.
        idle();

        assertEquals(1, ProveServer.spamReports(Dataset.prove.get(15).get(0).getId()));
        assertEquals("Prova di specialià segnalata!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownProvaCanBeEditedAndDeletedAnotherUsersCannot() {
        seed(16, "Prova di un altro", OTHER_USER);
        ListView list = openProve(16);
        // The second prova is seeded after the first load and carries the device's own user id, so
        // a refresh is needed. The server lists prove by ascending id, which puts this one at row
        // 1.
        seed(16, "Prova mia", Utils.getUserID(detail));
        proveTab().onRefresh();
        idle();

        list.getChildAt(0).performLongClick();
        // A long press on another user's prova opens no menu at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        list.getChildAt(1).performLongClick();
        // In the long-press menu, item 0 opens the edit dialog and item 1 deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        fill(dialog("ModificaProvaFragment"), "Prova mia cambiata", "Io");
        assertTrue(server(16).contains("Prova mia cambiata"));
        assertEquals("Prova mia cambiata", text(list.getChildAt(1), R.id.prova_text));

        list.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // The check for "Prova mia" also catches the edited text, which starts with it, so it
        // proves the whole prova is gone.
        assertFalse(server(16).contains("Prova mia"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void answersOtherThanSuccessAndOfflineGiveErrors() {
        seed(17, "Prova sparita", OTHER_USER);
        ListView list = openProve(17);
        int id = Dataset.prove.get(17).get(0).getId();
        get("http://lc-server.example/delete.php?id=" + id);

        // The prova was deleted behind the app's back, so vota.php answers error and the vote
        // button must stay visible.
        list.getChildAt(0).performClick();
        View shown = dialog("DettaglioProvaFragment");
        shown.findViewById(R.id.votaButton).performClick();
        idle();
        assertEquals("Errore nell'invio del voto. Riprovare", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.votaButton).getVisibility());

        offline();
        proveTab().getView().findViewById(R.id.fab).performClick();
        fill(dialog("AggiungiProvaFragment"), "Prova offline", "Luca");
        assertEquals("Connessione non disponibile. Riprovare", ShadowToast.getTextOfLatestToast());
        // An add while offline leaves the list as it was, still holding the deleted prova that was
        // never refreshed away.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void dialogsKeepTheirProvaWhenTheDeviceTurns() {
        ListView list = openProve(18);
        // The prova is seeded with the device's own user id, so the long-press menu will be
        // offered for it.
        seed(18, "Prova da girare", Utils.getUserID(detail));
        proveTab().onRefresh();
        idle();

        list.getChildAt(0).performClick();
        assertEquals("Prova da girare", text(rotate("DettaglioProvaFragment"), R.id.text));
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DettaglioProvaFragment")).dismiss();

        // Rotation replaced the activity, so the ListView must be fetched again from the new one.
        list = (ListView) detail.findViewById(R.id.listView);
        list.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View form = rotate("ModificaProvaFragment");
        assertEquals("Prova da girare", text(form, R.id.inputProva));
        fill(form, "Prova girata", "Io");
        assertTrue(server(18).contains("Prova girata"));

        proveTab().getView().findViewById(R.id.fab).performClick();
        form = rotate("AggiungiProvaFragment");
        // The add form's heading is built from the specialita name, and id 18 is Fotografo.
        assertEquals("Inserisci prova per Fotografo", text(form, R.id.metadata));
        fill(form, "Prova nuova", "Io");
        assertTrue(server(18).contains("Prova nuova"));
    }

    @Test
    public void fetcherWithoutStatusViewGivesEachSpecialitaOnlyItsOwnProve() {
        seed(19, "Prova diciannove", OTHER_USER);
        seed(20, "Prova venti", OTHER_USER);
        openProve(19);

        // Runs with a null status view and ids 19 and 20 at once. The adapter belongs to 19, yet
        // each id's prove must end up in its own Dataset list, one each.
        new Fetcher(detail, new ProveListAdapter(detail, Dataset.getProveSpecialita(19)), 19, null,
                new SwipeRefreshLayout(detail)).execute(19, 20);
        idle();
        assertEquals(1, Dataset.getProveSpecialita(19).size());
        assertEquals(1, Dataset.getProveSpecialita(20).size());
    }
}
