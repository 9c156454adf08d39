/*
 * Shows one chat thread and sends new messages into it. The thread id comes from the intent's "id"
 * extra and the title from its "name" extra. Both loading and sending post the stored reply token
 * together with that chat_id. When the message list arrives, each entry is turned into a
 * ChatMessage with a parsed timestamp. It is marked SENT or RECEIVED by comparing its sender name
 * with the name of the user stored in PrefManager as JSON.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import com.google.gson.Gson;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.ChatMessagesModel;
import com.dordafen.joud.network.models.LoginModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatPage extends AppCompatActivity implements ServerRequests.Request_Complete{

    ChatView chatView;
    PrefManager prefManager;
    TextView titled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_page);
        InitsViews();
    }

    public void InitsViews (){
        chatView = (ChatView)findViewById(R.id.chat_view);
        prefManager = new PrefManager(ChatPage.this);
        titled = (TextView) findViewById(R.id.titled);
        titled.setText(getIntent().getStringExtra("name"));
        ImageView back = (ImageView)findViewById(R.id.menuo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each typed message starts its own send request; the result of that request is not
        // checked here.
        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
            @Override
            public boolean sendMessage(ChatMessage chatMessage) {
                //perform actual message sending
                Log.e("cg",chatMessage.getMessage());

                HashMap<String, String> data = new HashMap<>();
                data.put("token",prefManager.getTokenreply());
                data.put("message",chatMessage.getMessage());
                // The same "id" extra used for loading, so sent messages go to the thread being
                // shown.
                data.put("chat_id",getIntent().getStringExtra("id"));
                ServerRequests serverRequests = new ServerRequests(ChatPage.this);
                serverRequests.Request_SendMessage(data);


                // Returns true at once, without waiting for the server to accept the message.
                return true;
            }
        });

        HashMap<String, String> data = new HashMap<>();
        data.put("token",prefManager.getTokenreply());
        data.put("chat_id",getIntent().getStringExtra("id"));
        ServerRequests serverRequests = new ServerRequests(ChatPage.this);
        // The history arrives later in Done_Request; until then the chat view shows only messages
        // sent on this screen.
        serverRequests.Request_ChatMessages(data);
    }

    @Override
    public void Done_Request(Object Response) {
        if (Response instanceof ChatMessagesModel.Get_chaat) {
            ChatMessagesModel.Get_chaat get_chaat = (ChatMessagesModel.Get_chaat) Response;
            // The pattern expects year-month-day with a 24-hour time and is read in the device's
            // default time zone.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = null;
            if (get_chaat.getSuccess().equals("success")) {
                // The logged-in user is rebuilt from JSON kept in preferences; only its name is
                // used below.
                LoginModel.User user = new Gson().fromJson(prefManager.getUser(),LoginModel.User.class);
                ArrayList<ChatMessage> listmessage = new ArrayList<>();
                for (int i = 0; i<get_chaat.getData().size(); i++) {
                    try {
                        // A date that fails to parse is taken as time 0, not as the previous
                        // message's time.
                        dt = (Date) simpleDateFormat.parse(get_chaat.getData().get(i).getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dt = new Date(0);
                    }
                    // Messages from the logged-in user are shown as sent, all others as received
                    if (get_chaat.getData().get(i).getSenderName().equals(user.getName())){
                        listmessage.add(new ChatMessage(get_chaat.getData().get(i).getMessage(),dt.getTime(), ChatMessage.Type.SENT,get_chaat.getData().get(i).getSenderName()));
                    }else {
                        listmessage.add(new ChatMessage(get_chaat.getData().get(i).getMessage(),dt.getTime(), ChatMessage.Type.RECEIVED,get_chaat.getData().get(i).getSenderName()));
                    }
                }
                // All messages are added in one call after the loop, in the order the server
                // returned them.
                chatView.addMessages(listmessage);
            }

        }
    }
}
