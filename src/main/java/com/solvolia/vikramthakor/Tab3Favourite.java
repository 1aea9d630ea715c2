/*
 * Displays the saved favourites in a list and opens Video_detail for the tapped entry. The list is
 * fed by a ListAdapter over a cursor from AddtoFavourit.getAll. That adapter is built in
 * onCreateView and rebuilt in every onResume. Tapping a row reads the texts shown in that row's
 * child views and passes them as intent extras, which Video_detail reads back under the same keys.
 * SpinnerControl hides the list behind a progress bar until its task completes.
 */
package com.solvolia.vikramthakor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolia.vikramthakor.Classes.AddtoFavourit;
import com.solvolia.vikramthakor.Classes.ListAdapter;

public class Tab3Favourite extends Fragment {

    Intent intent;
    ProgressBar progressBar;
    View empty;
    ListView lv;
    AddtoFavourit addtoFavourit;
    private ListAdapter customAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videos_list, container, false);
        lv = (ListView) rootView.findViewById(R.id.listView);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        empty = rootView.findViewById(R.id.notfound);
        // When the adapter has no rows, ListView shows the notfound view in place of the list.
        lv.setEmptyView(empty);
        // One helper serves the whole fragment. onResume uses it again to get each fresh cursor.
        addtoFavourit = new AddtoFavourit(getActivity().getApplicationContext());
        try {
            // The adapter takes the cursor from getAll as it stands, so rows are whatever
            // tbl_favourite holds when this runs.
            customAdapter = new ListAdapter(getActivity().getApplicationContext(), addtoFavourit.getAll());
            lv.setAdapter(customAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The values come from the row's TextViews, not from the cursor, so they are
                    // whatever bindView last set. For example, yid is the text bindView copied
                    // from the vid column.
                    String title = ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
                    String duration = ((TextView) view.findViewById(R.id.txtDur)).getText().toString();
                    String desc = ((TextView) view.findViewById(R.id.txtDesc)).getText().toString();
                    String vtype = ((TextView) view.findViewById(R.id.txtType)).getText().toString();
                    String yid = ((TextView) view.findViewById(R.id.txtYId)).getText().toString();
                    String url = ((TextView) view.findViewById(R.id.txtUrl)).getText().toString();
                    // The extra keys must match the names Video_detail reads with getStringExtra.
                    intent = new Intent(getActivity().getApplicationContext(), Video_detail.class);
                    intent.putExtra("title", title);
                    intent.putExtra("duration", duration);
                    intent.putExtra("desc", desc);
                    intent.putExtra("vtype", vtype);
                    intent.putExtra("yid", yid);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            // onPreExecute shows the progress bar over the list, and onPostExecute restores the
            // list after doInBackground returns.
            new SpinnerControl().execute();
        } catch (Exception ex) {
            Log.e("Exception : ", ex.toString());
            Toast.makeText(getActivity(), "" + ex, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so favourites added or removed in Video_detail appear on return.
        // On first display this replaces the adapter set in onCreateView. The replaced adapter's
        // cursor is closed first.
        if (customAdapter != null) customAdapter.getCursor().close();
        customAdapter = new ListAdapter(getActivity().getApplicationContext(), addtoFavourit.getAll());
        lv.setAdapter(customAdapter);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, so they can change view visibility
     * directly. They use fields assigned in onCreateView, so the task must start after those
     * assignments.
     */
    public class SpinnerControl extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The null result is passed to onPostExecute, which does not read it.
            return null;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            progressBar.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }
    }
}
