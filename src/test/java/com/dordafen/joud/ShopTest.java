/*
 * Runs buyer-side shop flows on Robolectric activities against the test server that AppTest sets
 * up. The flows are browsing from home to product details, the one-vendor cart rule, ordering,
 * searching, rating, the terms page and the contact form. Each test drives screens through AppTest
 * helpers such as open, next, row, click and type. Replies come back asynchronously, so a test
 * waits with waitFor, waitForFinish or waitForHud before it checks views, toasts, the local cart
 * database or prefs. Within a test the order of steps matters: login comes before ordering, and
 * server.stop() comes before the request that is meant to fail.
 */
package com.dordafen.joud;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dordafen.joud.adapter.SqlAdapter;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.CartPage;
import com.dordafen.joud.views.Categories;
import com.dordafen.joud.views.ConitionsAndTerms;
import com.dordafen.joud.views.ContactUs;
import com.dordafen.joud.views.Details_order;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.MakeOrder;
import com.dordafen.joud.views.MyOrders;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.Products;
import com.dordafen.joud.views.SearchPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {

    /**
     * Done once no dialog that Robolectric recorded as shown is still showing, so a request's
     * progress dialog has been dismissed; with no dialogs recorded it is done at once.
     */
    static void waitForHud() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
                return true;
            }
        });
    }

    @Test
    public void browsesFromHomeToProduct() throws Exception {
        HomePage home = open(HomePage.class);
        // Tapping the first classification on home opens Categories, whose title and two
        // departments are checked next.
        row(home, R.id.recycler_view1, 0).performClick();
        Categories categories = (Categories) next(home);
        assertEquals("مأكولات", text(categories, R.id.titled));
        assertEquals(2, rows(categories, R.id.recycler_view1));
        row(categories, R.id.recycler_view1, 1).performClick();
        Products products = (Products) next(categories);
        assertEquals("معجنات", text(products, R.id.titled));
        row(products, R.id.recycler_view1, 0).performClick();
        final ProductDetails details = (ProductDetails) next(products);
        // Details arrive asynchronously, so the name is awaited before the vendor and list are
        // read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(details, R.id.productname).equals("فطائر جبن");
            }
        });
        assertEquals("مطبخ أم خالد", text(details, R.id.vendor_name));
        assertEquals(1, rows(details, R.id.recycler_view));
        // A tap on the picture shows it full screen; a tap on that closes it.
        click(details, R.id.img_rpodects);
        // The newest dialog is the full-screen picture; a tap on the parent of usericon_large must
        // dismiss it.
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        ((View) image.findViewById(R.id.usericon_large).getParent()).performClick();
        assertFalse(image.isShowing());
    }

    @Test
    public void addsFromProductTileAndCountsOnBadge() throws Exception {
        HomePage home = open(HomePage.class);
        // The latest products come newest first: product 2 (vendor 2) is the fourth, product 5 (vendor 3) the first.
        row(home, R.id.recycler_view, 3).findViewById(R.id.t_cart).performClick();
        assertEquals("تم اضافة المنتج الي السلة", ShadowToast.getTextOfLatestToast());
        row(home, R.id.recycler_view, 0).findViewById(R.id.t_cart).performClick();
        assertEquals("لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", ShadowToast.getTextOfLatestToast());
        // The badge and the database both hold 1, so the refused add stored nothing.
        assertEquals("1", text(home, R.id.cart_badge));
        assertEquals(1, new DatabaseHandler(home).getProductsCount());
    }

    @Test
    public void orderingNeedsItemsAndLogin() throws Exception {
        login("buyer@example.com");
        CartPage empty = open(CartPage.class);
        // Activities started earlier are cleared, so the next check sees only what the make_order
        // tap starts.
        shadowOf(empty).clearNextStartedActivities();
        click(empty, R.id.make_order);
        // An empty cart starts nothing even when logged in.
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        // Logging out and then adding product 1 gives a filled cart with no login, which must also
        // be refused with the toast checked below.
        prefs.setlogin(false);
        click(product("1"), R.id.OrderItem);
        CartPage guest = open(CartPage.class);
        click(guest, R.id.make_order);
        assertEquals(null, shadowOf(guest).getNextStartedActivity());
        assertEquals(" من فضلك قم باختيار منتجات اولا او قم بعمل تسجيل دخول", ShadowToast.getTextOfLatestToast());
        // A tap before the details have come is not taken.
        server.stop();
        ProductDetails unloaded = open(ProductDetails.class, "id", "2");
        click(unloaded, R.id.OrderItem);
        assertEquals(1, new DatabaseHandler(unloaded).getProductsCount());
    }

    @Test
    public void searchesNamesAndSendsNoEmptyQuery() throws Exception {
        SearchPage search = open(SearchPage.class);
        // An empty query shows no dialog, so no request with a progress dialog is sent.
        click(search, R.id.bt_search);
        assertEquals(null, ShadowDialog.getLatestDialog());
        type(search, R.id.et_search, "كيك");
        click(search, R.id.bt_search);
        assertEquals(1, rows(search, R.id.recycler_view1));
    }

    @Test
    public void cartTakesOneVendorAndOrders() throws Exception {
        login("buyer@example.com");
        ProductDetails kabsa = product("1");
        // The four taps end at 2. That result follows if the count starts at 1 and a decrease
        // never goes below 1: 1, 2, 3, 2.
        click(kabsa, R.id.decrease);
        click(kabsa, R.id.increase);
        click(kabsa, R.id.increase);
        click(kabsa, R.id.decrease);
        assertEquals("2", text(kabsa, R.id.t_qunity));
        click(kabsa, R.id.OrderItem);
        assertEquals("تم اضافة المنتج الي السلة", ShadowToast.getTextOfLatestToast());
        click(product("2"), R.id.OrderItem);
        // Toasts are counted so that the check can show exactly one toast came from product 3's
        // refused add.
        int toasts = ShadowToast.shownToastCount();
        click(product("3"), R.id.OrderItem);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("لا يمكن اضافة منتجات الي السلة  من أسر مختلفة", ShadowToast.getTextOfLatestToast());

        CartPage cart = open(CartPage.class);
        assertEquals(2, rows(cart, R.id.recyclerView));
        // The totals trace as follows. Row 0 is product 1 with quantity 2, giving 90, so its unit
        // price is 45. Row 1 adds 20, making 110. Deleting row 1 leaves 90. An increase on row 0
        // gives 3 × 45 = 135, and a decrease returns to 90.
        assertTrue(text(cart, R.id.totall).startsWith("110 "));
        row(cart, R.id.recyclerView, 1).findViewById(R.id.imageView_detle).performClick();
        assertTrue(text(cart, R.id.totall).startsWith("90 "));
        row(cart, R.id.recyclerView, 0).findViewById(R.id.increase).performClick();
        assertTrue(text(cart, R.id.totall).startsWith("135 "));
        row(cart, R.id.recyclerView, 0).findViewById(R.id.decrease).performClick();
        assertTrue(text(cart, R.id.totall).startsWith("90 "));
        // Row 0 is fetched once more before SqlAdapter's static products and quantities strings
        // are read. They are expected to be one-element JSON arrays: product 1 with quantity 2.
        row(cart, R.id.recyclerView, 0);
        assertEquals("[\"1\"]", SqlAdapter.products);
        assertEquals("[\"2\"]", SqlAdapter.quantities);
        click(cart, R.id.make_order);

        final MakeOrder order = (MakeOrder) next(cart);
        // A send with no address or date must open no new dialog, so nothing is sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(order, R.id.send);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        type(order, R.id.et_address, "الرياض، حي النخيل");
        type(order, R.id.et_date, "2026-12-20");
        click(order, R.id.send);
        // Once the order screen finishes, the cart table is empty and the cart vendor in prefs is
        // back to "0".
        waitForFinish(order);
        assertEquals(0, new DatabaseHandler(order).getProductsCount());
        assertEquals("0", prefs.getCartVendor());

        // The new order lists once, with a total of 90, a pending status and one line.
        MyOrders orders = open(MyOrders.class);
        assertEquals(1, rows(orders, R.id.recycler_view1));
        row(orders, R.id.recycler_view1, 0).findViewById(R.id.orderdetils).performClick();
        Details_order details = (Details_order) next(orders);
        assertTrue(text(details, R.id.totalll).contains("90"));
        assertTrue(text(details, R.id.order_status).contains("قيد الانتظار"));
        assertEquals(1, ((android.widget.ListView) details.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void ratesProductWithAverage() throws Exception {
        // After this rating there are two reviews. If rate_tiem shows their mean, the earlier
        // review was 5, since (5 + 3) / 2 = 4.
        login("buyer@example.com");
        final ProductDetails details = product("1");
        click(details, R.id.addrate);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RatingBar) sheet.findViewById(R.id.ratingBar2)).setRating(3);
        ((EditText) sheet.findViewById(R.id.et_Email)).setText("جيدة");
        sheet.findViewById(R.id.sendd).performClick();
        // Sending the rating finishes the screen, so a fresh details screen is opened to read the
        // new average.
        waitForFinish(details);
        ProductDetails again = product("1");
        assertEquals("4", text(again, R.id.rate_tiem));
        assertEquals(2, rows(again, R.id.recycler_view1));
    }

    @Test
    public void showsTermsAndLeavesNoSpinnerOnFailedContact() throws Exception {
        final ConitionsAndTerms terms = open(ConitionsAndTerms.class);
        // The terms text loads asynchronously; the wait ends once it contains the word for seller.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(terms, R.id.termss).contains("البائع");
            }
        });
        ContactUs contact = open(ContactUs.class);
        type(contact, R.id.et_name, "سارة");
        type(contact, R.id.et_email, "sara@example.com");
        type(contact, R.id.subject, "تأخير");
        type(contact, R.id.problem, "تأخر الطلب");
        // The server is stopped after the fields are filled, so the send fails. The progress
        // dialog must still close, and the screen must stay open.
        server.stop();
        click(contact, R.id.sentt);
        waitForHud();
        assertFalse(contact.isFinishing());
    }

    @Test
    public void contactNeedsEveryFieldThenSends() throws Exception {
        ContactUs contact = open(ContactUs.class);
        type(contact, R.id.et_name, "سارة");
        type(contact, R.id.et_email, "sara@example.com");
        type(contact, R.id.subject, "تأخير");
        // Without the problem field, the validation toast appears and nothing is sent.
        click(contact, R.id.sentt);
        assertEquals("من فضلك قم بإدخال جميع البيانات المطلوبة بطريقة صحيحة ", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.problem, "تأخر الطلب");
        click(contact, R.id.sentt);
        // With all four fields filled, the screen finishes and shows the message-sent toast.
        waitForFinish(contact);
        assertEquals("تم إرسال رسالتك", ShadowToast.getTextOfLatestToast());
    }
}
