/*
 * Renders a list of HomeModel.LastProduct records as product cards, using the same card layout and
 * the same three tap actions as the category adapter. Tapping the card opens product details,
 * tapping the vendor name opens the vendor page, and tapping the cart icon updates the local cart.
 * A cart tap raises the quantity of an existing row, or inserts a new row only when the vendor id
 * saved in PrefManager matches or is "0". Afterwards it pushes the row count into HomePage's
 * static badge.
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
import com.dordafen.joud.network.models.HomeModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.VendorPage;

import java.util.List;

public class LastProductsAdapter extends RecyclerView.Adapter<LastProductsAdapter.MyViewHolder> {
    private List<HomeModel.LastProduct> products;
    Context mctx;
    DatabaseHandler db;
    PrefManager prefManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView owner, t_cart, item_img;
        public TextView vendot_name, item_name, item_price, rate;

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


    /**
     * Builds its own DatabaseHandler and PrefManager from the given context; the same context also
     * starts the detail and vendor activities.
     */
    public LastProductsAdapter(List<HomeModel.LastProduct> products, Context ctx) {
        this.products = products;
        this.mctx = ctx;
        db = new DatabaseHandler(mctx);
        prefManager = new PrefManager(mctx);
    }

    @Override
    public LastProductsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productitem, parent, false);

        return new LastProductsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LastProductsAdapter.MyViewHolder holder, final int position) {
        // Final so that every listener created in this bind refers to this row's product, even
        // after the holder is reused for another position.
        final HomeModel.LastProduct product = products.get(position);
        holder.item_name.setText(product.getName());
        holder.item_price.setText(product.getPrice() + " ر س ");
        holder.vendot_name.setText(product.getVendorName());
        holder.rate.setText(product.getRate());
        // A failed or slow load leaves the logo drawable in place of the product image.
        Picasso.get()
                .load(product.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);


        holder.t_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An existing cart row gets one more on its quantity instead of inserting a second
                // copy of the product.
                if (db.hasProduct(product.getProductId())) {
                    // Example: with 4 of this product already in the cart, the row is updated to
                    // amount "5". The stored vendor and the cart count stay as they are.
                    int amount = db.getAmount(product.getProductId()) + 1;
                    CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "" + amount, product.getImage());
                    db.updateProduct(cartProduct);
                    Toast.makeText(mctx, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                } else {
                    // Gate for new rows: a stored vendor of "3" lets vendor 3's products in and
                    // turns vendor 5's away; a stored "0" lets any vendor in.
                    if (prefManager.getCartVendor().equals("" + product.getVendorId()) || prefManager.getCartVendor().equals("0")) {
                        // Written before the insert so the cart stays bound to this vendor for the
                        // next new product.
                        prefManager.setCartVendor("" + product.getVendorId());
                        CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "1", product.getImage());
                        db.addProduct(cartProduct);
                        // Read back after the insert so the saved count already includes this
                        // product's row.
                        prefManager.setCartCount(db.getProductsCount() + "");
                        Toast.makeText(mctx, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mctx, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();

                    }
                }
                try {
                    // Any exception from the static badge, such as when HomePage has not set it,
                    // is caught and ignored, so the database change made above is kept.
                    HomePage.count_Cart.setText(db.getProductsCount() + "");
                } catch (Exception ex) {
                }
            }
        });
        holder.vendot_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mctx, VendorPage.class);
                // The vendor id goes as a String extra, so the vendor page must read it with
                // getStringExtra.
                intent.putExtra("id", "" + product.getVendorId());
                mctx.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mctx, ProductDetails.class);
                // The product id is sent as a String and the name as a second extra under "name".
                intent.putExtra("id", "" + product.getProductId());
                intent.putExtra("name", product.getName());
                mctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
