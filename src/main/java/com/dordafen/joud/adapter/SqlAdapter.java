/*
 * Shows the products stored in the local cart as RecyclerView rows and lets the user raise, lower
 * or delete each row's quantity. A quantity change writes the row back through DatabaseHandler,
 * moves the static CartPage.total by one unit price, and relabels the total. It then calls
 * notifyDataSetChanged, so rebinding rewrites the static products and quantities strings from
 * every row. Deleting also removes the row from the list and subtracts amount times unit price
 * from the total. It then saves the new cart count and, once the cart is empty, resets the saved
 * cart vendor to "0".
 */
package com.dordafen.joud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.NetworkAvailable;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.CartPage;
import com.dordafen.joud.views.HomePage;

import java.text.DecimalFormat;
import java.util.List;

public class SqlAdapter extends RecyclerView.Adapter<SqlAdapter.ViewHolder> {

    Context mContext;
    PrefManager prefManager;
    /**
     * Scratch value shared by every click: it holds the quantity parsed from the clicked row's
     * text, then that quantity stepped by one.
     */
    int minteger = 1;
    int ty = 0;
    int tott = 0;

    /**
     * Static and shared by every instance; each bind rebuilds both from every cart row, as closed
     * JSON arrays.
     */
    public static String products = "[]";
    public static String quantities = "[]";
    private List<CartProducts> marketList;
    KProgressHUD hud;
    DatabaseHandler db;
    String selected_language;
    NetworkAvailable networkAvailable;
    Double price;
    String id;
    Typeface tf;

