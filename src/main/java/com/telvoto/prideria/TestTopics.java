/*
 * Supplies the six home-screen entries as parallel arrays of drawable IDs and titles, one English
 * and one Arabic version of each, where index i in every array names the same entry. The title
 * arrays are resolved through App.getContext() once, when the class is first loaded, so a context
 * must be available by then.
 */
package com.telvoto.prideria;

public class TestTopics {
	 public static final Integer[] ImageIds_en = {
         R.drawable.reminder_btn,
         R.drawable.scan_btn,
         R.drawable.branches_btn,
         R.drawable.ar_btn,
         R.drawable.promotions_btn_en,
         R.drawable.livewell_btn
 };

 /**
  * Differs from ImageIds_en only at index 4, the promotions drawable.
  */
 public static final Integer[] ImageIds_ar = {
	 R.drawable.reminder_btn,
     R.drawable.scan_btn,
     R.drawable.branches_btn,
     R.drawable.ar_btn,
     R.drawable.promotions_btn_ar,
     R.drawable.livewell_btn
 };
 
 public static final String[] Titles_en = {
	 	App.getContext().getString(R.string.home_medicalreminder),
		App.getContext().getString(R.string.home_Scantorefill),
	    App.getContext().getString(R.string.home_branches),
	    App.getContext().getString(R.string.augmanted),
	    App.getContext().getString(R.string.home_promotions),
	    App.getContext().getString(R.string.home_livewell)
 };

 public static final String[] Titles_ar = {
	 	App.getContext().getString(R.string.home_medicalreminder_ar),
		App.getContext().getString(R.string.home_Scantorefill_ar),
	    App.getContext().getString(R.string.home_branches_ar),
	    App.getContext().getString(R.string.augmanted_ar),
	    App.getContext().getString(R.string.home_promotions_ar),
	    App.getContext().getString(R.string.home_livewell_ar)
 };
}
