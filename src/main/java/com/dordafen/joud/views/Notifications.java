/*
 * Fetches the notifications for the stored token and language with an asynchronous Retrofit call,
 * and fills a vertical list when the reply reports "success". Unlike the screens that go through
 * ServerRequests, it builds the ApiService itself from ApiClient. The outcome therefore arrives in
 * an anonymous Callback instead of a Done_Request method on the activity.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.NotifiactionAdapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ApiClient;
import com.dordafen.joud.network.ApiService;
import com.dordafen.joud.network.models.Notifiactionmodel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notifications, fetched with the stored token through a plain Retrofit call.
 */
public class Notifications extends AppCompatActivity {

    private RecyclerView recyclerView;
    ImageView img_back;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        InitsViews();
    }

    public void InitsViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        img_back = (ImageView) findViewById(R.id.menuo);
        // prefManager is kept in a field because both the token and the language for the call are
        // read from it.
        prefManager = new PrefManager(this);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("token", prefManager.getTokenreply());
        // A new service proxy is made on each InitsViews call, from the client that ApiClient
        // returns for this context.
        ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
        // The arguments are the token map, the literal "application/json" content type and the
        // stored language, in that order. enqueue returns at once, and on Android Retrofit
        // delivers the callback on the main thread, so the views can be touched there.
        apiService.get_notification(map, "application/json", prefManager.GetLanguage())
                .enqueue(new Callback<Notifiactionmodel.Getnotof>() {
                    @Override
                    public void onResponse(Call<Notifiactionmodel.Getnotof> call, Response<Notifiactionmodel.Getnotof> response) {
                        // An HTTP error has no body; it leaves the list empty.
                        if (response.isSuccessful() && response.body().getSuccess().equals("success")) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(Notifications.this));
                            recyclerView.setAdapter(new NotifiactionAdapter(response.body().getData(), Notifications.this));
                        }
                    }

                    @Override
                    public void onFailure(Call<Notifiactionmodel.Getnotof> call, Throwable t) {
                        // onFailure covers transport errors such as no connection or a timeout,
                        // and bodies that could not be converted; the user sees a long toast and
                        // the list stays empty.
                        Toast.makeText(Notifications.this, "تعذر تحميل الاشعارات", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
