/*
 * Wraps each ApiService endpoint in a method that starts the call on an RxJava io thread, receives
 * the reply on the Android main thread, and dismisses the progress HUD that the constructor put on
 * screen. The reply's success string picks the branch. "success" and any other value both pass the
 * reply model to the host's Request_Complete.Done_Request, except in the chat, vendor, search and
 * terms methods, which treat "logged" by opening StartPage instead. Some methods also toast the
 * server message, open HomePage or finish the current screen. A failed Single only dismisses the
 * HUD, and only ContactUs also shows a toast for it.
 */
package com.dordafen.joud.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dordafen.joud.helper.NetworkAvailable;
import com.dordafen.joud.network.models.ADDProductModel;
import com.dordafen.joud.network.models.CategoriesModel;
import com.dordafen.joud.network.models.ChatMessagesModel;
import com.dordafen.joud.network.models.ContactModel;
import com.dordafen.joud.network.models.HomeModel;
import com.dordafen.joud.network.models.LoginModel;
import com.dordafen.joud.network.models.MessageslistModel;
import com.dordafen.joud.network.models.MyOrdersModel;
import com.dordafen.joud.network.models.ProductDetailsModel;
import com.dordafen.joud.network.models.ProductsModel;
import com.dordafen.joud.network.models.RegisterModel;
import com.dordafen.joud.network.models.SendCode;
import com.dordafen.joud.network.models.TermsModel;
import com.dordafen.joud.network.models.VendorProductsModel;
import com.dordafen.joud.network.models.VendorsModel;
import com.dordafen.joud.network.models.restpasswordmodel;
import com.dordafen.joud.network.models.verfycodemodel;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.StartPage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * An instance is tied to one Context, which must be an Activity that implements Request_Complete
 * for the casts below to succeed. The HUD is shown in the constructor and cannot be cancelled by
 * the user, so a request method has to follow construction for one of its callbacks to take the
 * spinner down.
 */
public class ServerRequests {

    /**
     * Used for toasts, for building and starting Intents, and cast to Activity to call finish(),
     * so it must be an Activity and not an application context.
     */
    Context ctx;
    /**
     * Only one HUD reference is held. The constructor shows it, and every onSuccess and onError
     * dismisses it, so other requests made after the first has finished dismiss an already
     * dismissed HUD and show no spinner.
     */
    KProgressHUD hud;
    NetworkAvailable networkAvailable;
    /**
     * The same object as ctx, seen through the callback interface; every reply of every request
     * reaches it through this single reference.
     */
    Request_Complete request_complete;
    /**
     * Built once per instance from the client that ApiClient returns for ctx; each Request_ method
     * calls one of its endpoints.
     */
    ApiService apiService;

    /**
     * The reply arrives typed as Object, so the implementer casts it to the model of the request
     * it made, e.g. HomeModel.Get_Home after Request_Home. Several methods share a model type:
     * SendCode, LoginModel.Get_login and ProductsModel.GetProducts are each returned by more than
     * one request.
     */
    public interface Request_Complete {
        /**
         * Called on the main thread from onSuccess, after hud.dismiss() and after any toast or
         * navigation that the branch performs.
         */
        void Done_Request(Object o);
    }


    /**
     * Precondition: ctx implements Request_Complete, or the cast below throws ClassCastException
     * and no instance is created.
     */
    public ServerRequests(Context ctx) {
        this.ctx = ctx;
        // Cast once here so that the observers only need the interface reference and not the
        // concrete screen type.
        this.request_complete = (Request_Complete) ctx;
        this.networkAvailable = new NetworkAvailable();
        // create(ApiService.class) produces the object whose methods return the Single replies
        // subscribed to below; it is made per instance, not shared between screens.
        apiService = ApiClient.getClient(ctx).create(ApiService.class);

        // Dim amount 0.5f darkens half of the background, and setCancellable(false) keeps a back
        // press from closing the spinner, so only a dismiss() from a callback removes it.
        hud = KProgressHUD.create(ctx)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }


