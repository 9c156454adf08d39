/*
 * Gson targets for the notifications reply, nested three levels deep. The reply's data list holds
 * notifications, and each notification's data object holds the text under its own data key.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_notification: the user's notifications, created_at as "yyyy-MM-dd HH:mm" and the
 * text under data.data.
 */
public class Notifiactionmodel {

    public static class Getnotof extends Reply {

        @SerializedName("data")
        private List<Notification> data;

        public List<Notification> getData() {
            return data;
        }
    }

    public static class Notification {

        @SerializedName("created_at")
        private String createdAt;
        /**
         * This is an object, not the text; call getData().getData() to reach the string.
         */
        @SerializedName("data")
        private Data data;

        public String getCreatedAt() {
            return createdAt;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }
    }
}