    /**
     * Loads the font from assets and reads the saved language once per adapter; tf must be set
     * here because the ViewHolder constructor applies it to three text views.
     */
    public SqlAdapter(Context context, List<CartProducts> hotProducts) {
        mContext = context;
        marketList = hotProducts;
        tf= Typeface.createFromAsset(context.getAssets(), "fonts/dinnext.otf");
        prefManager = new PrefManager(context);
        selected_language = prefManager.GetLanguage();
        networkAvailable = new NetworkAvailable();
        db = new DatabaseHandler(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CartProducts product = marketList.get(position);
        Log.e("der", "" + product.getID());

        // The unit price shows with three decimals, e.g. "12.5" as "12.500".
        double v = Double.parseDouble(product.getPrice());
        String g = String.format("%.3f",v);
              Log.e("ef",g);
        holder.tname_pro.setText(product.getName());
        holder.txtPrice.setText(g + "  ر س ");
        // The shown quantity comes straight from the stored amount string, and the click handlers
        // parse this text back as an int.
        holder.t_qunity.setText(product.getAmount());

        Picasso.get().load(product.getImg())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(holder.imagepro);

        // Rebuilt from every row, so with two rows the strings read ["3","7"] and ["2","1"].
        SqlAdapter.products = "[";
        quantities = "[";
        for (int i = 0; i < marketList.size(); i++) {
            // Only the last index gets the closing bracket instead of a comma, so the string never
            // ends with a trailing comma.
            String end = i < marketList.size() - 1 ? "," : "]";
            SqlAdapter.products += "\"" + marketList.get(i).getID() + "\"" + end;
            quantities += "\"" + marketList.get(i).getAmount() + "\"" + end;
        }

        // Reads the count from the row's text rather than the model, adds one, and passes a new
        // CartProducts to updateProduct with the same id, name, price and image.
        holder.increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartProducts product = marketList.get(position);
                minteger = Integer.parseInt(holder.t_qunity.getText().toString());
                minteger = minteger + 1;
                holder.t_qunity.setText("" + minteger);
                product.setAmount(holder.t_qunity.getText().toString());

                CartProducts cartProduct = new CartProducts(product.getID(), product.getName(), product.getPrice(), holder.t_qunity.getText().toString(), product.getImg());
                    db.updateProduct(cartProduct);
                        Double unitPrice = Double.parseDouble(product.getPrice());
                            // The total grows by one unit price per tap, e.g. 20.0 plus a 12.5
                            // item gives 32.5. The ##.### pattern drops trailing zeros, so the
                            // total shows "32.5", while row prices always show three decimals.
                            CartPage.total = CartPage.total + unitPrice;
                           CartPage. totall.setText(new DecimalFormat("##.###").format(CartPage.total)+" ر س  ");
                // Both builders are reset before notifyDataSetChanged(); the rebind rebuilds
                // them from the current rows.
                quantities = "[";
                SqlAdapter.products = "[";
                notifyDataSetChanged();
            }
        });
        holder.decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartProducts product = marketList.get(position);

                minteger = Integer.parseInt(holder.t_qunity.getText().toString());
                // A count of 1 ignores the tap, so the quantity never drops below one; removing
                // the last unit takes the delete button.
                if (minteger > 1) {
                    minteger = minteger - 1;
                    holder.t_qunity.setText("" + minteger);
                    product.setAmount(holder.t_qunity.getText().toString());
                    CartProducts cartProduct = new CartProducts(product.getID(), product.getName(), product.getPrice(), holder.t_qunity.getText().toString(), product.getImg());
                    db.updateProduct(cartProduct);
                    Double unitPrice= Double.parseDouble(product.getPrice());
                    // Mirrors the increase handler: exactly one unit price comes off the total for
                    // each unit removed.
                    CartPage.total=CartPage.total-unitPrice;
                 CartPage. totall.setText(new DecimalFormat("##.###").format(CartPage.total)+" ر س  ");

                    quantities = "[";
                    SqlAdapter.products = "[";
                    notifyDataSetChanged();

                }
            }
        });
        holder.detelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                CartProducts product = marketList.get(position);
                // The row leaves the database and the list first; its amount is still read
                // afterwards from the text view, which keeps showing the quantity until the
                // rebind.
                db.deleteProduct(product.getID());
                marketList.remove(product);

           double amount=Integer.parseInt(holder.t_qunity.getText().toString());
           double unitPrice=Double.parseDouble(product.getPrice());

                // For example, 3 units at 12.5 give 37.5, which comes off the running total.
                Double rowTotal =amount*unitPrice;

                CartPage.total = CartPage.total - rowTotal;
                CartPage. totall.setText(new DecimalFormat("##.###").format(CartPage.total)+" ر س  ");
                prefManager.setCartCount("" + db.getProductsCount());
                // Both are set to closed empty arrays. If any rows remain, the rebind overwrites
                // them, so "[]" only stays when the cart has become empty.
                quantities = "[]";
                SqlAdapter.products = "[]";
                notifyDataSetChanged();
                Toast.makeText(mContext, "تم حذف المنتج من السلة", Toast.LENGTH_LONG).show();
                try {
                    // Resetting the vendor to "0" lets VendorProductAdapter accept a product from
                    // any vendor again.
                    if (db.getProductsCount() == 0) {
                        Log.e("df", "f");
                        prefManager.setCartVendor("0");
                    }
                    // Any exception from updating the static home-page counter is ignored, so the
                    // deletion already done stands.
                    HomePage.count_Cart.setText("" + db.getProductsCount());
                } catch (Exception e) {
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's tf field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tname_pro, txtPrice, t_qunity;
        public ImageView imagepro, increase, decrease,detelte;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tname_pro = (TextView) itemView.findViewById(R.id.tname_pro);
            t_qunity = (TextView) itemView.findViewById(R.id.t_qunity);
            txtPrice = (TextView) itemView.findViewById(R.id.Price_Pro);
            imagepro = (ImageView) itemView.findViewById(R.id.img_product);
            decrease = (ImageView) itemView.findViewById(R.id.decrease);
            increase = (ImageView) itemView.findViewById(R.id.increase);
            detelte = (ImageView) itemView.findViewById(R.id.imageView_detle);

            tname_pro.setTypeface(tf);
            txtPrice.setTypeface(tf);
            t_qunity.setTypeface(tf);
        }
    }

}
