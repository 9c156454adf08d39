/*
 * Holds the backend API's root address as a single shared constant.
 */
package com.dordafen.joud.network;

public class Const {

    public static final String BASE_URL = "https://backend.example/app/public/index.php/api/";

}
