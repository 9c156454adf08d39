/*
 * Lists the products of one vendor, whose id arrives as the "id" extra and is sent as client_id
 * through ServerRequests. Done_Request receives the parsed answer and, on success, fills the
 * vendor name, the picture, a two-column product grid and the rating, taking the vendor details
 * from the first product.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.adapter.MYShopProductAdapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.VendorProductsModel;

import java.util.HashMap;

public class MYShopProducts extends AppCompatActivity implements ServerRequests.Request_Complete {


    ImageView img_back, Profile;
    PrefManager prefManager;
    private RecyclerView recyclerView;
    RatingBar ratingBar;
    TextView tname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshop_products   );
        InitsViews();
    }


    public void InitsViews() {

        prefManager = new PrefManager(MYShopProducts.this);

        recyclerView = findViewById(R.id.recycler_view1);
        img_back = findViewById(R.id.menuo);
        ratingBar = findViewById(R.id.ratingBar3);
        tname = findViewById(R.id.vendor_name);
        Profile = findViewById(R.id.img_Profile);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        HashMap<String, String> body = new HashMap<>();
        // A missing extra puts a null value into the body.
        body.put("client_id",getIntent().getStringExtra("id"));

        new ServerRequests(MYShopProducts.this).Request_VendorProducts(body);

    }


    @Override
    public void Done_Request(Object object) {

        if (object instanceof VendorProductsModel.GetVendorProducts) {

            VendorProductsModel.GetVendorProducts model = (VendorProductsModel.GetVendorProducts) object;

            // A null success value throws here, outside the try.
            if (model.getSuccess().equals("success")) {

                // The vendor details come from the first product. An empty list throws at get(0),
                // the catch swallows it, and nothing is shown. A blank image address, which the
                // loader refuses, shows the placeholder.
                try {

                    // Steps run in order until one throws, and a failure leaves every later step
                    // undone; the grid is filled before the rating so that a bad rate value does
                    // not keep the list from showing.
                    tname.setText(model.getData().get(0).getVendorName());
                    String image = model.getData().get(0).getVendorImage();
                    Picasso.get().load(image == null || image.trim().isEmpty() ? null : image).placeholder(R.drawable.defalt).error(R.drawable.defalt).into(Profile);

                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(new MYShopProductAdapter(model.getData(), this));

                    // The rate arrives as text; a null or non-numeric value throws and is
                    // swallowed, leaving the bar at its default.
                    ratingBar.setRating(Float.parseFloat(model.getData().get(0).getVendorRate()));
                } catch (Exception e) {

                }

            }


        }
    }
}
