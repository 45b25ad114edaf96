/*
 * Gathers a sales enquiry (name, email, phone, address, optional message and quantity) with at
 * least one photo and hands it to SendEmailDataLoader for sending. onCreate applies the saved
 * language, wires the views and the validation chain, and prefills the form: GetUserDataLoader is
 * started for a logged-in user, while a guest gets the values saved in Settings by the last send.
 * Photos from the camera or the gallery go into the static list NewSettings.scannedImages, and
 * FillScannedImages redraws them as thumbnails after every change. SendEmail turns the fields and
 * image URLs into JSON, enforces a size limit and starts the loader, whose outcome comes back
 * through onFinish. The language button saves the other language and restarts the activity.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(9)
public class ContactSales extends Activity {
	/**
	 * Set in onCreate from the current instance's base context.
	 */
	public static Context baseContext;
	/**
	 * Replaced in onCreate by resource values; every language branch compares
	 * Settings.CurrentLanguage with L1 and treats anything else as L2.
	 */
	public String L1 = "en";
	public String L2 = "ar";
	/**
	 * Set to true whenever setCurrentLanguage stores a non-null language.
	 */
	public boolean languageChanged = false;
	EditText edit_name, edit_email, edit_phone, edit_message, edit_address,
			edit_quantity;
	Button btn_send, btn_takephoto, btn_address, btn_branch;
	RadioButton rd_address, rd_branch;
	/**
	 * Camera request code; the gallery uses 6 and the branch picker uses 1, so all three must stay
	 * distinct for onActivityResult to tell them apart.
	 */
	private static final int CAMERA_REQUEST = 1888;
	LinearLayout lin_photos;
	AlertDialog ad_branches;
	TextView poweredby, txt_title, txt_address, txt_branch;
	private ImageView imageView;
	Bitmap photo = null;
	/**
	 * Target file for the camera capture, assigned in selectImage before the camera starts and
	 * added to the photo list when the capture succeeds.
	 */
	File imageFile = null;
	/**
	 * Host and credentials read only by uploadFile.
	 */
	String FTP_HOST = Settings.getServerURLWithoutHTTP();
	String FTP_USER = "uploader";
	String FTP_PASS = "FTP_PASSWORD_PLACEHOLDER";

	/**
	 * Assigned in onCreate; getInstance returns null until the first onCreate runs.
	 */
	protected static ContactSales instance = null;
	public static boolean isRunning = false;

	public static ContactSales getInstance() {
		return instance;
	}

	/**
	 * 1,048,576 bytes, the divisor used by bytesToMeg.
	 */
	private static final long MEGABYTE = 1024L * 1024L;

	private helper_branches help_branch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CurrentLanguage can still be null before any language has been loaded, so this falls
		// back to English.
		String lang = Settings.CurrentLanguage;
		if (lang == null)
			lang = "en";

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;

		instance = this;
		isRunning = true;
		Settings.baseContext = getBaseContext();
		// L1 must be read before initializeLanguage, because getCurrentLanguage uses it as the
		// default when no preference is stored.
		L1 = getString(R.string.L1);
		L2 = getString(R.string.L2);
		// Runs before setContentView so the layout inflates with strings in the saved language.
		initializeLanguage();

		baseContext = getInstance().getBaseContext();
		// Android only accepts window features before content is set, so this call must come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact_sales);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setHelp_branch(new helper_branches(this));
		// The list is static, so it is emptied here; otherwise photos from an earlier visit would
		// be shown and sent again.
		NewSettings.scannedImages = new ArrayList<File>();

		lin_photos = (LinearLayout) findViewById(R.id.lin_photos);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_email = (EditText) findViewById(R.id.edit_email);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_message = (EditText) findViewById(R.id.edit_message);
		edit_quantity = (EditText) findViewById(R.id.edit_quantity);
		btn_takephoto = (Button) findViewById(R.id.btn_takephoto);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_address = (Button) findViewById(R.id.btn_address);
		btn_branch = (Button) findViewById(R.id.btn_branch);

		// Offline only shows a notice; the form stays usable but is not prefilled.
		if (!isNetworkConnected()) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.NoInterNetConnnectionDetialMessage));
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK),
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});

			alert.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
			
		} else {
			if (Settings.getLoginState()) {
				// Shows the progress bar before the asynchronous user-data load starts.
				onStartDataLoading();
				// fetch the logged-in user's data to fill the form
				GetUserDataLoader ASDL = new GetUserDataLoader(Settings
						.getLoginUserSerial().toString(),
						ContactSales.this);
				ASDL.execute();
			} else {
				// Guests get the contact values that SendEmail stored on the last send.
				edit_name.setText(Settings.getScanandSendName());
				edit_email.setText(Settings.getScanandSendEmail());
				edit_address.setText(Settings.getScanandSendAddress());
				edit_phone.setText(Settings.getScanandSendPhone());
			}

			
		}
		
		// TakePhoto
		btn_takephoto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectImage();
			}
		});

		final Pattern EMAIL_ADDRESS_PATTERN = Pattern
				.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
						+ "\\@"
						+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
						+ "("
						+ "\\."
						+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
						+ ")+"

				);
		// sendEmail
		btn_send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Checks run in this order: name, email present, email format, phone, address, at
				// least one photo; the first failure shows its message and stops, and only a form
				// passing all of them reaches SendEmail. Message and quantity are optional.
				if (edit_name.getText().length() == 0) {

					LayoutInflater inflater = LayoutInflater
							.from(getApplicationContext());
					View dialoglayout = inflater.inflate(R.layout.popup_layout,
							null);
					TextView txt_string = (TextView) dialoglayout
							.findViewById(R.id.txt_string);
					txt_string.setText(getString(R.string.Msg_RequiredName));
					AlertDialog.Builder alert = new AlertDialog.Builder(
							ContactSales.this);
					alert.setPositiveButton(getString(R.string.Msg_OK),
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							});

					alert.setIcon(R.drawable.ic_launcher);
					AlertDialog dialog = alert.create();
					dialog.setView(dialoglayout, 0, 0, 0, 0);
					dialog.show();

				} else {
					if (edit_email.getText().length() == 0) {

						LayoutInflater inflater = LayoutInflater
								.from(getApplicationContext());
						View dialoglayout = inflater.inflate(
								R.layout.popup_layout, null);
						TextView txt_string = (TextView) dialoglayout
								.findViewById(R.id.txt_string);
						txt_string.setText(getString(R.string.Msg_RequiredEmail));

						AlertDialog.Builder alert = new AlertDialog.Builder(
								ContactSales.this);
						alert.setPositiveButton(getString(R.string.Msg_OK),
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});

						alert.setIcon(R.drawable.ic_launcher);
						AlertDialog dialog = alert.create();
						dialog.setView(dialoglayout, 0, 0, 0, 0);
						dialog.show();
					} else {
						if (!EMAIL_ADDRESS_PATTERN.matcher(
								edit_email.getText()).matches()) {

							// A malformed email gets a short toast rather than the dialog used for
							// empty fields.
							Toast.makeText(ContactSales.this,
									getString(R.string.Msg_FormateEmail),
									Toast.LENGTH_SHORT).show();
						} else {

							if (edit_phone.getText().length() == 0) {
								LayoutInflater inflater = LayoutInflater
										.from(getApplicationContext());
								View dialoglayout = inflater.inflate(
										R.layout.popup_layout, null);
								TextView txt_string = (TextView) dialoglayout
										.findViewById(R.id.txt_string);
								txt_string
										.setText(getString(R.string.Msg_Requiredphone));

								AlertDialog.Builder alert = new AlertDialog.Builder(
										ContactSales.this);
								alert.setPositiveButton(
										getString(R.string.Msg_OK),
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface arg0,
													int arg1) {
											}
										});

								alert.setIcon(R.drawable.ic_launcher);
								AlertDialog dialog = alert.create();
								dialog.setView(dialoglayout, 0, 0, 0, 0);
								dialog.show();
							} else {
								if (edit_address.getText().length() == 0) {

									LayoutInflater inflater = LayoutInflater
											.from(getApplicationContext());
									View dialoglayout = inflater.inflate(
											R.layout.popup_layout, null);
									TextView txt_string = (TextView) dialoglayout
											.findViewById(R.id.txt_string);
									txt_string
											.setText(getString(R.string.Msg_Requiredaddress));
									AlertDialog.Builder alert = new AlertDialog.Builder(
											ContactSales.this);
									alert.setPositiveButton(
											getString(R.string.Msg_OK),
											new AlertDialog.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
												}
											});

									alert.setIcon(R.drawable.ic_launcher);
									AlertDialog dialog = alert.create();
									dialog.setView(dialoglayout, 0, 0, 0, 0);
									dialog.show();

								} else {

									// Also guards against a null list, since the list is shared
									// static state.
									if (NewSettings.scannedImages == null
											|| NewSettings.scannedImages.size() == 0) {

										LayoutInflater inflater = LayoutInflater
												.from(getApplicationContext());
										View dialoglayout = inflater.inflate(
												R.layout.popup_layout, null);
										TextView txt_string = (TextView) dialoglayout
												.findViewById(R.id.txt_string);
										txt_string
												.setText(getString(R.string.Msg_Requiredattached));
										AlertDialog.Builder alert = new AlertDialog.Builder(
												ContactSales.this);
										alert.setPositiveButton(
												getString(R.string.Msg_OK),
												new AlertDialog.OnClickListener() {
													public void onClick(
															DialogInterface arg0,
															int arg1) {
													}
												});

										alert.setIcon(R.drawable.ic_launcher);
										AlertDialog dialog = alert.create();
										dialog.setView(dialoglayout, 0, 0, 0,
												0);
										dialog.show();
									} else {

										try {
											// SendEmail ignores its argument, so an empty string
											// is passed.
											SendEmail("");
										} catch (ClientProtocolException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}

								}
							}

						}

					}	
					

				}
			}
		});

		poweredby = (TextView) findViewById(R.id.PowerdByTestView);
		txt_title = (TextView) findViewById(R.id.txt_title);
		Button languageButton = (Button) findViewById(R.id.langugaeButton);
		languageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches between the two languages: if the current one equals L1 ignoring case,
				// L2 is chosen, otherwise L1; initializeLanguage has already made CurrentLanguage
				// non-null.
				if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
					changeLanguage(ContactSales.this, L2);
					poweredby.setTypeface(MainActivity.tf3);
					txt_title.setTypeface(MainActivity.tf);

				} else {
					changeLanguage(ContactSales.this, L1);
					poweredby.setTypeface(MainActivity.tf4);
					txt_title.setTypeface(MainActivity.tf4);
				}
			}
		});

		txt_address = (TextView) findViewById(R.id.txt_address);
		txt_branch = (TextView) findViewById(R.id.txt_branch);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The camera wrote the photo to imageFile through EXTRA_OUTPUT, so the returned intent is
		// not read.
		if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
			NewSettings.scannedImages.add(imageFile);
			FillScannedImages();

		} else if (requestCode == 6 && resultCode == RESULT_OK) {
			// Gallery pick: the content URI is resolved to a file path through the DATA column.
			Uri selectedImage = data.getData();

			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// A provider without a file path gives no cursor or no path; nothing is attached then.
			if (cursor == null || !cursor.moveToFirst())
				return;

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			if (picturePath == null)
				return;
			File image = new File(picturePath);
			NewSettings.scannedImages.add(image);
			FillScannedImages();

		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// The branch picker returns the branch under "Name", which replaces the address text.
			String Name = data.getStringExtra("Name");
			edit_address.setText(Name);
		}

	}

	/**
	 * Rebuilds the whole thumbnail strip from the list each time, so every remove button's id
	 * equals its image's current list index.
	 */
	public void FillScannedImages() {
		lin_photos.removeAllViews();
		for (int j = 0; j < NewSettings.scannedImages.size(); j++) {
			Options btmapOptions = new Options();
			btmapOptions.inDither = false;
			btmapOptions.inPurgeable = true;
			// Decodes at a quarter of width and height, for example a 4000x3000 photo becomes
			// 1000x750, about a sixteenth of the pixels, which keeps memory low for several
			// photos.
			btmapOptions.inSampleSize = 4;
			// Collects garbage before each decode so memory from earlier bitmaps is freed first.
			System.gc();
			System.runFinalization();
			System.gc();
			Bitmap bm = BitmapFactory.decodeFile(NewSettings.scannedImages.get(j)
					.getAbsolutePath(), btmapOptions);
			// A file that is not a readable image gets no thumbnail.
			if (bm == null)
				continue;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bm.compress(CompressFormat.PNG, 100, byteArrayOutputStream);
			BitmapDrawable bd = new BitmapDrawable(bm);
			RelativeLayout Rel = new RelativeLayout(this);
			Rel.setId(j);
			Rel.setBackgroundDrawable(bd);
			// Each thumbnail is 160x180 pixels with a 10-pixel left margin.
			LayoutParams params = new LayoutParams(160, 180);
			params.setMargins(10, 0, 0, 0);
			Rel.setLayoutParams(params);
			Rel.setGravity(Gravity.CENTER_HORIZONTAL);

			lin_photos.addView(Rel);
			Button removeButton = new Button(this);
			// Holds the list index; the strip is rebuilt after each removal, so removing id 1 from
			// [a,b,c] leaves [a,c] and c is redrawn with id 1.
			removeButton.setId(j);
			// The remove button's artwork follows the current language.
			if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
				removeButton.setBackgroundResource(R.drawable.remove_btn);
			} else {
				removeButton.setBackgroundResource(R.drawable.remove_btn_ar);
			}
			RelativeLayout.LayoutParams Myparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 40);
			Myparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			removeButton.setLayoutParams(Myparams);
			Rel.addView(removeButton);

			// the button id is the index of the image in the list
			removeButton.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					// The progress bar shown here is hidden at the end of FillScannedImages.
					onStartDataLoading();
					int ID = ((Button) v).getId();
					// The id is an int, so this removes by index rather than by object.
					NewSettings.scannedImages.remove(ID);
					FillScannedImages();
				}
			});
		}

		// Runs even for an empty list, which also clears the progress bar left by a load or a
		// removal.
		onFinishDataLoading();
	}

	/**
	 * Reads the saved language into Settings.CurrentLanguage, then applies it to this activity's
	 * resources; the order matters because the apply step reads that field.
	 */
	public void initializeLanguage() {
		loadClientLanguages();

		getCurrentLanguage();

		applyLanguageToActivity(this, Settings.CurrentLanguage);
	}

	public String getCurrentLocalLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * A null language is ignored; otherwise it is stored under "languageToLoad" in the "language"
	 * preferences, and commit writes it at once, so the restarted activity reads the new value.
	 */
	public void setCurrentLanguage(Activity activity, String lang) {

		if (lang != null) {
			SharedPreferences languagepref = activity.getSharedPreferences(
					"language", MODE_PRIVATE);
			SharedPreferences.Editor editor = languagepref.edit();
			editor.putString("languageToLoad", lang);
			editor.commit();
			languageChanged = true;
			Settings.CurrentLanguage = lang;
		}
	}

	/**
	 * On first run nothing is stored, so L1 is returned and also written into
	 * Settings.CurrentLanguage.
	 */
	public String getCurrentLanguage() {
		String defaultLang = L1;

		SharedPreferences languagepref = getSharedPreferences("language",
				MODE_PRIVATE);
		String savedLanguage = languagepref.getString("languageToLoad",
				defaultLang);
		Settings.CurrentLanguage = savedLanguage;
		return savedLanguage;

	}

	public void loadClientLanguages() {
	}

	/**
	 * Sets the default locale and updates the base context's resource configuration, so string
	 * lookups after this use the chosen language.
	 */
	public void applyLanguageToActivity(Activity myActivity, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		myActivity.getBaseContext().getResources().updateConfiguration(config,
				myActivity.getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * The activity finishes and starts again with its own intent, so the new onCreate reads the
	 * stored language and inflates the layout with it.
	 */
	public void changeLanguage(Activity activity, String lang) {
		if (lang != null) {
			setCurrentLanguage(activity, lang);

			// Here we restart the current activity so the new language applies
			Intent intent = activity.getIntent();
			finish();
			startActivity(intent);
		}

	}

	/**
	 * Only name, email, mobile and address are used; the address is joined as "city,area,street",
	 * for example "A,B,C". Birthdate, country and gender are not shown.
	 */
	public void FillData(String Birthdate, String street, String email,
			String country, String city, String area, String Name,
			String Mobile, String Gender) {
		edit_name.setText(Name);
		edit_email.setText(email);
		edit_address.setText(city + "," + area
				+ "," + street);
		edit_phone.setText(Mobile);

	}

	/**
	 * A null message means success: the dialog's OK button closes the activity. Any non-null
	 * message shows the no-connection toast whatever its text, and the form stays open.
	 */
	public void onFinish(String Message) {
		if (Message == null) {
			// mail sent successfully
			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			View dialoglayout = inflater.inflate(R.layout.popup_layout, null);
			TextView txt_string = (TextView) dialoglayout
					.findViewById(R.id.txt_string);
			txt_string.setText(getString(R.string.emailsended));

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.Msg_OK),
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							ContactSales.this.finish();
						}
					});

			alert.setIcon(R.drawable.ic_launcher);
			final AlertDialog dialog = alert.create();
			dialog.setView(dialoglayout, 0, 0, 0, 0);
			dialog.show();
		} else
			Toast.makeText(ContactSales.this,
					getString(R.string.NoInterNetConnnectionDetialMessage),
					Toast.LENGTH_LONG).show();
	}

	public void onStartDataLoading() {
		((ProgressBar) findViewById(R.id.progressBar1))
				.setVisibility(View.VISIBLE);
	}

	public void onFinishDataLoading() {
		((ProgressBar) findViewById(R.id.progressBar1))
				.setVisibility(View.GONE);
	}

	/**
	 * A subfolder of the public Pictures directory, created on first use.
	 */
	public File getAlbumDir() {
		File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"ShopScanedImage/");

		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		return storageDir;
	}

	/**
	 * A random UUID keeps each capture from overwriting an earlier one; only the path is built
	 * here, and the camera app writes the file.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name

		UUID uuid = UUID.randomUUID();
		String imageFileName = getAlbumDir().toString() + "/"
				+ uuid.toString() + ".jpg";

		return new File(imageFileName);
	}

	/**
	 * The format string gets seven values: a lone "<br/>", then name, email, phone, address and
	 * message each followed by "<br/>", then the quantity.
	 */
	public void SendEmail(String Name) throws ClientProtocolException,
			IOException {

		String Quantity = edit_quantity.getText().toString();

		// An empty quantity is replaced by the localized "as specified in scan" text.
		if (edit_quantity.getText().toString().equalsIgnoreCase(""))
			Quantity = getString(R.string.asspecifiedinscan);
		String messageSubject = "";

		if (Settings.CurrentLanguage.compareToIgnoreCase(L1) == 0) {
			messageSubject = String.format(getString(R.string.ContactUsSendFormat)
					, "<br/>" ,
							edit_name.getText().toString() + "<br/>",
					edit_email.getText().toString() + "<br/>" ,
					edit_phone.getText().toString() + "<br/>" ,
					edit_address.getText().toString() + "<br/>" ,
					edit_message.getText().toString() + "<br/>" , Quantity);
		} else {
			messageSubject = String.format(getString(R.string.ContactUsSendFormat_ar)
					, "<br/>" , edit_name.getText().toString() + "<br/>",
					edit_email.getText().toString() + "<br/>" ,


					edit_phone.getText().toString() + "<br/>" ,
					edit_address.getText().toString() + "<br/>" ,
					edit_message.getText().toString() + "<br/>" , Quantity);
		}

		// Running byte total of all attached files, used for the size limit below.
		long Content = 0;
		ArrayList<Uri> uris = new ArrayList<Uri>();
		String Images[] = new String[NewSettings.scannedImages.size()];
		JSONArray ImagesURLs = new JSONArray();
		for (int j = 0; j < NewSettings.scannedImages.size(); j++) {

			uris.add(Uri.fromFile(NewSettings.scannedImages.get(j)));
			Content += NewSettings.scannedImages.get(j).length();
			// Each image is referenced by its file name appended to the upload base URL, and the
			// same names go to the loader in Images.
			ImagesURLs.put(Settings.getUploadedImagesURL()
					+ NewSettings.scannedImages.get(j).getName());
			Images[j] = NewSettings.scannedImages.get(j).getName();

		}

		JSONObject json = new JSONObject();
		// These puts use fixed non-null keys, so the JSONException is ignored.
		try {
			json.put("Content", messageSubject);
		} catch (JSONException e) {
		}
		try {
			json.put("Images", ImagesURLs);
		} catch (JSONException e) {
		}

		// attachments of 5 MB or more are rejected
		if (bytesToMeg(Content) >= 5) {
			Toast.makeText(this, getString(R.string.emailsize),
					Toast.LENGTH_LONG).show();
		}

		else {

			// Contact fields are saved only once a send actually starts; guests see them prefilled
			// on their next visit.
			Settings.setScanandSendAddress(edit_address.getText().toString());
			Settings.setScanandSendName(edit_name.getText().toString());
			Settings.setScanandSendPhone(edit_phone.getText().toString());
			Settings.setScanandSendEmail(edit_email.getText().toString());

			onStartDataLoading();

			SendEmailDataLoader sedl = new SendEmailDataLoader(
					ContactSales.this, json.toString(), Images);

			sedl.execute();
		}

	}

	public static long bytesToMeg(long bytes) {
		return bytes / MEGABYTE;
	}

	/**
	 * Goes back to MainActivity with CLEAR_TOP instead of calling super, so the activities above
	 * an existing MainActivity are cleared.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(ContactSales.this,
				MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}

	/**
	 * Choices are told apart by comparing their label text, so the three labels must be distinct.
	 */
	private void selectImage() {
		final CharSequence[] items = { getString(R.string.takephoto),
				getString(R.string.choosefromfile), getString(R.string.cancel) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.addphoto));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals(getString(R.string.takephoto))) {

					try {
						// Assigned before the camera starts so onActivityResult can add it; if
						// creating the file fails, the exception is swallowed and no camera opens.
						imageFile = createImageFile();
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(imageFile));
						
						startActivityForResult(cameraIntent,
								CAMERA_REQUEST);

					} catch (IOException e) {
					}
				} else if (items[item]
						.equals(getString(R.string.choosefromfile))) {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// Request code 6 is the gallery branch in onActivityResult.
					startActivityForResult(
							Intent.createChooser(intent, "Select File"), 6);

				} else if (items[item].equals(getString(R.string.cancel))) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * True only when an active network exists and reports itself both available and connected.
	 */
	public boolean isNetworkConnected() {
		boolean isAvailable = false;

		ConnectivityManager conMgr = (ConnectivityManager) ContactSales.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			isAvailable = true;
		}

		return isAvailable;
	}
	public void uploadFile(File fileName) {
		// Allows network calls on the calling thread, because the FTP calls below block.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		FTPClient client = new FTPClient();
		try {
			// Connects on port 21, logs in, switches to binary mode and uploads into /uploads/;
			// any exception is printed and followed by a forced disconnect.
			client.connect(FTP_HOST , 21 );
			client.login(FTP_USER, FTP_PASS);
			client.setType(FTPClient.TYPE_BINARY);
			client.changeDirectory("/uploads/");
			client.upload(fileName, new MyTransferListener());
		} catch (Exception e) {
			e.printStackTrace();
			try {
				client.disconnect(true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	/**
	 * Marks the branch option as checked and opens the branch picker with request code 1, whose
	 * result fills the address field.
	 */
	public void selectbranch(View v){
		btn_branch.setBackgroundResource(R.drawable.checkbox_on);
		btn_address.setBackgroundResource(R.drawable.checkbox_off);
		Intent intent = new Intent(ContactSales.this, BranchesPopupActivity.class);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Marks the address option as checked without changing the address text.
	 */
	public void selectaddress(View v){
		btn_branch.setBackgroundResource(R.drawable.checkbox_off);
		btn_address.setBackgroundResource(R.drawable.checkbox_on);
	}
	
	
	/**
	 * Every callback is empty, so upload progress and failures are not reported anywhere.
	 */
	public class MyTransferListener implements FTPDataTransferListener {
		public void started() {
		}

		public void transferred(int length) {
		}

		public void completed() {
		}

		public void aborted() {
		}

		public void failed() {
		}

	}
}
