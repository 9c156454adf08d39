package com.dordafen.joud.network.models;

/**
 * Reply of ContactUs: success and message.
 */
public class ContactModel {

    /**
     * No keys beyond Reply's success and message.
     */
    public static class ContactAPi extends Reply {
    }
}
