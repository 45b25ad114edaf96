/*
 * Stand-in for the app's backend, which can't be had: the DTO web service, the image and video
 * folders and the FTP upload. It answers every call the app makes from the seed data in
 * stubs/backend/seed.json and its own state, computing each answer; writes change that state, so
 * that later reads show them. It listens on 127.0.0.1 only: HTTP on the given port, FTP (Apache
 * FtpServer) on the given FTP port, whose uploads the HTTP side serves under /shop/images/vendor/.
 * The app is pointed at it through Settings' setters (see pointAppAtIt).
 */
package backend;

import android.Base.Settings.Settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class Backend {
	public static final String ZERO = "00000000-0000-0000-0000-000000000000";
	static final String SERVICE = "/shop/Services/DTOservice.svc/";
	static final String FTP_USER = "FTP_USER_PLACEHOLDER";
	static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	/** The seed, loaded at start; a test may edit it (raise a Version, add or drop a row). */
	public final JsonObject data;
	/** State written by the app, from the server's threads. */
	public final Map<String, JsonObject> devices = new ConcurrentHashMap<String, JsonObject>();
	public final Set<String> notificationReads = Collections.synchronizedSet(new HashSet<String>());
	public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<JsonObject>());
	public final List<JsonObject> complaints = Collections.synchronizedList(new ArrayList<JsonObject>());
	public final Map<String, JsonObject> reminders = new ConcurrentHashMap<String, JsonObject>();
	public final List<JsonObject> emails = Collections.synchronizedList(new ArrayList<JsonObject>());
	public final List<JsonObject> outbox = Collections.synchronizedList(new ArrayList<JsonObject>());
	/** The path of every request, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** Uploaded files: FTP /shop/name is served at /shop/images/vendor/name. */
	public final File uploads;

	private final HttpServer http;
	private final FtpServer ftp;
	private final Table[] tables;

	public Backend(int httpPort, int ftpPort) throws Exception {
		data = JsonParser.parseString(resourceText("seed.json")).getAsJsonObject();
		tables = new Table[] {
			new Table("cities", "OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_withoulocalized__GetData",
					"OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_Versions__GetData",
					"OrientalWeavers__EZ_BranchesCities__EZ_BranchesCities_List_View_serials__GetData"),
			new Table("ads", "EZ_Features__EZ_Advertisements__EZ_Advertisements_List_View_ALL__GetData",
					"EZ_Feature__EZ_Advertisements__EZ_Advertisements_List_View_Versions__GetData",
					"EZ_Features__EZ_Advertisements__EZ_Advertisements_List_View_Serials__GetData"),
			new Table("branches", "EZ_Features__EZ_Branches__EZ_Branches_List_View_withoutlocalized__GetData",
					"EZ_Features__EZ_Branches__EZ_Branches_List_View__Versions__GetData",
					"EZ_Features__EZ_Branches__EZ_Branches_List_View_serials__GetData"),
			new Table("medicines", "EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_ALL__GetData",
					"EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_Versions__GetData",
					"EZ_MedicalReminder__EZ_medicine__EZ_medicine_List_View_Serials__GetData"),
			new Table("startup", null,
					"EZ_Features__EZ_ReminderStartUpText__EZ_ReminderStartUpText_List_View__Versions__GetData",
					"EZ_Features__EZ_ReminderStartUpText__EZ_ReminderStartUpText_List_View_serials__GetData"),
			new Table("scanSend", "EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View_withoutlocalized__GetData",
					"EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View__Versions__GetData",
					"EZ_Features__EZ_ScanandSendHelp__EZ_ScanandSendHelp_List_View_serials__GetData") };

		uploads = Files.createTempDirectory("backend-ftp").toFile();
		new File(uploads, "shop").mkdirs();
		ftp = ftpServer(ftpPort);

		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, new byte[0], "text/plain");
			}
		});
	}

	public Backend start() throws Exception {
		ftp.start();
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
		ftp.stop();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Points the app at this server, through Settings' own setters. */
	public void pointAppAtIt() {
		String root = "http://127.0.0.1:" + port();
		Settings settings = Settings.getInstance();
		settings.setDTOServiceUrl(root + "/shop/Services/DTOservice.svc");
		settings.setBackendUrl(root + "/shop");
		settings.setImageUrl(root + "/shop/EZ_Features/images/vendor/");
		settings.setImageUrl_notifications(root + "/shop/EZ_Users/images/vendor/");
		settings.setUploadedImagesURL(root + "/shop/images/vendor/");
		settings.setServerURL(root);
		settings.setServerURLWithoutHTTP("127.0.0.1");
	}

	/** Runs the stand-in alone: java backend.Backend [httpPort] [ftpPort]. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 21;
		Backend backend = new Backend(port, ftpPort).start();
		System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + " and ftp://127.0.0.1:" + ftpPort);
	}

	// ------------------------------------------------------------------ transport

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		requests.add(path);
		int at = path.indexOf(SERVICE);
		if (at < 0) {
			serveFile(ex, path);
			return;
		}
		String[] parts = path.substring(at + SERVICE.length()).split("/");
		String method = parts[0];
		List<String> args = new ArrayList<String>();
		for (int i = 1; i < parts.length; i++) {
			// The app turns spaces into %20 before it encodes a search text, and strips "%" from
			// what is typed, so a decoded %20 can only be a space.
			args.add(URLDecoder.decode(parts[i], "UTF-8").replace("%20", " "));
		}
		JsonElement body = null;
		if ("POST".equals(ex.getRequestMethod())) {
			String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
			body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
		}
		sendJson(ex, answer(method, args, body));
	}

	private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
		// One line, UTF-8, always 200 with a Content-Length: the app's readers rely on all three.
		send(ex, 200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
	}

	private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private void serveFile(HttpExchange ex, String path) throws IOException {
		byte[] bytes = null;
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/shop/images/vendor/")) {
			File file = new File(new File(uploads, "shop"), name);
			if (file.isFile()) {
				bytes = Files.readAllBytes(file.toPath());
			}
		} else if (!path.contains("..")) {
			bytes = resourceBytes("files" + path);
		}
		if (bytes == null) {
			send(ex, 404, new byte[0], "text/plain");
			return;
		}
		String type = name.endsWith(".m4v") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
		send(ex, 200, bytes, type);
	}

	static byte[] resourceBytes(String name) throws IOException {
		InputStream in = Backend.class.getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	static String resourceText(String name) throws IOException {
		return new String(resourceBytes(name), StandardCharsets.UTF_8);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private FtpServer ftpServer(int port) throws Exception {
		FtpServerFactory server = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		DataConnectionConfigurationFactory dataConnection = new DataConnectionConfigurationFactory();
		dataConnection.setPassiveAddress("127.0.0.1");
		dataConnection.setPassiveExternalAddress("127.0.0.1");
		listener.setDataConnectionConfiguration(dataConnection.createDataConnectionConfiguration());
		server.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName(FTP_USER);
		user.setPassword(FTP_PASSWORD);
		user.setHomeDirectory(uploads.getAbsolutePath());
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
		server.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		server.getUserManager().save(user);
		return server.createServer();
	}

	// ------------------------------------------------------------------ the service

	private JsonElement answer(String method, List<String> args, JsonElement body) {
		for (Table table : tables) {
			if (method.equals(table.full)) {
				return clientOk(arg(args, 0)) ? table.rows(null) : new JsonArray();
			}
			if (method.equals(table.versions)) {
				return clientOk(arg(args, 0)) ? table.versions() : new JsonArray();
			}
			if (method.equals(table.serials)) {
				JsonObject request = body.getAsJsonObject();
				if (!clientOk(str(request, "clientlanguage"))) {
					return new JsonArray();
				}
				Set<String> wanted = new HashSet<String>();
				for (JsonElement serial : request.getAsJsonArray("serials")) {
					wanted.add(serial.getAsString().toLowerCase(Locale.ENGLISH));
				}
				return table.rows(wanted);
			}
		}
		switch (method) {
		case "send_device_ID":
			return sendDeviceId(arg(args, 0), arg(args, 1));
		case "EZ_Users__EZ_Users__Save":
			return register(body.getAsJsonObject());
		case "EZ_Users__EZ_Users__LogIn":
			return login(body.getAsJsonObject());
		case "EZ_Users__EZ_Users__ForgetPassword":
			return forgetPassword(body.getAsJsonObject());
		case "EZ_Users__Users__GetData_EZ_Users":
			return profile(arg(args, 0), arg(args, 1));
		case "EZ_Users__EZ_Users__Update":
			return update(body.getAsJsonObject());
		case "EZ_Features__EZ_Branches__OW_NearestBranches_List_localized_View__GetData":
			return nearest(arg(args, 0), arg(args, 1), arg(args, 2));
		case "Advertiser__nestedcategories__NestedCategory_ListView_fromCategory_new__GetData":
			return nestedCategories(arg(args, 0));
		case "EZ_Features__EZ_Products__EZ_Products_Partialload_ALL_List_category__GetData":
			return productsOf(arg(args, 0));
		case "EZ_Features__EZ_Products__EZ_Products_Partialload_List_filter__GetData":
			return searchProducts(arg(args, 0), lang(arg(args, 1)), arg(args, 2), arg(args, 3));
		case "EZ_Features__EZ_livewell__EZ_livewell_List_View__GetData":
			return livewellList(arg(args, 0));
		case "Advertiser__Livewell__Livewell_ListView_fromCategory_new__GetData":
			return livewellByCategory(arg(args, 0));
		case "EZ_Features__EZ_ContactUS__EZ_ContactUS_List_View__GetData":
			return contactUs(arg(args, 0));
		case "EZ_Features__EZ_AboutUs__EZ_AboutUs_List_View__GetData":
			return aboutUs(arg(args, 0), lang(arg(args, 1)));
		case "AnalysisModule__FeedbackQuestions__FeedbackQuestions_List_View__GetData":
			return feedbackQuestions(arg(args, 0), lang(arg(args, 1)));
		case "AnalysisModule__UsersFeedback__SaveList":
			for (JsonElement answer : body.getAsJsonArray()) {
				feedback.add(received(answer.getAsJsonObject()));
			}
			return new JsonPrimitive(true);
		case "AnalysisModule__UsersComplaint__Save":
			complaints.add(received(body.getAsJsonObject()));
			return new JsonPrimitive(true);
		case "Notifications__US_Notifications__SendNotifications__GetDataforuser":
			return notifications(arg(args, 0), arg(args, 1), arg(args, 2), false);
		case "Notifications__US_Notifications__SendNotifications__UpdateReadState":
			return notifications(arg(args, 0), arg(args, 1), arg(args, 2), true);
		case "EZ_MedicalReminder__EZ_MedicalReminder__SaveList":
			return saveReminders(body.getAsJsonArray());
		case "EZ_Email__EZ_Email_Images_Send":
			emails.add(received(body.getAsJsonObject()));
			return new JsonPrimitive(true);
		case "EZ_Feature__EZ_AugmentedReality_GetData":
			return augmentedReality(arg(args, 0), false);
		case "EZ_Feature__EZ_AugmentedReality_GetHintsData":
			return augmentedReality(arg(args, 0), true);
		default:
			return dto(method, args, body);
		}
	}

	// §1
	private JsonElement sendDeviceId(String device, String clientId) {
		if (clientOk(clientId)) {
			JsonObject known = devices.get(device);
			String now = now();
			if (known == null) {
				known = new JsonObject();
				known.addProperty("DeviceId", device);
				known.addProperty("ClientSerial", clientId);
				known.addProperty("FirstSeen", now);
				devices.put(device, known);
			}
			known.addProperty("LastSeen", now);
		}
		return new JsonArray();
	}

	// §2
	private JsonElement register(JsonObject request) {
		String serial = ZERO;
		if (clientOk(str(request, "ClientSerial")) && findUser(str(request, "Name")) == null && findUser(str(request, "email")) == null) {
			JsonObject user = new JsonObject();
			serial = UUID.randomUUID().toString();
			user.addProperty("Serial", serial);
			for (String key : new String[] { "Name", "email", "password", "Mobile", "Gender", "Birthdate", "country", "city", "area", "street" }) {
				user.addProperty(key, str(request, key));
			}
			synchronized (this) {
				data.getAsJsonArray("users").add(user);
			}
		}
		return serialAnswer("Serial", serial);
	}

	private JsonElement login(JsonObject request) {
		JsonObject user = clientOk(str(request, "ClientSerial")) ? findUser(str(request, "Username")) : null;
		boolean ok = user != null && str(user, "password").equals(str(request, "Password"));
		return serialAnswer("EZ_Users__EZ_Users__LogInResult", ok ? str(user, "Serial") : ZERO);
	}

	private JsonElement forgetPassword(JsonObject request) {
		JsonObject user = clientOk(str(request, "ClientSerial")) ? findUser(str(request, "Email")) : null;
		if (user != null) {
			JsonObject mail = new JsonObject();
			mail.addProperty("To", str(user, "email"));
			mail.addProperty("Kind", "login information");
			mail.addProperty("CreatedAt", now());
			outbox.add(mail);
		}
		return serialAnswer("EZ_Users__EZ_Users__ForgetPasswordResult", user == null ? ZERO : str(user, "Serial"));
	}

	private JsonElement profile(String userSerial, String clientId) {
		JsonArray answer = new JsonArray();
		JsonObject user = clientOk(clientId) ? userBySerial(userSerial) : null;
		if (user != null) {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "Birthdate", "street", "email", "country", "city", "area", "Name", "Mobile", "Gender" }) {
				row.addProperty(key, str(user, key));
			}
			answer.add(row);
		}
		return answer;
	}

	private JsonElement update(JsonObject request) {
		JsonObject user = clientOk(str(request, "ClientSerial")) ? userBySerial(str(request, "Serial")) : null;
		if (user == null) {
			return serialAnswer("Serial", ZERO);
		}
		// A key that is missing or empty leaves the stored value, so a failed prefill wipes nothing.
		for (String key : new String[] { "Name", "email", "password", "Mobile", "Gender", "Birthdate", "country", "city", "area", "street" }) {
			if (!str(request, key).isEmpty()) {
				user.addProperty(key, str(request, key));
			}
		}
		return serialAnswer("Serial", str(user, "Serial"));
	}

	private JsonObject findUser(String nameOrEmail) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject user = e.getAsJsonObject();
			if (!nameOrEmail.isEmpty() && (str(user, "Name").equalsIgnoreCase(nameOrEmail) || str(user, "email").equalsIgnoreCase(nameOrEmail))) {
				return user;
			}
		}
		return null;
	}

	private JsonObject userBySerial(String serial) {
		return bySerial("users", serial);
	}

	private static JsonObject serialAnswer(String key, String serial) {
		JsonObject answer = new JsonObject();
		answer.addProperty(key, serial);
		return answer;
	}

	// §3: a reference table, read whole, by versions or by serials
	final class Table {
		final String name, full, versions, serials;

		Table(String name, String full, String versions, String serials) {
			this.name = name;
			this.full = full;
			this.versions = versions;
			this.serials = serials;
		}

		JsonArray versions() {
			JsonArray answer = new JsonArray();
			for (JsonElement e : data.getAsJsonArray(name)) {
				JsonObject row = new JsonObject();
				row.addProperty("Serial", str(e.getAsJsonObject(), "Serial"));
				row.addProperty("Versions", e.getAsJsonObject().get("Version").getAsInt());
				answer.add(row);
			}
			return answer;
		}

		JsonArray rows(Set<String> wanted) {
			JsonArray answer = new JsonArray();
			for (JsonElement e : data.getAsJsonArray(name)) {
				JsonObject entity = e.getAsJsonObject();
				if (wanted == null || wanted.contains(str(entity, "Serial").toLowerCase(Locale.ENGLISH))) {
					answer.add(row(entity));
				}
			}
			return answer;
		}

		JsonObject row(JsonObject entity) {
			JsonObject row = entity.deepCopy();
			if (name.equals("ads")) {
				row.remove("PhotoFile");
				JsonArray photo = new JsonArray();
				try {
					for (byte b : resourceBytes("files/" + str(entity, "PhotoFile"))) {
						photo.add(b);
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				row.add("Photo", photo);
			} else if (name.equals("branches")) {
				JsonObject city = bySerial("cities", str(entity, "CitiesSerial"));
				row.addProperty("CitiesSerial_LookupData", city == null ? "" : str(city, "Name"));
			}
			return row;
		}
	}

	// §4
	private JsonElement nearest(String latitude, String longitude, String clientId) {
		final Map<JsonObject, Double> distance = new HashMap<JsonObject, Double>();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (clientOk(clientId)) {
			double lat = Double.parseDouble(latitude), lon = Double.parseDouble(longitude);
			for (JsonElement e : tables[2].rows(null)) {
				JsonObject row = e.getAsJsonObject();
				distance.put(row, haversineKm(lat, lon, Double.parseDouble(str(row, "LocationLatitude")), Double.parseDouble(str(row, "LocationLongitude"))));
				rows.add(row);
			}
		}
		Collections.sort(rows, Comparator.comparing(distance::get));
		JsonArray answer = new JsonArray();
		for (JsonObject row : rows) {
			row.addProperty("distance", String.format(Locale.ENGLISH, "%.2f", distance.get(row)));
			answer.add(row);
		}
		return answer;
	}

	static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// §5
	private List<JsonObject> children(String parent) {
		List<JsonObject> children = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("categories")) {
			JsonElement p = e.getAsJsonObject().get("ParentSerial");
			String parentSerial = p == null || p.isJsonNull() ? null : p.getAsString();
			if (parent == null ? parentSerial == null : parent.equalsIgnoreCase(parentSerial)) {
				children.add(e.getAsJsonObject());
			}
		}
		Collections.sort(children, Comparator.comparing(c -> c.get("Order").getAsInt()));
		return children;
	}

	private JsonElement nestedCategories(String categorySerial) {
		// The client's own serial stands for the top of the tree.
		List<JsonObject> groups = children(clientOk(categorySerial) ? null : categorySerial);
		JsonArray answer = new JsonArray();
		for (JsonObject group : groups) {
			JsonObject row = new JsonObject();
			row.addProperty("Serial", str(group, "Serial"));
			row.addProperty("Title", str(group, "Name"));
			row.addProperty("Title_ar", str(group, "Name_ar"));
			JsonArray values = new JsonArray();
			for (JsonObject child : children(str(group, "Serial"))) {
				JsonObject value = new JsonObject();
				value.addProperty("serial", str(child, "Serial"));
				value.addProperty("name", str(child, "Name"));
				value.addProperty("name_ar", str(child, "Name_ar"));
				value.addProperty("IsParentCategory", !children(str(child, "Serial")).isEmpty());
				values.add(value);
			}
			row.add("Value", values);
			answer.add(row);
		}
		return answer;
	}

	private JsonElement productsOf(String categorySerial) {
		JsonArray answer = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("products")) {
			if (str(e.getAsJsonObject(), "CategorySerial").equalsIgnoreCase(categorySerial)) {
				JsonObject row = e.getAsJsonObject().deepCopy();
				row.remove("CategorySerial");
				answer.add(row);
			}
		}
		return answer;
	}

	private JsonElement searchProducts(String clientId, String lang, String type, String text) {
		JsonArray answer = new JsonArray();
		String suffix = lang.equals("ar") ? "_ar" : "";
		String wanted = text.toLowerCase(new Locale(lang));
		if (!clientOk(clientId) || !(type.equals("1") || type.equals("2"))) {
			return answer;
		}
		for (JsonElement e : data.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			String searched = str(product, "Name" + suffix);
			if (type.equals("2")) {
				JsonObject category = bySerial("categories", str(product, "CategorySerial"));
				searched = category == null ? "" : str(category, "Name" + suffix);
			}
			if (searched.toLowerCase(new Locale(lang)).contains(wanted)) {
				JsonObject row = new JsonObject();
				row.addProperty("Serial", str(product, "Serial"));
				for (String key : new String[] { "imageURL", "detailsimageURL", "StartDate", "EndDate" }) {
					row.addProperty(key, str(product, key));
				}
				for (String key : new String[] { "Name", "Description", "Price", "Usage", "Fieldone", "Fieldtwo", "Fieldthree", "Fieldfour" }) {
					row.addProperty(key, str(product, key + suffix));
				}
				answer.add(row);
			}
		}
		return answer;
	}

	// §6
	private JsonElement livewellList(String clientId) {
		JsonArray answer = new JsonArray();
		if (clientOk(clientId)) {
			for (JsonElement e : data.getAsJsonArray("livewell")) {
				answer.add(article(e.getAsJsonObject(), "Serial", "photURL"));
			}
		}
		return answer;
	}

	private JsonElement livewellByCategory(String clientId) {
		JsonArray answer = new JsonArray();
		if (!clientOk(clientId)) {
			return answer;
		}
		for (JsonElement c : data.getAsJsonArray("livewellCategories")) {
			JsonObject category = c.getAsJsonObject();
			JsonObject group = new JsonObject();
			group.addProperty("Serial", str(category, "Serial"));
			group.addProperty("Title", str(category, "Title"));
			group.addProperty("Title_ar", str(category, "Title_ar"));
			JsonArray values = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("livewell")) {
				if (str(e.getAsJsonObject(), "CategorySerial").equals(str(category, "Serial"))) {
					JsonObject value = article(e.getAsJsonObject(), "serial", "photoURL");
					value.add("name", value.remove("Name"));
					value.add("name_ar", value.remove("Name_ar"));
					values.add(value);
				}
			}
			group.add("Value", values);
			answer.add(group);
		}
		return answer;
	}

	private static JsonObject article(JsonObject item, String serialKey, String photoKey) {
		JsonObject row = new JsonObject();
		row.addProperty(serialKey, str(item, "Serial"));
		for (String key : new String[] { "Name", "Name_ar", "Description", "Description_ar", "Link" }) {
			row.addProperty(key, str(item, key));
		}
		row.addProperty(photoKey, str(item, "photoURL"));
		return row;
	}

	// §7
	private JsonElement contactUs(String clientId) {
		JsonArray answer = new JsonArray();
		if (clientOk(clientId)) {
			answer.add(data.getAsJsonObject("client").getAsJsonObject("Contact").deepCopy());
		}
		return answer;
	}

	private JsonElement aboutUs(String clientId, String lang) {
		JsonArray answer = new JsonArray();
		if (clientOk(clientId)) {
			JsonObject row = new JsonObject();
			row.addProperty("Serial", str(client(), "Serial"));
			row.addProperty("AboutUs", str(client(), lang.equals("ar") ? "AboutUs_ar" : "AboutUs_en"));
			answer.add(row);
		}
		return answer;
	}

	// §8
	private JsonElement feedbackQuestions(String clientId, String lang) {
		JsonArray answer = new JsonArray();
		if (!clientOk(clientId)) {
			return answer;
		}
		String suffix = lang.equals("ar") ? "_ar" : "";
		List<JsonObject> questions = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("feedbackQuestions")) {
			questions.add(e.getAsJsonObject());
		}
		Collections.sort(questions, Comparator.comparing(q -> q.get("Order").getAsInt()));
		for (JsonObject question : questions) {
			JsonObject row = new JsonObject();
			row.addProperty("Serial", str(question, "Serial"));
			row.addProperty("Name", str(question, "Name" + suffix));
			row.addProperty("Description", str(question, "Description" + suffix));
			answer.add(row);
		}
		return answer;
	}

	// §10: read state is kept per device, and per user when the user is known
	private JsonElement notifications(String clientId, String user, String device, boolean markRead) {
		JsonArray answer = new JsonArray();
		if (!clientOk(clientId)) {
			return answer;
		}
		String reader = device + "/" + (userBySerial(user) == null ? "" : user.toLowerCase(Locale.ENGLISH));
		for (JsonElement e : data.getAsJsonArray("notifications")) {
			JsonObject notification = e.getAsJsonObject();
			String target = str(notification, "TargetUserSerial");
			String key = str(notification, "Serial") + "@" + reader;
			if ((target.isEmpty() || target.equalsIgnoreCase(user)) && !notificationReads.contains(key)) {
				if (markRead) {
					notificationReads.add(key);
				}
				JsonObject row = new JsonObject();
				for (String k : new String[] { "Title", "Message", "photoURL", "Serial" }) {
					row.addProperty(k, str(notification, k));
				}
				answer.add(row);
			}
		}
		return answer;
	}

	// §11: the device's reminders are replaced by the ones it sends
	private JsonElement saveReminders(JsonArray list) {
		Set<String> senders = new HashSet<String>();
		for (JsonElement e : list) {
			senders.add(str(e.getAsJsonObject(), "ClientID"));
		}
		synchronized (reminders) {
			reminders.values().removeIf(r -> senders.contains(str(r, "ClientID")));
			for (JsonElement e : list) {
				if (clientOk(str(e.getAsJsonObject(), "ClientSerial"))) {
					reminders.put(str(e.getAsJsonObject(), "Serial"), received(e.getAsJsonObject()));
				}
			}
		}
		return new JsonPrimitive(true);
	}

	// §13
	private JsonElement augmentedReality(String clientId, boolean hints) {
		JsonArray answer = new JsonArray();
		if (clientOk(clientId)) {
			JsonObject ar = client().getAsJsonObject("AR");
			if (hints) {
				answer.add(str(ar, "Hints_en"));
				answer.add(str(ar, "Hints_ar"));
			} else {
				answer.add(String.valueOf(ar.get("VideoVersion").getAsInt()));
				answer.add("http://127.0.0.1:" + port() + str(ar, "VideoFile"));
			}
		}
		return answer;
	}

	// §15: the generic DTO calls, {module}__{unit}[__{view}]__GetData|__Save|__Delete, over the
	// records of each unit in the seed's "dto" part
	private JsonElement dto(String method, List<String> args, JsonElement body) {
		int cut = method.lastIndexOf("__");
		if (cut < 0) {
			return new JsonArray();
		}
		String base = method.substring(0, cut), verb = method.substring(cut + 2);
		JsonObject units = data.getAsJsonObject("dto");
		String unitName = null;
		for (String name : units.keySet()) {
			if (base.equals(name) || base.startsWith(name + "__")) {
				unitName = name;
			}
		}
		if (unitName == null) {
			return new JsonArray();
		}
		JsonObject unit = units.getAsJsonObject(unitName);
		JsonArray rows = unit.getAsJsonArray("rows");
		String key = str(unit, "key");
		switch (verb) {
		case "GetData":
			JsonArray filter = unit.has("views") && unit.getAsJsonObject("views").has(base) ? unit.getAsJsonObject("views").getAsJsonArray(base) : new JsonArray();
			JsonArray answer = new JsonArray();
			for (JsonElement row : rows) {
				boolean match = true;
				// A view's parameters filter on the named fields, in order; an empty name filters nothing.
				// A password matches exactly, every other field ignoring case.
				for (int i = 0; i < filter.size() && i < args.size(); i++) {
					String field = filter.get(i).getAsString(), value = str(row.getAsJsonObject(), field);
					match &= field.isEmpty() || (field.equalsIgnoreCase("password") ? value.equals(args.get(i)) : value.equalsIgnoreCase(args.get(i)));
				}
				if (match) {
					answer.add(withLookups(unit, row.getAsJsonObject()));
				}
			}
			return answer;
		case "Save":
		case "Delete":
			JsonObject record = body.getAsJsonObject().deepCopy();
			record.remove("DTOState");
			synchronized (this) {
				for (int i = rows.size() - 1; i >= 0; i--) {
					if (str(rows.get(i).getAsJsonObject(), key).equalsIgnoreCase(str(record, key))) {
						// A save keeps the stored fields that the posted record does not carry.
						for (Map.Entry<String, JsonElement> field : rows.remove(i).getAsJsonObject().entrySet()) {
							if (!record.has(field.getKey())) {
								record.add(field.getKey(), field.getValue());
							}
						}
					}
				}
				if (verb.equals("Save")) {
					rows.add(record);
				}
			}
			return serialAnswer(key, str(record, key));
		default:
			return new JsonArray();
		}
	}

	/** A row with the display text of each key it holds into another unit, as {key}_LookupData. */
	private JsonObject withLookups(JsonObject unit, JsonObject row) {
		JsonObject copy = row.deepCopy();
		if (unit.has("lookups")) {
			for (Map.Entry<String, JsonElement> lookup : unit.getAsJsonObject("lookups").entrySet()) {
				JsonObject target = data.getAsJsonObject("dto").getAsJsonObject(lookup.getValue().getAsString());
				for (JsonElement other : target.getAsJsonArray("rows")) {
					if (str(other.getAsJsonObject(), str(target, "key")).equals(str(row, lookup.getKey()))) {
						copy.addProperty(lookup.getKey() + "_LookupData", str(other.getAsJsonObject(), "Description"));
					}
				}
			}
		}
		return copy;
	}

	// ------------------------------------------------------------------ helpers

	private JsonObject client() {
		return data.getAsJsonObject("client");
	}

	private boolean clientOk(String clientId) {
		return clientId != null && clientId.equalsIgnoreCase(str(client(), "Serial"));
	}

	private JsonObject bySerial(String list, String serial) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (str(e.getAsJsonObject(), "Serial").equalsIgnoreCase(serial)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String arg(List<String> args, int index) {
		return index < args.size() ? args.get(index) : "";
	}

	/** The app sends "null" when no language was chosen yet: that is English. */
	private static String lang(String lang) {
		return "ar".equalsIgnoreCase(lang) ? "ar" : "en";
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e instanceof JsonNull ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static JsonObject received(JsonObject o) {
		JsonObject copy = o.deepCopy();
		copy.addProperty("ReceivedAt", now());
		return copy;
	}

	private static String now() {
		return new java.util.Date().toString();
	}
}
