/*
 * Shows one order in full: its number, creation date and total, a status block with the client's
 * name and address, the delivery date and any details, and the order lines in a ListView through
 * listviewAdapter. The order is not passed in the intent. It is read from the static
 * Orderadapter.order field, which must hold an order before this screen is opened. The back image
 * closes the screen.
 */
package com.dordafen.joud.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordafen.joud.R;
import com.dordafen.joud.adapter.Orderadapter;
import com.dordafen.joud.adapter.listviewAdapter;
import com.dordafen.joud.network.models.MyOrdersModel;

public class Details_order extends AppCompatActivity {
    ListView lview;
    public TextView oder_number, order_date, order_status,txtPrice;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_order);

        InitViews();
    }

    public void InitViews (){
        lview = (ListView) findViewById(R.id.listview);
        oder_number = (TextView)findViewById(R.id.num_order);
        order_date = (TextView)findViewById(R.id.order_date);
        txtPrice = (TextView)findViewById(R.id.totalll);
        order_status = (TextView)findViewById(R.id.order_status);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The order selected in the orders list
        MyOrdersModel.Order order = Orderadapter.order;
        // A null Orderadapter.order throws NullPointerException here, before any text is set.
        oder_number.setText("الطلب رقم : "+order.getOrderNo());
        order_date.setText("تاريخ الطلب : "+order.getCreatedAt());
        // TextUtils.isEmpty is true for both null and "", so in either case the details line is
        // left out entirely.
        if (TextUtils.isEmpty(order.getDetails())){
            order_status.setText("حالة الطلب  "+order.getStatus()+
                    "\n\n"+"اسم العميل : "+order.getClientName()+"\n"+"عنوان العميل : "+order.getAddress()+"\n"+"تاريخ التسليم : "+order.getDate());
        }else {
            order_status.setText("حالة الطلب : "+order.getStatus()+
                    "\n\n"+"اسم العميل : "+order.getClientName()+"\n"+"عنوان العميل : "+order.getAddress()+"\n"+"تاريخ التسليم : "+order.getDate()+"\n "
                    +" تفاصيل : "+order.getDetails());
        }
        // The total is shown exactly as the order returns it, with no number formatting, followed
        // by the currency suffix.
        txtPrice.setText("السعر الكلي : "+ order.getTotal()+      " ر س ");


        // The order lines come from the same order object, so they match the header shown above.
        listviewAdapter eval = new listviewAdapter(this,order.getOrderdetails());
        lview.setAdapter(eval);
    }


}
