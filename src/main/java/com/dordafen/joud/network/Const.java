package com.dordafen.joud.network;

public class Const {

    public static final String BASE_URL = "http://backend.example/app/public/index.php/api/";

}
