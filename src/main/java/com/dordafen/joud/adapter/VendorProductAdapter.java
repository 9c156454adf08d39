/*
 * Lists products as RecyclerView rows and lets the user open a product, open its vendor, or add
 * the product to the local cart. Tapping a row starts ProductDetails with the product id and name
 * as string extras. Tapping the vendor name starts VendorPage with the vendor id. The cart button
 * keeps each cart to one vendor through the cart vendor saved in PrefManager. A saved value of "0"
 * or the same vendor id allows the add, which records the vendor, inserts the product with
 * quantity 1, and saves the new count. A product already in the cart instead has its stored amount
 * raised by one.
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
import com.dordafen.joud.network.models.VendorProductsModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.VendorPage;

import java.util.List;

public class VendorProductAdapter extends RecyclerView.Adapter<VendorProductAdapter.MyViewHolder> {

    private List<VendorProductsModel.Datum> products;
    PrefManager prefManager;
    DatabaseHandler db;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,item_name, item_price,vendot_name,rate;
        public ImageView item_img,t_cart;

        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_price = (TextView) view.findViewById(R.id.item_price);
            vendot_name = (TextView) view.findViewById(R.id.vendot_name);
            rate = (TextView) view.findViewById(R.id.prod_rate);
            t_cart = (ImageView) view.findViewById(R.id.t_cart);
            item_img=(ImageView)view.findViewById(R.id.item_img);
        }
    }
    public VendorProductAdapter(List<VendorProductsModel.Datum> products, Context context) {
        this.products = products;
        this.mContext=context;
        db = new DatabaseHandler(mContext);
        prefManager = new PrefManager(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final VendorProductsModel.Datum product = products.get(position);
        holder.item_name.setText(product.getName());
        holder.item_price.setText(product.getPrice()+" ر س ");
        holder.vendot_name.setText(product.getVendorName());
        // The rate must be non-null, since toString is called on it to get the shown text.
        holder.rate.setText(product.getRate().toString());
        Picasso.get().load(product.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetails.class);
                // Ids go into the intent as strings, e.g. 15 becomes "15", so the receiving screen
                // reads string extras.
                intent.putExtra("id",""+product.getProductId());
                intent.putExtra("name",product.getName());
                mContext.startActivity(intent);
            }
        });
        holder.t_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup is by product id only, so the vendor check runs just for products not
                // yet in the cart.
                if (db.hasProduct(product.getProductId()) == false) {


                    // The vendor id is turned into a string to compare with the stored preference,
                    // where "0" marks a cart with no vendor yet.
                    if (prefManager.getCartVendor().equals(""+product.getVendorId())
                            || prefManager.getCartVendor().equals("0")) {
                        // Storing the vendor on the first add means later adds from any other
                        // vendor fall into the else branch below.
                        prefManager.setCartVendor("" + product.getVendorId());
                        CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "1", product.getImage());
                        db.addProduct(cartProduct);
                        prefManager.setCartCount("" + db.getProductsCount());
                        Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();

                    }
                } else {
                    // A product already in the cart gets one more on its stored quantity.
                    int amount = db.getAmount(product.getProductId()) + 1;
                    // For example, a stored amount of 2 becomes 3. The saved cart count is not
                    // rewritten on this branch.
                    CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "" + amount, product.getImage());
                    db.updateProduct(cartProduct);
                    Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();

                }
                // Any exception from updating the static home-page counter is ignored, so the cart
                // change already made stands.
                try {
                    HomePage.count_Cart.setText("" + db.getProductsCount());
                } catch (Exception e) {
                }
            }
        });

        holder.vendot_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(mContext, VendorPage.class);
                i.putExtra("id",""+product.getVendorId());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
