/*
 * Gson targets for the orders reply: a data list of orders, each with its header fields and a
 * nested list of lines. Money values (the order total and the line price) arrive as strings and
 * stay text, so any sum has to parse them first. order_no and quantity are boxed integers that
 * stay null when absent.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of MyOrders: the buyer's orders, or the vendor's received orders, with their lines.
 */
public class MyOrdersModel {

    public static class Get_myOrders extends Reply {

        @SerializedName("data")
        private List<Order> data;

        public List<Order> getData() {
            return data;
        }
    }

    public static class Order {

        @SerializedName("order_no")
        private Integer orderNo;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("status")
        private String status;
        @SerializedName("total")
        private String total;
        @SerializedName("details")
        private String details;
        @SerializedName("client_name")
        private String clientName;
        @SerializedName("address")
        private String address;
        @SerializedName("date")
        private String date;
        /**
         * The JSON key is all lower-case "orderdetails", unlike the underscore keys around it;
         * changing this annotation would stop the lines from loading.
         */
        @SerializedName("orderdetails")
        private List<Orderdetail> orderdetails;

        public Integer getOrderNo() {
            return orderNo;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal() {
            return total;
        }

        public String getDetails() {
            return details;
        }

        public String getClientName() {
            return clientName;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public List<Orderdetail> getOrderdetails() {
            return orderdetails;
        }
    }

    public static class Orderdetail {

        @SerializedName("product_name")
        private String productName;
        @SerializedName("price")
        private String price;
        /**
         * Boxed, so a line without a quantity gives null; multiplying it by the parsed price needs
         * a null check.
         */
        @SerializedName("quantity")
        private Integer quantity;

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }
    }
}
