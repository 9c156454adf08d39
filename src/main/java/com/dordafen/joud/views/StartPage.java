/*
 * Runs the account entry screen. One form serves both login and registration, switched by the
 * register flag; a bottom sheet walks through a three-request password reset; a guest button opens
 * HomePage without credentials. Every request reports to Done_Request, which tells the replies
 * apart by their class and acts only on "success". The reset steps share step, resetEmail and
 * resetCode: the click handler sends the request for the current step, and only a successful reply
 * moves step on through nextStep, so after a failed reply the user stays on the same step and can
 * retry.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.Helper;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.LoginModel;
import com.dordafen.joud.network.models.RegisterModel;
import com.dordafen.joud.network.models.SendCode;
import com.dordafen.joud.network.models.restpasswordmodel;
import com.dordafen.joud.network.models.verfycodemodel;

import java.util.HashMap;

/**
 * Launcher: log in, register (the same form with name and mobile shown), forgotten password in a
 * bottom sheet (email, then code, then new password), or enter as a guest. A logged-in user started
 * from the launcher goes straight to HomePage; one sent here by a "logged" reply logs in again.
 */
public class StartPage extends AppCompatActivity implements ServerRequests.Request_Complete {
    /**
     * et_sheet is the sheet's single input, reused in turn for the email, the code and the new
     * password.
     */
    EditText et_username, et_email, et_password, et_phone, et_sheet;
    TextView bt_login, bt_register, t_forget, t_guest;
    PrefManager prefManager;
    BottomSheetDialog sheet;
    /**
     * register starts false, so the button sends a login until bt_register flips it.
     */
    boolean register;
    /** Step of the forgotten-password sheet: 0 email, 1 code, 2 new password. */
    int step;
    /**
     * username through phone are copied from the form on each login tap before Isvalid reads them.
     * resetEmail and resetCode keep the earlier reset answers, which is needed because nextStep
     * clears the field.
     */
    String username, email, password, phone, resetEmail, resetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        // A launcher start carries ACTION_MAIN, while an explicit Intent for this class has no
        // action, so a logged-in user sent here by code still sees the form. Calling equals on the
        // constant also copes with a null action.
        if (prefManager.islogin() && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            startActivity(new Intent(this, HomePage.class));
            finish();
            // Returning here skips setContentView and InitsViews for a screen that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_start_page);
        InitsViews();
    }

