/*
 * Binds a list of product ratings to RecyclerView rows. Each row shows the rater's name, comment,
 * star rating and user image. The adapter keeps the list reference it is given, so the row count
 * always follows that list. onCreateViewHolder inflates one row layout, MyViewHolder caches its
 * four views, and onBindViewHolder fills them for each position.
 */
package com.dordafen.joud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.network.models.ProductDetailsModel;

import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.MyViewHolder> {

    private List<ProductDetailsModel.Rate> rates;
    Context mContext;

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name,item_cooment;
        RatingBar ratingBar;
        public ImageView item_img;

        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_cooment = (TextView) view.findViewById(R.id.item_comment);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            item_img=(ImageView)view.findViewById(R.id.item_img);
        }
    }
    public RateAdapter(List<ProductDetailsModel.Rate> rates, Context mContext) {
        this.rates = rates;
        this.mContext=mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemrate, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductDetailsModel.Rate rate = rates.get(position);
        holder.item_name.setText(rate.getUser());
        holder.item_cooment.setText(rate.getComment());
        // The rate arrives as a string and is parsed to a float for the bar, so "4.5" sets a
        // rating of 4.5.
        holder.ratingBar.setRating(Float.parseFloat(rate.getRate()));
        // A missing user image shows the placeholder, so a recycled row drops the previous image.
        try {
            Picasso.get().load(rate.getUserImage())
                    .placeholder(R.drawable.defalt)
                    .error(R.drawable.defalt)
                    .into(holder.item_img);
        }catch (Exception g){}

    }

    @Override
    public int getItemCount() {
        return rates.size();
    }
}
