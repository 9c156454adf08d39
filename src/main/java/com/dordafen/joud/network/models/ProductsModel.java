/*
 * Gson targets for product list replies. Datum holds the fields a product card needs and is the
 * base class for the product shapes in HomeModel, ProductDetailsModel and VendorProductsModel. A
 * key added here therefore reaches all of them.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Products, SearchProducts and MyProducts: a list of products. Datum is also the shape of
 * a product in the other replies.
 */
public class ProductsModel {

    public static class GetProducts extends Reply {

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {

        /**
         * A primitive int, unlike the boxed ids elsewhere, so a missing product_id gives 0, not
         * null.
         */
        @SerializedName("product_id")
        private int productId;
        @SerializedName("vendor_id")
        private Integer vendorId;
        @SerializedName("name")
        private String name;
        /**
         * Price and rate are kept as the server's strings; arithmetic on them needs parsing.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("image")
        private String image;
        @SerializedName("vendor_name")
        private String vendorName;
        @SerializedName("rate")
        private String rate;

        public int getProductId() {
            return productId;
        }

        public Integer getVendorId() {
            return vendorId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getRate() {
            return rate;
        }
    }
}
