/*
 * Lists the products of one department in a two-column grid. InitsViews sets the title from the
 * intent's "name" extra and requests the products for its "id" extra. Done_Request then builds the
 * grid from a successful reply.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.CategoryProductAdapter;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.ProductsModel;

import java.util.Collections;
import java.util.HashMap;

public class Products extends AppCompatActivity implements ServerRequests.Request_Complete {

    private RecyclerView recyclerView;
    ImageView img_back;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        InitsViews();
    }
    public void InitsViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        img_back=findViewById(R.id.menuo);
        title=findViewById(R.id.titled);
        title.setText(getIntent().getStringExtra("name"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        HashMap<String,String> providerhashmap=new HashMap<>();
        // The department id is sent under the key "departement_id", spelled as it appears.
        providerhashmap.put("departement_id",getIntent().getStringExtra("id"));
        ServerRequests servershange=new ServerRequests(this);
        servershange.Request_Products(providerhashmap);


    }
    @Override
    public void Done_Request(Object o) {
        // Any reply that is not a product list, or whose status is not "success", leaves the grid
        // empty.
        if(o instanceof ProductsModel.GetProducts) {
            ProductsModel.GetProducts products = (ProductsModel.GetProducts) o;

            if(products.getSuccess().equals("success")) {

                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,2);
                recyclerView.setLayoutManager(mLayoutManager);
                // Reverses the reply's list in place before it reaches the adapter, so [a, b, c]
                // is shown as c, b, a.
                Collections.reverse(products.getData());
                CategoryProductAdapter adapter = new CategoryProductAdapter(products.getData(), this);
                recyclerView.setAdapter(adapter);



            }
        }
    }
}
