/*
 * Builds the sectioned branch list for BranchesActivity off the main thread. For each region from
 * the activity's helper, it appends a SectionItem titled in the current language, then a copy of
 * each branch in that region, straight into activity.items. onPostExecute then binds the list and
 * dismisses the progress dialog on the UI thread.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.util.List;

public class BranchesDataLoader extends AsyncTask<Void, Void, List<Branches_class>> {

    private BranchesActivity activity;

    public  BranchesDataLoader( BranchesActivity activity ) {
        this.activity = activity;
    }


    /**
     * Filled in doInBackground with every region and used to drive the section loop.
     */
    List<Regions_class> regions ;


    @Override
    protected List<Branches_class> doInBackground(Void... params) {

        List<Branches_class> branches = activity.getHelp_branch().getAllbranch();

        regions = activity.getHelp_branch().getAllregion();

        // one section header per region, followed by that region's branches
        for (int i = 0; i < regions.size(); i++) {
            // The language is checked once per region: "ar" gives the Arabic name, while a null or
            // any other value gives getName().
            if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar")==0)
            {
                activity.items.add(new SectionItem(regions.get(i).getName_ar()));
            }
            else
            {
                activity.items.add(new SectionItem(regions.get(i).getName()));
            }

            // Branches are fetched per region by serial, so a branch appears only under a region
            // that the helper returns for it.
            List<Branches_class> branches2 = activity.getHelp_branch().getbranchesfromregion(regions.get(i).getSerial());

            for (int x=0;x<branches2.size();x++)
            {
                Branches_class branch2 = branches2.get(x);

                // Each branch is added as a new Branches_class built from all seventeen values of
                // the fetched one, in constructor order.
                activity.items.add( new Branches_class(branch2.getSerial(), branch2.getVersion(),
                        branch2.getName(), branch2.getName_ar(), branch2.getDescription(),
                        branch2.getDescription_ar(), branch2.getAddress(), branch2.getAddress_ar(),
                        branch2.getBranchSizeSerial(),branch2.getBranchSizeSerial_LookupData(),
                        branch2.getFulLocation(),branch2.getLocationLatitude() , branch2.getLocationLongitude(),
                        branch2.getPhone(), branch2.getRegionsSerial(),branch2.getRegionsSerial_LookupData(),
                        branch2.getDistance() ));

            }
        }

        return branches;

    }

    @Override
    protected void onPostExecute(List<Branches_class> result) {
        // Runs on the UI thread. BindData comes first so the list is in place when the dialog goes
        // away.
        activity.BindData();

        activity.onFinishDataLoading();
    }
}
