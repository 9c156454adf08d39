/*
 * Gson targets for the chat list reply: a data list of chats. Each chat holds its id and the other
 * side's name, image and last message.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ListChats: the user's chats with the other side's name and image.
 */
public class MessageslistModel {

    public static class Get_MessageLists extends Reply {

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {

        /**
         * Boxed, so an absent chat_id stays null. The underscore JSON keys reach the camel-case
         * fields only through these annotations.
         */
        @SerializedName("chat_id")
        private Integer chatId;
        @SerializedName("to_name")
        private String toName;
        @SerializedName("last_message")
        private String lastMessage;
        @SerializedName("to_image")
        private String toImage;

        public Integer getChatId() {
            return chatId;
        }

        public String getToName() {
            return toName;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public String getToImage() {
            return toImage;
        }
    }
}
