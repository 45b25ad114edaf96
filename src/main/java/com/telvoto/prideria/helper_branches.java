/*
 * Keeps the app's local copies of branches, branch badges, medicines, medicine reminders, ads with
 * photo bytes, two short description tables (startup and scanandsend) and regions in one SQLite
 * database opened through SQLiteOpenHelper. Each table gets the same group of methods: add builds
 * ContentValues from a model object and inserts, get and getAll read cursor columns by position
 * into model objects, update rewrites the row whose serial matches, and delete removes rows by
 * serial or removes them all. Every method gets its connection from getReadableDatabase or
 * getWritableDatabase, and the first such call runs onCreate on a fresh file, so no setup call has
 * to come first. A separate group of methods copies the whole database file in from a path or
 * bundled asset and copies it out to storage.
 */
package com.telvoto.prideria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one SQLite file, prideria.db, with eight tables: branches, badges, midicines, reminder,
 * ads, startup, scanandsend and regions. Each table is keyed by a Serial column declared UUID
 * PRIMARY KEY. SQLite does not know the type UUID, so that column gets NUMERIC affinity, and a
 * serial made only of digits is stored as a number. Lookups still match because the bound text is
 * converted with the column's affinity before comparing.
 */
public class helper_branches extends SQLiteOpenHelper {

    /**
     * Used three ways: as the helper's file name, as the asset name read by copyDataBase, and as
     * the last part of DB_FILEPATH. Renaming it changes all three together.
     */
    private static final String DATABASE_NAME = "prideria.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * drops and recreates every table. Any stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    // ------------------------------------
    // Branches table datatype and columu_name
    // ------------------------------------
    private static final String TABLE_branches = "branches";// Table Name
    /**
     * This is the branch row key and the column used in the where clauses of getbranch,
     * updatebranch and deletebranch.
     */
    private static final String KEY_Serial = "Serial";// ID column
    private static final String KEY_Version = "Version";
    private static final String KEY_Name_en = "Name_en";
    private static final String KEY_Name_ar = "Name_ar";
    private static final String KEY_Description_en = "Description_en";
    private static final String KEY_Description_ar = "Description_ar";
    private static final String KEY_Address_en = "Address_en";
    private static final String KEY_Address_ar = "Address_ar";
    /**
     * BranchSizeSerial and its lookup text are stored as plain TEXT. No constraint ties them to
     * another table.
     */
    private static final String KEY_BranchSizeSerial = "BranchSizeSerial";
    private static final String KEY_BranchSizeSerial_LookupData = "BranchSizeSerial_LookupData";
    private static final String KEY_FullLocation = "FullLocation";
    private static final String KEY_LocationLatitude = "LocationLatitude";
    private static final String KEY_LocationLongitude = "LocationLongitude";
    private static final String KEY_Phone = "Phone";
    /**
     * Holds a region serial as TEXT. getbranchesfromregion matches on it with exact text equality,
     * so a region serial is found only if it is spelled the same way here.
     */
    private static final String KEY_RegionsSerial = "RegionsSerial";
    private static final String KEY_RegionsSerial_LookupData = "RegionsSerial_LookupData";

    // ------------------------------------
    // Badges table datatype and columu_name
    // ------------------------------------
    private static final String TABLE_badges = "badges";// Table Name
    /**
     * Serial_brand is the badge's own key, and branchserial_brand is the serial of the branch it
     * belongs to. One branch can own many badge rows.
     */
    private static final String KEY_Serial_brand = "Serial_brand";
    private static final String KEY_branchserial_brand = "branchserial_brand";
    private static final String KEY_URL_brand = "URL_brand";

    // ------------------------------------
    // Ads table datatype and columu_name
    // ------------------------------------
    private static final String TABLE_ads = "ads";// Table Name
    private static final String KEY_Serial_ads = "Serial_ads";
    private static final String KEY_Version_ads = "Version_ads";
    /**
     * Stored as BLOB so that addAds and updateAd can put a byte array and getAd and getAllAd can
     * read it back with getBlob.
     */
    private static final String KEY_Photo_ads = "Photo_ads";// BLOB

    // ------------------------------------
    // Regions table datatype and columu_name
    // ------------------------------------
    private static final String KEY_Description_en_region = "Description_en";
    private static final String KEY_Description_ar_region = "Description_ar";
    private static final String KEY_Name_en_region = "Name_en";
    private static final String KEY_Name_ar_region = "Name_ar";
    private static final String KEY_Version_region = "Version";
    private static final String KEY_Serial_region = "Serial";

    /**
     * Column order in the regions CREATE is Serial, Version, Name_en, Name_ar, Description_en,
     * Description_ar. That order is what getAllregion reads by index 0 to 5.
     */
    private static final String TABLE_regions = "regions";// Table Name

    // ------------------------------------
    // Startup table datatype and columu_name
    // ------------------------------------
    private static final String TABLE_startup = "startup";// Table Name
    /**
     * The startup and scanandsend tables have the same four columns. Both are read into
     * MedicineName_Class objects, with the two descriptions mapped onto Name and Name_ar.
     */
    private static final String KEY_startupSerial = "Serial";
    private static final String KEY_startupVersion = "Version";
    private static final String KEY_startupDescription_en = "Description_en";
    private static final String KEY_startupDescription_ar = "Description_ar";

    // ------------------------------------
    // scanandsend table datatype and columu_name
    // ------------------------------------
    private static final String TABLE_scanandsend = "scanandsend";// Table
    // Name
    private static final String KEY_scanandsendSerial = "Serial";
    /**
     * These reuse the column names of the startup table. The table name is what keeps the two sets
     * of rows apart.
     */
    private static final String KEY_scanandsendVersion = "Version";
    private static final String KEY_scanandsendDescription_en = "Description_en";
    private static final String KEY_scanandsendDescription_ar = "Description_ar";

    // ------------------------------------
    // -----reminder table datatype and column names
    // ------------------------------------
    private static final String TABLE_reminder = "reminder"; // Table name
    /**
     * The reminder table has 21 columns. Their order in the CREATE statement decides the cursor
     * indexes 0 to 20 read in getreminder and getAllreminders.
     */
    private static final String KEY_Serial_reminder = "Serial";
    private static final String KEY_Version_reminder = "Version";
    private static final String KEY_Name_en_reminder = "Name_en";
    private static final String KEY_DosageFrequency_en_reminder = "DosageFrequency_en";
    private static final String KEY_Type_en_reminder = "Type_en";
    private static final String KEY_Dosage_reminder = "Dosage";
    private static final String KEY_StartDate_reminder = "StartDate";
    private static final String KEY_StartTime_reminder = "StartTime";
    private static final String KEY_DosageRepeat_reminder = "DosageRepeat";
    private static final String KEY_DosageRepeatEvery_reminder = "DosageRepeatEvery";
    private static final String KEY_RepeatFor_reminder = "RepeatFor";
    private static final String KEY_Notify_reminder = "Notify";
    private static final String KEY_NotifyDate_reminder = "NotifyDate";
    private static final String KEY_RefillNotificatio_reminder = "RefillNotificatio";
    private static final String KEY_AlarmTone_reminder = "AlarmTone";
    private static final String KEY_TotalQuantity_reminder = "TotalQuantity";
    private static final String KEY_ShowRefillMessage_reminder = "ShowRefillMessage";
    private static final String KEY_MedicinesSerial_reminder = "MedicinesSerial";
    private static final String KEY_repeatforuntildate_reminder = "repeatforuntildate";
    private static final String KEY_repeat_mo_reminder = "repeat_mo";
    private static final String KEY_repeatforuntiltype_reminder = "repeatforuntiltype";

    // ------------------------------------
    // -----medicine table datatype and column names
    // ------------------------------------
    private static final String TABLE_midicine = "midicines"; // Table name
    /**
     * Unlike the other tables, the medicine columns carry a _medicine suffix. Any raw SQL against
     * this table has to use these exact names.
     */
    private static final String KEY_Serial_medicine = "Serial_medicine";
    private static final String KEY_Version_medicine = "Version_medicine";
    private static final String KEY_Name_medicine = "Name_medicine";
    private static final String KEY_Name_ar_medicine = "Name_ar_medicine";
    private static final String KEY_Quantity_medicine = "Quantity_medicine";

