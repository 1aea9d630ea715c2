/*
 * Shows a list of Videos in custom_listlayout rows and narrows them by a case-insensitive title
 * search. The adapter reads only its own list field, not ArrayAdapter's storage, so getCount,
 * getItem and getView all see whatever list holds at that moment. The filter saves the first list
 * it sees in orig as the full set and builds matches from it on the filter's worker thread.
 * publishResults then swaps those matches into list and refreshes the view.
 */
package com.solvolia.vikramthakor.Classes;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolia.vikramthakor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CustomListAdapter extends ArrayAdapter<Videos> implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * list is the set shown now. orig, once the filter has set it, keeps the unfiltered set that
     * every later query searches.
     */
    ArrayList<Videos> list = new ArrayList<>();
    public ArrayList<Videos> orig;
    public CustomListAdapter(Context con, int resource, ArrayList<Videos> data) {
        // The items are not passed to the superclass, which is why counting and item access are
        // overridden to use list.
        super(con, resource);
        this.list = data;
        this.context = con;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Videos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when filtering narrows the list.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every field below is set again, so nothing from the
        // previously shown item remains.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_listlayout, null, true);
        }
        Videos videos = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewvideo);
        // The thumbnail address is the fixed prefix, then the video id, then /0.jpg. An id abc
        // ends in abc/0.jpg.
        Picasso.with(context).load("http://img.youtube.com/vi/" + videos.getVideoid() + "/0.jpg").into(imageView);

        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        txtTitle.setText(videos.getTitle());

        TextView txtDur = (TextView) convertView.findViewById(R.id.txtDur);
        txtDur.setText(videos.getDuration());

        TextView txtDesc = (TextView) convertView.findViewById(R.id.txtDesc);
        txtDesc.setText(videos.getDescription());

        TextView txtYId = (TextView) convertView.findViewById(R.id.txtYId);
        txtYId.setText(videos.getVideoid());

        return convertView;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<Videos> results = new ArrayList<>();

                // Only the first filtering call captures the full list. Later calls must not
                // overwrite orig, since by then list may hold only matches.
                if (orig == null)
                    orig = list;

                if (constraint != null) {
                    // Both query and title are lowercased in the default locale, so the query "ab"
                    // matches the title "Abc". An empty query matches every title.
                    String query = constraint.toString().toLowerCase(Locale.getDefault());
                    if (orig != null && orig.size() > 0) {
                        for (Videos g : orig) {
                            if (g.getTitle().toLowerCase(Locale.getDefault()).contains(query))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                } else{
                    oReturn.values = list;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering stores an ArrayList of Videos in values
                // on both branches.
                list = (ArrayList<Videos>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
