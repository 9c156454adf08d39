/*
 * Builds one order from every row of the local cart plus the form, and posts it. The cart table
 * and the stored cart vendor and count are shared state: the order goes to the single vendor saved
 * in PrefManager. On a success reply, the table, vendor and count are all reset before the screen
 * returns to HomePage. Address and date must be filled in, while details may be empty.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.SendCode;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends the cart as one order with the delivery address, date and details; empties the cart on success.
 */
public class MakeOrder extends AppCompatActivity implements ServerRequests.Request_Complete {

    EditText et_address, et_date, et_details;
    PrefManager prefManager;
    /**
     * The local cart table; it is read when sending and emptied after a successful order.
     */
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order);
        InitsViews();
    }

    public void InitsViews() {
        prefManager = new PrefManager(this);
        db = new DatabaseHandler(this);
        et_address = findViewById(R.id.et_address);
        et_date = findViewById(R.id.et_date);
        et_details = findViewById(R.id.et_details);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView send = findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_address.getText().toString();
                String date = et_date.getText().toString();
                // The checks run in order and stop at the first empty field, so only one error
                // shows at a time.
                if (address.length() == 0) {
                    et_address.setError("من فضلك ادخل العنوان");
                    return;
                }
                if (date.length() == 0) {
                    et_date.setError("من فضلك ادخل تاريخ التسليم");
                    return;
                }
                // The cart rows as JSON arrays of ids and quantities, e.g. ["3","7"] and ["2","1"].
                List<String> products = new ArrayList<>();
                List<String> quantities = new ArrayList<>();
                // Both lists grow together, so index i in each describes the same cart row; an
                // empty cart sends two empty arrays "[]".
                for (CartProducts product : db.getAllProducts()) {
                    products.add("" + product.getID());
                    // The amount is already stored as text and is added unchanged.
                    quantities.add(product.getAmount());
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("token", prefManager.getTokenreply());
                // The saved vendor id goes with the whole order, so every cart row belongs to that
                // one vendor.
                data.put("vendor_id", prefManager.getCartVendor());
                data.put("products", new Gson().toJson(products));
                // Each list is sent as JSON text inside a single form field, not as repeated keys.
                data.put("quantities", new Gson().toJson(quantities));
                data.put("address", address);
                data.put("date", date);
                data.put("details", et_details.getText().toString());
                new ServerRequests(MakeOrder.this).Request_MakeOrder(data);
            }
        });
    }

    @Override
    public void Done_Request(Object o) {
        // Only a success status clears anything; a failure keeps the cart and the form for another
        // try.
        if (o instanceof SendCode && ((SendCode) o).getSuccess().equals("success")) {
            // Emptied as SqlAdapter does when the last row goes.
            db.deleteall();
            // Vendor and count are both reset to the text "0", the same string form PrefManager
            // stores them in.
            prefManager.setCartVendor("0");
            prefManager.setCartCount("0");
            Intent intent = new Intent(this, HomePage.class);
            // CLEAR_TOP closes the screens above HomePage, so going back does not return to this
            // form.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
