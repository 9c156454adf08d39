/*
 * Keeps the shopping cart in a local SQLite table named "contacts", with one row per product keyed
 * by its id and name, amount, image and price stored as text. SQLiteOpenHelper creates the table
 * on first open and drops and recreates it on a version change. Each method opens the database
 * itself, runs one insert, query, update or delete, and converts rows to and from CartProducts.
 * Reads by column position rely on the column order fixed in onCreate.
 */
package com.dordafen.joud.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value runs onUpgrade, which drops the table and so empties the cart.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "contactsManager";

    private static final String TABLE_CONTACTS = "contacts";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PRICE = "price";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_IMG = "img";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, name, amount, img, price; getAllProducts reads SELECT * by these
        // positions.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_AMOUNT + " TEXT," + KEY_IMG + " TEXT," + KEY_PRICE + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        onCreate(db);
    }

    public void addProduct(CartProducts product) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is written explicitly into the INTEGER PRIMARY KEY, so inserting an id already
        // present fails and insert returns -1 rather than throwing.
        values.put(KEY_ID, product.getID());
        values.put(KEY_NAME, product.getName());
        values.put(KEY_PRICE, product.getPrice());
        values.put(KEY_AMOUNT, product.getAmount());
        values.put(KEY_IMG, product.getImg());
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }

    // Returns true when a row with the given id can be read
    public boolean hasProduct(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean flag = false;
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_NAME, KEY_AMOUNT, KEY_PRICE, KEY_IMG}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        try {
            if (cursor != null) {
                // With no matching row, moveToFirst returns false and the getString calls that
                // follow throw; the catch then leaves flag false, so presence is decided by
                // whether the row can be read.
                cursor.moveToFirst();
                // The projection order is id, name, amount, price, img, which is why index 3 is
                // passed as price and index 2 as amount.
                CartProducts product = new CartProducts(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(3), cursor.getString(2), cursor.getString(4));
                flag = true;
            }
        } catch (Exception e) {

        }
        cursor.close();

        return flag;
    }

    // Returns the stored amount of the product with the given id, 0 when it is not in the cart
    public int getAmount(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_AMOUNT}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        // No row gives 0 and a stored "3" gives 3; a non-numeric amount makes parseInt throw, and
        // this method does not catch it.
        int amount = cursor.moveToFirst() ? Integer.parseInt(cursor.getString(0)) : 0;
        cursor.close();
        return amount;
    }

    public List<CartProducts> getAllProducts() {
        List<CartProducts> productList = new ArrayList<CartProducts>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                CartProducts product = new CartProducts();
                // Positions follow the table's column order: 2 is amount, 3 is img and 4 is price.
                product.setID(Integer.parseInt(cursor.getString(0)));
                product.setName(cursor.getString(1));
                product.setAmount(cursor.getString(2));
                product.setPrice(cursor.getString(4));
                product.setImg(cursor.getString(3));


                productList.add(product);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return productList;
    }

    public int updateProduct(CartProducts product) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, product.getName());
        values.put(KEY_PRICE, product.getPrice());

        values.put(KEY_AMOUNT, product.getAmount());
        values.put(KEY_IMG, product.getImg());

        // Returns the number of rows changed, so 0 means no row had this product's id and nothing
        // was written.
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(product.getID())});
    }

    public void deleteProduct(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteall() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table.
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    public int getProductsCount() {
        // Counts by loading every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
