/*
 * Sends the logged-in user's request to become a vendor and, on success, swaps the stored user for
 * the one in the reply. The button checks both fields locally before any request is made. The
 * reply arrives in Done_Request, which saves the user as JSON through PrefManager. It then brings
 * HomePage forward with CLEAR_TOP, so screens above it close.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.LoginModel;

import java.util.HashMap;

/**
 * Turns the logged-in user into a vendor: sends the shop's name and phone, stores the answered
 * user and returns to HomePage, whose drawer then shows the vendor items.
 */
public class BeVendor extends AppCompatActivity implements ServerRequests.Request_Complete {
    EditText et_name, et_phone;
    /**
     * Created in InitsViews; it supplies the token when sending and saves the user when the reply
     * arrives.
     */
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_vendor);
        InitsViews();
    }

    public void InitsViews() {
        prefManager = new PrefManager(this);
        et_name = findViewById(R.id.et_Name);
        et_phone = findViewById(R.id.et_Phone);
        ImageView img_back = findViewById(R.id.menuo);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView send = findViewById(R.id.sendd);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                // Only emptiness is checked, not format.
                if (name.length() > 0 && phone.length() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", prefManager.getTokenreply());
                    map.put("name", name);
                    // The phone goes under the "mobile" key, the same name as LoginModel.User's
                    // field.
                    map.put("mobile", phone);
                    new ServerRequests(BeVendor.this).Request_beVendor(map);
                } else {
                    Toast.makeText(BeVendor.this, "من فضلك قم بإدخال اسم المتجر ورقم الجوال", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void Done_Request(Object o) {
        // Any other reply type, or a non-success status, leaves the screen open with no message.
        if (o instanceof LoginModel.Get_login && ((LoginModel.Get_login) o).getSuccess().equals("success")) {
            // Saved as Gson JSON of LoginModel.User, so readers decode it back into that class.
            prefManager.setUser(new Gson().toJson(((LoginModel.Get_login) o).getUser()));
            Intent intent = new Intent(this, HomePage.class);
            // CLEAR_TOP closes the screens above HomePage in the stack, and finish() removes this
            // one as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
