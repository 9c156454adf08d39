package com.dordafen.joud.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "contactsManager";

    private static final String TABLE_CONTACTS = "contacts";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "price";
    private static final String KEY_PH_amount = "amount";
    private static final String KEY_PH_img = "img";
    int contactsCount;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_amount + " TEXT," + KEY_PH_img + " TEXT," + KEY_PH_NO + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        onCreate(db);
    }

    public void addContact(CartProducts contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.getID());
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_PH_NO, contact.getPrice());
        values.put(KEY_PH_amount, contact.getAmount());
        values.put(KEY_PH_img, contact.getImg());
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }

    // Returns true when a row with the given id can be read
    public boolean getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean flag = false;
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_NAME, KEY_PH_amount, KEY_PH_NO, KEY_PH_img}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        try {
            if (cursor != null) {
                cursor.moveToFirst();
                CartProducts contact = new CartProducts(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(3), cursor.getString(2), cursor.getString(4));
                flag = true;
            }
        } catch (Exception e) {

        }
        cursor.close();

        return flag;
    }

    public List<CartProducts> getAllContacts() {
        List<CartProducts> contactList = new ArrayList<CartProducts>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                CartProducts contact = new CartProducts();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setAmount(cursor.getString(2));
                contact.setPrice(cursor.getString(4));
                contact.setImg(cursor.getString(3));


                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return contactList;
    }

    public int updateContact(CartProducts contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_PH_NO, contact.getPrice());

        values.put(KEY_PH_amount, contact.getAmount());
        values.put(KEY_PH_img, contact.getImg());

        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    public void deleteContact(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteall() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        contactsCount = 0;
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        contactsCount = cursor.getCount();
        cursor.close();
        // return count
        return contactsCount;
    }

}
