/*
 * Shows the user's chat list: at creation it sends the stored token through ServerRequests, and
 * the list is filled only when the reply comes back through Done_Request. The back image just
 * closes the screen.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.MessagesListAdapter;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.MessageslistModel;

import java.util.HashMap;

/**
 * Lists the user's chats, loaded from the server with the stored token.
 */
public class MessagesList extends AppCompatActivity implements ServerRequests.Request_Complete {

    private RecyclerView recyclerView;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_list);
        InitsViews();
    }

    public void InitsViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        img_back = (ImageView) findViewById(R.id.menuo);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The request carries only the token read from PrefManager; the reply reaches this
        // activity because the activity is handed to ServerRequests as its callback.
        HashMap<String, String> data = new HashMap<>();
        data.put("token", new PrefManager(this).getTokenreply());
        new ServerRequests(MessagesList.this).Request_ListChats(data);
    }

    @Override
    public void Done_Request(Object o) {
        // A reply of any other type, or one whose success field is not "success", is ignored and
        // leaves the list without an adapter.
        if (o instanceof MessageslistModel.Get_MessageLists) {
            MessageslistModel.Get_MessageLists lists = (MessageslistModel.Get_MessageLists) o;
            if (lists.getSuccess().equals("success")) {
                // The layout manager is attached here, together with the adapter, only once data
                // has arrived.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new MessagesListAdapter(lists.getData(), this));
            }
        }
    }
}
