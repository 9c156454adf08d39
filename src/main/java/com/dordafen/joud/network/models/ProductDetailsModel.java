/*
 * Gson targets for one product's details: data holds the product and a list of other products.
 * Product and OthersProduct extend ProductsModel.Datum, so they inherit its id, vendor, name,
 * price, image and rate keys. Product adds the description and a list of rates, and each rate
 * keeps its value as a string.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ProductDetails: the product with its description and rates, and other products.
 */
public class ProductDetailsModel {

    public static class GetProduct_details extends Reply {

        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        @SerializedName("product")
        private Product product;
        @SerializedName("others_products")
        private List<OthersProduct> othersProducts;

        public Product getProduct() {
            return product;
        }

        public List<OthersProduct> getOthersProducts() {
            return othersProducts;
        }
    }

    public static class Product extends ProductsModel.Datum {

        /**
         * The JSON key "disc" carries the description text, as it does in TermsModel.
         */
        @SerializedName("disc")
        private String disc;
        @SerializedName("rates")
        private List<Rate> rates;

        public String getDisc() {
            return disc;
        }

        public List<Rate> getRates() {
            return rates;
        }
    }

    public static class Rate {

        @SerializedName("user")
        private String user;
        @SerializedName("comment")
        private String comment;
        /**
         * Kept as a string, so any numeric use has to parse it first.
         */
        @SerializedName("rate")
        private String rate;
        @SerializedName("user_image")
        private String userImage;

        public String getUser() {
            return user;
        }

        public String getComment() {
            return comment;
        }

        public String getRate() {
            return rate;
        }

        public String getUserImage() {
            return userImage;
        }
    }

    /**
     * Has exactly the fields of ProductsModel.Datum.
     */
    public static class OthersProduct extends ProductsModel.Datum {
    }
}
