/*
 * Turns the list of Specialita into rows, each showing a drawable and a name. Tapping a row starts
 * DetailActivity with the entry's id as the "spec" extra and plays a slide-in animation. The sort
 * methods reorder the backing list in place and then tell the list view to redraw. Because of
 * this, the order seen by any caller holding the same list changes as well.
 */
package com.obvomex.specialitalc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvomex.specialitalc.DetailActivity;
import com.obvomex.specialitalc.R;
import com.obvomex.specialitalc.beans.Specialita;
import com.obvomex.specialitalc.util.FiloneComparator;
import com.obvomex.specialitalc.util.SpecialitaComparator;
import com.obvomex.specialitalc.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class SpecialitaListAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private ArrayList<Specialita> mDataset;
    
    public ArrayList<Specialita> getSpecialita() {
		return mDataset;
	}

	public void setSpecialita(ArrayList<Specialita> specialita) {
		this.mDataset = specialita;
	}

    public SpecialitaListAdapter(Activity activity, ArrayList<Specialita> s) {
        mContext = activity;
        this.activity = activity;
        mDataset = s;
    }

    public int getCount() {
        return mDataset.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // inflates a new row for each item referenced by the Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
    	Specialita s = mDataset.get(position);
    	
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
              (Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, and convertView is not reused.
        View row = inflater.inflate(R.layout.list_item, null); 
        
        Resources res = activity.getResources(); 
        // Resolves the drawable by resource name. An unknown name gives id 0, and getDrawable then
        // throws Resources.NotFoundException.
        int resID = res.getIdentifier(mDataset.get(position).getImmagine() , "drawable", activity.getPackageName()); 
        Drawable drawable = res.getDrawable(resID );
        ImageView immagine = (ImageView) row.findViewById(R.id.specImage);
        immagine.setImageDrawable(drawable);
        
        TextView nome = (TextView) row.findViewById(R.id.specName);
        nome.setText(s.getNome());
        nome.setTypeface(Utils.fontNormal);
        
        row.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	// Uses the position captured when this row was built.
            	openDetail(position);
            }
        });

        return row;
    }
    
    private void openDetail(int position) {
    	Intent intent = new Intent(activity, DetailActivity.class);
    	// Sends getId(), which DetailActivity uses as an index into Dataset.dataset.
    	intent.putExtra("spec", mDataset.get(position).getId());
    	activity.startActivity(intent);
    	// Must follow startActivity so that this animation replaces the default open transition.
    	activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

    }
    
    public void sortByNameAsc() {
        Collections.sort(mDataset, new SpecialitaComparator());
        notifyDataSetChanged();
    }
    
    /**
     * Sorts ascending with SpecialitaComparator and then reverses the list. Elements that compare
     * equal therefore also end up in reversed order.
     */
    public void sortByNameDesc() {
    	Collections.sort(mDataset, new SpecialitaComparator());
    	Collections.reverse(mDataset);
        notifyDataSetChanged();
    }
    
    /**
     * The order follows FiloneComparator, and the list is refreshed afterwards.
     */
    public void sortByFilone() {
        Collections.sort(mDataset, new FiloneComparator());
        notifyDataSetChanged();
    }
    
}
