/*
 * Checks the Branchesversioning catalog sync against the backend's seed. Each test edits a seed
 * list through copy, then raise or row edits, then replace, starts the service, and polls the
 * local tables through helper_branches until the change arrives. The first test covers raised
 * versions, added and dropped rows, and a later pass with no service restart. The second covers
 * sections whose lists are missing, and the third covers the timer thread each of four services
 * keeps.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Branchesversioning, the catalog sync started after the first home load. */
public class SyncTest extends AppTest {
	helper_branches db;

	/** A copy of a seed list; put back whole with replace(), so the server never sees it half done. */
	private JsonArray copy(String list) {
		return backend.data.getAsJsonArray(list).deepCopy();
	}

	private void replace(String list, JsonArray rows) {
		// JsonObject.add replaces the member with the same name in one step. A request reads the
		// list from data each time, so it gets either the old array or the new one.
		backend.data.add(list, rows);
	}

	/**
	 * Adds one to the row's Version and sets the given field. With a seed Version of 1 the row
	 * becomes Version 2, which is the "2" the assertions below look for.
	 */
	private static JsonObject raise(JsonArray rows, int index, String key, String value) {
		JsonObject row = rows.get(index).getAsJsonObject();
		row.addProperty("Version", row.get("Version").getAsInt() + 1);
		row.addProperty(key, value);
		return row;
	}

	@Test
	public void raisedVersionsAreFetchedNewRowsAddedAndDroppedRowsDeleted() {
		MainActivity home = startHome();
		db = new helper_branches(home);

		JsonArray cities = copy("cities");
		raise(cities, 0, "Name", "Cairo Downtown");
		// The new city is a deep copy of the second city with a new serial and name. It shares
		// every other field with that city but is a separate row.
		JsonObject mansoura = cities.get(1).getAsJsonObject().deepCopy();
		mansoura.addProperty("Serial", "c1a0e7d2-0004-4000-8000-000000000004");
		mansoura.addProperty("Name", "Mansoura");
		cities.add(mansoura);
		replace("cities", cities);
		JsonArray branches = copy("branches");
		raise(branches, 0, "Name", "Zamalek Club");
		// Drops the fifth branch and, below, the fifth medicine. The wait then expects 4 rows in
		// each table, five seeded minus one.
		branches.remove(4);
		replace("branches", branches);
		JsonArray medicines = copy("medicines");
		raise(medicines, 0, "Quantity", "24");
		medicines.remove(4);
		replace("medicines", medicines);
		JsonArray ads = copy("ads");
		raise(ads, 1, "PhotoFile", "ads/ad_3.jpg");
		replace("ads", ads);
		JsonArray startup = copy("startup");
		raise(startup, 0, "Description", "Set a reminder for each medicine.");
		replace("startup", startup);
		JsonArray scanSend = copy("scanSend");
		raise(scanSend, 0, "Description", "<p>Send a photo of your prescription.</p>");
		replace("scanSend", scanSend);

		Robolectric.buildService(Branchesversioning.class).create().startCommand(0, 1);
		// The sections sync in no set order, so the wait covers a result from every edited list.
		// Waiting for only one of them could let the asserts run early.
		waitFor(() -> db.getregion("c1a0e7d2-0004-4000-8000-000000000004") != null
				&& db.getAllbranch().size() == 4 && db.getAllmedicine().size() == 4
				&& db.getAllstartup().size() == 1
				&& db.getAllscanandsend().stream().anyMatch(row -> "2".equals(row.getVersion())));
		assertEquals("Cairo Downtown", db.getregion("c1a0e7d2-0001-4000-8000-000000000001").getName());
		assertEquals("Zamalek Club", db.getbranch("b7e1f3a4-0001-4000-8000-000000000001").getName());
		assertEquals(1, db.getbrand("b7e1f3a4-0001-4000-8000-000000000001").size());
		assertEquals(null, db.getbranch("b7e1f3a4-0005-4000-8000-000000000005"));
		assertEquals("24", db.getmedicine("e0d1c1a1-0001-4000-8000-000000000001").getQuantity());
		assertEquals(null, db.getmedicine("e0d1c1a1-0005-4000-8000-000000000005"));
		assertEquals("2", db.getAd("ad000000-0002-4000-8000-000000000002").getVersion());
		assertEquals("Set a reminder for each medicine.", db.getAllstartup().get(0).getName());
		assertEquals("<p>Send a photo of your prescription.</p>", db.getAllscanandsend().get(0).getName());
		assertEquals(1, db.getAllscanandsend().size());

		// The service is not started again here. These changes must be picked up by a later pass
		// of the one already running.
		cities = copy("cities");
		// Removes the third city. The region count becomes 3 seeded plus Mansoura, minus this one.
		cities.remove(2);
		replace("cities", cities);
		// Empty lists for ads and startup must empty those local tables, not leave the old rows
		// behind.
		replace("ads", new JsonArray());
		replace("startup", new JsonArray());
		waitFor(() -> db.getregion("c1a0e7d2-0003-4000-8000-000000000003") == null && db.getAllAd().isEmpty()
				&& db.getAllstartup().isEmpty());
		assertEquals(3, db.getAllregion().size());
		// Rows already stored at their version are not asked for again on later passes.
		assertEquals(1, posts("EZ_ScanandSendHelp_List_View_serials__GetData"));
		assertEquals(1, posts("EZ_ReminderStartUpText_List_View_serials__GetData"));
	}

	@Test
	public void aVersionListNeverFetchedSkipsOnlyItsOwnSection() {
		MainActivity home = startHome();
		db = new helper_branches(home);
		int medicinesStored = db.getAllmedicine().size();
		// With the ads and medicines lists removed, the backend's handler throws while reading
		// them and answers with status 500. Those two sections fail while startup must still sync.
		Branchesversioning.SerVer_ads = null;
		Branchesversioning.SerVer_medicines = null;
		backend.data.remove("ads");
		backend.data.remove("medicines");
		JsonArray startup = copy("startup");
		raise(startup, 0, "Description", "Set a reminder for each medicine.");
		replace("startup", startup);

		Robolectric.buildService(Branchesversioning.class).create().startCommand(0, 1);
		waitFor(() -> db.getAllstartup().size() == 1 && "Set a reminder for each medicine.".equals(db.getAllstartup().get(0).getName()));
		// The failed medicines section must leave the rows stored earlier untouched.
		assertEquals(medicinesStored, db.getAllmedicine().size());
	}

	@Test
	public void eachServiceKeepsOnePollingTimerUntilItIsDestroyed() {
		startHome();
		// Each service is started twice. Exactly one new thread named "Timer-", the default name
		// of a java.util.Timer thread, must appear, so a repeat start cannot add a second timer.
		// Destroying the service must end that thread.
		for (Class<? extends android.app.Service> type : java.util.Arrays.asList(Branchesversioning.class, Notifications.class, Notification_Service.class, Reminder_Service.class)) {
			java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
			org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = Robolectric.buildService(type).create().startCommand(0, 1).startCommand(0, 2);
			waitFor(() -> timersSince(before) == 1);
			service.destroy();
			waitFor(() -> timersSince(before) == 0);
		}
	}

	private static long timersSince(java.util.Set<Thread> before) {
		// Counts only threads that were not in the snapshot. A thread from elsewhere with the same
		// name prefix would count as well.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).count();
	}

	private long posts(String method) {
		// Streaming a synchronized list is not atomic. The list has to be locked by hand, or a
		// request added by a server thread during the count could fail the stream.
		synchronized (backend.requests) {
			return backend.requests.stream().filter(path -> path.endsWith(method)).count();
		}
	}
}
