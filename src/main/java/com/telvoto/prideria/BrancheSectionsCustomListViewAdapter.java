/*
 * Renders a mixed list of region headers and branch rows for a ListView, and picks the layout for
 * each position by whether the Item there reports itself as a section. Branch rows take their font
 * and name text from the current language in Settings. They can also show a badge image that is
 * sized from the device width and fetched through ImageLoader. Tapping a branch row opens
 * BranchesDetailsActivity for that branch's serial. Header rows show only their title and have
 * their click handling cleared.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cach.ImageLoader;

import java.util.ArrayList;

public class BrancheSectionsCustomListViewAdapter extends ArrayAdapter<Item> {

    Context context;

    BranchesActivity act;

    ArrayList<Item> branches;

    private LayoutInflater vi;

    public BrancheSectionsCustomListViewAdapter(Context context,
                                         int resourceId, ArrayList<Item> branches, BranchesActivity act) {
        super(context, resourceId, branches);
        this.context = context;
        this.act = act;

        this.branches = branches;

        // The inflater is fetched once, at construction, and reused by getView for every row.
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    private class ViewHolder {
        TextView nameView ;

        ImageView img_badge_one;
        ImageView img_badge_two;
        ImageView img_badge_three;

        TextView header ;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each entry is first read as an Item; the cast to a concrete type happens only after
        // isSection() decides. Entries with isSection() true must be SectionItem and all others
        // Branches_class, or the casts below throw ClassCastException.
        Item y=  branches.get(position );

        if (!y.isSection()) {
            Branches_class branche = (Branches_class) branches.get( position );

            // A new row view is inflated on every call and the incoming convertView is
            // overwritten, so no state from an earlier position can carry over.
            convertView = vi.inflate(R.layout.branche_list_item,null);

            TextView nameView = (TextView) convertView.findViewById(R.id.Branch_Name);

            ImageView img_badge_one = (ImageView) convertView.findViewById(R.id.img_badge_one);
            ImageView img_badge_two = (ImageView) convertView.findViewById(R.id.img_badge_two);
            ImageView img_badge_three = (ImageView) convertView.findViewById(R.id.img_badge_three);

            // Unlike the name check further down, this comparison has no null guard, so
            // Settings.CurrentLanguage must already be set before any row is drawn.
            if (Settings.CurrentLanguage.compareToIgnoreCase(BranchesActivity.L1) == 0)
            {

                nameView.setTypeface(MainActivity.tf5);

            }
            else
            {
                nameView.setTypeface(MainActivity.tf6);

            }

            // The position is stored as the view's tag so the click listener can find the tapped
            // branch; it is read back with toString and parseInt.
            convertView.setTag(position);

            // An empty lookup value hides the badge with GONE, so it takes no layout space; any
            // other value shows it.
            if (branche.getBranchSizeSerial_LookupData().equalsIgnoreCase(""))
            {
                img_badge_one.setVisibility(View.GONE);

            }
            else
            {
                int Devicewidth = NewSettings.GetDevicewidth();

                // The badge is a 2:1 box scaled from the device width: at 1080 px wide it gets
                // height 108 and width 216, and the int cast truncates any fraction.
                img_badge_one.getLayoutParams().height = (int)( Devicewidth*0.1);
                img_badge_one.getLayoutParams().width = (int)( Devicewidth*0.2);
                img_badge_one.setVisibility(View.VISIBLE);

                // The URL is the image base, then the lookup value, then a language suffix. Only
                // "en" (in any case) gets _en.jpg; every other language gets _ar.jpg.
                if (Settings.CurrentLanguage.compareToIgnoreCase("en")==0) {
                    ImageLoader loader = new ImageLoader(context);
                    loader.DisplayImage(Settings.getImageUrl()+branche.getBranchSizeSerial_LookupData()+"_en.jpg", img_badge_one);
                }
                else
                {
                    ImageLoader loader = new ImageLoader(context);
                    loader.DisplayImage(Settings.getImageUrl()+branche.getBranchSizeSerial_LookupData()+"_ar.jpg", img_badge_one);
                }

            }


            // The Arabic name is shown only when the language is "ar"; a null or any other value
            // falls back to getName().
            if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
            {
                nameView.setText(branche.getName_ar());
            }
            else
            {
                nameView.setText(branche.getName());
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The branch is found from the tapped view's tag rather than a captured
                    // variable, so each row resolves its own entry in the shared list.
                    Branches_class branche = (Branches_class) branches.get(Integer.parseInt(view.getTag().toString()));

                    String ser = branche.getSerial();

                    Intent targetIntent = new Intent(App.getContext(), BranchesDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("serial", ser);
                    bundle.putString("Mode", "ALL");//to show all branch and one branch if passed singl branch detail
                    targetIntent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an Activity.
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(targetIntent);

                }
            });
        }
        else {
            SectionItem si = (SectionItem) branches.get(position);

            convertView = vi.inflate(R.layout.branches_header, null);

            // Header rows drop their click and long-click handling so that tapping a region title
            // does nothing.
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            convertView.setLongClickable(false);

            TextView sectionView =(TextView) convertView.findViewById(R.id.txt_header);
            sectionView.setText(si.getTitle());

        }
        return convertView;

    }
}
