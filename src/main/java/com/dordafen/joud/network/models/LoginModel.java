package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login, editprofile and beVendor: the session token and the user. The user is kept as
 * JSON in PrefManager (setUser) and read back with Gson.
 */
public class LoginModel {

    /**
     * One shape for three calls. BeVendor reads only the user from it.
     */
    public static class Get_login extends Reply {

        @SerializedName("token")
        private String token;
        @SerializedName("user")
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }

    /** role is "user" (buyer) or "client" (vendor). */
    public static class User {

        /**
         * Integer, so a missing id stays null.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("image")
        private String image;
        /**
         * Gson writes these same keys when setUser stores the user. Renaming a key breaks reading
         * back users that were stored earlier.
         */
        @SerializedName("role")
        private String role;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImage() {
            return image;
        }

        public String getRole() {
            return role;
        }
    }
}
