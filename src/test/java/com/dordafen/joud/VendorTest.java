/*
 * Runs vendor-side and chat flows against AppTest's server: accepting or rejecting a buyer's order
 * and the buyer's notification, adding and deleting products, chat between buyer and vendor, a bad
 * token leading to StartPage, the vendor page, and two ServerRequests calls. Helpers at the end
 * build shared setups (buyerOrdersKabsa, buyerAsks, openChat, openAddProduct), walk view trees
 * (views, bubbles) and wait on toasts. Some tests call a screen's Done_Request directly with
 * Gson-parsed JSON to check edge-case data, such as an empty vendor image or an odd date. Replies
 * is an activity that only records what ServerRequests delivers, so a test can wait on how many
 * replies have arrived.
 */
package com.dordafen.joud;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.ChatMessagesModel;
import com.dordafen.joud.network.models.ProductsModel;
import com.dordafen.joud.network.models.VendorProductsModel;
import com.dordafen.joud.network.models.VendorsModel;
import com.dordafen.joud.sqldata.DatabaseHandler;
import com.dordafen.joud.views.ADDproduct;
import com.dordafen.joud.views.ChatPage;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.MYShopProducts;
import com.dordafen.joud.views.MakeOrder;
import com.dordafen.joud.views.MessagesList;
import com.dordafen.joud.views.MyOrdersShop;
import com.dordafen.joud.views.Notifications;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.Products;
import com.dordafen.joud.views.StartPage;
import com.dordafen.joud.views.VendorPage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VendorTest extends AppTest {

    @Test
    public void vendorAcceptsOrderAndBuyerIsNotified() throws Exception {
        // The buyer's order of product 1 gives vendor1 exactly one order to answer.
        buyerOrdersKabsa();
        relogin("vendor1@example.com");
        MyOrdersShop shop = open(MyOrdersShop.class);
        assertEquals(1, rows(shop, R.id.recycler_view1));
        row(shop, R.id.recycler_view1, 0).findViewById(R.id.accept).performClick();
        waitForFinish(shop);
        // Accepting finishes MyOrdersShop and starts HomePage.
        assertEquals(HomePage.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        shop = open(MyOrdersShop.class);
        // Rows are counted on the fresh screen before row 0 is read, as the other tests do after
        // open.
        rows(shop, R.id.recycler_view1);
        View order = row(shop, R.id.recycler_view1, 0);
        assertTrue(text(order, R.id.order_status).contains("مقبول"));
        // An accepted order shows the accepted status, and its accept button is gone.
        assertEquals(View.GONE, order.findViewById(R.id.accept).getVisibility());

        relogin("buyer@example.com");
        HomePage home = open(HomePage.class);
        rows(home, R.id.recycler_view1);
        // Back as the buyer, home shows 1 on cart_badg1e after the vendor's reply.
        assertEquals("1", text(home, R.id.cart_badg1e));
        Notifications notes = open(Notifications.class);
        assertEquals(1, rows(notes, R.id.recycler_view1));
        // The screen lays the row out itself, which it can only when the reply is handled on the main thread.
        final RecyclerView shown = notes.findViewById(R.id.recycler_view1);
        // The row count comes from the adapter, but the child view appears only after layout, so
        // the test waits for it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getChildCount() == 1;
            }
        });
        assertTrue(text(shown.getChildAt(0), R.id.mess).contains("مقبول"));
    }

    @Test
    public void rejectedOrderCannotBeAcceptedAgain() throws Exception {
        buyerOrdersKabsa();
        relogin("vendor1@example.com");
        // Two screens load the same list. The first rejects the order, and the stale one still
        // shows it with its accept button.
        MyOrdersShop first = open(MyOrdersShop.class), stale = open(MyOrdersShop.class);
        rows(first, R.id.recycler_view1);
        rows(stale, R.id.recycler_view1);
        row(first, R.id.recycler_view1, 0).findViewById(R.id.cancel).performClick();
        waitForFinish(first);
        row(stale, R.id.recycler_view1, 0).findViewById(R.id.accept).performClick();
        // Accepting an order that has already been answered gives the already-answered toast and
        // leaves the screen open.
        waitForToast("تم الرد على الطلب من قبل");
        assertFalse(stale.isFinishing());
        MyOrdersShop shop = open(MyOrdersShop.class);
        rows(shop, R.id.recycler_view1);
        // A fresh list shows the order as rejected, not accepted.
        assertTrue(text(row(shop, R.id.recycler_view1, 0), R.id.order_status).contains("مرفوض"));
    }

    @Test
    public void vendorAddsProduct() throws Exception {
        login("vendor1@example.com");
        // openAddProduct returns only once the department spinner holds two entries, so
        // setSelection(1) has an item to pick.
        final ADDproduct add = openAddProduct();
        type(add, R.id.et_name, "معمول تمر");
        type(add, R.id.et_price, "30");
        type(add, R.id.et_disc, "علبة معمول");
        ((Spinner) add.findViewById(R.id.sp_department)).setSelection(1);
        click(add, R.id.add);
        waitForFinish(add);
        // A successful add finishes the form and starts HomePage.
        assertEquals(HomePage.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        MYShopProducts mine = open(MYShopProducts.class, "id", "2");
        // Vendor1's shop, opened with id 2, goes from two products to three, and the new one is
        // last.
        assertEquals(3, rows(mine, R.id.recycler_view1));
        assertEquals("معمول تمر", text(row(mine, R.id.recycler_view1, 2), R.id.item_name));
        // The second department of the first classification is "معجنات" (id 2).
        assertEquals(2, rows(open(Products.class, "id", "2", "name", "معجنات"), R.id.recycler_view1));
    }

    @Test
    public void productWithoutNameOrPriceIsNotSent() throws Exception {
        login("vendor1@example.com");
        ADDproduct add = openAddProduct();
        // Toasts are counted because the missing name and the missing price must each give one
        // toast.
        int toasts = ShadowToast.shownToastCount();
        type(add, R.id.et_price, "30");
        click(add, R.id.add);
        type(add, R.id.et_name, "معمول تمر");
        type(add, R.id.et_price, "");
        click(add, R.id.add);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("من فضلك ادخل الاسم والسعر واختر القسم", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither failed tap added a product, so the shop still lists two.
        assertEquals(2, rows(open(MYShopProducts.class, "id", "2"), R.id.recycler_view1));
    }

    @Test
    public void vendorDeletesProduct() throws Exception {
        login("vendor1@example.com");
        MYShopProducts mine = open(MYShopProducts.class, "id", "2");
        assertEquals(2, rows(mine, R.id.recycler_view1));
        // In this row, t_fav is the delete action; the first product is removed.
        row(mine, R.id.recycler_view1, 0).findViewById(R.id.t_fav).performClick();
        waitForFinish(mine);
        mine = open(MYShopProducts.class, "id", "2");
        assertEquals(1, rows(mine, R.id.recycler_view1));
        assertEquals("فطائر جبن", text(row(mine, R.id.recycler_view1, 0), R.id.item_name));
        // A vendor without a picture still gets the grid.
        mine.Done_Request(new Gson().fromJson("{\"success\":\"success\",\"data\":[{\"name\":\"كنافة\",\"rate\":\"0\","
                + "\"vendor_image\":\"\",\"vendor_rate\":\"0\"}]}", VendorProductsModel.GetVendorProducts.class));
        // Done_Request fills the grid from the given data even though vendor_image is empty.
        assertEquals("كنافة", text(row(mine, R.id.recycler_view1, 0), R.id.item_name));
    }

    @Test
    public void vendorsReplyReachesBuyer() throws Exception {
        // The buyer's question creates the one conversation that openChat expects for each side.
        buyerAsks("هل الكبسة متوفرة اليوم؟");
        ChatPage chat = openChat("vendor1@example.com");
        // The vendor's chat is titled with the buyer's name, both in the intent extra and in
        // titled.
        assertEquals("سارة أحمد", chat.getIntent().getStringExtra("name"));
        assertEquals("سارة أحمد", ((TextView) chat.findViewById(R.id.titled)).getText().toString());
        bubbles(chat, 1);
        // views finds the first EditText and Button inside chat_view, which are the chat's input
        // field and send button.
        views(chat.findViewById(R.id.chat_view), EditText.class).get(0).setText("نعم متوفرة");
        views(chat.findViewById(R.id.chat_view), Button.class).get(0).performClick();
        waitForToast("تم إرسال الرسالة");

        ChatPage buyers = openChat("buyer@example.com");
        // The buyer sees the question and the reply. The buyer's own message sits at END, and the
        // vendor's reply at START.
        List<TextView> bubbles = bubbles(buyers, 2);
        assertEquals("نعم متوفرة", bubbles.get(1).getText().toString());
        assertEquals(Gravity.END, ((LinearLayout.LayoutParams) bubbles.get(0).getLayoutParams()).gravity);
        assertEquals(Gravity.START, ((LinearLayout.LayoutParams) bubbles.get(1).getLayoutParams()).gravity);
        // A message whose date is not in the server's pattern is still shown.
        buyers.Done_Request(new Gson().fromJson("{\"success\":\"success\",\"data\":[{\"date\":\"أمس\","
                + "\"sender_name\":\"سارة أحمد\",\"message\":\"شكرا\"}]}", ChatMessagesModel.Get_chaat.class));
        // A reply whose date is the word for yesterday, fed through Done_Request, still adds a
        // third bubble.
        assertEquals("شكرا", bubbles(buyers, 3).get(2).getText().toString());
    }

    @Test
    public void unknownTokenSendsUserToStartPage() throws Exception {
        // A login flag with a token the server rejects makes MessagesList finish and open
        // StartPage. Logging in from StartPage must then work.
        prefs.setlogin(true);
        prefs.settokenreply("bad");
        MessagesList list = open(MessagesList.class);
        waitForFinish(list);
        StartPage start = (StartPage) next(list);
        assertFalse(start.isFinishing());
        login(start, "buyer@example.com");
    }

    @Test
    public void vendorPageListsVendorsProducts() throws Exception {
        VendorPage page = open(VendorPage.class, "id", "3");
        // Vendor 3's page lists three products under the vendor's name.
        assertEquals(3, rows(page, R.id.recycler_view1));
        assertEquals("حلويات نورة", ((TextView) page.findViewById(R.id.vendor_name)).getText().toString());
        // A second tap on the cart button adds one more.
        row(page, R.id.recycler_view1, 0).findViewById(R.id.t_cart).performClick();
        row(page, R.id.recycler_view1, 0).findViewById(R.id.t_cart).performClick();
        // Two taps on the same product make one cart row with amount "2", not two rows.
        assertEquals("2", new DatabaseHandler(page).getAllProducts().get(0).getAmount());
    }

    /** A screen that keeps what ServerRequests hands to Done_Request. */
    public static class Replies extends Activity implements ServerRequests.Request_Complete {
        /**
         * Done_Request appends here, and tests poll the list's size through waitFor.
         */
        final List<Object> replies = new ArrayList<Object>();

        public void Done_Request(Object o) {
            replies.add(o);
        }
    }

    @Test
    public void nearestVendorsAndMyProductsRepliesReachTheScreen() throws Exception {
        login("vendor2@example.com");
        // setup() takes the activity through its start so ServerRequests has a live screen to
        // reply to.
        final Replies screen = Robolectric.buildActivity(Replies.class).setup().get();
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("token", prefs.getTokenreply());
        body.put("lat", "21.5");
        body.put("lng", "39.2");
        // The second request is sent only after the first reply is in, so index 0 is the vendors
        // reply and index 1 is the products reply.
        new ServerRequests(screen).Request_NearestVendors(body);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.replies.size() == 1;
            }
        });
        new ServerRequests(screen).Request_MyServices(body);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.replies.size() == 2;
            }
        });
        assertEquals("success", ((VendorsModel.Get_Vendors) screen.replies.get(0)).getSuccess());
        List<ProductsModel.Datum> mine = ((ProductsModel.GetProducts) screen.replies.get(1)).getData();
        // vendor2's own products: three, with the chocolate cake first.
        assertEquals(3, mine.size());
        assertEquals("كيك شوكولاتة", mine.get(0).getName());
    }

    /** The buyer puts product 1 (vendor1's) in the cart and sends the order. */
    void buyerOrdersKabsa() throws Exception {
        // The helper logs in as the buyer, adds product 1 and sends the order, then waits for
        // MakeOrder to finish.
        login("buyer@example.com");
        ProductDetails details = product("1");
        click(details, R.id.OrderItem);
        MakeOrder order = open(MakeOrder.class);
        type(order, R.id.et_address, "الرياض، حي النخيل");
        type(order, R.id.et_date, "2030-01-01");
        click(order, R.id.send);
        waitForFinish(order);
    }

    /** The buyer asks vendor1 from the details of product 1. */
    void buyerAsks(String message) throws Exception {
        login("buyer@example.com");
        ProductDetails details = product("1");
        // vendor_chat opens a sheet whose et_Email field takes the message text, and sendd sends
        // it.
        click(details, R.id.vendor_chat);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_Email)).setText(message);
        sheet.findViewById(R.id.sendd).performClick();
        waitForToast("تم إرسال الرسالة");
    }

    /** Logs in as the user and opens the first chat of MessagesList by a tap on its row. */
    ChatPage openChat(String email) throws Exception {
        relogin(email);
        MessagesList list = open(MessagesList.class);
        // Each side must have exactly one conversation before row 0 is tapped.
        assertEquals(1, rows(list, R.id.recycler_view1));
        row(list, R.id.recycler_view1, 0).performClick();
        ChatPage chat = (ChatPage) next(list);
        // ChatPage needs a non-empty id extra, which the tap on the row must supply.
        assertTrue(chat.getIntent().getStringExtra("id").length() > 0);
        return chat;
    }

    ADDproduct openAddProduct() throws Exception {
        // Home's list is loaded before ADDproduct opens. The form is returned only once its
        // spinner holds two departments.
        rows(open(HomePage.class), R.id.recycler_view1);
        final ADDproduct add = open(ADDproduct.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((Spinner) add.findViewById(R.id.sp_department)).getCount() == 2;
            }
        });
        return add;
    }

    /** The message bubbles of the chat, once there are as many as expected. */
    static List<TextView> bubbles(final ChatPage chat, final int count) throws Exception {
        // Every TextView in chat_view is collected except EditText and Button, which are TextView
        // subclasses too, so only bubbles remain. The list is cleared on each poll so counts do
        // not pile up, and the wait ends at exactly count bubbles.
        final List<TextView> found = new ArrayList<TextView>();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found.clear();
                for (TextView t : views(chat.findViewById(R.id.chat_view), TextView.class))
                    if (!(t instanceof EditText) && !(t instanceof Button)) found.add(t);
                return found.size() == count;
            }
        });
        return found;
    }

    /**
     * Preorder walk: the root comes before its children, and children come in index order, so
     * results follow screen order.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /**
     * Only the newest toast is compared, so an older toast with the same text does not count.
     */
    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
