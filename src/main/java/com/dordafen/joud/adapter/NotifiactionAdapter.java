/*
 * Shows notification rows with a formatted time and message, both in a custom font from the app
 * assets. The constructor loads the font before any view holder exists, because MyViewHolder reads
 * the outer typeface1 field when it is built.
 */
package com.dordafen.joud.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.DateTimeUtils;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.models.Notifiactionmodel;

import java.util.List;

public class NotifiactionAdapter extends RecyclerView.Adapter<NotifiactionAdapter.MyViewHolder> {

    private List<Notifiactionmodel.Notification> notifications;
    /**
     * Loaded once for each adapter from fonts/dinnext.otf and shared by every row.
     */
    Typeface typeface1;
    Context context ;
    PrefManager prefManager ;
    public static double sum ;
    KProgressHUD hud;
    public static String iidd;
    float ratte = 0;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, message,displayInteger;
        public ImageView img,decrease ,increase,imgdelet;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.datte);
            message = (TextView) view.findViewById(R.id.mess);
            // Relies on typeface1 having been set in the constructor. The font is applied once
            // when the holder is made, not on each bind.
            date.setTypeface(typeface1);
            message.setTypeface(typeface1);
        }
    }


    public NotifiactionAdapter(List<Notifiactionmodel.Notification> notifications , Context context) {
       this.notifications = notifications ;
        this.context = context ;
        prefManager = new PrefManager(context);
        typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/dinnext.otf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customnot, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Notifiactionmodel.Notification notification = notifications.get(position);

        // Reads the stored value as "yyyy-MM-dd HH:mm" and shows 12-hour time with an AM/PM marker
        // before the day, short month and year. For example, a time of 14:05 becomes 02:05 PM.
        holder.date.setText(DateTimeUtils.parseDateTime(notification.getCreatedAt(), "yyyy-MM-dd HH:mm", "hh:mm a, dd-MMM-yyyy"));
        // The shown text is the inner data string inside the notification's data object.
        holder.message.setText(notification.getData().getData());



    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
