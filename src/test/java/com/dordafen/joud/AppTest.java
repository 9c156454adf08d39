package com.dordafen.joud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.views.ProductDetails;
import com.dordafen.joud.views.StartPage;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started fresh on a free
 * port for each test and named to ApiClient through the "joud.base_url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ShopServer server;
    PrefManager prefs;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back through port().
        server = ShopServer.start(0);
        // Each test's server has its own port, so the setting is rewritten before every test.
        System.setProperty("joud.base_url", "http://127.0.0.1:" + server.port() + "/api/");
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
        // The platform creates the manifest's providers at start; Robolectric leaves that to tests.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds, idling the main looper and checking every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key-value pairs; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() runs create, start and resume, so requests sent in onCreate are already on their
        // way.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last, with its intent. */
    static Activity next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Opens the screen that the intent names, with that intent, as Android does. */
    static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the app as the launcher does. */
    static Activity launchApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent carries ACTION_MAIN, which StartPage checks to skip its form.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int rows(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) a.findViewById(id)).getAdapter() != null;
            }
        });
        // Waits for an adapter first, since screens set one only when the reply arrives.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The view of one row of a list, laid out as on a screen. */
    static View row(Activity a, int id, int position) throws Exception {
        rows(a, id);
        RecyclerView list = a.findViewById(id);
        // A fixed 1080 by 8000 px layout makes rows bind; unlaid, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the screen closes itself (the app then starts the next one). */
    static void waitForFinish(final Activity a) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    static ProductDetails product(String id) throws Exception {
        final ProductDetails details = open(ProductDetails.class, "id", id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(details, R.id.productname).length() > 0;
            }
        });
        return details;
    }

    /** Logs in on StartPage, as a user does. */
    void login(String email) throws Exception {
        login(open(StartPage.class), email);
    }

    /** Logs in on the given StartPage and waits for the new token to be stored. */
    void login(StartPage start, String email) throws Exception {
        // Waits for a changed token as well as the flag, so a second login is seen to finish only
        // after its own reply.
        final String before = prefs.getTokenreply();
        type(start, R.id.et_Email, email);
        type(start, R.id.et_Password, "123456");
        click(start, R.id.bt_Login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.islogin() && !prefs.getTokenreply().equals(before);
            }
        });
    }

    void relogin(String email) throws Exception {
        // With the flag cleared, login's wait depends on the new reply setting it again.
        prefs.setlogin(false);
        login(email);
    }
}
