/*
 * Collects a new product from a form and posts it. Two steps depend on each other: picking a
 * classification asks the server for its departments, and the reply fills both the department
 * spinner and the departments list. The add button reads the chosen department from that list, so
 * it refuses to post until a reply has arrived. A gallery pick comes back through onActivityResult
 * as Base64 text in img, which is sent only when present.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.CategoriesModel;
import com.dordafen.joud.network.models.HomeModel;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Vendor form for a new product: name, price, description, a department chosen through its
 * classification, and an optional gallery image.
 */
public class ADDproduct extends AppCompatActivity implements ServerRequests.Request_Complete {

    EditText et_name, et_price, et_disc;
    Spinner sp_classification, sp_department;
    ImageView img_product;
    /**
     * Base64 text of the picked image. It stays null until a pick succeeds, and while it is null
     * the image key is left out of the request.
     */
    String img;
    /**
     * Holds the same list object as HomePage, so spinner positions map straight to its items.
     */
    List<HomeModel.Classification> classifications;
    /**
     * Departments of the selected classification. It is null while a request is pending, and the
     * add button refuses to post while it is null.
     */
    List<CategoriesModel.Datum> departments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct);
        InitsViews();
    }

    public void InitsViews() {
        et_name = findViewById(R.id.et_name);
        et_price = findViewById(R.id.et_price);
        et_disc = findViewById(R.id.et_disc);
        sp_classification = findViewById(R.id.sp_classification);
        sp_department = findViewById(R.id.sp_department);
        img_product = findViewById(R.id.img_product);
        ImageView img_back = findViewById(R.id.menuo);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Filled by the last home reply; empty when home never loaded.
        classifications = HomePage.classifications == null ? new ArrayList<HomeModel.Classification>() : HomePage.classifications;
        // Spinner labels are built in the same order as classifications, so a selected position
        // indexes both.
        List<String> names = new ArrayList<>();
        for (HomeModel.Classification classification : classifications)
            names.add(classification.getName());
        sp_classification.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        // Spinner also reports its initial selection, so the first classification's departments
        // load without a tap; an empty list selects nothing and requests nothing.
        sp_classification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first, so a tap on add before the new reply cannot pair a department
                // position with the previous classification's list.
                departments = null;
                HashMap<String, String> data = new HashMap<>();
                // The id is sent as text, so 4 becomes "4".
                data.put("classification_id", "" + classifications.get(position).getId());
                new ServerRequests(ADDproduct.this).Request_Departments(data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 ties the result to the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });

        TextView add = findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                String price = et_price.getText().toString();
                // Returns -1 when the department spinner is empty or has no selection; the
                // position < 0 test catches this.
                int position = sp_department.getSelectedItemPosition();
                // All four conditions must pass; the description and image may be empty.
                if (name.length() == 0 || price.length() == 0 || departments == null || position < 0) {
                    Toast.makeText(ADDproduct.this, "من فضلك ادخل الاسم والسعر واختر القسم", Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String, String> data = new HashMap<>();
                // The stored session token goes with the request.
                data.put("token", new PrefManager(ADDproduct.this).getTokenreply());
                data.put("name", name);
                data.put("price", price);
                data.put("disc", et_disc.getText().toString());
                // The position indexes departments because the spinner labels were built from that
                // list in the same order.
                data.put("departement_id", "" + departments.get(position).getId());
                if (img != null)
                    data.put("image", img);
                new ServerRequests(ADDproduct.this).Request_ADDProduct(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A cancelled pick or a null intent leaves img and the preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && resultIntent != null) {
            try {
                // Decodes the full image from the content Uri; if the Uri cannot be opened, the
                // empty catch leaves everything as it was.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultIntent.getData()));
                // Encoded before the preview is set, so img and the shown picture come from the
                // same bitmap.
                img = Profile.encodeTobase64(bitmap);
                img_product.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
            }
        }
    }

    @Override
    public void Done_Request(Object o) {
        // Only department replies are handled here; every other reply type, including the add
        // reply, passes with no action.
        if (o instanceof CategoriesModel.Get_Categorires) {
            CategoriesModel.Get_Categorires model = (CategoriesModel.Get_Categorires) o;
            if (model.getSuccess().equals("success")) {
                // Replaces the list and rebuilds the spinner from it, so positions stay aligned. A
                // non-success reply leaves departments null and the add button blocked.
                departments = model.getData();
                List<String> names = new ArrayList<>();
                for (CategoriesModel.Datum department : departments)
                    names.add(department.getName());
                sp_department.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
            }
        }
    }
}
