/*
 * Gson targets for the chat messages reply: the inherited status and message plus a data list of
 * messages. Each message carries its sender's name, its text and its date, kept as the raw string.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ChatMessages: the messages of one chat, date as "yyyy-MM-dd HH:mm:ss".
 */
public class ChatMessagesModel {

    public static class Get_chaat extends Reply {

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {

        @SerializedName("date")
        private String date;
        /**
         * The Java name differs from the JSON key; only this annotation keeps the mapping.
         */
        @SerializedName("sender_name")
        private String senderName;
        @SerializedName("message")
        private String message;

        public String getDate() {
            return date;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getMessage() {
            return message;
        }
    }
}
