/*
 * Lists orders with their number, date, status and total. Each row lets the user open the details,
 * and on the shop side it can also accept or reject a pending order. A details tap stores the
 * order in the static order field and then starts Details_order, which passes the order through
 * that shared field rather than through intent extras. The shop flag from the constructor decides
 * whether the accept and cancel buttons can appear. Each button sends the order number and the
 * saved token to the server.
 */
package com.dordafen.joud.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.network.ServerRequests;
import com.dordafen.joud.network.models.MyOrdersModel;
import com.dordafen.joud.views.Details_order;

import java.util.HashMap;
import java.util.List;

public class Orderadapter extends RecyclerView.Adapter< Orderadapter.ViewHolder> implements ServerRequests.Request_Complete {
    /**
     * Shared static slot holding the last order whose details button was tapped. Each tap
     * overwrites it.
     */
    public static MyOrdersModel.Order order ;
    Context mContext;
    private List<MyOrdersModel.Order> orders;
    PrefManager prefManager ;
    View view ;
    /**
     * Set from the constructor. Only when it is true can the accept and cancel buttons appear.
     */
    boolean shop=false;
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView btdetails,t_accept,t_cancel;
        public TextView oder_number, order_date,order_status,txtPrice;
        public ViewHolder(View view) {
            super(view);
            oder_number = (TextView) view.findViewById(R.id.num_order);
            order_date = (TextView) view.findViewById(R.id.order_date);
            txtPrice = (TextView) view.findViewById(R.id.totalll);
            order_status = (TextView) view.findViewById(R.id.order_status);
             btdetails = (TextView) view.findViewById(R.id.orderdetils);
           t_accept = (TextView) view.findViewById(R.id.accept);
            t_cancel = (TextView) view.findViewById(R.id.cancel);
        }



    }

    public Orderadapter(Context context, List<MyOrdersModel.Order> orders ,boolean shop) {
        this.mContext = context;
        this.orders = orders;
        prefManager = new PrefManager(context);
        this.shop = shop ;

    }

    @Override
    public Orderadapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflate the layout, initialize the View Holder
         view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.shoporder, parent, false);
        return new Orderadapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyOrdersModel.Order item = orders.get(position);
        // Each label is a fixed Arabic prefix followed by the field value. The total also gets the
        // currency suffix.
        holder.oder_number.setText("الطلب رقم :  "+ item.getOrderNo());
        holder.order_date.setText("تاريخ الطلب :  "+ item.getCreatedAt());
        holder.order_status.setText("حالة الطلب : "+item.getStatus());
        holder.txtPrice.setText("السعر الكلي  "+ item.getTotal() +" ر س  ");

        holder.btdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before startActivity, so the value is in place when the new screen
                // starts.
                order = item ;
               Intent intent = new Intent(mContext, Details_order.class);
                mContext.startActivity(intent);
            }
        });
       // Visibility is set on every branch because holders are recycled, and a row reused from a
       // pending order would otherwise keep its buttons. With shop true, the pending status text
       // shows both buttons and any other status hides them. With shop false, both are always
       // hidden.
       if (shop) {
           if(!item.getStatus().equals("قيد الانتظار")){
               holder.t_cancel.setVisibility(View.GONE);
               holder.t_accept.setVisibility(View.GONE);
           }else{
               holder.t_cancel.setVisibility(View.VISIBLE);
               holder.t_accept.setVisibility(View.VISIBLE);
           }
       }else{
           holder.t_cancel.setVisibility(View.GONE);
           holder.t_accept.setVisibility(View.GONE);
       }
        holder.t_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                // The order number is sent as order_id, along with the saved reply token. The list
                // is not updated here.
                param.put("order_id", ""+item.getOrderNo());
                param.put("token", prefManager.getTokenreply());
                new ServerRequests(mContext).Request_AcceptOrder(param);
            }
        });
        holder.t_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                // Uses the same parameters as accept, sent to the reject request instead.
                param.put("order_id", ""+item.getOrderNo());
                param.put("token", prefManager.getTokenreply());
                new ServerRequests(mContext).Request_RejectOrder(param);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void Done_Request(Object response) {

    }
}
