package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The two keys every server reply carries: "success" ("success", "logged" or an error word) and
 * "message", a text to show.
 */
public class Reply {

    /**
     * Text, not a boolean, so compare it with equals. A reply without the key leaves it null, and
     * getSuccess().equals(...) then throws.
     */
    @SerializedName("success")
    private String success;
    @SerializedName("message")
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
