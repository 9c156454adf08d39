/*
 * Loads an order list and shows it in a vertical RecyclerView, with shop() setting both what is
 * asked for and how the rows behave. InitsViews sends the stored token, adding "type" = "vendor"
 * when shop() is true, and Done_Request builds an Orderadapter from a successful reply. A subclass
 * switches the mode by overriding shop().
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.Orderadapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.MyOrdersModel;

import java.util.HashMap;

/**
 * Lists the logged-in buyer's orders; each row opens its details.
 */
public class MyOrders extends AppCompatActivity implements ServerRequests.Request_Complete {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        InitsViews();
    }

    public void InitsViews() {
        recyclerView = findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ImageView img_back = findViewById(R.id.menuo);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HashMap<String, String> data = new HashMap<>();
        data.put("token", new PrefManager(this).getTokenreply());
        // shop() is a virtual call made during onCreate, so a subclass's override already applies
        // here; the base class returns false and sends no "type".
        if (shop())
            data.put("type", "vendor");
        new ServerRequests(MyOrders.this).Request_MyOrders(data);
    }

    @Override
    public void Done_Request(Object o) {
        if (o instanceof MyOrdersModel.Get_myOrders) {
            MyOrdersModel.Get_myOrders model = (MyOrdersModel.Get_myOrders) o;
            // A reply that is not "success" leaves the list empty.
            if (model.getSuccess().equals("success")) {
                // The adapter gets the same shop() value as the request, so the rows match the
                // list that was asked for.
                recyclerView.setAdapter(new Orderadapter(this, model.getData(), shop()));
            }
        }
    }

    /**
     * True for the shop's orders, whose rows can accept or reject.
     */
    boolean shop() {
        return false;
    }
}
