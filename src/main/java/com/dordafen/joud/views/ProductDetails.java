/*
 * Shows one product, whose id comes from the launching intent's "id" extra, and lets the user
 * order it, rate it, message its vendor or view its image full screen. onCreate binds the views
 * and wires every listener, then sends the details request as its last step. Done_Request fills
 * the screen and sets product, vendor_id and fullScreenInd, which the order, chat and image
 * listeners read when tapped. The quantity lives in the tex_number text and is re-read on each
 * tap. Cart rows go to DatabaseHandler, while the cart's vendor and item count are kept in
 * PrefManager.
 */
package com.dordafen.joud.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.adapter.OtherProductsAdapter;
import com.dordafen.joud.adapter.RateAdapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.ProductDetailsModel;
import com.dordafen.joud.sqldata.CartProducts;
import com.dordafen.joud.sqldata.DatabaseHandler;

import java.util.HashMap;

/**
 * Implements Request_Complete so that ServerRequests can hand each parsed reply to Done_Request,
 * including the replies to the rate and vendor-message requests sent from here.
 */
public class ProductDetails extends AppCompatActivity  implements ServerRequests.Request_Complete {
    ImageView img_prodecut;
    private RecyclerView recyclerView_others;
    private RecyclerView recyclerView_rates;
    TextView  t_producname,tPrice,t_rate,tex_number,r_description,tvendor,make_order,_addrate,vendor_chat;
    public ImageView increase;
    public ImageView decrease;
    PrefManager prefManager;
    /**
     * Set only by the rating bar listener. If the bar is never moved it stays 0, and a rating is
     * sent as "0.0". It is a field, so a second rating sheet opened later starts from the value
     * picked in the first one.
     */
    float pickedRating=0;
    /**
     * Stays null until a successful details reply arrives in Done_Request.
     */
    ProductDetailsModel.Product product;
    /**
     * Only a working copy: both quantity buttons re-parse tex_number first, so the text view holds
     * the real quantity.
     */
    int minteger=1;
    /**
     * The image URL for the full-screen dialog and the vendor id as text. Both are set in
     * Done_Request and are null before it runs.
     */
    String fullScreenInd,vendor_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        InitsViews();
    }

    public void InitsViews()
    {
        prefManager=new PrefManager(this);
        img_prodecut=findViewById(R.id.img_rpodects);
        t_producname=findViewById(R.id.productname);
        tPrice=findViewById(R.id.productPrice);
        t_rate=findViewById(R.id.rate_tiem);
        tvendor=findViewById(R.id.vendor_name);
        make_order=findViewById(R.id.OrderItem);
        _addrate=findViewById(R.id.addrate);
        vendor_chat=findViewById(R.id.vendor_chat);
        tex_number=findViewById(R.id.t_qunity);
        increase=findViewById(R.id.increase);
        decrease=findViewById(R.id.decrease);
        r_description=findViewById(R.id.pro_decrtipon);
        recyclerView_rates=findViewById(R.id.recycler_view1);
        recyclerView_others=findViewById(R.id.recycler_view);
        // Captured by the order listener below and used for every cart lookup and write.
        DatabaseHandler db = new DatabaseHandler(this);

        ImageView img_back=findViewById(R.id.menuo);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is re-read from the shown text before stepping, e.g. "3" becomes 4. A
                // text that is not a whole number makes parseInt throw.
                minteger=Integer.parseInt(tex_number.getText().toString());
                minteger++;
                tex_number.setText(""+minteger);


            }
        });
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minteger=Integer.parseInt(tex_number.getText().toString());

                // The quantity never goes below 1: at 1 the tap changes nothing.
                if(minteger>1) {
                    minteger--;
                    tex_number.setText(""+minteger);
                }

            }
        });
        make_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // product is null until the details response arrives, so a tap before that does
                // nothing. A product already in the cart skips the vendor check and only has its
                // quantity rewritten.
                if(product==null) return;
                // The cart is looked up by product id, so the same product never gets a second row
                // from this screen.
                if(!db.hasProduct(product.getProductId()))
                {
                    // The cart holds items from a single vendor, whose id is kept under
                    // getCartVendor. "0" means no vendor is set yet. Any other value that differs
                    // from this product's vendor blocks adding it.
                    if(prefManager.getCartVendor().equals(""+product.getVendorId())||prefManager.getCartVendor().equals("0")){

                    // Records this product's vendor as the cart vendor, which turns "0" into a
                    // real id so that products from other vendors are refused later.
                    prefManager.setCartVendor(""+product.getVendorId());
                    // The quantity is passed as the shown text, not as minteger.
                    CartProducts cartProducts=new CartProducts(product.getProductId(),product.getName(),product.getPrice(),tex_number.getText().toString(),product.getImage());
                    db.addProduct(cartProducts);
                    // The cached cart count is refreshed only in this branch. An update keeps the
                    // row count the same.
                    prefManager.setCartCount(""+db.getProductsCount());
                    Toast.makeText(ProductDetails.this, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(ProductDetails.this, "لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", Toast.LENGTH_LONG).show();
                    }
                } else {
                    CartProducts cartProducts=new CartProducts(product.getProductId(),product.getName(),product.getPrice(),tex_number.getText().toString(),product.getImage());
                    db.updateProduct(cartProducts);
                    Toast.makeText(ProductDetails.this, "تم اضافة المنتج الي السلة", Toast.LENGTH_LONG).show();
                }
                // HomePage.count_Cart is a static view. Any exception here, for example when that
                // screen has not set it, is swallowed so the cart change still stands.
                try {
                    HomePage.count_Cart.setText(""+db.getProductsCount());
                }catch (Exception e){

                }

            }
        });

        _addrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
               // Only a logged-in user gets the rating sheet; otherwise a toast is shown.
               if(prefManager.islogin()){

                   final BottomSheetDialog dialog = new BottomSheetDialog(ProductDetails.this);

                   dialog.setContentView(R.layout.addrate);
                   final EditText editText=dialog.findViewById(R.id.et_Email);
                   final RatingBar ratingBar=dialog.findViewById(R.id.ratingBar2);
                   TextView tex_send=dialog.findViewById(R.id.sendd);


                   tex_send.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           HashMap<String,String> rate=new HashMap<>();
                           // The product id comes from the intent, not from product, so a rating
                           // can be sent even before the details have loaded.
                           rate.put("product_id",getIntent().getStringExtra("id"));
                           rate.put("token",prefManager.getTokenreply());
                           rate.put("rate",""+pickedRating);
                           rate.put("comment",editText.getText().toString());
                           ServerRequests requests= new ServerRequests(ProductDetails.this);
                           // The sheet stays open after sending. The reply reaches Done_Request,
                           // which ignores it because it is not a details object.
                           requests.Request_AddRate(rate);

                       }
                   });

                   // Updates the shared pickedRating field that the send listener reads at tap
                   // time.
                   ratingBar.setOnRatingBarChangeListener( new RatingBar.OnRatingBarChangeListener() {
                       public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                           pickedRating=rating;

                       }
                   });
                   dialog.show();
               }
               else {
                   Toast.makeText(getApplicationContext(),"من فضلك قم بعمل تسجيل دخول اولا",Toast.LENGTH_LONG).show();

               }
            }
        });
        vendor_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with rating, messaging the vendor needs a login.
                if(prefManager.islogin()){



                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ProductDetails.this);
                    bottomSheetDialog.setContentView(R.layout.sendmessage);
                    final EditText editText=bottomSheetDialog.findViewById(R.id.et_Email);
                    TextView texsend=bottomSheetDialog.findViewById(R.id.sendd);
                    bottomSheetDialog.show();

                    texsend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty messages are rejected here, and so is a send before the details
                            // have loaded. The sheet closes only after a message is sent.
                            if(vendor_id==null) return;
                            if(editText.getText().toString().length()>0){
                                HashMap<String,String > map=new HashMap<>();
                                // vendor_id is the text form set in Done_Request.
                                map.put("vendor_id",vendor_id);
                                map.put("token",prefManager.getTokenreply());
                                map.put("message",editText.getText().toString());
                                ServerRequests requests=new ServerRequests(ProductDetails.this);
                                requests.Request_AskVendor(map);
                                bottomSheetDialog.dismiss();
                            }
                            else {
                                Toast.makeText(getApplicationContext(),"من فضلك قم بادخال الرسالة",Toast.LENGTH_LONG).show();

                            }
                        }
                    });


                }
                else {
                    Toast.makeText(getApplicationContext(),"من فضلك قم بعمل تسجيل دخول اولا ",Toast.LENGTH_LONG).show();

                }
            }
        });


        // The details request parameters are built here but sent only at the end, once all
        // listeners are in place.
        HashMap<String,String> stringStringHashMap=new HashMap<>();
        stringStringHashMap.put("product_id",getIntent().getStringExtra("id"));

        img_prodecut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater
                        inflater = LayoutInflater.from(ProductDetails.this);

                final View imageLayout
                        = inflater
                        .inflate(
                                R.layout.dailogimg,
                                null);

                final Dialog builder
                        = new Dialog(
                        ProductDetails.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                final ImageView image
                        = (ImageView) imageLayout
                        .findViewById(
                                R.id.usericon_large);

                // Before the details load, fullScreenInd is null. Picasso then makes no request
                // and shows the placeholder.
                Picasso.get().load(fullScreenInd).placeholder(R.drawable.defalt).error(R.drawable.defalt).into(image);
                // set the custom layout



                builder.setContentView(imageLayout);


                builder.show();

                // A tap anywhere on the full-screen layout closes the dialog.
                imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        builder.cancel();
                    }
                });


            }

        });


        // The last step of setup: the reply arrives later in Done_Request.
        ServerRequests requests=new ServerRequests(this);
        requests.Request_Prodectdetails(stringStringHashMap);



    }

    @Override
    public void Done_Request(Object o) {
        // Filters by type, so replies to the rate and vendor-message requests are ignored here.
        if (o instanceof ProductDetailsModel.GetProduct_details) {
            ProductDetailsModel.GetProduct_details product_details = (ProductDetailsModel.GetProduct_details) o;


            // On any other status the screen stays empty and product stays null, so the order
            // button keeps doing nothing.
            if (product_details.getSuccess().equals("success")) {
                product=product_details.getData().getProduct();
                r_description.setText("الوصف "+"\n\n"+product_details.getData().getProduct().getDisc());
                t_rate.setText(product_details.getData().getProduct().getRate());
                // String concatenation turns the numeric vendor id into text, e.g. 42 becomes
                // "42", matching the form the cart vendor check compares against.
                vendor_id=""+product_details.getData().getProduct().getVendorId();
                fullScreenInd=product_details.getData().getProduct().getImage();
                Picasso.get().load(product_details.getData().getProduct().getImage()).placeholder(R.drawable.defalt).error(R.drawable.defalt).into(img_prodecut);
                tPrice.setText(product_details.getData().getProduct().getPrice()+" ر س ");
                t_producname.setText(product_details.getData().getProduct().getName());
                tvendor.setText(product_details.getData().getProduct().getVendorName());

                // The product's ratings are shown as a vertical list.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView_rates.setLayoutManager(mLayoutManager);
                recyclerView_rates.setItemAnimator(new DefaultItemAnimator());
                RateAdapter rateAdapter=new RateAdapter(product_details.getData().getProduct().getRates(),this);
                recyclerView_rates.setAdapter(rateAdapter);



                // Other products are shown in a horizontal strip.
                RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView_others.setLayoutManager(mLayoutManager1);
                recyclerView_others.setItemAnimator(new DefaultItemAnimator());
                OtherProductsAdapter adapter=new OtherProductsAdapter(product_details.getData().getOthersProducts(),this);
                recyclerView_others.setAdapter(adapter);
            }
        }
    }
}
