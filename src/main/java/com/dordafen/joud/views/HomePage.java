/*
 * Builds the home screen. InitsViews, called from onCreate, shapes the navigation drawer and its
 * header from the saved login state, shows the local cart count, wires the buttons and sends the
 * home request through ServerRequests. The server answer comes back through Done_Request, which
 * fills the category grid, the latest-product grid and the second badge; until then both grids
 * stay empty. Drawer items route to other screens, and the signed-in user's id is kept so the
 * store-products screen can be opened for that user. Several views and the category list sit in
 * static fields, so they are shared across instances and outlive this activity.
 */
package com.dordafen.joud.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.adapter.CategoryAdapter;
import com.dordafen.joud.adapter.LastProductsAdapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.HomeModel;
import com.dordafen.joud.network.models.LoginModel;
import com.dordafen.joud.sqldata.DatabaseHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the drawer's item listener and as the receiver of ServerRequests results, since it
 * passes itself to both.
 */
public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ServerRequests.Request_Complete {

    private Advance3DDrawerLayout drawer;
    private RecyclerView recyclerView, recyclerView_Products;
    ImageView img_menu, profile_image;
    PrefManager prefManager;
    /**
     * Static, so each new HomePage overwrites them; count_Cart shows the local cart count and
     * count_Cart1 the count sent by the server.
     */
    public static TextView nname, logout, count_Cart, count_Cart1;
    RelativeLayout t_search, rl_cart, rl_rl_car;
    /**
     * The signed-in user's id as text; it stays null for guests and is read only when opening
     * MYShopProducts.
     */
    String id;
    /**
     * Replaced on every successful home response and null until the first one arrives.
     */
    public static List<HomeModel.Classification> classifications;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        InitsViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void InitsViews() {

        prefManager = new PrefManager(HomePage.this);

        NavigationView navigationView = findViewById(R.id.nav_view);
        View hview = navigationView.getHeaderView(0);

        img_menu = findViewById(R.id.menuo);
        profile_image = hview.findViewById(R.id.profile_image);
        nname = hview.findViewById(R.id.nname);

        // Items are hidden by position, so these indices depend on the order of the drawer's menu
        // resource; reordering that menu changes which entries each kind of user sees.
        if (prefManager.islogin() == true) {
            Gson gson = new Gson();
            // The stored user JSON is read from getUser(). If it does not parse to a user with a
            // non-null role, the equals call below throws.
            LoginModel.User user = gson.fromJson(prefManager.getUser(), LoginModel.User.class);
            id = user.getId() + "";
            nname.setText(user.getName() + "");
            Picasso.get().load("http://shop-backend.example/public/img/" + user.getImage()).placeholder(R.drawable.logo).error(R.drawable.logo).into(profile_image);
            // A "client" loses item 5; any other role keeps item 5 and loses items 6 to 8 instead.
            if (user.getRole().equals("client")) {
                Menu menu = navigationView.getMenu();
                menu.getItem(5).setVisible(false);
            } else {
                Menu menu = navigationView.getMenu();
                menu.getItem(6).setVisible(false);
                menu.getItem(7).setVisible(false);
                menu.getItem(8).setVisible(false);
            }
        } else {
            // Guests keep only items 0, 5 and 9 visible, and get the logo and a fixed greeting in
            // place of a profile.
            Menu menu = navigationView.getMenu();
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
            menu.getItem(3).setVisible(false);
            menu.getItem(4).setVisible(false);
            menu.getItem(6).setVisible(false);
            menu.getItem(7).setVisible(false);
            menu.getItem(8).setVisible(false);
            profile_image.setImageDrawable(getDrawable(R.drawable.logo));
            nname.setText("مرحبا بك في  جود");
        }


        t_search = findViewById(R.id.t_search);
        rl_cart = findViewById(R.id.rcart);
        rl_rl_car = findViewById(R.id.rcart1);

        count_Cart = findViewById(R.id.cart_badge);
        count_Cart1 = findViewById(R.id.cart_badg1e);
        // The first badge is read from the local database once here, so it does not follow cart
        // changes made while this screen stays open.
        DatabaseHandler db = new DatabaseHandler(this);
        int shopingcart = db.getProductsCount();
        count_Cart.setText(shopingcart + "");

        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePage.this, CartPage.class));
            }
        });

        rl_rl_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not when the listener is set, so a later change
                // in the saved state applies.
                if (prefManager.islogin())
                    startActivity(new Intent(HomePage.this, Notifications.class));
                else
                    Toast.makeText(HomePage.this, "من فضلك قم بعمل تسجيل دخول اولا", Toast.LENGTH_LONG).show();

            }
        });

        t_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePage.this, SearchPage.class));

            }
        });

        drawer = findViewById(R.id.drawer_layout);

        recyclerView = findViewById(R.id.recycler_view1);
        recyclerView_Products = findViewById(R.id.recycler_view);

        // Action views are set by position on ten items, hidden ones included; the menu must hold
        // at least ten items or getItem throws.
        navigationView.getMenu().getItem(0).setActionView(R.layout.menuhome);
        navigationView.getMenu().getItem(1).setActionView(R.layout.menucat);
        navigationView.getMenu().getItem(2).setActionView(R.layout.menuorders);
        navigationView.getMenu().getItem(3).setActionView(R.layout.menumessage);
        navigationView.getMenu().getItem(4).setActionView(R.layout.menusetting);

        navigationView.getMenu().getItem(5).setActionView(R.layout.menubevendor);
        navigationView.getMenu().getItem(6).setActionView(R.layout.menuaddpro);
        navigationView.getMenu().getItem(7).setActionView(R.layout.menuorderstore);
        navigationView.getMenu().getItem(8).setActionView(R.layout.menuproducts);

        navigationView.getMenu().getItem(9).setActionView(R.layout.itemco);

        navigationView.setNavigationItemSelectedListener(this);

        // The 3D effect is set on the START side, which the menu button, back handling and item
        // selection all use.
        drawer.setViewScale(GravityCompat.START, 0.96f);
        drawer.setRadius(GravityCompat.START, 20);
        drawer.setViewElevation(GravityCompat.START, 8);
        drawer.setViewRotation(GravityCompat.START, 15);

        logout = navigationView.findViewById(R.id.loout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the login flag is cleared here; CLEAR_TOP drops activities above StartPage
                // if it is already in the stack, and finish removes this screen.
                prefManager.setlogin(false);
                Intent ii = new Intent(getApplicationContext(), StartPage.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
                finish();
            }
        });
        if (prefManager.islogin() == false) {
            logout.setVisibility(View.GONE);
        }


        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });

        // Guests send an empty body; only a signed-in user adds the saved token.
        HashMap<String, String> body = new HashMap<>();
        if (prefManager.islogin() == true) {
            body.put("token", prefManager.getTokenreply());
        }
        // The answer is delivered later to Done_Request through this activity's Request_Complete
        // interface.
        new ServerRequests(HomePage.this).Request_Home(body);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // Home starts a fresh HomePage and finishes this one, so the menu, badges and grids are
        // rebuilt from the current login state and a new request.
        if (id == R.id.nav_camera) {
            startActivity(new Intent(HomePage.this, HomePage.class));
            finish();
        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(HomePage.this, Profile.class));
        } else if (id == R.id.nav_slideshow) {
            startActivity(new Intent(HomePage.this, MyOrders.class));

        } else if (id == R.id.nav_manage) {
            startActivity(new Intent(HomePage.this, MessagesList.class));
        } else if (id == R.id.nav_send12) {
            startActivity(new Intent(HomePage.this, ConitionsAndTerms.class));

        } else if (id == R.id.nav_send) {
            // Guests choosing this item are sent to StartPage and this screen closes; signed-in
            // users go to BeVendor.
            if (prefManager.islogin())
                startActivity(new Intent(HomePage.this, BeVendor.class));
            else {
                startActivity(new Intent(HomePage.this, StartPage.class));
                finish();
            }
        } else if (id == R.id.nav_share) {
            startActivity(new Intent(HomePage.this, ContactUs.class));


        } else if (id == R.id.nav_share1) {
            startActivity(new Intent(HomePage.this, MyOrdersShop.class));


        } else if (id == R.id.nav_manage1) {
            startActivity(new Intent(HomePage.this, ADDproduct.class));

        } else if (id == R.id.nav_send1) {
            // Passes the saved user id, which MYShopProducts sends as client_id; for a guest it is
            // null.
            Intent ads = new Intent(HomePage.this, MYShopProducts.class);
            ads.putExtra("id", HomePage.this.id);
            startActivity(ads);

        }

        // Runs for every item, ids not handled above included, and returning true marks the item
        // as selected.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void Done_Request(Object object) {

        // Any other result type is ignored. A success value other than "success" leaves the grids
        // empty, and a null one throws.
        if (object instanceof HomeModel.Get_Home) {

            HomeModel.Get_Home model = (HomeModel.Get_Home) object;

            if (model.getSuccess().equals("success")) {
                classifications = model.getData().getClassifications();
                // A missing cart count throws at intValue and is swallowed, leaving the second
                // badge as it was while the grids below still load.
                try {
                    count_Cart1.setText(model.getData().getCountCart().intValue() + "");
                } catch (Exception e) {

                }


                // Categories show three per row and latest products two per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.setAdapter(new CategoryAdapter(model.getData().getClassifications(), this));

                recyclerView_Products.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView_Products.setAdapter(new LastProductsAdapter(model.getData().getLastProducts(), this));

            }
        }
    }
}
