/*
 * Binds rows of the favourites table, read from a Cursor, into custom_listlayout views. newView
 * inflates a row once and caches its child views in a ViewHolder set as the view's tag. bindView
 * runs for every shown row, including recycled ones, reads the cursor's current row by column
 * name, and fills those cached views.
 */
package com.solvolia.vikramthakor.Classes;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvolia.vikramthakor.R;
import com.squareup.picasso.Picasso;

public class ListAdapter extends CursorAdapter {

    private LayoutInflater mInflater;

    public ListAdapter(Context context, Cursor c) {
        // CursorAdapter needs an _id column in the cursor, which the favourites table supplies.
        super(context, c);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // without adding the row yet.
        View view = mInflater.inflate(R.layout.custom_listlayout, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.imageViewvideo);
        holder.txtid = (TextView)view.findViewById(R.id.txtId);
        holder.txttitle = (TextView)view.findViewById(R.id.txtTitle);
        holder.txtyid = (TextView) view.findViewById(R.id.txtYId);
        holder.txtdur = (TextView) view.findViewById(R.id.txtDur);
        holder.txtdesc = (TextView) view.findViewById(R.id.txtDesc);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Column names are looked up on each bind and must match those defined in AddtoFavourit,
        // since getColumnIndex returns -1 for an unknown name.
        Picasso.with(context).load("http://img.youtube.com/vi/" + cursor.getString(cursor.getColumnIndex("vid")) + "/0.jpg").into(holder.imageView);
        // _id is stored as an integer but read with getString, which gives its decimal text, so 7
        // becomes "7".
        holder.txtid.setText(cursor.getString(cursor.getColumnIndex("_id")));
        holder.txttitle.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.txtyid.setText(cursor.getString(cursor.getColumnIndex("vid")));
        holder.txtdur.setText(cursor.getString(cursor.getColumnIndex("dur")));
        holder.txtdesc.setText(cursor.getString(cursor.getColumnIndex("desc")));
    }

    static class ViewHolder {
        ImageView imageView;
        TextView txtid, txttitle, txtyid, txtdesc, txtdur;
    }
}
