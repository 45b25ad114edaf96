/*
 * Runs a branch name search off the UI thread for SearchBranches. The query goes through the
 * activity's getHelp_branch, using the Arabic or English search by current language. On the UI
 * thread, the result is stored in the static SearchBranches.branches before the activity binds it
 * and ends its loading state.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.util.List;

public class SearchBranchesDataLoader extends AsyncTask<Void,Void,List<Branches_class>> {

    // region Member Variables

    private SearchBranches activity;
    private String Name;

    public SearchBranchesDataLoader(SearchBranches SearchBranches,String Name) {
        this.activity = SearchBranches;
        this.Name=Name;
    }
    
    protected List<Branches_class> doInBackground(Void... noargs) {
         if (Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0)
             return this.activity.getHelp_branch().getbranchsearch_ar(Name);
         else
         return this.activity.getHelp_branch().getbranchsearch_en(Name);
        
    }

    @Override
    protected void onPostExecute(List<Branches_class> result) {
        // Stored before BindData runs, so binding sees this result and not an earlier one.
        SearchBranches.branches = result;
        activity.BindData();
        activity.onFinishDataLoading();
    }

}