    public void InitsViews() {
        et_username = findViewById(R.id.et_Name);
        et_email = findViewById(R.id.et_Email);
        et_password = findViewById(R.id.et_Password);
        et_phone = findViewById(R.id.et_Phone);
        bt_login = findViewById(R.id.bt_Login);
        bt_register = findViewById(R.id.bt_Register);
        t_forget = findViewById(R.id.forget);
        t_guest = findViewById(R.id.guest);

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are read even in login mode; Isvalid ignores name and phone
                // unless register is set.
                username = et_username.getText().toString();
                email = et_email.getText().toString();
                password = et_password.getText().toString();
                phone = et_phone.getText().toString();
                if (Isvalid()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("email", email);
                    map.put("password", password);
                    // Registration sends four keys: the same email and password plus name and
                    // mobile. Login sends only the first two.
                    if (register) {
                        map.put("name", username);
                        map.put("mobile", phone);
                        new ServerRequests(StartPage.this).Request_Rgister(map);
                    } else
                        new ServerRequests(StartPage.this).Request_Login(map);
                }
            }
        });
        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRegister(!register);
            }
        });
        t_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No login is stored for a guest, and finishing keeps Back from returning to this
                // screen.
                startActivity(new Intent(StartPage.this, HomePage.class));
                finish();
            }
        });
        t_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each open builds a new sheet and resets step to 0, so it starts at the email
                // step whatever an earlier sheet reached.
                step = 0;
                sheet = new BottomSheetDialog(StartPage.this);
                sheet.setContentView(R.layout.start_forget);
                et_sheet = sheet.findViewById(R.id.et_code);
                // The field is prefilled with whatever is in the login email field.
                et_sheet.setText(et_email.getText());
                TextView send = sheet.findViewById(R.id.sendd);
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = et_sheet.getText().toString();
                        // Empty input is refused at every step, but the email format is checked
                        // only at step 0, so a code such as "42" passes at step 1.
                        if (value.length() == 0 || (step == 0 && !new Helper().emailValidator(value))) {
                            et_sheet.setError("من فضلك ادخل قيمة صحيحة");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        // step is not changed here; Done_Request calls nextStep only after a
                        // "success" reply.
                        if (step == 0) {
                            resetEmail = value;
                            map.put("email", value);
                            new ServerRequests(StartPage.this).Request_ForgetPassword(map);
                        } else if (step == 1) {
                            resetCode = value;
                            map.put("email", resetEmail);
                            map.put("code", value);
                            new ServerRequests(StartPage.this).Request_verify_code(map);
                        } else {
                            map.put("email", resetEmail);
                            map.put("code", resetCode);
                            map.put("password", value);
                            new ServerRequests(StartPage.this).Request_reset_password(map);
                        }
                    }
                });
                sheet.show();
            }
        });
    }

    /** Shows or hides the register fields on the one form. */
    void setRegister(boolean on) {
        register = on;
        // GONE takes the fields out of the layout instead of only hiding them.
        et_username.setVisibility(on ? View.VISIBLE : View.GONE);
        et_phone.setVisibility(on ? View.VISIBLE : View.GONE);
        bt_login.setText(on ? "تسجيل حساب جديد" : "تسجيل الدخول");
        bt_register.setText(on ? "لديك حساب؟ تسجيل الدخول" : "ليس لديك حساب؟ سجل الآن");
    }

    /** Profile's checks; name and mobile only when registering. */
    public boolean Isvalid() {
        // Every check runs with no early return, so all bad fields show their errors after one
        // tap.
        boolean IsVaild = true;
        // For example, in register mode a two-letter name fails because 2 < 3; in login mode the
        // name is not checked.
        if (register && username.length() < 3) {
            et_username.setError(getString(R.string.usernamelen));
            IsVaild = false;
        }
        if (email.length() == 0) {
            et_email.setError(getString(R.string.emailre));
            IsVaild = false;
        } else if (!new Helper().emailValidator(email)) {
            et_email.setError(getString(R.string.emaillen));
            IsVaild = false;
        }
        // Register mode needs at least 7 characters, so "05012", with 5, fails.
        if (register && phone.length() < 7) {
            et_phone.setError(getString(R.string.phonevaild));
            IsVaild = false;
        }
        if (password.length() == 0) {
            et_password.setError("من فضلك ادخل كلمة المرور");
            IsVaild = false;
        }
        return IsVaild;
    }

    /** Moves the sheet's one field to the next step. */
    void nextStep(String hint, int inputType) {
        // Each successful reply moves one step: from 0 to 1 after the code is sent, and from 1 to
        // 2 after it is verified.
        step++;
        et_sheet.setText("");
        et_sheet.setHint(hint);
        // Combining TYPE_CLASS_TEXT with the password variation masks the new password as it is
        // typed.
        et_sheet.setInputType(inputType);
    }

    @Override
    public void Done_Request(Object o) {
        // Each reply class matches one request; a reply that is not "success" falls through and
        // changes nothing.
        if (o instanceof LoginModel.Get_login) {
            LoginModel.Get_login reply = (LoginModel.Get_login) o;
            if (reply.getSuccess().equals("success")) {
                // The login flag, the token and the user serialized to JSON by Gson are stored
                // before HomePage opens, and finish takes this screen off the back stack.
                prefManager.setlogin(true);
                prefManager.settokenreply(reply.getToken());
                prefManager.setUser(new Gson().toJson(reply.getUser()));
                startActivity(new Intent(this, HomePage.class));
                finish();
            }
        } else if (o instanceof RegisterModel.Get_Rgister) {
            // After registering, the form goes back to login mode with the typed email and
            // password still in place.
            if (((RegisterModel.Get_Rgister) o).getSuccess().equals("success"))
                setRegister(false);
        } else if (o instanceof SendCode) {
            if (((SendCode) o).getSuccess().equals("success"))
                nextStep("الكود", InputType.TYPE_CLASS_TEXT);
        } else if (o instanceof verfycodemodel) {
            if (((verfycodemodel) o).getSuccess().equals("success"))
                nextStep("كلمة المرور الجديدة", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (o instanceof restpasswordmodel) {
            if (((restpasswordmodel) o).getSuccess().equals("success")) {
                // After a reset the sheet closes and the form switches to login mode, with the
                // reset email placed in the login field and the password cleared for the new one.
                sheet.dismiss();
                setRegister(false);
                et_email.setText(resetEmail);
                et_password.setText("");
            }
        }
    }
}
