/*
 * A contact form with name, email, subject and message fields. The send button reads all four.
 * Only when none is empty does it post them, with the subject under the key "title". Otherwise it
 * shows a long toast. Done_Request does nothing, so the user gets no feedback after sending and
 * the fields are not cleared.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordafen.joud.R;
import com.dordafen.joud.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

public class ContactUs extends AppCompatActivity implements ServerRequests.Request_Complete{


    EditText etname, etemail,etsubject,etmessage;
    Button button_sent;
    /**
     * Hold the values read at the most recent send tap; they are overwritten on each tap.
     */
    String message , email,name, subject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        InitsViews();
    }

    public void InitsViews(){
        etname = (EditText)findViewById(R.id.et_name);
        etemail=(EditText)findViewById(R.id.et_email);
        etsubject = (EditText)findViewById(R.id.subject);
        etmessage = (EditText)findViewById(R.id.problem);
        button_sent=(Button)findViewById(R.id.sentt);


        ImageView img_back = (ImageView) findViewById(R.id.menu);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        button_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    message = etmessage.getText().toString();
                    email = etemail.getText().toString();

                    name = etname.getText().toString();
                    subject = etsubject.getText().toString();

                    // Only length is checked, so a single space counts as filled and the email
                    // text is not checked for format.
                    if (message.length() > 0 && subject.length() > 0 && email.length() > 0 && name.length() > 0) {

                        HashMap<String, String> data = new HashMap<>();
                        data.put("name", name);
                        data.put("email", email);
                        // The subject field is sent under "title", not "subject".
                        data.put("title", subject);
                        data.put("message", message);


                        ServerRequests serverRequests = new ServerRequests(ContactUs.this);
                        serverRequests.Request_ContactUs(data);

                    }else {
                        Toast.makeText(ContactUs.this, "من فضلك قم بإدخال جميع البيانات المطلوبة بطريقة صحيحة ", Toast.LENGTH_LONG).show();
                    }


            }
        });
    }

    /**
     * Replies to the contact request are ignored, including failures.
     */
    @Override
    public void Done_Request(Object Response) {


    }
}
