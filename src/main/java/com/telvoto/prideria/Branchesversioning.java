/*
 * Runs a started Android service that keeps six local tables (regions, ads, branches, medicines,
 * startup texts and scan-and-send help) in step with a backend by polling on a timer. Each pass of
 * the timer task handles the tables in that order, and each section checks connectivity first. A
 * section fetches the backend's serial and version list into a public static array. It then
 * deletes local rows the list no longer holds, POSTs the serials that are new or have a higher
 * version, and writes the returned records back. The static arrays and the database helper are
 * shared between the timer thread and the service instance.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.os.IBinder;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StrictMode, which every fetch method below calls, exists from API level 9 on, so the annotation
 * clears the lint check for those calls.
 */
@TargetApi(9)
public class Branchesversioning extends Service {
	/**
	 * Owned by the latest onStart; onDestroy and the next onStart cancel it. A Timer runs all its
	 * tasks on one background thread, so two passes of the sync task never overlap.
	 */
	private Timer timer;

	@Override
	public void onDestroy() {
		// Null when the service is destroyed before any start request has arrived.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	/**
	 * Rebuilt on every start. The timer task reads this field through the service instance at each
	 * use, so a pass already under way switches to the new helper once it is replaced.
	 */
	private helper_branches helper_branches;
	/**
	 * Each array holds the latest serial and version list for one table, written by its
	 * Get_..._Versions method and read by the timer task. Being static, they hold the last
	 * published list for the whole process. Null means no list has been published yet.
	 */
	public static SerialsVersions[] SerVer_branches = null;
	public static SerialsVersions[] SerVer_medicines = null;
	public static SerialsVersions[] SerVer_ads = null;
	public static SerialsVersions[] SerVer_startup = null;
	public static SerialsVersions[] SerVer_regions = null;
	public static SerialsVersions[] SerVer_scanandsend = null;

	

	@Override
	public IBinder onBind(Intent arg0) {
		// With a null binder no client can bind, so the service runs only through start requests.
		return null;
	}
	
	

	/**
	 * Every call builds a new helper and a new Timer with its own task, replacing the earlier
	 * polling loop.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		helper_branches = new helper_branches(this);
		// A new start replaces the earlier timer, so only one polling loop runs.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// How often this runs is set by the schedule call at the end of onStart. Exceptions
		// outside the regions section are not caught inside run(); per java.util.Timer, one
		// escaping run() ends the timer thread, and no later pass runs until the next onStart.
		TimerTask hourlyTask = new TimerTask() {
			
			
			@Override
			public void run() {
				
				try {
					// The regions section sits inside a catch-all, so a failure anywhere in it skips
					// the rest of the region sync, while the sections after it still run.
					if (isNetworkConnected()) {
						// Unlike the later sections there is no null check. If no region list was
						// ever published, the length read below throws, and the catch-all ends the
						// region pass.
						Get_regions_Versions();
						int count2 = SerVer_regions.length;
						String[] ser_all_regions = GetClientregions_sqlite_serials();
						// Pruning is tried only when the local table holds more rows than the
						// backend list. With equal or fewer local rows, nothing is deleted here.
						if (ser_all_regions.length > count2) {
							for (int i = 0; i < ser_all_regions.length; i++) {
								boolean found = false;
								String ser_sqlite = ser_all_regions[i];
								// For each local serial the inner loop scans the backend list. A
								// case-insensitive match breaks out, and reaching the last backend
								// entry without one deletes the row. Example: local A, B, C
								// against backend A, C: B misses at x = 0 and at x = 1, the last
								// index, so B is deleted. An empty backend list never enters the
								// inner loop, and this section has no clear-all step, so no region
								// is removed then.
								for (int x = 0; x < SerVer_regions.length; x++) {
									String ser_backend = SerVer_regions[x].getSerial();

									if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
										found = true;
										break;
									}

									if (SerVer_regions.length == (x + 1)
											&& !found) {
										helper_branches.deleteregion(ser_sqlite);
									}

								}

							}
						}

						// A serial is queued when it is absent locally, or when the backend
						// version is strictly higher than the stored one, which is parsed from
						// text. Example: backend 4 over stored "3" is queued; backend 3 over
						// stored "3" is not. A stored version that is not an integer throws
						// NumberFormatException, which the outer catch-all takes.
						ArrayList<String> regions_new_serials = new ArrayList<String>();
						for (int i = 0; i < SerVer_regions.length; i++) {
							String ser = SerVer_regions[i].getSerial();
							int ver = SerVer_regions[i].getVersion();
							Regions_class stored = helper_branches.getregion(ser);
							if (stored == null)
								regions_new_serials.add(ser);
							else if (ver > Integer.parseInt(stored.getVersion()))
								regions_new_serials.add(ser);
						}
						if (regions_new_serials.size() > 0) {
							// The body carries the ClientID string under clientlanguage and the
							// queued serials under serials, as in {"clientlanguage": ...,
							// "serials": ["r1", "r2"]}. Every later section sends the same shape.
							JSONObject object = new JSONObject();
							try {
								object.put("clientlanguage", getString(R.string.ClientID));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray ar = new JSONArray(regions_new_serials);
							try {
								object.put("serials", ar);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Stays null when the request or its parsing fails. Nothing is written
							// then, and the same serials are queued again on the next pass because
							// the stored versions did not change.
							Regions_class[] branches = null;
							try {
								if(ar.length()>0)
								branches = Get_regions(object.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (branches != null) {
								for (Regions_class adv: branches){
									String Serial = adv.getSerial();
									String Version = adv.getVersion();
									String Name = adv.getName();
									String Description = adv.getDescription();
									String Name_ar = adv.getName_ar();
									String Description_ar = adv.getDescription_ar();
									 // The lookup chooses between a plain add for a new serial and
									 // a delete followed by an add for a stored one. The received
									 // version becomes the stored version that the next pass
									 // compares against.
									 if (helper_branches.getregion(Serial) == null) {
										 Regions_class record = new Regions_class(Serial, Version, Name, Name_ar, Description, Description_ar);
										 helper_branches.addregions(record);
									 }
									 else {
										 helper_branches.deleteregion(Serial);
										 Regions_class record = new Regions_class(Serial, Version, Name, Name_ar, Description, Description_ar);
										 helper_branches.addregions(record);
									 }
								}
							}
						}
							
					}
					
				} catch (Exception e) {
					
				}
				// Runs even when the region pass failed, since that failure stays inside its own
				// catch.
				if (isNetworkConnected()) {
					Get_ads_Versions();
					// Before the first successful fetch the list is null; the section waits for the next run.
					if (SerVer_ads != null) {
					int count2 = SerVer_ads.length;
					// An empty backend list clears every stored ad. The pruning loop below could
					// not do this, because it never enters its inner loop when the list is empty.
					if (count2 == 0)
						helper_branches.deleteallads();
					String[] ser_all_ads = GetClientads_sqlite_serials();
					// Same pruning rule as for regions: only when local rows outnumber backend
					// entries, deleting each local serial with no case-insensitive match.
					if (ser_all_ads.length > count2) {
						for (int i = 0; i < ser_all_ads.length; i++) {
							boolean found = false;
							String ser_sqlite = ser_all_ads[i];
							for (int x = 0; x < SerVer_ads.length; x++) {
								String ser_backend = SerVer_ads[x].getSerial();

								if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
									found = true;
									break;
								}

								if (SerVer_ads.length == (x + 1)
										&& !found) {
									helper_branches.deleteAd(ser_sqlite);
								}

							}

						}
					}

					// Same queueing rule as for regions. Here a non-integer stored version is not
					// caught inside run().
					ArrayList<String> ads_new_serials = new ArrayList<String>();
					for (int i = 0; i < SerVer_ads.length; i++) {
						String ser = SerVer_ads[i].getSerial();
						int ver = SerVer_ads[i].getVersion();
						Ads_Class stored = helper_branches.getAd(ser);
						if (stored == null)
							ads_new_serials.add(ser);
						else if (ver > Integer.parseInt(stored.getVersion()))
							ads_new_serials.add(ser);
					}
					if (ads_new_serials.size() > 0) {
						JSONObject object = new JSONObject();
						try {
							object.put("clientlanguage", getString(R.string.ClientID));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JSONArray ar = new JSONArray(ads_new_serials);
						try {
							object.put("serials", ar);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Ads_Class[] branches = null;
						try {
							if(ar.length()>0)
							branches = Get_ads(object.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (branches != null) {
							// Each received ad, with its photo bytes as Get_ads decoded them, is
							// inserted or replaced by serial.
							for (Ads_Class adv: branches){
								String Serial = adv.getSerial();
								String Version = adv.getVersion();
								byte[] Photo = adv.getPhoto();
								 if (helper_branches.getAd(Serial)
											== null){
									 Ads_Class record = new Ads_Class(Serial, Version, Photo);
									 helper_branches.addAds(record);
								 }
								 else {
									 helper_branches.deleteAd(Serial);
									 Ads_Class record = new Ads_Class(Serial, Version, Photo);
									 helper_branches.addAds(record);

								 }
							}
						}
						}
					}
					}
					if (isNetworkConnected()) {
						Get_Alef_branches_Versions();
						// Before the first successful fetch the list is null; the section waits for the next run.
						if (SerVer_branches != null) {
						int count2 = SerVer_branches.length;
						// An empty backend list removes every stored branch, for the same reason
						// as with ads.
						if (count2 == 0)
							helper_branches.deleteallbranch();
						String[] ser_all_branches = GetClientbranches_sqlite_serials();
						// Same pruning rule as the sections above, applied to the branch table.
						if (ser_all_branches.length > count2) {
							for (int i = 0; i < ser_all_branches.length; i++) {
								boolean found = false;
								String ser_sqlite = ser_all_branches[i];
								for (int x = 0; x < SerVer_branches.length; x++) {
									String ser_backend = SerVer_branches[x].getSerial();

									if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
										found = true;
										break;
									}

									if (SerVer_branches.length == (x + 1)
											&& !found) {
										helper_branches.deletebranch(ser_sqlite);
									}

								}

							}
						}

						ArrayList<String> branches_new_serials = new ArrayList<String>();
						// Only this section catches a non-integer stored version. The loop stops
						// at that row, so only the serials queued before it are requested on this
						// pass.
						try{
						for (int i = 0; i < SerVer_branches.length; i++) {
							String ser = SerVer_branches[i].getSerial();
							int ver = SerVer_branches[i].getVersion();
							Branches_class stored = helper_branches.getbranch(ser);
							if (stored == null)
								branches_new_serials.add(ser);
							else if (ver > Integer.parseInt(stored.getVersion()))
								branches_new_serials.add(ser);
						}
						}catch(NumberFormatException e ){
							e.printStackTrace();
						}
						if (branches_new_serials.size() > 0) {
							JSONObject object = new JSONObject();
							try {
								object.put("clientlanguage", getString(R.string.ClientID));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray ar = new JSONArray(branches_new_serials);
							try {
								object.put("serials", ar);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Branches_class[] branches = null;
							try {
								if(ar.length()>0)
								branches = Get_branches(object.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (branches != null) {
								// Get_branches fills RegionsSerial and its lookup data from the
								// backend's CitiesSerial fields, and leaves both branch size
								// fields empty.
								for (Branches_class adv: branches){
									String Serial = adv.getSerial();
									String Version = adv.getVersion();
									String Name = adv.getName();
									String Description = adv.getDescription();
									String Address = adv.getAddress();
									String Name_ar = adv.getName_ar();
									String Description_ar = adv.getDescription_ar();
									String Address_ar = adv.getAddress_ar();
									String Phone = adv.getPhone();
									adv.getDistance();
									String FulLocation = adv.getFulLocation();
									String LocationLatitude = adv.getLocationLatitude();
									String LocationLongitude = adv.getLocationLongitude();
									String BranchSizeSerial = adv.getBranchSizeSerial();
									String BranchSizeSerial_LookupData = adv.getBranchSizeSerial_LookupData();
									String RegionsSerial = adv.getRegionsSerial();
									String RegionsSerial_LookupData = adv.getRegionsSerial_LookupData();
									List <String> Badges = adv.getBadges();
									// With a badge list, each entry is stored as a badge row keyed
									// by a fresh random UUID. BranchSizeSerial_LookupData is set
									// to the first badge, so the branch record carries it in place
									// of the empty value. Example: badges b1, b2 give two badge
									// rows and lookup data b1. An empty list adds no badge rows
									// and keeps the empty value.
									if(Badges != null){
									 if (helper_branches.getbranch(Serial) == null) {
										 for(int i =0; i<Badges.size(); i++){
										 BranchSizeSerial_LookupData = Badges.get(0).toString();
										 helper_branches.addbadges(new badgesfrombranch_class(UUID.randomUUID().toString(),Serial,Badges.get(i)));
										 	}
										 // The same badge list also travels inside the branch
										 // record itself.
										 Branches_class record = new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, Address_ar,BranchSizeSerial, BranchSizeSerial_LookupData,FulLocation, LocationLatitude, LocationLongitude, Phone, RegionsSerial, RegionsSerial_LookupData , Badges);
											helper_branches.addbranches(record);
										}
									 else {
										 // The old badge rows go before the new ones are added,
										 // then the old branch row is replaced.
										 helper_branches.deletebrand(Serial);
										 for(int i =0; i<Badges.size(); i++){
											 BranchSizeSerial_LookupData = Badges.get(0).toString();
											 	helper_branches.addbadges(new badgesfrombranch_class(UUID.randomUUID().toString(),Serial,Badges.get(i)));

										 }

										 // The branch row is replaced after its badges are
										 // written, so the new record carries the first badge as
										 // lookup data, just as on the insert path.
										 helper_branches.deletebranch(Serial);
										 Branches_class record = new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, Address_ar,BranchSizeSerial, BranchSizeSerial_LookupData,FulLocation, LocationLatitude, LocationLongitude, Phone, RegionsSerial, RegionsSerial_LookupData , Badges);
										 helper_branches.addbranches(record);

									 }
									}else{
										 // Without a badge list no badge rows are added or
										 // removed; stored badge rows for this serial stay as they
										 // were.
										 if (helper_branches.getbranch(Serial) == null) {
											 Branches_class record = new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, Address_ar,BranchSizeSerial, BranchSizeSerial_LookupData,FulLocation, LocationLatitude, LocationLongitude, Phone, RegionsSerial, RegionsSerial_LookupData , Badges);
												helper_branches.addbranches(record);
										 }
										 else{
											 helper_branches.deletebranch(Serial);

											 Branches_class record = new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, Address_ar,BranchSizeSerial, BranchSizeSerial_LookupData,FulLocation, LocationLatitude, LocationLongitude, Phone, RegionsSerial, RegionsSerial_LookupData , Badges);
											 helper_branches.addbranches(record);
											 
										 }
									 }
								}
							}
						}
						}
                    }
					if (isNetworkConnected()) {
						Get_Alef_medicines_Versions();
						// Before the first successful fetch the list is null; the section waits for the next run.
						if (SerVer_medicines != null) {
						// An empty list clears all medicines.
						int count2 = SerVer_medicines.length;
						if (count2 == 0)
							helper_branches.deleteallmedicines();
						// Same pruning rule as the sections above, applied to the medicine table.
						String[] ser_all_medicines = GetClientmedicines_sqlite_serials();
						if (ser_all_medicines.length > count2) {
							for (int i = 0; i < ser_all_medicines.length; i++) {
								boolean found = false;
								String ser_sqlite = ser_all_medicines[i];
								for (int x = 0; x < SerVer_medicines.length; x++) {
									String ser_backend = SerVer_medicines[x].getSerial();

									if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
										found = true;
										break;
									}

									if (SerVer_medicines.length == (x + 1)
											&& !found) {
										helper_branches.deletemedicine(ser_sqlite);
									}

								}

							}
						}

						// Same queueing rule as for regions; a non-integer stored version is not
						// caught inside run().
						ArrayList<String> medicines_new_serials = new ArrayList<String>();
						for (int i = 0; i < SerVer_medicines.length; i++) {
							String ser = SerVer_medicines[i].getSerial();
							int ver = SerVer_medicines[i].getVersion();
							MedicineName_Class stored = helper_branches.getmedicine(ser);
							if (stored == null)
								medicines_new_serials.add(ser);
							else if (ver > Integer.parseInt(stored.getVersion()))
								medicines_new_serials.add(ser);
						}
						if (medicines_new_serials.size() > 0) {
							JSONObject object = new JSONObject();
							try {
								object.put("clientlanguage", getString(R.string.ClientID));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray ar = new JSONArray(medicines_new_serials);
							try {
								object.put("serials", ar);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Stays null on a failed request or a JSONException, which leaves the
							// table untouched until a later pass.
							MedicineName_Class[] medicines = null;
							try {
								if(ar.length()>0)
								medicines = Get_medicines(object.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (medicines != null) {
								for (MedicineName_Class adv: medicines){
									String Serial = adv.getSerial();
									String Version = adv.getVersion();
									String Name = adv.getName();
									String Name_ar = adv.getName_ar();
									String Quantity = adv.getQuantity();
									 // Insert for a new serial, delete then add for a stored one,
									 // so the received version becomes the stored one.
									 if (helper_branches.getmedicine(Serial) == null) {
											 MedicineName_Class record = new MedicineName_Class(Serial, Version, Name, Name_ar , Quantity);
												helper_branches.addmedicine(record);
									 }
									 else {
										 helper_branches.deletemedicine(Serial);
										 MedicineName_Class record = new MedicineName_Class(Serial, Version, Name, Name_ar, Quantity);
										 helper_branches.addmedicine(record);

									 }
								}
							}
						}
						}
					}
					if (isNetworkConnected()) {
						Get_Alef_startup_Versions();
						// Before the first successful fetch the list is null; the section waits for the next run.
						if (SerVer_startup != null) {
						int count2 = SerVer_startup.length;
						// An empty backend list removes every stored startup text.
						if (count2 == 0)
							helper_branches.deleteallstartups();
						String[] ser_all_startup = GetClientstartup_sqlite_serials();
						// Same pruning rule as the sections above, applied to the startup table.
						if (ser_all_startup.length > count2) {
							for (int i = 0; i < ser_all_startup.length; i++) {
								boolean found = false;
								String ser_sqlite = ser_all_startup[i];
								for (int x = 0; x < SerVer_startup.length; x++) {
									String ser_backend = SerVer_startup[x].getSerial();

									if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
										found = true;
										break;
									}

									if (SerVer_startup.length == (x + 1)
											&& !found) {
										helper_branches.deletestartup(ser_sqlite);
									}

								}

							}
						}

						ArrayList<String> startup_new_serials = new ArrayList<String>();
						for (int i = 0; i < SerVer_startup.length; i++) {
							String ser = SerVer_startup[i].getSerial();
							int ver = SerVer_startup[i].getVersion();
							// Startup rows come back from the helper as MedicineName_Class; the
							// version rule is the same as for medicines.
							MedicineName_Class stored = helper_branches.getstartup(ser);
							if (stored == null)
								startup_new_serials.add(ser);
							else if (ver > Integer.parseInt(stored.getVersion()))
								startup_new_serials.add(ser);
						}
						if (startup_new_serials.size() > 0) {
							JSONObject object = new JSONObject();
							try {
								object.put("clientlanguage", getString(R.string.ClientID));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray ar = new JSONArray(startup_new_serials);
							try {
								object.put("serials", ar);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							MedicineName_Class[] startup = null;
							try {
								if(ar.length()>0)
								startup = Get_startup(object.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (startup != null) {
								for (MedicineName_Class adv: startup){
									String Serial = adv.getSerial();
									String Version = adv.getVersion();
									String Name = adv.getName();
									String Name_ar = adv.getName_ar();
									String Quantity = adv.getQuantity();
								    // A received row replaces the stored row of the same serial.
								    helper_branches.deletestartup(Serial);
									// The record's name fields hold the backend's description
									// texts and its quantity is "1", as Get_startup sets them.
									MedicineName_Class record = new MedicineName_Class(Serial, Version, Name, Name_ar , Quantity);
									helper_branches.addstartup(record);
									 

								}
							}
						}
						}
					}
					if (isNetworkConnected()) {
						Get_Alef_scanandsend_Versions();
						// Before the first successful fetch the list is null; the section waits for the next run.
						if (SerVer_scanandsend != null) {
						int count2 = SerVer_scanandsend.length;
						// An empty backend list removes every stored scan-and-send entry.
						if (count2 == 0)
							helper_branches.deleteallscanandsends();
						String[] ser_all_scanandsend = GetClientscanandsend_sqlite_serials();
						// Same pruning rule as the sections above, applied to the scan-and-send
						// table.
						if (ser_all_scanandsend.length > count2) {
							for (int i = 0; i < ser_all_scanandsend.length; i++) {
								boolean found = false;
								String ser_sqlite = ser_all_scanandsend[i];
								for (int x = 0; x < SerVer_scanandsend.length; x++) {
									String ser_backend = SerVer_scanandsend[x].getSerial();

									if (ser_sqlite.equalsIgnoreCase(ser_backend)) {
										found = true;
										break;
									}

									if (SerVer_scanandsend.length == (x + 1)
											&& !found) {
										helper_branches.deletescanandsend(ser_sqlite);
									}

								}

							}
						}

						ArrayList<String> scanandsend_new_serials = new ArrayList<String>();
						for (int i = 0; i < SerVer_scanandsend.length; i++) {
							String ser = SerVer_scanandsend[i].getSerial();
							int ver = SerVer_scanandsend[i].getVersion();
							// Stored entries use the same record type and version rule as startup
							// texts.
							MedicineName_Class stored = helper_branches.getscanandsend(ser);
							if (stored == null)
								scanandsend_new_serials.add(ser);
							else if (ver > Integer.parseInt(stored.getVersion()))
								scanandsend_new_serials.add(ser);
						}
						if (scanandsend_new_serials.size() > 0) {
							JSONObject object = new JSONObject();
							try {
								object.put("clientlanguage", getString(R.string.ClientID));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray ar = new JSONArray(scanandsend_new_serials);
							try {
								object.put("serials", ar);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							MedicineName_Class[] scanandsend = null;
							try {
								if(ar.length()>0)
								scanandsend = Get_scanandsend(object.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (scanandsend != null) {
								for (MedicineName_Class adv: scanandsend){
									String Serial = adv.getSerial();
									String Version = adv.getVersion();
									String Name = adv.getName();
									String Name_ar = adv.getName_ar();
									String Quantity = adv.getQuantity();
								    // A received row replaces the stored row of the same serial, as in
								    // the startup section.
								    helper_branches.deletescanandsend(Serial);
									// As in startup, the name fields hold description texts and
									// the quantity is "1".
									MedicineName_Class record = new MedicineName_Class(Serial, Version, Name, Name_ar , Quantity);
									helper_branches.addscanandsend(record);
									 

								}
							}
						}
						}
					}
			}
		};
		// First pass after 1 ms, then every 600 * 10 = 6000 ms, six seconds. This is fixed-delay
		// scheduling, so if a pass overruns, the next one starts right after it, since runs share
		// one thread.
		timer.schedule(hourlyTask, 1, 600 *10);
	}

	/**
	 * True only when there is an active network that reports itself both available and connected;
	 * each section calls it again before starting. Reading network state needs the
	 * ACCESS_NETWORK_STATE permission.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Fetches the branch serial and version list with a GET and publishes it in SerVer_branches.
	 * StrictMode's thread policy belongs to the calling thread, so permitting all lifts the
	 * network-on-main-thread check for whichever thread calls this. The URL ends with the ClientID
	 * string and Settings.CurrentLanguage as path segments.
	 */
	@SuppressLint("NewApi") public static void Get_Alef_branches_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_Branches__EZ_Branches_List_View__Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			// Each response line is parsed as a whole JSON array and replaces the static list, so
			// with several lines the last one wins. The array is assigned before it is filled, so
			// a failure part-way leaves it published with null slots. Any failure is only printed,
			// and a failed connection keeps the previous list.
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_branches = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					// The list uses the key Versions, whose value must parse as an int; the detail
					// responses use Version instead.
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_branches[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * POSTs the body built by the timer task and maps the returned JSON array into branch records.
	 * Returns null if the request fails before a response is parsed. A malformed response, or an
	 * element lacking any key read below, throws JSONException to the caller, because getString
	 * requires the key.
	 */
	public static Branches_class[] Get_branches(String json) throws JSONException {
		Branches_class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_Branches__EZ_Branches_List_View_serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new Branches_class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Name = jo.getString("Name");
					String Description = jo.getString("Description");
					String Address = jo.getString("Address");
					String Name_ar = jo.getString("Name_ar");
					String Description_ar = jo.getString("Description_ar");
					String Address_ar = jo.getString("Address_ar");
					String Phone = jo.getString("Phone");
					String FulLocation = jo.getString("FulLocation");
					String LocationLatitude = jo.getString("LocationLatitude");
					String LocationLongitude = jo.getString("LocationLongitude");
					// Both branch size fields start empty; the timer task may later set the lookup
					// data from the badges.
					String BranchSizeSerial = "";
					String BranchSizeSerial_LookupData ="";
					// Badges arrives as text. The literal "null", in any case, gives an empty
					// list. Any other value must parse as a JSON array, and each element is kept
					// through toString.
					String Badges_arr = jo.getString("Badges");
					String CitiesSerial = jo.getString("CitiesSerial");
					String CitiesSerial_LookupData = jo.getString("CitiesSerial_LookupData");
					List<String> Badges = new ArrayList<String>();
					if (!Badges_arr.equalsIgnoreCase("null")){
						JSONArray js;
						js = new JSONArray(Badges_arr);
						for(int j=0; j< js.length(); j++ ){
							Badges.add(js.get(j).toString());
						}
					}
					// CitiesSerial and its lookup data take the constructor slots that the timer
					// task later reads back as RegionsSerial and RegionsSerial_LookupData.
					ads[i] = new Branches_class(Serial, Version, Name, Name_ar, Description, Description_ar, Address, 
							Address_ar,BranchSizeSerial, BranchSizeSerial_LookupData,FulLocation, LocationLatitude, LocationLongitude, 
							Phone, CitiesSerial,CitiesSerial_LookupData, Badges);
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	
	/**
	 * Collects the serial of each stored branch, in the helper's order, for the pruning pass; an
	 * empty table gives an empty array.
	 */
	public String[] GetClientbranches_sqlite_serials() {
		List<Branches_class> branch = helper_branches.getAllbranch();
		String[] ser = new String[branch.size()];
		for (int i = 0; i < branch.size(); i++) {
			Branches_class a = branch.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
	
	/**
	 * Same fetch-and-publish steps as Get_Alef_branches_Versions, with the medicine list going
	 * into SerVer_medicines.
	 */
	public static void Get_Alef_medicines_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_medicines = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_medicines[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same POST-and-parse steps as Get_branches. Each element must carry Description and
	 * Description_ar as well as the fields the record keeps, since getString throws without them.
	 */
	public static MedicineName_Class[] Get_medicines(String json) throws JSONException {
		MedicineName_Class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_Serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new MedicineName_Class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Name = jo.getString("Name");
					String Description = jo.getString("Description");
					String Name_ar = jo.getString("Name_ar");
					String Description_ar = jo.getString("Description_ar");
					String Quantity = jo.getString("Quantity");
					ads[i] = new MedicineName_Class(Serial, Version,Name, Name_ar,Quantity);

						
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	/**
	 * Lists the stored medicine serials for the medicine pruning pass.
	 */
	public String[] GetClientmedicines_sqlite_serials() {
		List<MedicineName_Class> branch = helper_branches.getAllmedicine();
		String[] ser = new String[branch.size()];
		for (int i = 0; i < branch.size(); i++) {
			MedicineName_Class a = branch.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
	/**
	 * Same fetch-and-publish steps as Get_Alef_branches_Versions, with the ad list going into
	 * SerVer_ads.
	 */
	public static void Get_ads_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Feature__EZ_Advertisements__EZ_Advertisements_List_View_Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_ads = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_ads[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same POST-and-parse steps as Get_branches. Each ad's Photo text is turned into bytes by
	 * NewSettings before the record is built.
	 */
	public static Ads_Class[] Get_ads(String json) throws JSONException {
		Ads_Class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_Advertisements__EZ_Advertisements_List_View_Serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new Ads_Class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Photo = jo.getString("Photo");
					byte[] Photo_byte = NewSettings.GetbyteFromString(Photo);
					ads[i] = new Ads_Class(Serial, Version, Photo_byte);

						
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	
	/**
	 * Lists the stored ad serials for the ad pruning pass.
	 */
	public String[] GetClientads_sqlite_serials() {
		List<Ads_Class> ad = helper_branches.getAllAd();
		String[] ser = new String[ad.size()];
		for (int i = 0; i < ad.size(); i++) {
			Ads_Class a = ad.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
	/**
	 * Same fetch-and-publish steps as Get_Alef_branches_Versions, with the startup list going into
	 * SerVer_startup.
	 */
	public static void Get_Alef_startup_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_ReminderStartUpText__EZ_ReminderStartUpText_List_View__Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_startup = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_startup[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same POST-and-parse steps as Get_branches. Description and Description_ar fill the record's
	 * name slots and Quantity is fixed at "1", so startup texts reuse the medicine record type.
	 */
	public static MedicineName_Class[] Get_startup(String json) throws JSONException {
		MedicineName_Class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_ReminderStartUpText__EZ_ReminderStartUpText_List_View_serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new MedicineName_Class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Name = jo.getString("Description");
					String Name_ar = jo.getString("Description_ar");
					String Quantity = "1";
					ads[i] = new MedicineName_Class(Serial, Version,Name, Name_ar,Quantity);

						
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	/**
	 * Lists the stored startup serials for the startup pruning pass.
	 */
	public String[] GetClientstartup_sqlite_serials() {
		List<MedicineName_Class> branch = helper_branches.getAllstartup();
		String[] ser = new String[branch.size()];
		for (int i = 0; i < branch.size(); i++) {
			MedicineName_Class a = branch.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
	/**
	 * Same fetch-and-publish steps as Get_Alef_branches_Versions, with the region list going into
	 * SerVer_regions.
	 */
	public static void Get_regions_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_regions = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_regions[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Lists the stored region serials for the region pruning pass.
	 */
	public String[] GetClientregions_sqlite_serials() {
		List<Regions_class> region = helper_branches.getAllregion();
		String[] ser = new String[region.size()];
		for (int i = 0; i < region.size(); i++) {
			Regions_class a = region.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
	/**
	 * Same POST-and-parse steps as Get_branches; each element must carry Serial, Version and both
	 * name and description pairs.
	 */
	public static Regions_class[] Get_regions(String json) throws JSONException {
		Regions_class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new Regions_class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Name = jo.getString("Name");
					String Description = jo.getString("Description");
					String Name_ar = jo.getString("Name_ar");
					String Description_ar = jo.getString("Description_ar");
					ads[i] = new Regions_class(Serial, Version,Name, Name_ar,Description, Description_ar);

						
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	/**
	 * Same fetch-and-publish steps as Get_Alef_branches_Versions, with the scan-and-send list
	 * going into SerVer_scanandsend.
	 */
	public static void Get_Alef_scanandsend_Versions() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		URL url2;
		try {
			Settings.getInstance();
			url2 = new URL(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View__Versions__GetData/"+App.getContext().getString(R.string.ClientID)+"/" + Settings.CurrentLanguage);
			URLConnection urlc2 = url2.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(urlc2.getInputStream()));
			String line;
			while ((line = bfr.readLine()) != null) {
				JSONArray jsa = new JSONArray(line);
				SerVer_scanandsend = new SerialsVersions[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String ser = jo.getString("Serial");
					int ver = Integer.parseInt(jo.getString("Versions"));
					SerVer_scanandsend[i] = new SerialsVersions(ser, ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same mapping as Get_startup: descriptions fill the name slots and Quantity is fixed at "1".
	 */
	public static MedicineName_Class[] Get_scanandsend(String json) throws JSONException {
		MedicineName_Class[] ads = null;
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpClient httpclient2 = new DefaultHttpClient();
			HttpResponse response2;
			HttpPost httpost2 = new HttpPost(Settings.getDTOServiceUrl() + "/EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View_serials__GetData");
			StringEntity se2 = new StringEntity(json.toString(), "UTF-8");
			se2.setContentType("application/json");
			httpost2.setEntity(se2);
			httpost2.setHeader("Accept", "application/json");
			httpost2.setHeader("Content-type", "application/json");
			response2 = httpclient2.execute(httpost2);
			if (response2 != null) {
				String jsonResponse = NewSettings.getResponse(response2.getEntity());
				JSONArray jsa = new JSONArray(jsonResponse);
				ads = new MedicineName_Class[jsa.length()];
				for (int i = 0; i < jsa.length(); i++) {
					JSONObject jo = (JSONObject) jsa.get(i);
					String Serial = jo.getString("Serial");
					String Version = jo.getString("Version");
					String Name = jo.getString("Description");
					String Name_ar = jo.getString("Description_ar");
					String Quantity = "1";
					ads[i] = new MedicineName_Class(Serial, Version,Name, Name_ar,Quantity);

						
				}
				return ads;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ads;
	}
	/**
	 * Lists the stored scan-and-send serials for that section's pruning pass.
	 */
	public String[] GetClientscanandsend_sqlite_serials() {
		List<MedicineName_Class> branch = helper_branches.getAllscanandsend();
		String[] ser = new String[branch.size()];
		for (int i = 0; i < branch.size(); i++) {
			MedicineName_Class a = branch.get(i);
			ser[i] = a.getSerial();
		}
		return ser;
	}
}
