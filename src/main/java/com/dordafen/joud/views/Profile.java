/*
 * Lets a logged-in user edit their profile. InitsViews fills the fields and picture from the user
 * JSON stored in PrefManager. Tapping the picture asks for storage read permission if needed, then
 * opens an image picker. onActivityResult decodes the chosen image and keeps it as base64 text in
 * img. The save button validates the fields and sends the edit request. Done_Request stores the
 * returned user and goes back to HomePage.
 */
package com.dordafen.joud.views;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.Helper;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.LoginModel;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Profile extends AppCompatActivity implements ServerRequests.Request_Complete{
    EditText et_username,et_email,et_password,et_phone;
    PrefManager prefManager;
    TextView et_signup;
    ImageView img_or,back;
    /**
     * The first four are copied from the edit texts on each save tap. img stays null until a
     * picture is chosen.
     */
    String username,email,password,phone,img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        InitsViews();
    }
    public void InitsViews()
    {
        prefManager=new PrefManager(this);
        et_email=findViewById(R.id.et_Email);
        img_or=findViewById(R.id.loog);
        et_username=findViewById(R.id.et_Name);
        et_password=findViewById(R.id.et_Password);
        et_phone=findViewById(R.id.et_Phone);
        et_signup=findViewById(R.id.bt_Login);
        Gson gson=new Gson();
        // getUser holds the user object serialised by Gson. A null or missing value gives a null
        // user, and the next line throws.
        LoginModel.User user=gson.fromJson(prefManager.getUser(),LoginModel.User.class);
        et_email.setText(user.getEmail());
        et_phone.setText(user.getMobile());
        et_username.setText(user.getName());
        // The stored image name is appended to a fixed base path to build the picture URL.
        Picasso.get().load("http://shop-backend.example/public/img/"+user.getImage()).placeholder(R.drawable.logo).error(R.drawable.logo).into(img_or);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_or.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View v) {
                // Without the permission it is requested with code 100 and the tap ends.
                // onRequestPermissionsResult opens the picker once it is granted.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {

                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},100);
                    return;
                }
                else {

                    Intent intent=new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 is the only code onActivityResult keeps an image for.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

                }





            }
        });
        et_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email=et_email.getText().toString();
                username=et_username.getText().toString();
                password=et_password.getText().toString();
                phone=et_phone.getText().toString();
                // Isvalid reads the four fields assigned just above, so they must be set first.
                if(Isvalid()) {
                    HashMap<String,String> post_on=new HashMap<>();
                    post_on.put("token",prefManager.getTokenreply());
                    post_on.put("name",username);
                    post_on.put("email",email);
                    post_on.put("mobile",phone);
                    // An empty password or no chosen picture leaves that key out of the request
                    // entirely.
                    if(!TextUtils.isEmpty(password))
                        post_on.put("password",password);
                    if(!TextUtils.isEmpty(img))
                        post_on.put("profile_pic",img);
                    ServerRequests serverRequests=new ServerRequests(Profile.this);
                    serverRequests.Request_editprofile(post_on);

                }
            }
        });



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch(requestCode)
        {
            case 100:

                // A denial, or an empty result from an interrupted request, opens nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    //Start Gallery
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

                }


                break;
            default:break;


        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {


        // A cancelled picker or a missing intent skips decoding; the parent call below still runs.
        if ( resultCode == RESULT_OK&&resultIntent!=null)
        {
            Bitmap bitmap=null;
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Uri selectedImage = resultIntent.getData();


            // The cursor, which a provider may not give, is only moved and closed. The image
            // bytes come from openInputStream below.
            Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null,null,null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.getColumnIndex(filePathColumn[0]);
            }
            ContentResolver resolver = getContentResolver();


            try {
                InputStream stream = resolver.openInputStream(
                        resultIntent.getData());
                // decodeStream returns null for undecodable data, which is then not taken.
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();

                // The bitmap is stored only for request code 1, both as base64 for upload and on
                // screen.
                if (bitmap != null) switch (requestCode){
                    case 1:
                        img=Profile.encodeTobase64(bitmap);
                        img_or.setImageBitmap(bitmap);
                        break;



                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            if (cursor != null) cursor.close();
        }
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }
    /**
     * Compresses the bitmap as JPEG at quality 100 and encodes the bytes with Base64.DEFAULT,
     * which wraps the output into lines of 76 characters.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.e("LOOK", imageEncoded);
        return imageEncoded;
    }
    /**
     * Runs every check without stopping, so each failing field shows its error, and focus ends on
     * the last one that fails. For example, name "ab" and phone "12345" both fail (at least 3 and
     * 7 characters are needed), and focus lands on the phone field.
     */
    public boolean Isvalid() {
        boolean IsVaild = true;
        if (username.length() < 0) {
            et_username.setError(getString(R.string.usernamere));
            et_username.requestFocus();
            IsVaild = false;
        }

        if (username.length() < 3) {
            et_username.setError(getString(R.string.usernamelen));
            et_username.requestFocus();
            IsVaild = false;
        }
        if (email.length() < 0) {
            et_email.setError(getString(R.string.emailre));
            et_email.requestFocus();
            IsVaild = false;
        }

        // Helper.emailValidator decides whether the email text is accepted.
        if (!new Helper().emailValidator(email)) {
            et_email.setError(getString(R.string.emaillen));
            et_email.requestFocus();
            IsVaild = false;
        }

        if (phone.length() < 7) {
            et_phone.setError(getString(R.string.phonevaild));
            et_phone.requestFocus();
            IsVaild = false;
        }


        return IsVaild;
    }

    /**
     * Back opens HomePage afresh and closes this screen rather than returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,HomePage.class));
        finish();
    }

    @Override
    public void Done_Request(Object o) {
        // The reply is taken as a login-style object holding a status and the updated user.
        LoginModel.Get_login loginModel= (LoginModel.Get_login) o;
        if(loginModel.getSuccess().equals("success")){
            Gson gson=new Gson();
            // The returned user is serialised again and stored under the same preference that
            // InitsViews reads, so the next visit shows the new values.
            String user_json=gson.toJson(loginModel.getUser());
            prefManager.setUser(user_json);
            startActivity(new Intent(this,HomePage.class));
            finish();
        }
    }
}
