/*
 * Gson maps the departments reply onto these classes: the inherited status and message plus a data
 * list of id/name/image items. Datum is the base that HomeModel.Classification extends and that
 * CategoryAdapter binds.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Departements: the departments of one classification.
 */
public class CategoriesModel {

    public static class Get_Categorires extends Reply {

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {

        /**
         * Boxed, so an id missing from the JSON stays null rather than 0.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
