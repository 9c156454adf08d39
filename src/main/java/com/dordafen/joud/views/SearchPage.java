/*
 * Sends the typed word to the product search and shows the matching products in a two-column grid.
 * The layout manager is set once at start. Each tap on the search button sends one request, and
 * each successful reply swaps in a new adapter through Done_Request.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.CategoryProductAdapter;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.ProductsModel;

import java.util.HashMap;

/**
 * Searches products by a typed word and shows the results in a two-column grid.
 */
public class SearchPage extends AppCompatActivity implements ServerRequests.Request_Complete {

    private RecyclerView recyclerView;
    ImageView img_back;
    EditText et_search;
    TextView bt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        InitsViews();
    }

    public void InitsViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        img_back = (ImageView) findViewById(R.id.menuo);
        et_search = (EditText) findViewById(R.id.et_search);
        bt_search = (TextView) findViewById(R.id.bt_search);
        // This is set before any data arrives, so each later search only has to replace the
        // adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The word is trimmed, so a word made only of spaces counts as empty and "  ring "
                // is sent as "ring".
                String word = et_search.getText().toString().trim();
                // An empty word shows a long toast and sends nothing.
                if (word.isEmpty()) {
                    Toast.makeText(SearchPage.this, "اكتب كلمة البحث", Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("search", word);
                new ServerRequests(SearchPage.this).Request_SearchProducts(map);
            }
        });
    }

    @Override
    public void Done_Request(Object o) {
        if (o instanceof ProductsModel.GetProducts) {
            ProductsModel.GetProducts products = (ProductsModel.GetProducts) o;
            if (products.getSuccess().equals("success")) {
                // A new adapter replaces the earlier results; a reply that is not "success" keeps
                // whatever was already shown.
                recyclerView.setAdapter(new CategoryProductAdapter(products.getData(), this));
            }
        }
    }
}
