/*
 * Builds the activity's items list in the background, then binds it on the main thread. For each
 * region from the activity's helper, it adds a header titled in the current language and then a
 * copy of each branch in that region. The activity must set its helper before execute, and it must
 * have shown its progress dialog, because onPostExecute calls BindData and then
 * onFinishDataLoading.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.os.AsyncTask;

import java.util.List;

public class BranchesPopupDataLoader extends AsyncTask<Void, Void, List<Branches_class>> {

	/**
	 * The activity whose helper is read and whose items list is filled.
	 */
	private BranchesPopupActivity activity;
	/**
	 * Region list from the helper; its order sets the order of the headers.
	 */
	List<Regions_class>regions;

	public BranchesPopupDataLoader(BranchesPopupActivity activity) {

		this.activity = activity;
	}

	@Override
	protected List<Branches_class> doInBackground(Void... Parms) {

		// All branches are fetched and passed on as the task result.
		List<Branches_class> branches = activity.getHelp_branch().getAllbranch();
		regions = activity.getHelp_branch().getAllregion();
		
		// An empty region list leaves items unchanged, so the list shows no rows.
		for (int i = 0; i < regions.size(); i++) {
			
			/******** Put The Header into the List *********/
			if (Settings.CurrentLanguage != null
					&& Settings.CurrentLanguage
					.compareToIgnoreCase("ar") == 0) {
				// "ar" ignoring case picks the Arabic title; any other value, including null,
				// picks Name.
				activity.items.add(new SectionItem(regions.get(i).getName_ar()));
			} else {
				activity.items.add(new SectionItem(regions.get(i).getName()));
			}
			/******** [E] Put The Header into the List *********/
			
			/******** Put All the branches related to the current region into the List  *********/
			List<Branches_class>branches_region = activity.getHelp_branch().getbranchesfromregion(regions.get(i).getSerial());
			// Branches are added right after their region header, in the order the helper returns
			// them.
			for (int x = 0; x < branches_region.size(); x++) {
			
				Branches_class branche = branches_region.get(x);
					
					// The copy uses the seventeen-argument constructor ending in Distance, so
					// Badges is left null on each copy.
					activity.items
							.add(new Branches_class(
									branche.getSerial(), branche
											.getVersion(), branche.getName(),
									branche.getName_ar(),
									branche.getDescription(), branche
											.getDescription_ar(), branche
											.getAddress(), branche
											.getAddress_ar(), branche
											.getBranchSizeSerial(), branche
											.getBranchSizeSerial_LookupData(),branche
													.getFulLocation(),branche
													.getLocationLatitude(),branche
													.getLocationLongitude(),branche
													.getPhone(),branche
													.getRegionsSerial(),branche
													.getRegionsSerial_LookupData(),branche
													.getDistance()));
					

			}
			/******** [E] Put All the branches related to the current region into the List  *********/

		}
	

		return branches;
	}

	@Override
	protected void onPostExecute(List<Branches_class> result) {

		// Runs on the main thread, where views can be touched; the adapter is bound before the
		// dialog is dismissed.
		activity.BindData();
		activity.onFinishDataLoading();
	}
}
