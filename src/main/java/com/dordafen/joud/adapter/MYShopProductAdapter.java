/*
 * Shows a vendor's own products in a list and gives each row four actions. Tapping the row opens
 * ProductDetails, and tapping the vendor name opens VendorPage. The cart icon writes to the local
 * cart database, and the second icon asks the server to delete the product. Adding to the cart
 * follows a one-vendor rule: the cart vendor stored in PrefManager decides whether a new product
 * may go in. The stored cart count and the HomePage badge are refreshed after an add. The
 * DatabaseHandler and PrefManager built in the constructor are shared by every row's listeners.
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
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.VendorProductsModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.VendorPage;

import java.util.HashMap;
import java.util.List;

public class MYShopProductAdapter extends RecyclerView.Adapter<MYShopProductAdapter.MyViewHolder> implements ServerRequests.Request_Complete {

    /**
     * The caller's list, kept by reference and read by position and size. Changes made to it show
     * only after the adapter is notified.
     */
    private List<VendorProductsModel.Datum> products;
    Context mContext ;
    DatabaseHandler db ;
    PrefManager prefManager ;
    /**
     * Looks up the row's views once for each inflated myshopitem layout, so binding only sets
     * text, images and listeners. The delete icon is the view with id R.id.t_fav.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name, item_price,vendot_name,name,rate;
        public ImageView t_cart ,item_img,tdelete;

        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_price = (TextView) view.findViewById(R.id.item_price);
            vendot_name = (TextView) view.findViewById(R.id.vendot_name);
            rate = (TextView) view.findViewById(R.id.prod_rate);
            t_cart = (ImageView) view.findViewById(R.id.t_cart);
            item_img = (ImageView) view.findViewById(R.id.item_img);
            tdelete = (ImageView) view.findViewById(R.id.t_fav);

        }
    }


    /**
     * mContext is used by every click listener to start activities and show toasts, so it must be
     * able to do both.
     */
    public MYShopProductAdapter(List<VendorProductsModel.Datum> products , Context mContext) {
        this.products = products;
        this.mContext = mContext ;
        db = new DatabaseHandler(mContext);
        prefManager = new PrefManager(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myshopitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final VendorProductsModel.Datum product = products.get(position);
        holder.item_name.setText(product.getName());
        holder.item_price.setText(product.getPrice() +" ر س " );
        holder.vendot_name.setText(product.getVendorName());
        holder.rate.setText(product.getRate().toString());
        // The logo drawable shows while loading and also on failure, so a recycled row never keeps
        // the previous product's picture.
        Picasso.get().load(product.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ProductDetails.class);
                        intent.putExtra("id", ""+product.getProductId());
                        intent.putExtra("name", product.getName());
                        mContext.startActivity(intent);

                    }
                }
        );
        // Sends the saved reply token and the product id. products is not changed here, so the row
        // stays on screen until the list is reloaded.
        holder.tdelete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("token", prefManager.getTokenreply());
                        param.put("id", product.getProductId()+"");
                        new ServerRequests(mContext).Request_DeleteProduct(param);
                    }
                }
        );
        holder.t_cart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // hasProduct is used as an "already in cart" test keyed by product id.
                        if (!db.hasProduct(product.getProductId())) {
                            // A stored cart vendor of "0" counts as an empty cart, so a product
                            // from any vendor is accepted and its vendor is then recorded.
                            // Otherwise only the same vendor passes. Example: with cart vendor
                            // "7", a product of vendor 7 is stored with quantity "1". A product of
                            // vendor 9 only shows the refusal toast, and nothing is written.
                            if (prefManager.getCartVendor().equals("" + product.getVendorId()) || prefManager.getCartVendor().equals("0")) {
                                prefManager.setCartVendor(""+product.getVendorId());
                                CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "1", product.getImage());
                                db.addProduct(cartProduct);
                                // The count in preferences is refreshed only when a new row is
                                // added. A repeat add changes a quantity, not the number of rows.
                                prefManager.setCartCount(db.getProductsCount() + "");
                                Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(mContext, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();
                        } else {
                            // A repeat add increments the row's quantity.
                            int amount = db.getAmount(product.getProductId()) + 1;
                            // Example: a stored amount of 2 rewrites the row with quantity "3".
                            // This path makes no vendor check.
                            CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "" + amount, product.getImage());
                            db.updateProduct(cartProduct);
                            Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();

                        }
                        try {
                            // HomePage.count_Cart is a static view. Any exception from it is
                            // swallowed, so a failed badge update never stops the click after the
                            // database write.
                            HomePage.count_Cart.setText("" + db.getProductsCount());
                        } catch (Exception e) {
                        }
                    }
                });
        holder.vendot_name.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VendorPage.class);
                        // The vendor id goes as a String extra under "id", the same key used for a
                        // product id on ProductDetails.
                        intent.putExtra("id", ""+product.getVendorId());
                        mContext.startActivity(intent);

                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void Done_Request(Object response) {

    }
}
