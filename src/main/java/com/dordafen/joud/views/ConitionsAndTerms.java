/*
 * Fetches the terms and conditions with an empty request and, on a "success" reply, shows their
 * description text in the termss view. The back image closes the screen.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordafen.joud.R;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.TermsModel;

import java.util.HashMap;
import java.util.Map;

public class ConitionsAndTerms extends AppCompatActivity implements ServerRequests.Request_Complete {

    TextView text ;
    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conitions_and_terms);

        text =(TextView)findViewById(R.id.termss);
        img_back= (ImageView) findViewById(R.id.menuo);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
// The terms request takes no parameters, so an empty map is sent.
HashMap<String,String>data = new HashMap<>();
        ServerRequests serverRequests = new ServerRequests(ConitionsAndTerms.this);
        serverRequests.Request_TermsConditions(data);
    }

    @Override
    public void Done_Request(Object Response) {
        // Other response types are ignored.
        if (Response instanceof TermsModel.Get_Terms)
        {
            TermsModel.Get_Terms terms = (TermsModel.Get_Terms) Response;
            // On any result other than "success" the view keeps whatever text the layout gave it.
            if (terms.getSuccess().equals("success")){
                text.setText(terms.getData().getTerms().getDisc());
            }
        }
    }
}
