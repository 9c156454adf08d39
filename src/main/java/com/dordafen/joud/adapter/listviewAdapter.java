/*
 * Feeds an order's line items to a ListView, one row each with a running number, product name,
 * quantity and price. getView reuses a recycled row when one is passed in, reading its cached
 * views from the row's ViewHolder tag. Otherwise it inflates a new row, stores a fresh ViewHolder
 * on it, and then fills the views from the item at that position.
 */
package com.dordafen.joud.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordafen.joud.R;
import com.dordafen.joud.network.models.MyOrdersModel;

import java.util.List;

public class listviewAdapter extends BaseAdapter {

    public  List<MyOrdersModel.Orderdetail>  productList;
    Activity activity;

    public listviewAdapter(Activity activity, List<MyOrdersModel.Orderdetail> productList) {
        this.activity = activity;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        ViewHolder holder;

        // v is the passed-in convertView, so null means there is no recycled row to reuse.
        if (v == null) {
            //inflate the istview_row layout xml to set the view to listview
            convertView = layoutInflater.inflate(R.layout.istview_row, null);
            holder = new ViewHolder();

            holder.mSNo = (TextView) convertView.findViewById(R.id.sNo);
            holder.mProduct = (TextView) convertView.findViewById(R.id.product);
            holder.mCategory = (TextView) convertView.findViewById(R.id.category);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //set the respective views
        MyOrdersModel.Orderdetail lineitems = productList.get(position);
        holder.mPrice.setText(lineitems.getPrice().toString()+" ر س ");
        // The quantity is written into the view bound to the category id.
        holder.mCategory.setText(lineitems.getQuantity().toString());
        holder.mProduct.setText(lineitems.getProductName());
        // Numbering starts at 1, so position 0 shows "1".
        holder.mSNo.setText("" + (position + 1));

        return convertView;
    }

    //class to hold subviews of istview_row layout
    private class ViewHolder {
        TextView mSNo;
        TextView mProduct;
        TextView mCategory;
        TextView mPrice;
    }

}
