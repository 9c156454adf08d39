/*
 * Gson targets for the home reply, nested as a data object that holds two lists and a cart count.
 * Classification and LastProduct add no fields of their own. They reuse the category and product
 * shapes, so the same adapters and getters serve them.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of request_home: the classifications, the latest products and the count of the cart.
 */
public class HomeModel {

    public static class Get_Home extends Reply {

        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        @SerializedName("classifications")
        private List<Classification> classifications;
        @SerializedName("last_products")
        private List<LastProduct> lastProducts;
        /**
         * Boxed, so a missing count_cart leaves null rather than 0.
         */
        @SerializedName("count_cart")
        private Integer countCart;

        public List<Classification> getClassifications() {
            return classifications;
        }

        public List<LastProduct> getLastProducts() {
            return lastProducts;
        }

        public Integer getCountCart() {
            return countCart;
        }
    }

    public static class Classification extends CategoriesModel.Datum {
    }

    public static class LastProduct extends ProductsModel.Datum {
    }
}
