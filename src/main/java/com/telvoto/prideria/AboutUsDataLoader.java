/*
 * Loads the client's About Us record off the UI thread and hands it back to AboutUsActivity, which
 * fills the page and ends the progress dialog.
 */
package com.telvoto.prideria;

import android.os.AsyncTask;

import android.Base.DTOs.DTOListBase;

import prideria.MobileAdvertiser.AdvertiserSystem.DTOs.ADSY_ClientsDTOContext;
import prideria.MobileAdvertiser.AdvertiserSystem.DTOs.ADSY_Clients__AboutUs_Detailed_ViewsDTO;

import java.util.Date;
import java.util.UUID;

public class AboutUsDataLoader extends AsyncTask<Void,Void,ADSY_Clients__AboutUs_Detailed_ViewsDTO>
{
	public boolean testMode=false;

	public Date testDate=null;
	private AboutUsActivity activity = null;
	
	public AboutUsDataLoader(AboutUsActivity activity)
	{
		this.activity = activity;
	}
	 
	@Override
	protected ADSY_Clients__AboutUs_Detailed_ViewsDTO doInBackground(Void... params) {
		
		String serial=activity.GetClient();
		 ADSY_ClientsDTOContext context = new ADSY_ClientsDTOContext();
		 // UUID.fromString throws IllegalArgumentException if the client id is not in UUID form.
		 DTOListBase list=context.getAboutUs_Detailed_ViewsData(
					UUID.fromString(serial));
		// A client without an About Us record gets an empty page.
		return list.isEmpty() ? null : (ADSY_Clients__AboutUs_Detailed_ViewsDTO)list.get(0);
	}
	 
	@Override
	protected void onPostExecute(ADSY_Clients__AboutUs_Detailed_ViewsDTO Json_data)
	{
		 // A null result skips filling, but the progress dialog is still dismissed.
		 if (Json_data != null)
			 activity.FillAboutUs(Json_data);
		 activity.onFinishDataLoading();
	}
}
