package com.dordafen.joud.adapter;

import android.content.Context;

import com.dordafen.joud.network.models.CategoriesModel;
import com.dordafen.joud.views.Products;

import java.util.List;

/**
 * Binds the departments of one classification into the same tiles as CategoryAdapter; a tap opens
 * Products with the department's "id" and "name".
 */
public class SubCategoriesAdapter extends CategoryAdapter {

    /**
     * Departments are plain Datum, so this goes through the package constructor to make Products
     * the tap target.
     */
    public SubCategoriesAdapter(List<CategoriesModel.Datum> categories, Context mContext) {
        super(categories, mContext, Products.class);
    }
}
