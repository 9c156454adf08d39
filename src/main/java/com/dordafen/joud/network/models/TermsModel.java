/*
 * Gson targets for the terms reply. The text sits three objects deep, so readers chain
 * getData().getTerms().getDisc(), and each step is null if its key is absent.
 */
package com.dordafen.joud.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of TermsConditions: the terms text under data.terms.disc.
 */
public class TermsModel {

    public static class Get_Terms extends Reply {

        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        @SerializedName("terms")
        private Terms terms;

        public Terms getTerms() {
            return terms;
        }
    }

    public static class Terms {

        @SerializedName("disc")
        private String disc;

        public String getDisc() {
            return disc;
        }
    }
}
