package com.dordafen.joud.network.models;

/**
 * Reply of AddProduct: success and message.
 */
public class ADDProductModel {

    /**
     * Adds no keys; the reply is read through Reply's success and message.
     */
    public static class Get_ADdProduct extends Reply {
    }
}
