/*
 * Lists ProductDetailsModel.OthersProduct items. Each row opens that product's ProductDetails, its
 * vendor's VendorPage, or adds the product to the local cart. The cart keeps to one vendor,
 * tracked by the cart vendor stored in PrefManager. A new row starts at quantity one, and repeat
 * adds raise the stored quantity. The DatabaseHandler and PrefManager made in the constructor are
 * shared by all row listeners.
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
import com.dordafen.joud.network.models.ProductDetailsModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.VendorPage;

import java.util.List;

public class OtherProductsAdapter extends RecyclerView.Adapter<OtherProductsAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference and read by position and size.
     */
    private List<ProductDetailsModel.OthersProduct> products;
    Context mContext ;
    DatabaseHandler db ;
    PrefManager prefManager ;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name, item_price,vendot_name,name,rate;
        public ImageView t_cart ,item_img;

        /**
         * Looks up the row's views once for each inflated otheritem layout, so binding only sets
         * values and listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_price = (TextView) view.findViewById(R.id.item_price);
            vendot_name = (TextView) view.findViewById(R.id.vendot_name);
            rate = (TextView) view.findViewById(R.id.prod_rate);
            t_cart = (ImageView) view.findViewById(R.id.t_cart);
            item_img = (ImageView) view.findViewById(R.id.item_img);

        }
    }


    public OtherProductsAdapter(List<ProductDetailsModel.OthersProduct> products , Context mContext) {
        this.products = products;
        this.mContext = mContext ;
        db = new DatabaseHandler(mContext);
        prefManager = new PrefManager(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.otheritem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ProductDetailsModel.OthersProduct product = products.get(position);
        holder.item_name.setText(product.getName());
        holder.item_price.setText(product.getPrice() +" ر س " );
        holder.vendot_name.setText(product.getVendorName());
        holder.rate.setText(product.getRate().toString());
        // The logo drawable covers both loading and failure, so a recycled row drops the previous
        // picture.
        Picasso.get().load(product.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ProductDetails.class);
                        // The product id goes as a String extra under "id" and the name under
                        // "name".
                        intent.putExtra("id", ""+product.getProductId());
                        intent.putExtra("name", product.getName());
                        mContext.startActivity(intent);

                    }
                }
        );
        holder.t_cart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // hasProduct tests whether this product id is already in the cart.
                        if (!db.hasProduct(product.getProductId())) {
                            // A stored cart vendor of "0" counts as an empty cart, so any vendor
                            // is accepted and then recorded. Otherwise the product's vendor must
                            // match. Example: with cart vendor "3", a vendor 3 product is stored
                            // with quantity "1". A vendor 5 product only shows the refusal toast.
                            if (prefManager.getCartVendor().equals("" + product.getVendorId()) || prefManager.getCartVendor().equals("0")) {
                                prefManager.setCartVendor(""+product.getVendorId());
                                CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "1", product.getImage());
                                db.addProduct(cartProduct);
                                // Updated only when a new row is added, because a repeat add
                                // changes a quantity, not the row count.
                                prefManager.setCartCount(db.getProductsCount() + "");
                                Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(mContext, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();
                        } else {
                            // Re-adding adds one to the stored quantity.
                            int amount = db.getAmount(product.getProductId()) + 1;
                            // Example: a stored amount of 4 rewrites the row with quantity "5".
                            // This path makes no vendor check.
                            CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "" + amount, product.getImage());
                            db.updateProduct(cartProduct);
                            Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();

                        }
                        try {
                            // Any exception from the static HomePage badge is swallowed, so the
                            // database change above stands even when the badge cannot be updated.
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
                        // The vendor id goes as a String extra under "id".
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
}