    /**
     * This is the same package string that is spelled out literally inside DB_FILEPATH.
     */
    public static final String PACKAGE_NAME = "com.telvoto.prideria";

    /**
     * Resolves to a child named sdcard under the external storage root. File(parent, child) joins
     * the child to the parent even when the child starts with a slash.
     */
    protected static final File DATABASE_DIRECTORY = new File(
            Environment.getExternalStorageDirectory(), "/sdcard");

    private Context myContext;

    /**
     * Only the file-copy methods use this fixed absolute path. The helper itself is given just
     * DATABASE_NAME and lets the Context choose the directory, so both must name the same file for
     * imports, asset copies and backups to reach the live database.
     */
    private final String DB_FILEPATH = "/data/data/"
            + "com.telvoto.prideria" + "/databases/" + DATABASE_NAME;

    /**
     * Nothing is opened here. The file is created or opened on the first getReadableDatabase or
     * getWritableDatabase call. The null CursorFactory makes queries return the default cursor
     * type.
     */
    public helper_branches(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // 3rd argument to be passed is CursorFactory instance
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No table uses IF NOT EXISTS, because onCreate only runs on a file with no schema
        // version. The column order written here is what every SELECT * reader indexes by, so a
        // new column must be appended at the end, the index reads extended, and DATABASE_VERSION
        // raised.
        String CREATE_branches_TABLE = "CREATE TABLE " + TABLE_branches + "("
                + KEY_Serial + " UUID PRIMARY KEY," + KEY_Version + " TEXT,"
                + KEY_Name_en + " TEXT," + KEY_Name_ar + " TEXT,"
                + KEY_Description_en + " TEXT," + KEY_Description_ar + " TEXT,"
                + KEY_Address_en + " TEXT," + KEY_Address_ar + " TEXT,"
                + KEY_BranchSizeSerial + " TEXT,"
                + KEY_BranchSizeSerial_LookupData + " TEXT," + KEY_FullLocation
                + " TEXT," + KEY_LocationLatitude + " TEXT,"
                + KEY_LocationLongitude + " TEXT," + KEY_Phone + " TEXT,"
                + KEY_RegionsSerial + " TEXT," + KEY_RegionsSerial_LookupData
                + " TEXT" + ")";
        // SQLiteOpenHelper runs onCreate inside a transaction. If any CREATE statement throws,
        // none of the tables is kept and the next open tries onCreate again.
        db.execSQL(CREATE_branches_TABLE);
        // There is no index on branchserial_brand, so getbrand and deletebrand scan the whole
        // badges table.
        String CREATE_badges_TABLE = "CREATE TABLE " + TABLE_badges + "("
                + KEY_Serial_brand + " UUID PRIMARY KEY,"
                + KEY_branchserial_brand + " TEXT," + KEY_URL_brand + " TEXT"
                + ")";
        db.execSQL(CREATE_badges_TABLE);

        // Every medicine column, including Quantity_medicine, is TEXT, so a quantity comes back as
        // the string that was stored.
        String CREATE_medicine_TABLE = "CREATE TABLE " + TABLE_midicine + "("
                + KEY_Serial_medicine + " UUID PRIMARY KEY,"
                + KEY_Version_medicine + " TEXT," + KEY_Name_medicine + " TEXT,"
                + KEY_Name_ar_medicine + " TEXT," + KEY_Quantity_medicine
                + " TEXT)";
        db.execSQL(CREATE_medicine_TABLE);

        // Dates, times, quantities and flags are all TEXT columns. Any ordering or comparison on
        // them in SQL would compare characters, not numbers or dates.
        String CREATE_reminder_TABLE = "CREATE TABLE " + TABLE_reminder + "("
                + KEY_Serial_reminder + " UUID PRIMARY KEY,"
                + KEY_Version_reminder + " TEXT," + KEY_Name_en_reminder
                + " TEXT," + KEY_DosageFrequency_en_reminder + " TEXT,"
                + KEY_Type_en_reminder + " TEXT," + KEY_Dosage_reminder
                + " TEXT," + KEY_StartDate_reminder + " TEXT,"
                + KEY_StartTime_reminder + " TEXT," + KEY_DosageRepeat_reminder
                + " TEXT," + KEY_DosageRepeatEvery_reminder + " TEXT,"
                + KEY_RepeatFor_reminder + " TEXT," + KEY_Notify_reminder
                + " TEXT," + KEY_NotifyDate_reminder + " TEXT,"
                + KEY_RefillNotificatio_reminder + " TEXT,"
                + KEY_AlarmTone_reminder + " TEXT,"
                + KEY_TotalQuantity_reminder + " TEXT,"
                + KEY_ShowRefillMessage_reminder + " TEXT,"
                + KEY_MedicinesSerial_reminder + " TEXT,"
                + KEY_repeatforuntildate_reminder + " TEXT,"
                + KEY_repeat_mo_reminder + " TEXT,"
                + KEY_repeatforuntiltype_reminder + " TEXT)";
        db.execSQL(CREATE_reminder_TABLE);

        // The photo column is the only BLOB in the schema. Every other non-key column in the
        // database is TEXT.
        String CREATE_Ads_TABLE = "CREATE TABLE " + TABLE_ads + "("
                + KEY_Serial_ads + " UUID PRIMARY KEY," + KEY_Version_ads
                + " TEXT," + KEY_Photo_ads + " BLOB " + ")";
        db.execSQL(CREATE_Ads_TABLE);
        // The startup table has four columns. That is why getstartup has to supply its own fifth
        // value to the MedicineName_Class constructor.
        String CREATE_startup_TABLE = "CREATE TABLE " + TABLE_startup + "("
                + KEY_startupSerial + " UUID PRIMARY KEY," + KEY_startupVersion
                + " TEXT," + KEY_startupDescription_en + " TEXT,"
                + KEY_startupDescription_ar + " TEXT" + ")";
        db.execSQL(CREATE_startup_TABLE);
        // The scanandsend table has the same shape as startup and is read and written through the
        // same field mapping.
        String CREATE_scanandsend_TABLE = "CREATE TABLE " + TABLE_scanandsend
                + "(" + KEY_scanandsendSerial + " UUID PRIMARY KEY,"
                + KEY_scanandsendVersion + " TEXT,"
                + KEY_scanandsendDescription_en + " TEXT,"
                + KEY_scanandsendDescription_ar + " TEXT" + ")";
        db.execSQL(CREATE_scanandsend_TABLE);

        // The regions table has no link column. Branches point to regions through
        // branches.RegionsSerial, not the other way round.
        String CREATE_regions_TABLE = "CREATE TABLE " + TABLE_regions + "("
                + KEY_Serial_region + " UUID PRIMARY KEY," + KEY_Version_region
                + " TEXT," + KEY_Name_en_region + " TEXT," + KEY_Name_ar_region
                + " TEXT," + KEY_Description_en_region + " TEXT,"
                + KEY_Description_ar_region + " TEXT" + ")";
        db.execSQL(CREATE_regions_TABLE);
    }