    /**
     * Posts data to request_home and hands HomeModel.Get_Home to Done_Request whatever its success
     * value; the server message is toasted only when that value is not "success". If the Single
     * fails, no callback is made, so the caller must not wait for one to leave a loading state.
     */
    public void Request_Home(HashMap<String, String> data) {


        // subscribeOn moves the network work off the main thread, and observeOn brings onSuccess
        // and onError back to it, which Toast, startActivity and finish need. The Disposable
        // returned by subscribeWith is not stored, so nothing in this class cancels the call.
        apiService.request_home(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<HomeModel.Get_Home>() {
                    // onSuccess means a body was received and parsed; whether the server accepted
                    // the request is still only known from getSuccess().
                    @Override
                    public void onSuccess(HomeModel.Get_Home get_home) {


                        // Dismissed before branching so the spinner is gone in every branch,
                        // including those that leave the screen.
                        hud.dismiss();

                        // Exact, case-sensitive match: a reply with success "Success" or "ok"
                        // takes the else branch and shows its message as a toast.
                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            // The toast is raised before Done_Request, so it stays visible even if
                            // the receiver moves to another screen.
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    // Covers any error the Single signals, such as a transport or parsing failure.
                    // Only the HUD is dismissed: nothing is shown to the user and Done_Request is
                    // not called.
                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Sends data to Departements and delivers CategoriesModel.Get_Categorires. It behaves like
     * Request_Home: it toasts only on non-success and reports both outcomes.
     */
    public void Request_Departments(HashMap<String, String> data) {


        // Same flow as Request_Home; the parameter name in onSuccess is reused from there and
        // holds the categories reply.
        apiService.Departements(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CategoriesModel.Get_Categorires>() {
                    @Override
                    public void onSuccess(CategoriesModel.Get_Categorires get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Posts data to Products and delivers ProductsModel.GetProducts, toasting the message only on
     * a non-"success" reply. Request_MyServices and Request_SearchProducts return the same type,
     * so a host issuing more than one of them cannot tell the replies apart by type.
     */
    public void Request_Products(HashMap<String, String> data) {


        apiService.Products(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProductsModel.GetProducts>() {
                    @Override
                    public void onSuccess(ProductsModel.GetProducts get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }

    /**
     * Sends data to ContactUs and delivers ContactModel.ContactAPi, dismissing the HUD that the
     * constructor showed.
     */
    public void Request_ContactUs(final HashMap<String, String> data) {

        // The parameter is final, but the observer never reads it.
        apiService.ContactUs(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ContactModel.ContactAPi>() {
                    @Override
                    public void onSuccess(ContactModel.ContactAPi contactAPi) {


                        hud.dismiss();

                        // On success the order is finish(), toast, then Done_Request, so the
                        // receiver's callback runs on a screen that is already finishing; the
                        // toast still shows because it is tied to the application window, not the
                        // activity view.
                        if (contactAPi.getSuccess().equals("success")) {

                            ((Activity) ctx).finish();
                            Toast.makeText(ctx, contactAPi.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(contactAPi);

                        } else {

                            // On failure the callback comes before the toast, the reverse of the
                            // success branch, and the screen stays open.
                            request_complete.Done_Request(contactAPi);

                            Toast.makeText(ctx, contactAPi.getMessage(), Toast.LENGTH_LONG).show();

                        }


                    }

                    // The only onError here that tells the user anything: it toasts the
                    // Throwable's own message text instead of a server message.
                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                        Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });


    }


    /**
     * Same flow and model as Request_Products, but against the MyServices endpoint.
     */
    public void Request_MyServices(HashMap<String, String> data) {


        apiService.MyServices(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProductsModel.GetProducts>() {
                    @Override
                    public void onSuccess(ProductsModel.GetProducts get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Calls the ClientProducts endpoint and delivers VendorProductsModel.GetVendorProducts,
     * toasting only when success is not "success".
     */
    public void Request_VendorProducts(HashMap<String, String> data) {


        apiService.ClientProducts(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<VendorProductsModel.GetVendorProducts>() {
                    @Override
                    public void onSuccess(VendorProductsModel.GetVendorProducts get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Unlike Request_Home, both branches toast the server message, so the user sees it on success
     * too; the reply is delivered either way for the host to act on.
     */
    public void Request_Rgister(HashMap<String, String> data) {


        apiService.register(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RegisterModel.Get_Rgister>() {
                    @Override
                    public void onSuccess(RegisterModel.Get_Rgister get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Toasts the message and delivers LoginModel.Get_login in both branches. The same type is also
     * returned by Request_editprofile and Request_beVendor, so a host using more than one must
     * track which request it sent.
     */
    public void Request_Login(HashMap<String, String> data) {


        apiService.login(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginModel.Get_login>() {
                    @Override
                    public void onSuccess(LoginModel.Get_login get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Same handling as Request_Login against editprofile: a toast in both branches, then the
     * Get_login reply.
     */
    public void Request_editprofile(HashMap<String, String> data) {


        apiService.editprofile(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginModel.Get_login>() {
                    @Override
                    public void onSuccess(LoginModel.Get_login get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Same handling as Request_Login against beVendor.
     */
    public void Request_beVendor(HashMap<String, String> data) {


        apiService.beVendor(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginModel.Get_login>() {
                    @Override
                    public void onSuccess(LoginModel.Get_login get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Delivers a SendCode reply after toasting its message in either branch. SendCode is the reply
     * type of eight methods here, from MakeOrder to SendMessage.
     */
    public void Request_ForgetPassword(HashMap<String, String> data) {


        apiService.forget_password(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Toasts and delivers the SendCode reply in both branches without leaving the screen.
     */
    public void Request_MakeOrder(HashMap<String, String> data) {


        apiService.MakeOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * On "success" this returns to HomePage and closes the current screen before toasting; on any
     * other value it stays put, toasts and delivers.
     */
    public void Request_AcceptOrder(HashMap<String, String> data) {


        apiService.AcceptOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            // FLAG_ACTIVITY_CLEAR_TOP: if a HomePage is already in the task, the
                            // activities above it are removed and that instance is brought
                            // forward; otherwise a new HomePage is started on top.
                            Intent intent = new Intent(ctx, HomePage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The new activity is started before finish(), so the task is never
                            // left without a visible screen between the two calls.
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            // Runs after finish() was requested; a receiver that updates its own
                            // views here is updating a screen that is going away.
                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Same success path as Request_AcceptOrder: HomePage with CLEAR_TOP, finish, toast, then
     * Done_Request; a rejected delete keeps the user on the current screen.
     */
    public void Request_DeleteProduct(HashMap<String, String> data) {


        apiService.DeleteProduct(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Intent intent = new Intent(ctx, HomePage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }

    /**
     * Same navigation on "success" as Request_AcceptOrder, against RejectOrder; the toast follows
     * finish() directly here.
     */
    public void Request_RejectOrder(HashMap<String, String> data) {


        apiService.RejectOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            Intent intent = new Intent(ctx, HomePage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Toasts the message even on success, so every orders load shows one;
     * MyOrdersModel.Get_myOrders is delivered in both branches.
     */
    public void Request_MyOrders(HashMap<String, String> data) {


        apiService.MyOrders(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MyOrdersModel.Get_myOrders>() {
                    @Override
                    public void onSuccess(MyOrdersModel.Get_myOrders get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * On "success" goes back to HomePage with CLEAR_TOP and finishes the add screen, then toasts
     * and delivers ADDProductModel.Get_ADdProduct; otherwise toasts and delivers without
     * navigating.
     */
    public void Request_ADDProduct(HashMap<String, String> data) {


        apiService.AddProduct(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ADDProductModel.Get_ADdProduct>() {
                    @Override
                    public void onSuccess(ADDProductModel.Get_ADdProduct get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {
                            Intent intent = new Intent(ctx, HomePage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Toasts and delivers the verfycodemodel reply in both branches; moving to the next step is
     * left to the receiver's Done_Request.
     */
    public void Request_verify_code(HashMap<String, String> data) {


        apiService.verify_code(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<verfycodemodel>() {
                    @Override
                    public void onSuccess(verfycodemodel get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }

    /**
     * Toasts and delivers the restpasswordmodel reply in both branches, like Request_verify_code.
     */
    public void Request_reset_password(HashMap<String, String> data) {


        apiService.reset_password(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<restpasswordmodel>() {
                    @Override
                    public void onSuccess(restpasswordmodel get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Like Request_Home: a silent success, a toast only on failure, and
     * ProductDetailsModel.GetProduct_details delivered either way.
     */
    public void Request_Prodectdetails(HashMap<String, String> data) {


        apiService.ProductDetails(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProductDetailsModel.GetProduct_details>() {
                    @Override
                    public void onSuccess(ProductDetailsModel.GetProduct_details get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * On "success" finish() alone closes the rating screen, which returns to whatever screen is
     * beneath it in the back stack; no new activity is started.
     */
    public void Request_AddRate(HashMap<String, String> data) {


        apiService.AddProductRate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            ((Activity) ctx).finish();

                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Three-way branch on the success value: "success" toasts and delivers, "logged" leaves for
     * StartPage, and any other value toasts and delivers. This "logged" handling appears only in
     * this method and the six request methods below it.
     */
    public void Request_AskVendor(HashMap<String, String> data) {


        apiService.AskVendor(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        // "logged" is tested only after "success" fails, and by exact match, so
                        // "Logged" falls through to the final else and is toasted and delivered.
                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // For "logged" the screen is replaced by StartPage with CLEAR_TOP and
                            // finished; no toast is shown and Done_Request is not called, so the
                            // receiver gets no reply to handle.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Same three-way handling as Request_AskVendor: a SendCode reply with "success" is toasted and
     * delivered, and "logged" moves to StartPage without a callback.
     */
    public void Request_SendMessage(HashMap<String, String> data) {


        apiService.SendMessage(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SendCode>() {
                    @Override
                    public void onSuccess(SendCode get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {
                            // Only reached when success equals "logged"; the current screen is
                            // finished right after StartPage is started.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();
                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Delivers VendorsModel.Get_Vendors with the same three branches; the success branch also
     * toasts the server message.
     */
    public void Request_NearestVendors(HashMap<String, String> data) {


        apiService.NearestVendors(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<VendorsModel.Get_Vendors>() {
                    @Override
                    public void onSuccess(VendorsModel.Get_Vendors get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // A "logged" reply sends the user to StartPage and finishes the
                            // current screen without calling Done_Request.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Same model as Request_Products, but with the "logged" redirect and a toast on success too,
     * so every search shows the server message.
     */
    public void Request_SearchProducts(HashMap<String, String> data) {


        apiService.SearchProducts(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProductsModel.GetProducts>() {
                    @Override
                    public void onSuccess(ProductsModel.GetProducts get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // The redirect on "logged": StartPage with CLEAR_TOP, then finish(),
                            // and no callback.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Delivers TermsModel.Get_Terms with the three-way branch; a "logged" reply opens StartPage
     * and the terms reply is not delivered.
     */
    public void Request_TermsConditions(HashMap<String, String> data) {


        apiService.TermsConditions(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<TermsModel.Get_Terms>() {
                    @Override
                    public void onSuccess(TermsModel.Get_Terms get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // Same StartPage redirect as in Request_AskVendor.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }


    /**
     * Delivers MessageslistModel.Get_MessageLists, toasting the message on success and on other
     * failures, and redirecting on "logged".
     */
    public void Request_ListChats(HashMap<String, String> data) {


        apiService.ListChats(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageslistModel.Get_MessageLists>() {
                    @Override
                    public void onSuccess(MessageslistModel.Get_MessageLists get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // StartPage redirect with no callback to the host.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        hud.dismiss();

                    }
                });


    }

    /**
     * Last of the three-way methods: delivers ChatMessagesModel.Get_chaat on "success" or any
     * other non-"logged" value, toasting the message each time.
     */
    public void Request_ChatMessages(HashMap<String, String> data) {


        apiService.ChatMessages(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ChatMessagesModel.Get_chaat>() {
                    @Override
                    public void onSuccess(ChatMessagesModel.Get_chaat get_home) {


                        hud.dismiss();

                        if (get_home.getSuccess().equals("success")) {


                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        } else if (get_home.getSuccess().equals("logged")) {

                            // "logged" sends the user to StartPage and finishes the chat screen;
                            // only the HUD dismissal above has run for this reply.
                            Intent intent = new Intent(ctx, StartPage.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                            ((Activity) ctx).finish();

                        } else {
                            Toast.makeText(ctx, get_home.getMessage(), Toast.LENGTH_LONG).show();

                            request_complete.Done_Request(get_home);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // As in the other requests, a failed call ends here with the HUD gone and
                        // neither a toast nor a callback.
                        hud.dismiss();

                    }
                });


    }


}
