/*
 * Wraps one private SharedPreferences file holding app settings and session data: first-launch
 * flag, login flag, language, two tokens, a user string and a per-vendor cart count. Every setter
 * writes through the one editor created in the constructor and commits synchronously, and getters
 * read with fixed defaults.
 */
package com.dordafen.joud.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared pref file name
    private static final String PREF_NAME = "MyPreference";
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String LOGIN = "login";
    private static final String TOKEN_DEVICE = "token_device";
    private static final String TOKEN_REPLY = "token_reply";
    private static final String SelectLangage = "selectlng";
    private static final String countcart = "countcart";
    private static final String typewash = "typewash";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A single editor is reused by every setter, and each put is followed by commit, so the
        // value is persisted before the setter returns.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public void setLanguage(String language) {
        editor.putString(SelectLangage, language);
        editor.commit();
    }

    public String GetLanguage() {
        // Defaults to "ar" until setLanguage has stored a value.
        return pref.getString(SelectLangage, "ar");
    }

    public void setlogin(boolean login) {
        editor.putBoolean(LOGIN, login);
        editor.commit();
    }

    public void settoken(String token) {
        editor.putString(TOKEN_DEVICE, token);
        editor.commit();
    }

    public void settokenreply(String token) {
        editor.putString(TOKEN_REPLY, token);
        editor.commit();
    }

    public void setUser(String userJson) {
        editor.putString("role", userJson);
        editor.commit();
    }

    public String getUser() {
        // The user string is kept under the key "role" and reads back as "0" when nothing was
        // stored.
        return pref.getString("role", "0");
    }

    public void setCartCount(String count) {
        // The count is stored under a key equal to the current vendor id, so each vendor keeps its
        // own count and setCartVendor must run first. For example, vendor "12" then count "3"
        // writes "12" → "3"; with no vendor set the key is "0".
        editor.putString(getCartVendor(), count);
        editor.commit();
    }

    public String getCartVendor() {
        return pref.getString("type", "0");
    }

    public void setCartVendor(String vendorId) {
        editor.putString("type", vendorId);
        editor.commit();
    }
    public String getCartCount() {
        return pref.getString(getCartVendor(), "0");
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public boolean islogin() {
        return pref.getBoolean(LOGIN, false);
    }

    public String getToken() {
        return pref.getString(TOKEN_DEVICE, null);
    }

    public String getTokenreply() {
        return pref.getString(TOKEN_REPLY, null);
    }
}
