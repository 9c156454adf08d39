/*
 * Shows the cart kept in the local database: the stored products are listed in a vertical
 * RecyclerView through SqlAdapter, and their total price is summed and written to the totall
 * label. The back image closes the screen. The order button opens MakeOrder only when the database
 * holds products and PrefManager reports a login. The labels and the running total are static
 * fields, so their values are shared by every instance of this screen rather than owned by one.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dordafen.joud.R;
import com.dordafen.joud.adapter.SqlAdapter;
import com.dordafen.joud.helper.NetworkAvailable;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.sqldata.DatabaseHandler;

import java.text.DecimalFormat;

public class CartPage extends AppCompatActivity {

    public static TextView toatl;
    /**
     * Static, so it keeps its value after this activity is destroyed; InitViews resets it before
     * summing.
     */
    public static Double total = 0.0;
    public static TextView totall;
    public static String otal;
    public static String wallet;
    ImageView baack;
    RelativeLayout relativeLayout_Empty;
    RecyclerView recyclerView;
    TextView bt_Make_Order;
    SwipeRefreshLayout mSwipeRefreshLayout;
    public static TextView txtitle;
    DatabaseHandler db;
    PrefManager prefManager;
    NetworkAvailable networkAvailable;
    KProgressHUD hud;
    String selected_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_page);
        InitViews();
    }

    public void InitViews() {

        prefManager = new PrefManager(this);
        networkAvailable = new NetworkAvailable();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        db = new DatabaseHandler(this);


        final ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        txtitle = (TextView) findViewById(R.id.parts);

        toatl = (TextView) findViewById(R.id.toatl);


        totall = (TextView) findViewById(R.id.totall);

        bt_Make_Order = (TextView) findViewById(R.id.make_order);


        bt_Make_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order is blocked when the product count is zero or less, or when no one is
                // logged in; either case only shows a long toast.
                if (!(db.getProductsCount() > 0) || !(prefManager.islogin())) {
                    Toast.makeText(getApplicationContext(), " من فضلك قم باختيار منتجات اولا او قم بعمل تسجيل دخول", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(CartPage.this,MakeOrder.class));
                }


            }
        });


        // Without this reset, a reopened cart would add its sum on top of the previous screen's
        // total.
        total = 0.0;

        // Cart total: amount times unit price for every stored product
        for (int i = 0; i <db.getAllProducts().size(); i++) {
            // The amount is stored as a string and parsed as an int before widening, so an amount
            // such as "2.5" throws NumberFormatException; for amount "3" and price "12.5" the line
            // adds 37.5.
            double amount = Integer.parseInt(db.getAllProducts().get(i).getAmount());
            double unitPrice = Double.parseDouble(db.getAllProducts().get(i).getPrice());
            total = total + (amount * unitPrice);
        }
        // The pattern keeps at most three fraction digits and drops trailing zeros, so 37.5 prints
        // as "37.5" and 40.0 as "40"; the currency suffix is appended after the number.
        totall.setText(new DecimalFormat("##.###").format(total) + " ر س  ");


        // The adapter receives a fresh list from the database, separate from the lists read while
        // summing.
        SqlAdapter adapter = new SqlAdapter(CartPage.this, db.getAllProducts());
        Log.e("ccount", "" + db.getProductsCount());
        recyclerView.setAdapter(adapter);





    }
}
