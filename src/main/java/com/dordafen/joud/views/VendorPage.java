/*
 * Shows one vendor's profile and products. On creation it binds the views, then asks the server
 * for the products of the vendor whose id came in the launching intent. The server helper calls
 * Done_Request back with the parsed model. That fills the name, picture and rating from the first
 * product and lists every product in a two-column grid. The back arrow simply closes the screen.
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
import com.dordafen.joud.adapter.VendorProductAdapter;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.VendorProductsModel;

import java.util.HashMap;

public class VendorPage extends AppCompatActivity implements ServerRequests.Request_Complete {
    ImageView img_back,Profile;
    RatingBar ratingBar;
    private RecyclerView recyclerView;
    TextView tname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_page);
        // Views must be bound after setContentView, since findViewById searches the inflated
        // layout.
        InitsViews();

    }

    public  void InitsViews()
    {
        recyclerView=findViewById(R.id.recycler_view1);
        img_back=findViewById(R.id.menuo);
        Profile=findViewById(R.id.img_Profile);
        ratingBar=findViewById(R.id.ratingBar3);
        tname=findViewById(R.id.vendor_name);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        HashMap<String, String> fields = new HashMap<>();
        // The intent extra "id" is sent under the key client_id; if the launcher did not put it,
        // the value is null.
        fields.put("client_id",getIntent().getStringExtra("id"));

        // The activity itself is the callback, so the reply arrives in Done_Request.
        ServerRequests serverRequests = new ServerRequests(this);
        serverRequests.Request_VendorProducts(fields);
    }

    @Override
    public void Done_Request(Object model) {
        // Other model types are ignored, and so is any status that is not exactly "success".
        if (model instanceof VendorProductsModel.GetVendorProducts) {
            VendorProductsModel.GetVendorProducts vendorProductsModels =(VendorProductsModel.GetVendorProducts) model;
            if (vendorProductsModels.getSuccess().equals("success"))
            {
                // Reading the vendor name, image and rate from the first item means an empty data
                // list throws here; the catch swallows it and the screen stays blank. A blank image
                // address, which the loader refuses, shows the placeholder.
                try {
                    tname.setText(vendorProductsModels.getData().get(0).getVendorName());
                    String image = vendorProductsModels.getData().get(0).getVendorImage();
                    Picasso.get().load(image == null || image.trim().isEmpty() ? null : image).placeholder(R.drawable.defalt).error(R.drawable.defalt).into(Profile);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(new VendorProductAdapter(vendorProductsModels.getData(), this));
                    // The rating is parsed last, so a rate that is not a number leaves the name,
                    // image and grid already shown while the caught exception skips only the
                    // rating.
                    ratingBar.setRating(Float.parseFloat(vendorProductsModels.getData().get(0).getVendorRate()));
                }catch (Exception e){}
            }
        }
    }
}
