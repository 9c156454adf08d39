package com.dordafen.joud.network.models;

/**
 * Reply of NearestVendors: success and message.
 */
public class VendorsModel {

    /**
     * No keys beyond Reply's success and message.
     */
    public static class Get_Vendors extends Reply {
    }
}
