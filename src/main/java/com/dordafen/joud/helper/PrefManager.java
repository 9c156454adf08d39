package com.dordafen.joud.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared pref file name
    private static final String PREF_NAME = "MyPreference";
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_FIRST_TIME_LAUNCH1 = "login";
    private static final String IS_FIRST_TIME_LAUNCH2 = "token_device";
    private static final String IS_FIRST_TIME_LAUNCH3 = "token_reply";
    private static final String SelectLangage = "selectlng";
    private static final String countcart = "countcart";
    private static final String typewash = "typewash";
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public void setLanguage(String isFirstTime) {
        editor.putString(SelectLangage, isFirstTime);
        editor.commit();
    }

    public String GetLanguage() {
        return pref.getString(SelectLangage, "ar");
    }

    public void setlogin(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH1, isFirstTime);
        editor.commit();
    }

    public void settoken(String isFirstTime) {
        editor.putString(IS_FIRST_TIME_LAUNCH2, isFirstTime);
        editor.commit();
    }

    public void settokenreply(String isFirstTime) {
        editor.putString(IS_FIRST_TIME_LAUNCH3, isFirstTime);
        editor.commit();
    }

    public void setrole(String isFirstTime) {
        editor.putString("role", isFirstTime);
        editor.commit();
    }

    public String geRole() {
        return pref.getString("role", "0");
    }

    public void Setcount(String isFirstTime) {
        editor.putString(getWashType(), isFirstTime);
        editor.commit();
    }

    public String getWashType() {
        return pref.getString("type", "0");
    }

    public void SetgetWashType(String isFirstTime) {
        editor.putString("type", isFirstTime);
        editor.commit();
    }
    public String getCount() {
        return pref.getString(getWashType(), "0");
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public boolean islogin() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH1, false);
    }

    public String getToken() {
        return pref.getString(IS_FIRST_TIME_LAUNCH2, null);
    }

    public String getTokenreply() {
        return pref.getString(IS_FIRST_TIME_LAUNCH3, null);
    }
}
