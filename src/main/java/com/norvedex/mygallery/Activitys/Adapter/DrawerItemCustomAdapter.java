/*
 * Fills a ListView from a DataModel array. Each row inflates the layout ID given to the
 * constructor and shows the icon and name of the entry at that position. Every call inflates a
 * fresh row and does not reuse convertView.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvedex.mygallery.Activitys.Model.DataModel;
import com.norvedex.mygallery.R;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context mContext;

    int layoutResourceId;

    DataModel data[] = null;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;

        this.mContext = mContext;

        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context is cast to Activity to get its inflater, so this adapter must be built with
        // an Activity context.
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();

        View listItem = inflater.inflate(layoutResourceId, parent, false);


        ImageView imageViewIcon = listItem.findViewById(R.id.imageViewIcon);

        TextView textViewName = listItem.findViewById(R.id.textViewName);


        // position indexes the same array that was passed to the superclass, so it stays within
        // the range the list reports.
        DataModel folder = data[position];


        imageViewIcon.setImageResource(folder.icon);

        textViewName.setText(folder.name);
        return listItem;
    }
}
