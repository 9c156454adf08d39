/*
 * Turns a list of category-shaped items (id, name, image) into RecyclerView tiles and turns a tap
 * on a tile into an Activity launch. The list and the target screen are fixed when the adapter is
 * built. The public constructor binds HomeModel classifications to Categories, and the
 * package-private one lets a subclass pick another screen. onCreateViewHolder inflates the shared
 * tile layout, onBindViewHolder fills it and wires the tap, and getItemCount sizes the list from
 * the same stored list.
 */
package com.dordafen.joud.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.network.models.CategoriesModel;
import com.dordafen.joud.network.models.HomeModel;
import com.dordafen.joud.views.Categories;

import java.util.List;

/**
 * Binds the home page's classifications into image-and-name tiles; a tap opens Categories with the
 * classification's "id" and "name". SubCategoriesAdapter reuses it for departments.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Stored as passed, not copied. The wildcard lets both HomeModel.Classification lists and
     * plain CategoriesModel.Datum lists be bound.
     */
    private List<? extends CategoriesModel.Datum> categories;
    Context mContext;
    /**
     * The screen a tap opens.
     */
    Class<?> screen;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name;
        public ImageView item_img;

        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_img = (ImageView) view.findViewById(R.id.item_img);
        }
    }

    public CategoryAdapter(List<HomeModel.Classification> categories, Context mContext) {
        this(categories, mContext, Categories.class);
    }

    /**
     * Package-private, so only adapters in this package can choose the target screen.
     */
    CategoryAdapter(List<? extends CategoriesModel.Datum> categories, Context mContext, Class<?> screen) {
        this.categories = categories;
        this.mContext = mContext;
        this.screen = screen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categoryitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture the item of this position.
        final CategoriesModel.Datum category = categories.get(position);
        holder.item_name.setText(category.getName());
        // The logo shows while the image loads and stays if loading fails.
        Picasso.get()
                .load(category.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, screen);
                // The id travels as a String, so 12 becomes "12" and the opened screen must read
                // it as a string extra; a null id becomes "null".
                intent.putExtra("id", "" + category.getId());
                intent.putExtra("name", category.getName());
                // The launch uses the Context given to the constructor, not the view's.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