    // Upgrading database Drop table and create it again
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_branches);
        // IF EXISTS lets the drops succeed even when a table is already gone. All eight drops
        // finish before onCreate runs, because its plain CREATE TABLE statements would fail on any
        // table still present. oldVersion and newVersion are not read, so every upgrade wipes
        // every table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_badges);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_midicine);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_reminder);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ads);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_startup);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_scanandsend);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_regions);
        // Create tables again
        onCreate(db);
    }

    /**
     * Replaces the live database file with the file at dbPath. Returns true after copying, and
     * false when dbPath does not exist, in which case nothing is written. For example, a missing
     * "/mnt/x.db" returns false and leaves the current data untouched.
     */
    public boolean importDatabase(String dbPath) throws IOException {

        // Close the SQLiteOpenHelper so it will commit the created empty
        // database to internal storage.
        close();
        // dbPath is used as given: an absolute path, or a path relative to the process working
        // directory.
        File newDb = new File(dbPath);
        File oldDb = new File(DB_FILEPATH);
        // In the false case the helper has already been closed. The next getReadableDatabase or
        // getWritableDatabase call simply reopens the existing file.
        if (newDb.exists()) {
            // Opening the FileOutputStream truncates the live file before any bytes arrive. If the
            // copy fails partway, the live database is left truncated or partial.
            copyFile(new FileInputStream(newDb), new FileOutputStream(oldDb));
            // Access the copied database so SQLiteHelper will cache it and
            // mark
            // it as created.
            getWritableDatabase().close();
            // Reopening goes through SQLiteOpenHelper's version check. A copied file whose schema
            // version is below DATABASE_VERSION is handed to onUpgrade, which drops every table,
            // so an import keeps its rows only if the file already carries version 1.
            return true;
        }
        return false;
    }

    /**
     * Copies with a single FileChannel.transferTo call, starting at position 0 and asking for the
     * full size of the source.
     */
    private void copyFile(FileInputStream fromFile, FileOutputStream toFile)
            throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFile.getChannel();
            toChannel = toFile.getChannel();
            // The size is read once, before the transfer. Bytes appended to the source after this
            // point are not copied.
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
        } finally {
            // The nested finally closes toChannel even when closing fromChannel throws, so neither
            // channel is left open by a failure in the other.
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            } finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
    }

    /**
     * Overwrites the live database file with the asset named prideria.db bundled in the app. It
     * throws if that asset is missing, or if the databases directory does not exist yet, because
     * FileOutputStream does not create parent directories. The loop ends when read returns -1 at
     * the end of the asset.
     */
    public void copyDataBase(Context context) throws IOException {
        // Open the database file as the output stream
        String outFileName = DB_FILEPATH;

        OutputStream myOutput = new FileOutputStream(outFileName);

        // Open the bundled db asset as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        // A 1024-byte buffer is refilled until read signals the end. For example, a 3000-byte
        // asset is written as 1024, 1024 and 952 bytes over three passes, and the fourth read
        // returns -1 and ends the loop.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Both streams are closed only after the whole asset has been written. An exception inside
        // the loop leaves them to be closed by garbage collection.
        myInput.close();

        // Close the streams
        myOutput.flush();
        myOutput.close();

    }

    /**
     * Creates a directory at path, resolved under the external storage root. Returns true when
     * something already exists there or mkdirs succeeds. For example, "prideria/backup" becomes
     * <external root>/prideria/backup. exists() is also true for a plain file, so a file at that
     * path returns true without any directory being made.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            // mkdirs creates every missing parent. It returns false on any failure, such as
            // missing storage permission, and that false is what this method returns.
            if (!file.mkdirs()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Copies the live database file to path. The path is used exactly as given, not resolved under
     * external storage, and an existing file there is overwritten. When external storage is not
     * mounted, the method returns without copying and without throwing.
     */
    public void backupDatabase(String path) throws IOException {

        // The only check is the mounted state. It does not confirm that path lies on external
        // storage.
        if (isSDCardWriteable()) {
            String inFileName = DB_FILEPATH;

            File dbFile = new File(inFileName);
            // Throws FileNotFoundException if the live file does not exist yet, for example before
            // any get...Database call has created it.
            FileInputStream fis = new FileInputStream(dbFile);

            String outFileName = path;

            // Open the empty db as the output stream
            OutputStream output = new FileOutputStream(outFileName);

            // Transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // Uses the same 1024-byte copy loop as copyDataBase. It ends when read returns -1 at
            // the end of the file.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Close the streams
            output.flush();
            output.close();
            fis.close();
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount (MEDIA_MOUNTED_READ_ONLY), a missing
     * card or any other state returns false.
     */
    private boolean isSDCardWriteable() {
        boolean rc = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            rc = true;
        }
        return rc;
    }

    // ------------------------------------
    // branches table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding branches
    public void addbranches(Branches_class branch) {
        // Inserts one branch row with all sixteen columns, matched to the table by name, not by
        // position. When a row with the same Serial already exists, insert returns -1 without
        // throwing and the old row stays as it was. Use updatebranch to change an existing branch.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // ContentValues keeps the serial as a String. The UUID column's NUMERIC affinity then
        // decides how SQLite stores it.
        values.put(KEY_Serial, branch.getSerial());
        values.put(KEY_Version, branch.getVersion());
        values.put(KEY_Name_en, branch.getName());
        values.put(KEY_Name_ar, branch.getName_ar());
        values.put(KEY_Description_en, branch.getDescription());
        values.put(KEY_Description_ar, branch.getDescription_ar());
        values.put(KEY_Address_en, branch.getAddress());
        values.put(KEY_Address_ar, branch.getAddress_ar());
        values.put(KEY_BranchSizeSerial, branch.getBranchSizeSerial());
        values.put(KEY_BranchSizeSerial_LookupData,
                branch.getBranchSizeSerial_LookupData());
        values.put(KEY_FullLocation, branch.getFulLocation());
        values.put(KEY_LocationLatitude, branch.getLocationLatitude());
        values.put(KEY_LocationLongitude, branch.getLocationLongitude());
        values.put(KEY_Phone, branch.getPhone()); // Phone number
        values.put(KEY_RegionsSerial, branch.getRegionsSerial());
        values.put(KEY_RegionsSerial_LookupData,
                branch.getRegionsSerial_LookupData());
        // Inserting Row
        db.insert(TABLE_branches, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one branch by Serial
    Branches_class getbranch(String Serial) {
        // Returns the branch with the given Serial, or null when none matches. Serial is the
        // primary key, so at most one row comes back. The method is package-private, so only
        // classes in com.telvoto.prideria can call it.
        SQLiteDatabase db = this.getReadableDatabase();

        // String.valueOf on a null argument yields the text "null", so a null serial searches for
        // that word instead of failing.
        Cursor cursor = db.query(
                TABLE_branches,
                new String[] { KEY_Serial, KEY_Version, KEY_Name_en, KEY_Name_ar,
                        KEY_Description_en, KEY_Description_ar, KEY_Address_en,
                        KEY_Address_ar, KEY_BranchSizeSerial,
                        KEY_BranchSizeSerial_LookupData, KEY_FullLocation,
                        KEY_LocationLatitude, KEY_LocationLongitude, KEY_Phone,
                        KEY_RegionsSerial, KEY_RegionsSerial_LookupData }, KEY_Serial
                        + "=?", new String[] { String.valueOf(Serial) }, null, null,
                null, null);
        // On an empty result, moveToFirst returns false and the cursor stays before the first row.
        // The getCount check below keeps the getString calls from running in that case.
        if (cursor != null)
            cursor.moveToFirst();
        Branches_class branch = null;
        // The constructor receives the sixteen values in the projection's order: Serial, Version,
        // Name_en and so on, through RegionsSerial_LookupData.
        if (cursor.getCount() > 0)
            branch = new Branches_class(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8),
                    cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12),
                    cursor.getString(13), cursor.getString(14),
                    cursor.getString(15));
        // return branch
        return branch;
    }

    /**
     * Finds branches whose English name contains name anywhere. For example, name "cai" becomes
     * the pattern "%cai%", which matches "Cairo Main". A null name is concatenated as "%null%". An
     * empty name gives "%%", which matches every row with a non-NULL Name_en.
     */
    List<Branches_class> getbranchsearch_en(String name) {

        List<Branches_class> branchList = new ArrayList<Branches_class>();

        SQLiteDatabase db = this.getReadableDatabase();

        // SQLite LIKE ignores case only for ASCII letters, so "CAI" also matches "Cairo". A % or _
        // typed inside name acts as a wildcard too. This query form takes no limit argument, so
        // all matches are returned.
        Cursor cursor = db.query(
                TABLE_branches,
                new String[] { KEY_Serial, KEY_Version, KEY_Name_en, KEY_Name_ar,
                        KEY_Description_en, KEY_Description_ar, KEY_Address_en,
                        KEY_Address_ar, KEY_BranchSizeSerial,
                        KEY_BranchSizeSerial_LookupData, KEY_FullLocation,
                        KEY_LocationLatitude, KEY_LocationLongitude, KEY_Phone,
                        KEY_RegionsSerial, KEY_RegionsSerial_LookupData }, KEY_Name_en
                        + " like ?", new String[] { "%"+name+"%" }, null, null,
                null);

        // go over each row, build branch and add it to list
        Branches_class branch = null;
        // With no matches, the list is returned empty rather than null. Each row gets a new
        // Branches_class, so the list never holds the same object twice.
        if (cursor.moveToFirst()) {
            do {
                branch = new Branches_class();
                branch.setSerial(cursor.getString(0));
                branch.setVersion(cursor.getString(1));
                branch.setName(cursor.getString(2));
                branch.setName_ar(cursor.getString(3));
                branch.setDescription(cursor.getString(4));
                branch.setDescription_ar(cursor.getString(5));
                branch.setAddress(cursor.getString(6));
                branch.setAddress_ar(cursor.getString(7));
                branch.setBranchSizeSerial(cursor.getString(8));
                branch.setBranchSizeSerial_LookupData(cursor.getString(9));
                branch.setFulLocation(cursor.getString(10));
                branch.setLocationLatitude(cursor.getString(11));
                branch.setLocationLongitude(cursor.getString(12));
                branch.setPhone(cursor.getString(13));
                branch.setRegionsSerial(cursor.getString(14));
                branch.setRegionsSerial_LookupData(cursor.getString(15));

                // Add branch to list
                branchList.add(branch);
            } while (cursor.moveToNext());
        }

        return branchList;
    }

    /**
     * Same substring search as getbranchsearch_en, but on Name_ar. Arabic letters have no ASCII
     * case folding, so they match only exactly as stored.
     */
    List<Branches_class> getbranchsearch_ar(String name) {

        List<Branches_class> branchList = new ArrayList<Branches_class>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The pattern is built the same way, so "%" and "_" inside name still act as wildcards.
        Cursor cursor = db.query(
                TABLE_branches,
                new String[] { KEY_Serial, KEY_Version, KEY_Name_en, KEY_Name_ar,
                        KEY_Description_en, KEY_Description_ar, KEY_Address_en,
                        KEY_Address_ar, KEY_BranchSizeSerial,
                        KEY_BranchSizeSerial_LookupData, KEY_FullLocation,
                        KEY_LocationLatitude, KEY_LocationLongitude, KEY_Phone,
                        KEY_RegionsSerial, KEY_RegionsSerial_LookupData }, KEY_Name_ar
                        + " like ?", new String[] { "%"+name+"%" }, null, null,
                null);

        // go over each row, build branch and add it to list
        Branches_class branch = null;
        // Rows are read by the projection's index order, which here matches the table's column
        // order.
        if (cursor.moveToFirst()) {
            do {
                branch = new Branches_class();
                branch.setSerial(cursor.getString(0));
                branch.setVersion(cursor.getString(1));
                branch.setName(cursor.getString(2));
                branch.setName_ar(cursor.getString(3));
                branch.setDescription(cursor.getString(4));
                branch.setDescription_ar(cursor.getString(5));
                branch.setAddress(cursor.getString(6));
                branch.setAddress_ar(cursor.getString(7));
                branch.setBranchSizeSerial(cursor.getString(8));
                branch.setBranchSizeSerial_LookupData(cursor.getString(9));
                branch.setFulLocation(cursor.getString(10));
                branch.setLocationLatitude(cursor.getString(11));
                branch.setLocationLongitude(cursor.getString(12));
                branch.setPhone(cursor.getString(13));
                branch.setRegionsSerial(cursor.getString(14));
                branch.setRegionsSerial_LookupData(cursor.getString(15));
                // Add branch to list
                branchList.add(branch);
            } while (cursor.moveToNext());
        }

        return branchList;
    }

    /**
     * Returns every branch whose RegionsSerial equals regionSerial exactly, as text, or an empty
     * list when none match. No ORDER BY is given, so the order of the branches is not defined.
     */
    public List<Branches_class> getbranchesfromregion(String regionSerial) {
        List<Branches_class> branchList = new ArrayList<Branches_class>();

        SQLiteDatabase db = this.getReadableDatabase();

        // RegionsSerial has TEXT affinity, so the bound string is compared character by character.
        // For example, "7" does not match a stored "07".
        Cursor cursor = db.query(
                TABLE_branches,
                new String[] { KEY_Serial, KEY_Version, KEY_Name_en, KEY_Name_ar,
                        KEY_Description_en, KEY_Description_ar, KEY_Address_en,
                        KEY_Address_ar, KEY_BranchSizeSerial,
                        KEY_BranchSizeSerial_LookupData, KEY_FullLocation,
                        KEY_LocationLatitude, KEY_LocationLongitude, KEY_Phone,
                        KEY_RegionsSerial, KEY_RegionsSerial_LookupData }, KEY_RegionsSerial
                        + "=?", new String[] { String.valueOf(regionSerial) }, null,
                null, null, null);
        // go over each row, build branch and add it to list
        Branches_class branch = null;
        // Builds one object per row using the same index-to-setter mapping as the search methods.
        if (cursor.moveToFirst()) {
            do {
                branch = new Branches_class();
                branch.setSerial(cursor.getString(0));
                branch.setVersion(cursor.getString(1));
                branch.setName(cursor.getString(2));
                branch.setName_ar(cursor.getString(3));
                branch.setDescription(cursor.getString(4));
                branch.setDescription_ar(cursor.getString(5));
                branch.setAddress(cursor.getString(6));
                branch.setAddress_ar(cursor.getString(7));
                branch.setBranchSizeSerial(cursor.getString(8));
                branch.setBranchSizeSerial_LookupData(cursor.getString(9));
                branch.setFulLocation(cursor.getString(10));
                branch.setLocationLatitude(cursor.getString(11));
                branch.setLocationLongitude(cursor.getString(12));
                branch.setPhone(cursor.getString(13));
                branch.setRegionsSerial(cursor.getString(14));
                branch.setRegionsSerial_LookupData(cursor.getString(15));

                // Add branch to list
                branchList.add(branch);
            } while (cursor.moveToNext());
        }

        return branchList;
    }

    // CRUD 3Getting All branches
    public List<Branches_class> getAllbranch() {
        // Reads every branch with SELECT *. That relies on the table's column order from onCreate,
        // not on a named projection, so indexes 0 to 15 must stay in step with the CREATE
        // statement.
        List<Branches_class> branchList = new ArrayList<Branches_class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_branches;

        SQLiteDatabase db = this.getWritableDatabase();
        // A writable connection is used only to read. Both getters return the helper's same cached
        // database once it is open for writing.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Branches_class branch = new Branches_class();
                branch.setSerial(cursor.getString(0));
                branch.setVersion(cursor.getString(1));
                branch.setName(cursor.getString(2));
                branch.setName_ar(cursor.getString(3));
                branch.setDescription(cursor.getString(4));
                branch.setDescription_ar(cursor.getString(5));
                branch.setAddress(cursor.getString(6));
                branch.setAddress_ar(cursor.getString(7));
                branch.setBranchSizeSerial(cursor.getString(8));
                branch.setBranchSizeSerial_LookupData(cursor.getString(9));
                branch.setFulLocation(cursor.getString(10));
                branch.setLocationLatitude(cursor.getString(11));
                branch.setLocationLongitude(cursor.getString(12));
                branch.setPhone(cursor.getString(13));
                branch.setRegionsSerial(cursor.getString(14));
                branch.setRegionsSerial_LookupData(cursor.getString(15));
                // Adding branch to list
                branchList.add(branch);
            } while (cursor.moveToNext());
        }
        // return branch list
        return branchList;
    }

    // CRUD Updating single branch
    public int updatebranch(Branches_class branch) {
        // Rewrites every column of the row whose Serial equals branch.getSerial(). Returns the
        // number of rows changed: 1 when found, 0 when no row has that serial. It never inserts a
        // missing branch; use addbranches for that.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Serial is written back with the same value it is matched on, so the key does not change.
        values.put(KEY_Serial, branch.getSerial());
        values.put(KEY_Version, branch.getVersion());
        values.put(KEY_Name_en, branch.getName());
        values.put(KEY_Name_ar, branch.getName_ar());
        values.put(KEY_Description_en, branch.getDescription());
        values.put(KEY_Description_ar, branch.getDescription_ar());
        values.put(KEY_Address_en, branch.getAddress());
        values.put(KEY_Address_ar, branch.getAddress_ar());
        values.put(KEY_BranchSizeSerial, branch.getBranchSizeSerial());
        values.put(KEY_BranchSizeSerial_LookupData,
                branch.getBranchSizeSerial_LookupData());
        values.put(KEY_FullLocation, branch.getFulLocation());
        values.put(KEY_LocationLatitude, branch.getLocationLatitude());
        values.put(KEY_LocationLongitude, branch.getLocationLongitude());
        values.put(KEY_Phone, branch.getPhone()); // Phone number
        values.put(KEY_RegionsSerial, branch.getRegionsSerial());
        values.put(KEY_RegionsSerial_LookupData,
                branch.getRegionsSerial_LookupData());

        // updating row
        return db.update(TABLE_branches, values, KEY_Serial + " = ?",
                new String[] { String.valueOf(branch.getSerial()) });
    }

    // /CRUD Deleting single branch
    public void deletebranch(String serial) {
        // Deletes at most one branch, by primary key. Badges that point to it through
        // branchserial_brand stay until deletebrand is called with the same serial.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_branches, KEY_Serial + " = ?",
                new String[] { String.valueOf(serial) });

    }

    /**
     * A null where clause deletes every row. The table itself stays, so later inserts work without
     * recreating it.
     */
    public void deleteallbranch() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_branches, null, null);

    }

    // CRUD Getting branches Count
    public int getbranchCount() {
        // Counts rows by running SELECT * and asking the cursor for its size. getCount fills the
        // cursor with every row to do this. An empty table returns 0.
        String countQuery = "SELECT * FROM " + TABLE_branches;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    /**
     * Reports whether a table named tableName exists, by counting matching entries in
     * sqlite_master. Calling getWritableDatabase first also creates the schema on a fresh file, so
     * the eight tables from onCreate already exist by the time the lookup runs.
     */
    public boolean isTableExists(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean isExist = false;
        // A null name or a closed connection returns false without querying.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db
                .rawQuery(
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        new String[] { "table", tableName });
        // COUNT(*) yields one row whether or not any entries match. This branch returns false only
        // if that row cannot be read.
        if (!cursor.moveToFirst()) {
            return false;
        }
        // The name is compared with '=' under SQLite's default binary collation, so "Branches"
        // does not find the table "branches".
        int count = cursor.getInt(0);
        cursor.close();
        if (count > 0)
            isExist = true;
        return isExist;
    }

    // ------------------------------------
    // Badges table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding badges
    public void addbadges(badgesfrombranch_class brand) {
        // Inserts one badge. A duplicate Serial_brand makes insert return -1 and leaves the
        // existing badge in place.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_brand, brand.getSerial()); // Serial
        values.put(KEY_branchserial_brand, brand.getBranchSerial()); // branch
        // Serial
        values.put(KEY_URL_brand, brand.getLogoURL()); // URL

        // Inserting Row
        db.insert(TABLE_badges, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting the badges of one branch by branch Serial
    public List<badgesfrombranch_class> getbrand(String Serial) {
        // The argument is a branch serial, not a badge serial. Returns every badge whose
        // branchserial_brand equals it, or an empty list. With no ORDER BY, the order of the
        // badges is not defined.
        List<badgesfrombranch_class> brandList = new ArrayList<badgesfrombranch_class>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db
                .query(TABLE_badges, new String[] { KEY_Serial_brand,
                                KEY_branchserial_brand, KEY_URL_brand }, KEY_branchserial_brand + "=?",
                        new String[] { String.valueOf(Serial) }, null, null, null,
                        null);

        // go over each row, build badge and add it to list
        badgesfrombranch_class brand = null;
        // Each badge row becomes its own object, with serial, branch serial and logo URL taken
        // from columns 0, 1 and 2 of the projection.
        if (cursor.moveToFirst()) {
            do {
                brand = new badgesfrombranch_class();
                brand.setSerial(cursor.getString(0));
                brand.setBranchSerial(cursor.getString(1));
                brand.setLogoURL(cursor.getString(2));
                // Add badge to list
                brandList.add(brand);
            } while (cursor.moveToNext());
        }

        // return brand
        return brandList;
    }

    // CRUD 3Getting All badges
    public List<badgesfrombranch_class> getAllbadges() {
        // Reads all badges with SELECT *, relying on the column order Serial_brand,
        // branchserial_brand, URL_brand.
        List<badgesfrombranch_class> brandList = new ArrayList<badgesfrombranch_class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_badges;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                badgesfrombranch_class brand = new badgesfrombranch_class();
                brand.setSerial(cursor.getString(0));
                brand.setBranchSerial(cursor.getString(1));
                brand.setLogoURL(cursor.getString(2));

                // Adding badge to list
                brandList.add(brand);
            } while (cursor.moveToNext());
        }
        // return badge list
        return brandList;
    }

    // CRUD Updating single badge
    public int updatebrand(badgesfrombranch_class brand) {
        // Matches on the badge's own Serial_brand, unlike deletebrand, which matches on the branch
        // serial. Returns 1 when updated and 0 when no badge has that serial.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_brand, brand.getSerial()); // Serial
        values.put(KEY_branchserial_brand, brand.getBranchSerial()); // branch
        // Serial
        values.put(KEY_URL_brand, brand.getLogoURL()); // URL

        // updating row
        return db.update(TABLE_badges, values, KEY_Serial_brand + " = ?",
                new String[] { String.valueOf(brand.getSerial()) });
    }

    // /CRUD Deleting the badges of one branch
    public void deletebrand(String serial) {
        // Removes every badge belonging to the branch with this serial, not a single badge. For
        // example, a branch with three badges loses all three in one call.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_badges, KEY_branchserial_brand + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // ------------------------------------
    // Medicine table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding medicine
    public void addmedicine(MedicineName_Class medicine) {
        // Inserts one medicine using all five columns. A duplicate Serial_medicine makes insert
        // return -1 and keeps the old row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_medicine, medicine.getSerial()); // Serial
        values.put(KEY_Version_medicine, medicine.getVersion()); // Version
        values.put(KEY_Name_medicine, medicine.getName()); // Name
        values.put(KEY_Name_ar_medicine, medicine.getName_ar()); // Name_ar
        values.put(KEY_Quantity_medicine, medicine.getQuantity()); // Quantity_medicine

        // Inserting Row
        db.insert(TABLE_midicine, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one medicine by Serial
    MedicineName_Class getmedicine(String Serial) {
        // Returns the medicine with this serial, or null when none exists. Package-private like
        // getbranch.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db
                .query(TABLE_midicine, new String[] { KEY_Serial_medicine,
                                KEY_Version_medicine, KEY_Name_medicine, KEY_Name_ar_medicine,
                                KEY_Quantity_medicine }, KEY_Serial_medicine + "=?",
                        new String[] { String.valueOf(Serial) }, null, null, null,
                        null);
        if (cursor != null)
            cursor.moveToFirst();
        MedicineName_Class medicine = null;
        // The five values are passed in projection order: serial, version, name, Arabic name,
        // quantity.
        if (cursor.getCount() > 0)
            medicine = new MedicineName_Class(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4));
        // return medicine
        return medicine;
    }

    /**
     * Empties the medicine table. Reminders that refer to a medicine through MedicinesSerial are
     * not touched.
     */
    public void deleteallmedicines() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_midicine, null, null);

    }

    // CRUD 3Getting All medicines
    public List<MedicineName_Class> getAllmedicine() {
        // SELECT * returns the five medicine columns in CREATE order, which is the order read here
        // by index 0 to 4.
        List<MedicineName_Class> medicineList = new ArrayList<MedicineName_Class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_midicine;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MedicineName_Class medicine = new MedicineName_Class();
                medicine.setSerial(cursor.getString(0));
                medicine.setVersion(cursor.getString(1));
                medicine.setName(cursor.getString(2));
                medicine.setName_ar(cursor.getString(3));
                medicine.setQuantity(cursor.getString(4));
                // Adding medicine to list
                medicineList.add(medicine);
            } while (cursor.moveToNext());
        }
        // return medicine list
        return medicineList;
    }

    // CRUD Updating single medicine
    public int updatemedicine(MedicineName_Class medicine) {
        // Rewrites all five columns of the medicine with the matching serial. Returns 0 when the
        // serial is not found; nothing is inserted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_medicine, medicine.getSerial()); // Serial
        values.put(KEY_Version_medicine, medicine.getVersion()); // Version
        values.put(KEY_Name_medicine, medicine.getName()); // Name
        values.put(KEY_Name_ar_medicine, medicine.getName_ar()); // Name_ar
        values.put(KEY_Quantity_medicine, medicine.getQuantity()); // Quantity_medicine

        // updating row
        return db.update(TABLE_midicine, values, KEY_Serial_medicine + " = ?",
                new String[] { String.valueOf(medicine.getSerial()) });
    }

    // /CRUD Deleting single medicine
    public void deletemedicine(String serial) {
        // Deletes by primary key, so at most one row is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_midicine, KEY_Serial_medicine + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting medicine Count
    public int getmedicineCount() {
        // Same counting approach as getbranchCount: it returns the size of a SELECT * cursor.
        String countQuery = "SELECT * FROM " + TABLE_midicine;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ------------------------------------
    // Reminder table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding reminders
    public void addreminders(Reminder_Class reminder) {
        // Inserts one reminder with all 21 columns set by name. A reminder whose Serial already
        // exists is not inserted; insert returns -1 instead of throwing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_reminder, reminder.getSerial()); // Serial
        values.put(KEY_Version_reminder, reminder.getVersion()); // Version
        values.put(KEY_Name_en_reminder, reminder.getName_en()); // Name_en
        values.put(KEY_DosageFrequency_en_reminder,
                reminder.getDosageFrequency_en()); // DosageFrequency_en
        values.put(KEY_Type_en_reminder, reminder.getType_en()); // Type_en
        values.put(KEY_Dosage_reminder, reminder.getDosage()); // Dosage
        values.put(KEY_StartDate_reminder, reminder.getStartDate()); // StartDate
        values.put(KEY_StartTime_reminder, reminder.getStartTime()); // StartTime
        values.put(KEY_DosageRepeat_reminder, reminder.getDosageRepeat()); // DosageRepeat
        values.put(KEY_DosageRepeatEvery_reminder,
                reminder.getDosageRepeatEvery()); // DosageRepeatEvery
        values.put(KEY_RepeatFor_reminder, reminder.getRepeatFor()); // RepeatFor
        values.put(KEY_Notify_reminder, reminder.getNotify()); // Notify
        values.put(KEY_NotifyDate_reminder, reminder.getNotifyDate()); // NotifyDate
        values.put(KEY_RefillNotificatio_reminder,
                reminder.getRefillNotificatio()); // RefillNotificatio
        values.put(KEY_AlarmTone_reminder, reminder.getAlarmTone()); // AlarmTone
        values.put(KEY_TotalQuantity_reminder, reminder.getTotalQuantity()); // TotalQuantity
        values.put(KEY_ShowRefillMessage_reminder, reminder.getShowRefillMessage()); // ShowRefillMessage
        values.put(KEY_MedicinesSerial_reminder, reminder.getMedicinesSerial()); // MedicinesSerial
        values.put(KEY_repeatforuntildate_reminder, reminder.getrepeatforuntildate()); // repeatforuntildate
        values.put(KEY_repeat_mo_reminder, reminder.getrepeat_mo()); // repeat mo
        values.put(KEY_repeatforuntiltype_reminder, reminder.getrepeatforuntiltype()); // repeatforuntiltype
        // Inserting Row
        db.insert(TABLE_reminder, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one reminder by Serial
    public Reminder_Class getreminder(String serial) {
        // The column name Serial is written literally in the SQL here. It equals
        // KEY_Serial_reminder, so renaming that constant would also require changing this string.
        String selectQuery = "SELECT * FROM " + TABLE_reminder
                + " where Serial = ?";

        // The serial is passed as a bound argument, so quotes or other SQL characters in it cannot
        // change the query.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,
                new String[] { String.valueOf(serial) });
        if (cursor != null)
            cursor.moveToFirst();
        Reminder_Class reminder = null;
        // getCount is 0 or 1 because Serial is the primary key. Indexes 0 to 20 follow the
        // reminder CREATE order, from Serial to repeatforuntiltype.
        if (cursor.getCount() > 0) {
            reminder = new Reminder_Class();
            reminder.setSerial(cursor.getString(0));
            reminder.setVersion(cursor.getString(1));
            reminder.setName_en(cursor.getString(2));
            reminder.setDosageFrequency_en(cursor.getString(3));
            reminder.setType_en(cursor.getString(4));
            reminder.setDosage(cursor.getString(5));
            reminder.setStartDate(cursor.getString(6));
            reminder.setStartTime(cursor.getString(7));
            reminder.setDosageRepeat(cursor.getString(8));
            reminder.setDosageRepeatEvery(cursor.getString(9));
            reminder.setRepeatFor(cursor.getString(10));
            reminder.setNotify(cursor.getString(11));
            reminder.setNotifyDate(cursor.getString(12));
            reminder.setRefillNotificatio(cursor.getString(13));
            reminder.setAlarmTone(cursor.getString(14));
            reminder.setTotalQuantity(cursor.getString(15));
            reminder.setShowRefillMessage(cursor.getString(16));
            reminder.setMedicinesSerial(cursor.getString(17));
            reminder.setrepeatforuntildate(cursor.getString(18));
            reminder.setrepeat_mo(cursor.getString(19));
            reminder.setrepeatforuntiltype(cursor.getString(20));
        }
        // return reminder
        return reminder;
    }

    /**
     * Although it sits among the reminder methods, it empties the ads table and deletes every
     * stored photo.
     */
    public void deleteallads() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ads, null, null);

    }

    // CRUD 3Getting All reminders
    public List<Reminder_Class> getAllreminders() {
        // Returns every reminder in table order. Each row becomes a new Reminder_Class filled by
        // the same 21-index mapping as getreminder.
        List<Reminder_Class> reminderList = new ArrayList<Reminder_Class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_reminder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Reminder_Class reminder = new Reminder_Class();
                reminder.setSerial(cursor.getString(0));
                reminder.setVersion(cursor.getString(1));
                reminder.setName_en(cursor.getString(2));
                reminder.setDosageFrequency_en(cursor.getString(3));
                reminder.setType_en(cursor.getString(4));
                reminder.setDosage(cursor.getString(5));
                reminder.setStartDate(cursor.getString(6));
                reminder.setStartTime(cursor.getString(7));
                reminder.setDosageRepeat(cursor.getString(8));
                reminder.setDosageRepeatEvery(cursor.getString(9));
                reminder.setRepeatFor(cursor.getString(10));
                reminder.setNotify(cursor.getString(11));
                reminder.setNotifyDate(cursor.getString(12));
                reminder.setRefillNotificatio(cursor.getString(13));
                reminder.setAlarmTone(cursor.getString(14));
                reminder.setTotalQuantity(cursor.getString(15));
                reminder.setShowRefillMessage(cursor.getString(16));
                reminder.setMedicinesSerial(cursor.getString(17));
                reminder.setrepeatforuntildate(cursor.getString(18));
                reminder.setrepeat_mo(cursor.getString(19));
                reminder.setrepeatforuntiltype(cursor.getString(20));
                // Adding reminder to list
                reminderList.add(reminder);
            } while (cursor.moveToNext());
        }
        // return reminder list
        return reminderList;
    }

    // CRUD Updating single reminder
    public int updatereminder(Reminder_Class reminder) {
        // Rewrites all 21 columns of the reminder whose Serial matches. Returns 1 when found and 0
        // otherwise. Fields left null on the object are written as NULL, not kept.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_reminder, reminder.getSerial()); // Serial
        values.put(KEY_Version_reminder, reminder.getVersion()); // Version
        values.put(KEY_Name_en_reminder, reminder.getName_en()); // Name_en
        values.put(KEY_DosageFrequency_en_reminder,
                reminder.getDosageFrequency_en()); // DosageFrequency_en
        values.put(KEY_Type_en_reminder, reminder.getType_en()); // Type_en
        values.put(KEY_Dosage_reminder, reminder.getDosage()); // Dosage
        values.put(KEY_StartDate_reminder, reminder.getStartDate()); // StartDate
        values.put(KEY_StartTime_reminder, reminder.getStartTime()); // StartTime
        values.put(KEY_DosageRepeat_reminder, reminder.getDosageRepeat()); // DosageRepeat
        values.put(KEY_DosageRepeatEvery_reminder,
                reminder.getDosageRepeatEvery()); // DosageRepeatEvery
        values.put(KEY_RepeatFor_reminder, reminder.getRepeatFor()); // RepeatFor
        values.put(KEY_Notify_reminder, reminder.getNotify()); // Notify
        values.put(KEY_NotifyDate_reminder, reminder.getNotifyDate()); // NotifyDate
        values.put(KEY_RefillNotificatio_reminder,
                reminder.getRefillNotificatio()); // RefillNotificatio
        values.put(KEY_AlarmTone_reminder, reminder.getAlarmTone()); // AlarmTone
        values.put(KEY_TotalQuantity_reminder, reminder.getTotalQuantity()); // TotalQuantity
        values.put(KEY_ShowRefillMessage_reminder, reminder.getShowRefillMessage()); // ShowRefillMessage
        values.put(KEY_MedicinesSerial_reminder, reminder.getMedicinesSerial()); // MedicinesSerial
        values.put(KEY_repeatforuntildate_reminder, reminder.getrepeatforuntildate()); // repeatforuntildate
        values.put(KEY_repeat_mo_reminder, reminder.getrepeat_mo()); // repeat mo
        values.put(KEY_repeatforuntiltype_reminder, reminder.getrepeatforuntiltype()); // repeatforuntiltype
        // updating row
        return db.update(TABLE_reminder, values, KEY_Serial_reminder + " = ?",
                new String[] { String.valueOf(reminder.getSerial()) });
    }

    // /CRUD Deleting single reminder
    public void deletereminder(String serial) {
        // Deletes only the reminder with this Serial. The medicine row it refers to through
        // MedicinesSerial stays.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_reminder, KEY_Serial_reminder + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting reminders Count
    public int getremindersCount() {
        // Returns the number of reminder rows, 0 when the table is empty.
        String countQuery = "SELECT * FROM " + TABLE_reminder;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ------------------------------------
    // Ads table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding Ad
    public void addAds(Ads_Class Ad) {
        // Stores the photo bytes as a BLOB. A null photo is stored as NULL, and getBlob then
        // returns null for it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_ads, Ad.getSerial()); // Serial
        values.put(KEY_Version_ads, Ad.getVersion()); // Version
        values.put(KEY_Photo_ads, Ad.getPhoto()); // Photo

        // Inserting Row
        db.insert(TABLE_ads, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one Ad by Serial
    Ads_Class getAd(String Serial) {
        // Returns the ad with this serial, including its photo bytes, or null when it does not
        // exist.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db
                .query(TABLE_ads, new String[] { KEY_Serial_ads,
                                KEY_Version_ads, KEY_Photo_ads }, KEY_Serial_ads + "=?",
                        new String[] { String.valueOf(Serial) }, null, null, null,
                        null);
        if (cursor != null)
            cursor.moveToFirst();
        Ads_Class Ad = null;
        // The photo is read with getBlob at projection index 2, while serial and version are read
        // as strings.
        if (cursor.getCount() > 0)
            Ad = new Ads_Class(cursor.getString(0), cursor.getString(1),
                    cursor.getBlob(2));
        // return Ad
        return Ad;
    }

    // CRUD 3Getting All Ads
    public List<Ads_Class> getAllAd() {
        // Loads every ad and its full photo into memory at once, so the memory use grows with the
        // total size of all stored photos.
        List<Ads_Class> AdList = new ArrayList<Ads_Class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ads;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Ads_Class Ad = new Ads_Class();
                Ad.setSerial(cursor.getString(0));
                Ad.setVersion(cursor.getString(1));
                Ad.setPhoto(cursor.getBlob(2));

                // Adding Ad to list
                AdList.add(Ad);
            } while (cursor.moveToNext());
        }
        // return Ad list
        return AdList;
    }

    // CRUD Updating single Ad
    public int updateAd(Ads_Class Ad) {
        // Rewrites serial, version and photo of the ad with the matching serial. Returns the
        // number of rows changed, 0 or 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_ads, Ad.getSerial()); // Serial
        values.put(KEY_Version_ads, Ad.getVersion()); // Version
        values.put(KEY_Photo_ads, Ad.getPhoto()); // Photo

        // updating row
        return db.update(TABLE_ads, values, KEY_Serial_ads + " = ?",
                new String[] { String.valueOf(Ad.getSerial()) });
    }

    // /CRUD Deleting single Ad
    public void deleteAd(String serial) {
        // Removes at most one ad, by primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ads, KEY_Serial_ads + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting Ads Count
    public int getAdCount() {
        // Counting through SELECT * also reads each photo column into the cursor window.
        String countQuery = "SELECT * FROM " + TABLE_ads;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ------------------------------------
    // Startup table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding startups
    public void addstartup(MedicineName_Class startup) {
        // Reuses MedicineName_Class for startup rows. getName is stored as Description_en and
        // getName_ar as Description_ar. The object's quantity has no column here, so it is not
        // stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_startupSerial, startup.getSerial()); // Serial
        values.put(KEY_startupVersion, startup.getVersion()); // Version
        values.put(KEY_startupDescription_en, startup.getName()); // Description_en
        values.put(KEY_startupDescription_ar, startup.getName_ar()); // Description_ar

        // Inserting Row
        db.insert(TABLE_startup, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one startup by Serial
    MedicineName_Class getstartup(String Serial) {
        // Returns the startup row with this serial as a MedicineName_Class, or null when none
        // exists.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_startup, new String[] {
                        KEY_startupSerial, KEY_startupVersion, KEY_startupDescription_en,
                        KEY_startupDescription_ar }, KEY_startupSerial + "=?",
                new String[] { String.valueOf(Serial) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        MedicineName_Class startup = null;
        // The table has only four columns, so the constructor's fifth argument is given as the
        // literal "1" instead of a cursor value.
        if (cursor.getCount() > 0)
            startup = new MedicineName_Class(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), "1");
        // return startup
        return startup;
    }

    // CRUD Deleting all startups
    public void deleteallstartups() {
        // Empties the startup table. The table itself is kept.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_startup, null, null);

    }

    // CRUD 3Getting All startups
    public List<MedicineName_Class> getAllstartup() {
        // Each row is mapped to serial, version, Name (from Description_en) and Name_ar (from
        // Description_ar). Unlike getstartup, no quantity is set, so that field keeps whatever the
        // no-argument constructor leaves in it.
        List<MedicineName_Class> startupList = new ArrayList<MedicineName_Class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_startup;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MedicineName_Class startup = new MedicineName_Class();
                startup.setSerial(cursor.getString(0));
                startup.setVersion(cursor.getString(1));
                startup.setName(cursor.getString(2));
                startup.setName_ar(cursor.getString(3));
                startupList.add(startup);
            } while (cursor.moveToNext());
        }
        // return startup list
        return startupList;
    }

    // CRUD Updating single startup
    public int updatestartup(MedicineName_Class startup) {
        // Writes Name and Name_ar back into the two description columns of the row with the
        // matching serial. Returns 0 when no row matches.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_startupSerial, startup.getSerial()); // Serial
        values.put(KEY_startupVersion, startup.getVersion()); // Version
        values.put(KEY_startupDescription_en, startup.getName()); // Description_en
        values.put(KEY_startupDescription_ar, startup.getName_ar()); // Description_ar

        // updating row
        return db.update(TABLE_startup, values, KEY_startupSerial + " = ?",
                new String[] { String.valueOf(startup.getSerial()) });
    }

    // /CRUD Deleting single startup
    public void deletestartup(String serial) {
        // Deletes at most one startup row, by primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_startup, KEY_startupSerial + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting startups Count
    public int getstartupCount() {
        // Returns the number of startup rows, 0 when the table is empty.
        String countQuery = "SELECT * FROM " + TABLE_startup;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ------------------------------------
    // Regions table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding regions
    public void addregions(Regions_class region) {
        // Inserts one region with all six columns. A duplicate serial is rejected by insert, which
        // returns -1, and the existing region is kept.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_region, region.getSerial()); // Serial
        values.put(KEY_Version_region, region.getVersion()); // Version
        values.put(KEY_Name_en_region, region.getName()); // Name_en
        values.put(KEY_Name_ar_region, region.getName_ar()); // Name_ar
        values.put(KEY_Description_en_region, region.getDescription()); // Description_en
        values.put(KEY_Description_ar_region, region.getDescription_ar()); // Description_ar

        // Inserting Row
        db.insert(TABLE_regions, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one region by Serial
    Regions_class getregion(String Serial) {
        // Returns the region with this serial, or null. The six constructor values follow the
        // projection: serial, version, English name, Arabic name, English description, Arabic
        // description.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_regions, new String[] {
                        KEY_Serial_region, KEY_Version_region, KEY_Name_en_region,
                        KEY_Name_ar_region, KEY_Description_en_region,
                        KEY_Description_ar_region }, KEY_Serial_region + "=?",
                new String[] { String.valueOf(Serial) }, null, null, null,
                null);
        if (cursor != null)
            cursor.moveToFirst();
        Regions_class region = null;
        // Serial is the primary key, so only zero or one row can match here.
        if (cursor.getCount() > 0)
            region = new Regions_class(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4),
                    cursor.getString(5));
        // return region
        return region;
    }

    // CRUD 3Getting All regions, ordered by English name
    public List<Regions_class> getAllregion() {
        // Orders regions by Name_en using SQLite's default binary collation. Upper-case letters
        // sort before lower-case ones, so "Zarqa" comes before "amman", and rows with a NULL
        // Name_en come first.
        List<Regions_class> regionList = new ArrayList<Regions_class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_regions + " ORDER BY "
                + KEY_Name_en_region + " ";

        // SELECT * yields the six region columns in CREATE order, matching indexes 0 to 5 below.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Regions_class region = new Regions_class();
                region.setSerial(cursor.getString(0));
                region.setVersion(cursor.getString(1));
                region.setName(cursor.getString(2));
                region.setName_ar(cursor.getString(3));
                region.setDescription(cursor.getString(4));
                region.setDescription_ar(cursor.getString(5));


                // Adding region to list
                regionList.add(region);
            } while (cursor.moveToNext());
        }
        // return region list
        return regionList;
    }

    // CRUD Updating single region
    public int updateregion(Regions_class region) {
        // Rewrites all six columns of the region with the matching serial and returns the number
        // of rows changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Serial_region, region.getSerial()); // Serial
        values.put(KEY_Version_region, region.getVersion()); // Version
        values.put(KEY_Name_en_region, region.getName()); // Name_en
        values.put(KEY_Name_ar_region, region.getName_ar()); // Name_ar
        values.put(KEY_Description_en_region, region.getDescription()); // Description_en
        values.put(KEY_Description_ar_region, region.getDescription_ar()); // Description_ar

        // updating row
        return db.update(TABLE_regions, values, KEY_Serial_region + " = ?",
                new String[] { String.valueOf(region.getSerial()) });
    }

    // /CRUD Deleting single region
    public void deleteregion(String serial) {
        // Deletes at most one region. Branches whose RegionsSerial still holds this serial are
        // left as they are.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_regions, KEY_Serial_region + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting regions Count
    public int getregionCount() {
        // Returns the number of region rows, 0 when the table is empty.
        String countQuery = "SELECT * FROM " + TABLE_regions;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ------------------------------------
    // ScanandSend table CRUD methods
    // ------------------------------------

    // CRUD 1 Adding scanandsends
    public void addscanandsend(MedicineName_Class scanandsend) {
        // Uses the same field mapping as addstartup: Name goes to Description_en and Name_ar to
        // Description_ar. A duplicate serial is not inserted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_scanandsendSerial, scanandsend.getSerial()); // Serial
        values.put(KEY_scanandsendVersion, scanandsend.getVersion()); // Version
        values.put(KEY_scanandsendDescription_en, scanandsend.getName()); // Description_en
        values.put(KEY_scanandsendDescription_ar, scanandsend.getName_ar()); // Description_ar

        // Inserting Row
        db.insert(TABLE_scanandsend, null, values);
        // 2nd argument is String containg nullColumnHack
    }

    // CRUD 2 Getting one scanandsend by Serial
    MedicineName_Class getscanandsend(String Serial) {
        // Returns the scanandsend row with this serial, or null when there is none.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_scanandsend, new String[] {
                        KEY_scanandsendSerial, KEY_scanandsendVersion,
                        KEY_scanandsendDescription_en, KEY_scanandsendDescription_ar },
                KEY_scanandsendSerial + "=?",
                new String[] { String.valueOf(Serial) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        MedicineName_Class scanandsend = null;
        // As in getstartup, the table has no fifth column, so the literal "1" fills the
        // constructor's last argument.
        if (cursor.getCount() > 0)
            scanandsend = new MedicineName_Class(cursor.getString(0),
                    cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), "1");
        // return scanandsend
        return scanandsend;
    }

    // CRUD Deleting all scanandsends
    public void deleteallscanandsends() {
        // Removes every scanandsend row and keeps the empty table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_scanandsend, null, null);

    }

    // CRUD 3Getting All scanandsends
    public List<MedicineName_Class> getAllscanandsend() {
        // Reads all rows in table order. As in getAllstartup, no quantity is set on the objects.
        List<MedicineName_Class> scanandsendList = new ArrayList<MedicineName_Class>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_scanandsend;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MedicineName_Class scanandsend = new MedicineName_Class();
                scanandsend.setSerial(cursor.getString(0));
                scanandsend.setVersion(cursor.getString(1));
                scanandsend.setName(cursor.getString(2));
                scanandsend.setName_ar(cursor.getString(3));
                scanandsendList.add(scanandsend);
            } while (cursor.moveToNext());
        }
        // return scanandsend list
        return scanandsendList;
    }

    // CRUD Updating single scanandsend
    public int updatescanandsend(MedicineName_Class scanandsend) {
        // Writes the two descriptions of the row with the matching serial. Returns 0 when no row
        // matches.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_scanandsendSerial, scanandsend.getSerial()); // Serial
        values.put(KEY_scanandsendVersion, scanandsend.getVersion()); // Version
        values.put(KEY_scanandsendDescription_en, scanandsend.getName()); // Description_en
        values.put(KEY_scanandsendDescription_ar, scanandsend.getName_ar()); // Description_ar

        // updating row
        return db.update(TABLE_scanandsend, values, KEY_scanandsendSerial
                + " = ?", new String[] { String.valueOf(scanandsend
                .getSerial()) });
    }

    // /CRUD Deleting single scanandsend
    public void deletescanandsend(String serial) {
        // Deletes at most one scanandsend row, by primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_scanandsend, KEY_scanandsendSerial + " = ?",
                new String[] { String.valueOf(serial) });

    }

    // CRUD Getting scanandsends Count
    public int getscanandsendCount() {
        // Returns the number of scanandsend rows by the same SELECT * cursor count used for the
        // other tables.
        String countQuery = "SELECT * FROM " + TABLE_scanandsend;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
