/*
 * Turns a list of Prova into rows for a list view, one row for each position. Each row shows the
 * text cut to 50 characters, a day-and-month date and the vote count. A tap opens
 * DettaglioProvaFragment. A long press on an editable Prova offers edit or delete, through
 * ModificaProvaFragment or a Deleter. The adapter passes itself to these dialogs and to the
 * Deleter, and setProve lets the list be replaced. It needs an ActionBarActivity so that it can
 * reach the support fragment manager.
 */
package com.obvomex.specialitalc.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.fragments.DettaglioProvaFragment;
import com.obvomex.specialitalc.fragments.ModificaProvaFragment;
import com.obvomex.specialitalc.requests.Deleter;
import com.obvomex.specialitalc.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class ProveListAdapter extends BaseAdapter {
    private Context mContext;
    
    private ArrayList<Prova> prove;
    
    public ArrayList<Prova> getProve() {
		return prove;
	}

	public void setProve(ArrayList<Prova> prove) {
		this.prove = prove;
	}

	/**
	 * The same object as mContext, kept with its ActionBarActivity type for
	 * getSupportFragmentManager.
	 */
	private ActionBarActivity activity;

    public ProveListAdapter(ActionBarActivity activity, ArrayList<Prova> prove) {
        this.mContext = activity;
        this.activity = activity;
        this.prove = prove;
    }

    public int getCount() {
        return prove.size();
    }

    /**
     * Returns the position itself, not the Prova stored there.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // inflates a new row for each item referenced by the Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// Final so that the click listeners below can capture this row's Prova.
    	final Prova p = prove.get(position);
    	
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
              (Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, and convertView is not reused.
        View row = inflater.inflate(R.layout.prova_list_item, null); 
        
        TextView prova = (TextView) row.findViewById(R.id.prova_text);
        prova.setTypeface(Utils.fontNormal);
        
        TextView ora = (TextView) row.findViewById(R.id.time);
        ora.setTypeface(Utils.fontNormal);
                             
        String truncatedText = p.getProva();
        // Longer texts are cut to their first 50 characters plus "...". A 60-character text, for
        // example, shows as 53 characters.
        if(truncatedText.length() > 50) {
        	truncatedText = p.getProva().substring(0, 50) + "...";
        }
                        
        prova.setText(truncatedText);
        
        // Editable items get their own text colour. Other rows keep the layout's default colour.
        if(p.isEditable()) {
            prova.setTextColor(0xFF902E00);
        }
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(p.getData());
        // Calendar.MONTH is zero-based, so January reaches getMonthFromInt as 0. For 5 March the
        // row shows "5 " followed by whatever name the helper returns for 2.
        String month = Utils.getMonthFromInt(cal.get(Calendar.MONTH));
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String displayDate = day + " " + month;
        ora.setText(displayDate);
        
        TextView numVoti = (TextView) row.findViewById(R.id.numVoti);
        // The empty string concatenation turns the int into text. Passing the int straight to
        // setText would be read as a resource id.
        numVoti.setText("" + p.getVoti());
        numVoti.setTypeface(Utils.fontNormal);
        
        row.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	// Passes the specialita id, this row's position and this adapter to the detail
            	// dialog.
            	DettaglioProvaFragment.newInstance(p.getSpecialita(), position, ProveListAdapter.this)
        									.show(ProveListAdapter.this.activity.getSupportFragmentManager(),
        											"DettaglioProvaFragment");
            }
        });
        
        row.setOnLongClickListener(new View.OnLongClickListener() {
			
        	@Override
			public boolean onLongClick(View arg0) {
				
        		// Non-editable items show no dialog, but the long press is still consumed by the
        		// return below.
        		if(p.isEditable()) {
        			final CharSequence[] options = {"Modifica", "Rimuovi"};
        			AlertDialog.Builder builder = new AlertDialog.Builder(ProveListAdapter.this.activity);
        			
        			builder.setItems(options, new DialogInterface.OnClickListener() {
        			    @Override
        			    public void onClick(DialogInterface dialog, int item) {
        			        
        			    	// The indices follow the order of the options array: 0 is "Modifica"
        			    	// and 1 is "Rimuovi".
        			    	switch (item) {
        			    	
        				        case 0:
        				           ModificaProvaFragment.newInstance(p.getSpecialita(), ProveListAdapter.this, p)
        				           .show(ProveListAdapter.this.activity.getSupportFragmentManager(),
        						   "ModificaProvaFragment");
        				           break;
        				            
        				        case 1:
        				        	// The Deleter gets the activity, the Prova and this adapter,
        				        	// and runs asynchronously through execute().
        				        	Deleter deleter = new Deleter(ProveListAdapter.this.activity, p, ProveListAdapter.this, false);
        				        	deleter.execute();
        				        	break;
        				    }
        			        
        			    }
        			});
        			AlertDialog alert = builder.create();
        			alert.show();
        		}
        		
				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				return true;
			}
		});
        	                

        return row;
        
    }
    
}
