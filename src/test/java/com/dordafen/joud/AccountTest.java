/*
 * Drives the account screens end to end against the server that AppTest starts for each test. It
 * covers login and logout, refused input, registration, the three-step password reset, guest
 * entry, becoming a vendor, profile edits with a picked image, and the launcher skip for a
 * logged-in user. Replies arrive on other threads, so instead of asserting at once each test uses
 * waitFor on something the reply changes: a stored preference, a view's text or visibility, a
 * closed dialog or a finishing activity.
 */
package com.dordafen.joud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;

import com.dordafen.joud.views.BeVendor;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.Profile;
import com.dordafen.joud.views.StartPage;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Drawer items are addressed by position, so the indexes used below depend on the order of the
     * menu.
     */
    static Menu drawer(Activity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void logsInAndOpensHome() throws Exception {
        // login waits until a new token is stored, so the user JSON can be read right away.
        login("buyer@example.com");
        assertTrue(prefs.getUser().contains("سارة أحمد"));
        HomePage home = open(HomePage.class);
        // rows waits until each list has an adapter before it counts the items.
        assertEquals(3, rows(home, R.id.recycler_view1));
        assertEquals(5, rows(home, R.id.recycler_view));
        // A buyer sees "be a vendor" but not the shop's items.
        assertTrue(drawer(home).getItem(5).isVisible());
        assertFalse(drawer(home).getItem(6).isVisible());

        // Logging out clears the login flag and starts StartPage; both are checked without
        // waiting.
        click(home, R.id.loout);
        assertFalse(prefs.islogin());
        assertEquals(StartPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesWrongPasswordAndBadEmail() throws Exception {
        final StartPage start = open(StartPage.class);
        // The test expects this address, which has no part after a dot, to fail Helper's check.
        type(start, R.id.et_Email, "buyer@example");
        type(start, R.id.et_Password, "123456");
        click(start, R.id.bt_Login);
        assertNotNull(((EditText) start.findViewById(R.id.et_Email)).getError());
        // The refusal happens in Isvalid, before any request, so the field holds an error and no
        // dialog has been shown.
        assertEquals(null, ShadowDialog.getLatestDialog());

        type(start, R.id.et_Email, "buyer@example.com");
        type(start, R.id.et_Password, "wrong");
        click(start, R.id.bt_Login);
        // The wait ends when the latest dialog is no longer showing. After that the login flag
        // must still be off and no screen may have started, because Done_Request acts only on
        // "success".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(prefs.islogin());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void registersThenLogsIn() throws Exception {
        final StartPage start = open(StartPage.class);
        // This switches the form to register mode and makes the name and phone fields visible.
        click(start, R.id.bt_Register);
        type(start, R.id.et_Name, "منى");
        type(start, R.id.et_Email, "mona@example.com");
        type(start, R.id.et_Phone, "0555555555");
        type(start, R.id.et_Password, "123456");
        click(start, R.id.bt_Login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // VISIBLE is 0, so the wait ends when setRegister(false) hides the name field
                // after a successful registration.
                return start.findViewById(R.id.et_Name).getVisibility() != 0;
            }
        });
        login("mona@example.com");
        assertTrue(prefs.getUser().contains("منى"));
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // stdout is captured as UTF-8 so that the reset code printed during the test can be read.
        // finally restores it even if a step fails.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            StartPage start = open(StartPage.class);
            type(start, R.id.et_Email, "buyer@example.com");
            click(start, R.id.forget);
            final Dialog sheet = ShadowDialog.getLatestDialog();
            // This sends step 0 with the email prefilled from the login field.
            sheet.findViewById(R.id.sendd).performClick();
            final EditText field = sheet.findViewById(R.id.et_code);
            // nextStep clears the field, so an empty field means the code was sent and step 1 has
            // begun.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return field.getText().length() == 0;
                }
            });
            // The code is the run of digits after "is" in the captured output; find returns false,
            // and the test fails, if nothing matched.
            Matcher code = Pattern.compile("is (\\d+)").matcher(log.toString("UTF-8"));
            assertTrue(code.find());
            // Putting four zeros in front gives a code that differs from the printed one.
            field.setText("0000" + code.group(1));
            sheet.findViewById(R.id.sendd).performClick();
            // The field keeping its text shows that the step did not advance; the wait also needs
            // the latest dialog to be closed.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return field.getText().length() > 0 && !ShadowDialog.getLatestDialog().isShowing();
                }
            });
            // The printed code is then sent unchanged.
            field.setText(code.group(1));
            sheet.findViewById(R.id.sendd).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // A cleared field again means step 2, the new password, has begun.
                    return field.getText().length() == 0;
                }
            });
            field.setText("654321");
            sheet.findViewById(R.id.sendd).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // The sheet is dismissed only after a successful reset.
                    return !sheet.isShowing();
                }
            });
        } finally {
            System.setOut(out);
        }
        // A fresh StartPage must accept the new password; waitFor fails after 10 seconds if the
        // login never happens.
        StartPage start = open(StartPage.class);
        type(start, R.id.et_Email, "buyer@example.com");
        type(start, R.id.et_Password, "654321");
        click(start, R.id.bt_Login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.islogin();
            }
        });
    }

    @Test
    public void guestEntersWithoutLogin() throws Exception {
        StartPage start = open(StartPage.class);
        click(start, R.id.guest);
        // next opens the activity that the guest click started, using that activity's intent.
        HomePage home = (HomePage) next(start);
        assertFalse(prefs.islogin());
        Menu menu = drawer(home);
        // For a guest, drawer positions 0, 5 and 9 must be visible and 1, 2 and 8 hidden.
        assertTrue(menu.getItem(0).isVisible() && menu.getItem(5).isVisible() && menu.getItem(9).isVisible());
        assertFalse(menu.getItem(1).isVisible() || menu.getItem(2).isVisible() || menu.getItem(8).isVisible());
        // "Be a vendor" sends a guest to StartPage.
        home.onNavigationItemSelected(menu.getItem(5));
        assertEquals(StartPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void becomesVendorAndEditsProfile() throws Exception {
        login("buyer@example.com");
        final BeVendor be = open(BeVendor.class);
        type(be, R.id.et_Name, "متجر سارة");
        type(be, R.id.et_Phone, "0501112222");
        click(be, R.id.sendd);
        // BeVendor finishing marks the request as done; the drawer then shows the shop item in
        // place of "be a vendor".
        waitForFinish(be);
        HomePage home = open(HomePage.class);
        assertFalse(drawer(home).getItem(5).isVisible());
        assertTrue(drawer(home).getItem(6).isVisible());

        final Profile profile = open(Profile.class);
        // Profile is prefilled with the logged-in email.
        assertEquals("buyer@example.com", ((EditText) profile.findViewById(R.id.et_Email)).getText().toString());
        type(profile, R.id.et_Name, "سارة علي");
        click(profile, R.id.bt_Login);
        waitForFinish(profile);
        assertTrue(prefs.getUser().contains("سارة علي"));
        // After the edit the stored user holds both the new name and "client".
        assertTrue(prefs.getUser().contains("client"));
    }

    @Test
    public void loggedUserSkipsStart() throws Exception {
        login("buyer@example.com");
        // launchApp uses the package's launch intent, whose ACTION_MAIN triggers StartPage's skip;
        // the intent from open has no action.
        StartPage start = (StartPage) launchApp();
        // isFinishing confirms that finish ran in onCreate, and HomePage must be the activity that
        // was started.
        assertTrue(start.isFinishing());
        assertEquals(HomePage.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileRefusesBadInputAndSendsPickedImage() throws Exception {
        login("buyer@example.com");
        Profile profile = open(Profile.class);
        type(profile, R.id.et_Name, "سا");
        type(profile, R.id.et_Email, "sara@example");
        type(profile, R.id.et_Phone, "05012");
        // Shown dialogs are counted before the tap, so the check after it proves the refused form
        // opened none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(profile, R.id.bt_Login);
        // All three errors are expected from a single tap.
        assertEquals(profile.getString(R.string.usernamelen), ((EditText) profile.findViewById(R.id.et_Name)).getError());
        assertEquals(profile.getString(R.string.emaillen), ((EditText) profile.findViewById(R.id.et_Email)).getError());
        assertEquals(profile.getString(R.string.phonevaild), ((EditText) profile.findViewById(R.id.et_Phone)).getError());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The user allows reading the pictures and picks one from the gallery.
        shadowOf(profile.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile, R.id.loog);
        // The chooser Intent is kept so that each result below is delivered against that same
        // request.
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed as PNG gives real image bytes; PNG ignores the quality value.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // This cursor reports a first row, and column 0 for any column name.
        BaseCursor media = new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return 0;
            }

            public void close() {
            }
        };
        // A file that is no picture is not taken (as on a device, it decodes to null), and a
        // provider that gives no cursor still gives the picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Uri notPicture = Uri.parse("content://media/external/file/8"), noCursor = Uri.parse("content://com.example.files/picture/9");
        shadowOf(profile.getContentResolver()).registerInputStream(notPicture, new ByteArrayInputStream("text".getBytes()));
        shadowOf(profile.getContentResolver()).setCursor(notPicture, media);
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(notPicture));
        shadowOf(profile.getContentResolver()).registerInputStream(noCursor, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(noCursor));
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile.getContentResolver()).setCursor(picked, media);
        // Only this result has both a cursor and PNG bytes behind it.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        type(profile, R.id.et_Name, "سارة أحمد");
        type(profile, R.id.et_Email, "buyer@example.com");
        type(profile, R.id.et_Phone, "0500000001");
        click(profile, R.id.bt_Login);
        waitForFinish(profile);
        // The stored user must afterwards contain "user1.jpg".
        assertTrue(prefs.getUser().contains("user1.jpg"));
    }
}
