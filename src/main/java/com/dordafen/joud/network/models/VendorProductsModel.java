/*
 * Gson targets for one vendor's products. Datum extends ProductsModel.Datum, so each item carries
 * the common product keys plus the vendor's image and rate, repeated on every item of the list.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ClientProducts: the products of one vendor, each with the vendor's image and rate.
 */
public class VendorProductsModel {

    public static class GetVendorProducts extends Reply {

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum extends ProductsModel.Datum {

        @SerializedName("vendor_image")
        private String vendorImage;
        /**
         * Kept as a string, like the product rate.
         */
        @SerializedName("vendor_rate")
        private String vendorRate;

        public String getVendorImage() {
            return vendorImage;
        }

        public String getVendorRate() {
            return vendorRate;
        }
    }
}
