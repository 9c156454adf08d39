/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method posts a HashMap of
 * string fields as the request body to a path relative to the Retrofit base URL and maps the reply
 * to a model type. Every method except get_notification returns an RxJava Single, which performs
 * the request when subscribed and emits either the parsed response or an error. get_notification
 * returns a Call that the caller must execute or enqueue itself. Several endpoints share a
 * response type, so the model alone does not tell which call produced it.
 */
package com.dordafen.joud.network;

import com.dordafen.joud.network.models.ADDProductModel;
import com.dordafen.joud.network.models.CategoriesModel;
import com.dordafen.joud.network.models.ChatMessagesModel;
import com.dordafen.joud.network.models.ContactModel;
import com.dordafen.joud.network.models.HomeModel;
import com.dordafen.joud.network.models.LoginModel;
import com.dordafen.joud.network.models.MessageslistModel;
import com.dordafen.joud.network.models.MyOrdersModel;
import com.dordafen.joud.network.models.Notifiactionmodel;
import com.dordafen.joud.network.models.ProductDetailsModel;
import com.dordafen.joud.network.models.ProductsModel;
import com.dordafen.joud.network.models.RegisterModel;
import com.dordafen.joud.network.models.SendCode;
import com.dordafen.joud.network.models.TermsModel;
import com.dordafen.joud.network.models.VendorProductsModel;
import com.dordafen.joud.network.models.VendorsModel;
import com.dordafen.joud.network.models.restpasswordmodel;
import com.dordafen.joud.network.models.verfycodemodel;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * How the map is encoded in the body depends on the converter registered with Retrofit; every
     * endpoint here takes only string keys and string values.
     */
    @POST("request_home")
    Single<HomeModel.Get_Home> request_home(
            @Body HashMap<String, String> map
    );

    @POST("login")
    Single<LoginModel.Get_login> login(
            @Body HashMap<String, String> map
    );


    @POST("register")
    Single<RegisterModel.Get_Rgister> register(
            @Body HashMap<String, String> map
    );

    @POST("verify_code")
    Single<verfycodemodel> verify_code(
            @Body HashMap<String, String> map
    );

    @POST("reset_password")
    Single<restpasswordmodel> reset_password(
            @Body HashMap<String, String> map
    );

    /**
     * editprofile and beVendor parse into the same login model as login.
     */
    @POST("editprofile")
    Single<LoginModel.Get_login> editprofile(
            @Body HashMap<String, String> map
    );


    /**
     * The only endpoint that also sets headers: the content type and a lang header are passed on
     * each call, and the result is a Call rather than a Single.
     */
    @POST("get_notification")
    Call<Notifiactionmodel.Getnotof> get_notification(
            @Body HashMap<String, String> map,
            @Header("Content-Type") String contentType,
            @Header("lang") String langauge
    );


    /**
     * forget_password and the other actions below that return SendCode all share this one reply
     * type.
     */
    @POST("forget_password")
    Single<SendCode> forget_password(
            @Body HashMap<String, String> map
    );

    @POST("NearestVendors")
    Single<VendorsModel.Get_Vendors> NearestVendors(
            @Body HashMap<String, String> map
    );

    @POST("ListChats")
    Single<MessageslistModel.Get_MessageLists> ListChats(
            @Body HashMap<String, String> map
    );

    @POST("ChatMessages")
    Single<ChatMessagesModel.Get_chaat> ChatMessages(
            @Body HashMap<String, String> map
    );


    @POST("SendMessage")
    Single<SendCode> SendMessage(
            @Body HashMap<String, String> map
    );


    @POST("ClientProducts")
    Single<VendorProductsModel.GetVendorProducts> ClientProducts(
            @Body HashMap<String, String> map
    );


    @POST("ProductDetails")
    Single<ProductDetailsModel.GetProduct_details> ProductDetails(
            @Body HashMap<String, String> map
    );


    @POST("AskVendor")
    Single<SendCode> AskVendor(
            @Body HashMap<String, String> map
    );


    @POST("beVendor")
    Single<LoginModel.Get_login> beVendor(
            @Body HashMap<String, String> map
    );

    @POST("DeleteProduct")
    Single<SendCode> DeleteProduct(
            @Body HashMap<String, String> map
    );

    /**
     * SearchProducts, Products and MyServices all decode into ProductsModel.GetProducts.
     */
    @POST("SearchProducts")
    Single<ProductsModel.GetProducts> SearchProducts(
            @Body HashMap<String, String> map
    );

    @POST("Products")
    Single<ProductsModel.GetProducts> Products(
            @Body HashMap<String, String> map
    );

    @POST("TermsConditions")
    Single<TermsModel.Get_Terms> TermsConditions(
            @Body HashMap<String, String> map
    );

    @POST("ContactUs")
    Single<ContactModel.ContactAPi> ContactUs(
            @Body HashMap<String, String> map
    );

    /**
     * The Java method is named MyServices but posts to the MyProducts path.
     */
    @POST("MyProducts")
    Single<ProductsModel.GetProducts> MyServices(
            @Body HashMap<String, String> map
    );

    @POST("MakeOrder")
    Single<SendCode> MakeOrder(
            @Body HashMap<String, String> map
    );


    /**
     * AcceptOrder and RejectOrder differ only in path; which order is meant rests entirely on the
     * fields in the map.
     */
    @POST("AcceptOrder")
    Single<SendCode> AcceptOrder(
            @Body HashMap<String, String> map
    );

    @POST("RejectOrder")
    Single<SendCode> RejectOrder(
            @Body HashMap<String, String> map
    );

    @POST("MyOrders")
    Single<MyOrdersModel.Get_myOrders> MyOrders(
            @Body HashMap<String, String> map
    );

    @POST("AddProduct")
    Single<ADDProductModel.Get_ADdProduct> AddProduct(
            @Body HashMap<String, String> map
    );

    @POST("Departements")
    Single<CategoriesModel.Get_Categorires> Departements(
            @Body HashMap<String, String> map
    );

    @POST("AddProductRate")
    Single<SendCode> AddProductRate(
            @Body HashMap<String, String> map
    );
}
