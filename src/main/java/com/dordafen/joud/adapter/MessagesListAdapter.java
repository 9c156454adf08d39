/*
 * Binds conversation summaries (the other party's name, the last message and a photo) to rows
 * built from row_chats. The list given to the constructor is read directly by position and size.
 */
package com.dordafen.joud.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordafen.joud.R;
import com.dordafen.joud.network.models.MessageslistModel;
import com.dordafen.joud.views.ChatPage;

import java.util.List;

/**
 * Lists chat conversations; tapping a row opens the chat with its id and name.
 */
public class MessagesListAdapter extends RecyclerView.Adapter<MessagesListAdapter.MyViewHolder> {

    private List<MessageslistModel.Datum> chats;
    Context mContext ;
    /**
     * Holds the name, last-message and photo views, found once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name, item_cooment;
        RatingBar ratingBar;
        public ImageView item_img;

        public MyViewHolder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.tv_name);
            item_cooment = (TextView) view.findViewById(R.id.tv_last_message);
            item_img = (ImageView) view.findViewById(R.id.user_photo);

        }
    }


    public MessagesListAdapter(List<MessageslistModel.Datum> chats , Context mContext) {
        this.chats = chats;
        this.mContext =mContext ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chats, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MessageslistModel.Datum chat = chats.get(position);
        holder.item_name.setText(chat.getToName());
        holder.item_cooment.setText(chat.getLastMessage());
        // A new listener is attached on every bind and replaces the one from the view's earlier
        // position. A recycled row therefore always opens the chat it is showing now.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChatPage.class);
                        // The chat id goes as a String extra under "id" and the display name under
                        // "name".
                        intent.putExtra("id", ""+chat.getChatId());
                        intent.putExtra("name", chat.getToName());
                        mContext.startActivity(intent);
                    }
                }
        );
        // A null getToImage() shows the placeholder, so a recycled row drops the previous image.
        try{
            // Any exception from building the image request is caught and ignored. The name and
            // last message are already set by then, so the row still shows text.
            Picasso.get().load(chat.getToImage())
                    .placeholder(R.drawable.defalt)
                    .error(R.drawable.defalt)
                    .into(holder.item_img);
        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
