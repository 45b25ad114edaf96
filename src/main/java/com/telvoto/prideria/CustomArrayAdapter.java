/*
 * Shows one category name per row, in Arabic or the other language according to
 * Settings.CurrentLanguage. It tags each row with its serial and both names for the list
 * fragment's click handler. Names and Serials are parallel lists read at the same position.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomArrayAdapter extends ArrayAdapter<enar> {
  private final Context context;
  private final ArrayList<String> Serials;
  private final ArrayList<enar> Names;
  public CustomArrayAdapter(Context context, int resourceId,
      ArrayList<enar> Names, ArrayList<String> Serials) {
    super(context, resourceId, Names);
    this.context = context;
    this.Names = Names;
    this.Serials = Serials;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call, and convertView is not reused.
    View rowView = inflater.inflate(R.layout.list_row, parent, false);
    TextView textView = (TextView) rowView.findViewById(R.id.firstLine);



    String shownName;



    if ((Settings.CurrentLanguage != null) && Settings.CurrentLanguage
            .compareToIgnoreCase("ar") == 0) {
      shownName = Names.get(position).getName_ar();
      textView.setTypeface(MainActivity.tf4);
    } else {
      shownName = Names.get(position).getName();
      textView.setTypeface(MainActivity.tf3);
    }


    textView.setText(shownName);
    // tag format: "<serial> <name>ar=<arabic name>"
    rowView.setTag(Serials.get(position)+" "+Names.get(position).getName()+"ar="+Names.get(position).getName_ar());

    return rowView;
  }
}
