/*
 * Shows the list of trials for one specialty, lets the user add one, and refreshes the list from
 * the server. The fragment is created through newInstance, which stores only the specialty id;
 * onCreate looks the specialty up in Dataset, and onCreateView fills a ProveListAdapter with the
 * trials already cached there. Whenever the fragment resumes or becomes visible, onResume turns on
 * the SwipeRefreshLayout spinner and calls onRefresh. When the device is online, onRefresh starts
 * a Fetcher task, and that task later stops the spinner and updates the adapter and the empty-list
 * message.
 */
package com.obvomex.specialitalc.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.adapters.ProveListAdapter;
import com.obvomex.specialitalc.beans.Specialita;
import com.obvomex.specialitalc.requests.Fetcher;
import com.obvomex.specialitalc.util.Constants;
import com.obvomex.specialitalc.util.Dataset;
import com.obvomex.specialitalc.util.Utils;

public class ProveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView elencoProve;
    private ProveListAdapter pAdapter;
    private Specialita specialita;
    private TextView noEntries;

    public ProveFragment() {
        // Required empty public constructor
    }

    /**
     * Only the specialty id goes into the arguments under "spec". onCreate reads that key back, so
     * the fragment must be built here and not through the empty constructor.
     */
    public static ProveFragment newInstance(Specialita s) {
        ProveFragment f = new ProveFragment();

        Bundle b = new Bundle();
        b.putInt("spec", s.getId());
        f.setArguments(b);
        return f;
    }

    @Override public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // When a pager page becomes visible while the fragment is already resumed, onResume is
        // called again so the automatic refresh still runs. If the fragment is not resumed yet,
        // its own onResume will check the visibility hint later.
        if (visible && isResumed())
        {
            onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the specialty object by the id stored in newInstance. The views created later
        // read its id from this field.
        specialita = Dataset.dataset.get(getArguments().getInt("spec"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prove, container, false);

        ViewCompat.setElevation(rootView, 50);

        // The adapter starts with the trials cached in Dataset, so stored data appears before any
        // download finishes.
        pAdapter = new ProveListAdapter((ActionBarActivity) getActivity(), Dataset.getProveSpecialita(specialita.getId()));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        elencoProve = (ListView) rootView.findViewById(R.id.listView);
        elencoProve.setAdapter(pAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refreshCol1,
                R.color.refreshCol2,
                R.color.refreshCol3,
                R.color.refreshCol4);

        FloatingActionButton fabButton = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets this fragment's adapter so that a trial added there can refresh
                // this list.
                AggiungiProvaFragment.newInstance(specialita.getId(), pAdapter).show(getActivity().getSupportFragmentManager(), "AggiungiProvaFragment");
            }
        });

        //Se non ci sono prove nel db, mostra l'avviso!
        noEntries = (TextView) rootView.findViewById(R.id.noEntries);
        noEntries.setTypeface(Utils.fontNormal);
        // The empty-list text keeps its layout visibility unless the adapter already has at least
        // one row.
        if(pAdapter != null){
            if(pAdapter.getCount() > 0)
                noEntries.setVisibility(View.INVISIBLE);
        }

        elencoProve.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // This is the pixel offset of the first on-screen row. It is 0 when no rows are
                // laid out yet.
                int topRowVerticalPosition =
                        (elencoProve == null || elencoProve.getChildCount() == 0) ?
                                0 : elencoProve.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only when the list is at its very top. For example,
                // if item 0 is first but its top is at -20, the list is scrolled partway into the
                // first row. The layout is then disabled, so the gesture scrolls the list instead
                // of refreshing.
                refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });
        return rootView;
    }

    @Override
    public void onRefresh() {
        try {
            if (Utils.isDeviceOnline(getActivity())) {
                Log.i(Constants.LOG_TAG, "Dowload prove di specialità");
                // Fetcher receives the empty-list text and the refresh layout so it can stop the
                // spinner and set the message itself when the download ends.
                Fetcher fetcher = new Fetcher(getActivity(), pAdapter, specialita.getId(), noEntries, refreshLayout);
                fetcher.execute(specialita.getId());
            }
            else{
                Toast.makeText(getActivity(), "Connessione non disponibile. Riprovare", Toast.LENGTH_SHORT).show();
                if (noEntries != null){
                    if(pAdapter != null && pAdapter.getCount() < 1){
                        noEntries.setVisibility(View.VISIBLE);
                        noEntries.setText("Scorri verso il basso per aggiornare!");
                    }
                }
                // The runnable turns the spinner off and calls onRefresh once more. The spinner is
                // off at that point, so the second offline pass shows its toast but posts nothing
                // further.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            onRefresh();
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.e(Constants.LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page refreshes by itself, and no second fetch starts while the spinner
        // shows one is running. Posting the runnable to the layout runs it later from the view's
        // message queue.
        if (getUserVisibleHint() && !refreshLayout.isRefreshing()) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }
}
