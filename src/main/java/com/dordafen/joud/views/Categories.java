/*
 * Shows the subcategories of one classification chosen on the previous screen. The intent's "name"
 * extra becomes the title, and its "id" extra is sent as classification_id in a departments
 * request. The reply comes back through Done_Request, which fills a two-column grid with
 * SubCategoriesAdapter only on a successful result. The back image closes the screen.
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
import com.dordafen.joud.adapter.SubCategoriesAdapter;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.CategoriesModel;

import java.util.HashMap;
import java.util.Map;

public class Categories extends AppCompatActivity implements ServerRequests.Request_Complete {

    private RecyclerView recyclerView;
    ImageView img_back;
    TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        InitsViews();
    }

    public void InitsViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        img_back = (ImageView) findViewById(R.id.menuo);
        title = (TextView) findViewById(R.id.titled);
        // A missing "name" extra gives null, which leaves the title empty.
        title.setText(getIntent().getStringExtra("name"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("classification_id",getIntent().getStringExtra("id"));

        ServerRequests serverRequests = new ServerRequests(Categories.this);
        // Nothing is shown until the reply reaches Done_Request; the grid stays empty while the
        // request runs.
        serverRequests.Request_Departments(data);
    }

    @Override
    public void Done_Request(Object Response) {
        // Any other response type is ignored, so a failed request leaves the screen with only its
        // title.
        if (Response instanceof CategoriesModel.Get_Categorires) {
            CategoriesModel.Get_Categorires categorires = (CategoriesModel.Get_Categorires) Response;


            // Only the exact string "success" fills the list; any other value leaves the grid
            // empty.
            if (categorires.getSuccess().equals("success")) {

                // The layout manager is attached here rather than in InitsViews, so until a
                // successful reply the RecyclerView has none.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Categories.this, 2);
                recyclerView.setLayoutManager(layoutManager);


                SubCategoriesAdapter adapter = new SubCategoriesAdapter(categorires.getData(),Categories.this);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
