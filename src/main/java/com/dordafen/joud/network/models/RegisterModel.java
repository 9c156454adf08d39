package com.dordafen.joud.network.models;

/**
 * Reply of register: success and message.
 */
public class RegisterModel {

    /**
     * No keys beyond Reply's success and message.
     */
    public static class Get_Rgister extends Reply {
    }
}
