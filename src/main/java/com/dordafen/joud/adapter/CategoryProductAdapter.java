/*
 * Binds a list of product records into product cards in a RecyclerView and wires three taps on
 * each card. Tapping the card opens product details, tapping the vendor name opens the vendor
 * page, and tapping the cart icon writes to the local cart database. The cart tap keeps the cart
 * to a single vendor by checking the vendor id stored in PrefManager before inserting, then
 * refreshes HomePage's static cart badge. The list is held by reference and read on every bind, so
 * edits to it appear after the caller notifies the adapter.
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
import com.dordafen.joud.network.models.ProductsModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.VendorPage;

import java.util.List;

public class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductAdapter.MyViewHolder> {
    Context mContext;
    private List<ProductsModel.Datum> products;
    /**
     * Opened once in the constructor and shared by the cart taps of every row.
     */
    DatabaseHandler db;
    PrefManager prefManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, vendot_name, item_name, item_price, rate;
        public ImageView t_cart, item_img;

        /**
         * Looks up each subview once when the card is inflated, so binds only set values.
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


    public CategoryProductAdapter(List<ProductsModel.Datum> products, Context context) {
        this.products = products;
        this.mContext = context;
        db = new DatabaseHandler(mContext);
        prefManager = new PrefManager(mContext);


    }

    @Override
    public CategoryProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productitem, parent, false);

        return new CategoryProductAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryProductAdapter.MyViewHolder holder, final int position) {
        // Listeners below capture this product rather than the position, and each bind replaces
        // them, so a recycled holder never acts on its previous row.
        final ProductsModel.Datum product = products.get(position);
        holder.item_name.setText(product.getName());
        // The price is printed as its value with a currency suffix appended; no number formatting
        // is applied.
        holder.item_price.setText(product.getPrice() + " ر س ");
        holder.vendot_name.setText(product.getVendorName());
        holder.rate.setText(product.getRate().toString());
        // Picasso shows the logo while loading and again if the load fails, so a card with a bad
        // image URL still shows the logo.
        Picasso.get()
                .load(product.getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.item_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetails.class);
                // The id is put as a String extra, so a reader must use getStringExtra rather than
                // getIntExtra.
                intent.putExtra("id", "" + product.getProductId());
                intent.putExtra("name", product.getName());
                mContext.startActivity(intent);
            }
        });
        holder.vendot_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VendorPage.class);
                intent.putExtra("id", "" + product.getVendorId());
                mContext.startActivity(intent);
            }
        });

        holder.t_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An item already in the cart gets one more on its quantity rather than being
                // added again, so repeated taps never create duplicate rows.
                if (db.hasProduct(product.getProductId())) {
                    // Example: a stored amount of 2 makes the row be rewritten with amount "3".
                    // The vendor check and the cart count are skipped, since the number of rows
                    // does not change.
                    int amount = db.getAmount(product.getProductId()) + 1;
                    CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "" + amount, product.getImage());
                    db.updateProduct(cartProduct);
                    Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                } else {
                    // A new product is accepted only when the stored cart vendor equals this
                    // product's vendor id or is "0". For example, a stored "7" with a product from
                    // vendor 9 is refused with a toast.
                    if (prefManager.getCartVendor().equals("" + product.getVendorId()) || prefManager.getCartVendor().equals("0")) {
                        // Storing the vendor on each accepted insert ties later inserts to this
                        // vendor until the stored value is changed elsewhere.
                        prefManager.setCartVendor("" + product.getVendorId());
                        CartProducts cartProduct = new CartProducts(product.getProductId(), product.getName(), product.getPrice(), "1", product.getImage());
                        db.addProduct(cartProduct);
                        // Saved after the insert, so the stored count includes the new row.
                        prefManager.setCartCount(db.getProductsCount() + "");
                        Toast.makeText(mContext, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();

                    }
                }
                try {
                    // The badge is a static view on HomePage. Any exception from updating it, such
                    // as when it has not been set, is swallowed, and the cart write already made
                    // still stands.
                    HomePage.count_Cart.setText(db.getProductsCount() + "");
                } catch (Exception ex) {
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
