// Stand-in for the chatui library's ChatView, which no registry here serves: a vertical
// LinearLayout built in code with only the members this project calls.
package co.intentservice.chatui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import co.intentservice.chatui.models.ChatMessage;

/**
 * Shows messages in order in a scrolling column (sent at the end side on green, received at the
 * start side on grey) above a text field and a send button.
 */
public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    private final ScrollView scroll;
    private final LinearLayout messages;
    private final EditText input;
    private OnSentMessageListener listener;

    /**
     * This stub builds its views in code and reads no attributes of its own from attrs, while the
     * chatui library's ChatView inflates its layout and takes colours and hints from styled
     * attributes.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("اكتب رسالة");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("إرسال");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                ChatMessage message = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT, "");
                if (listener.sendMessage(message)) {
                    addMessage(message);
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        this.listener = listener;
    }

    public void addMessages(ArrayList<ChatMessage> list) {
        for (ChatMessage message : list) {
            addMessage(message);
        }
    }

    private void addMessage(ChatMessage message) {
        boolean sent = message.getType() == ChatMessage.Type.SENT;
        TextView bubble = new TextView(getContext());
        bubble.setText(message.getMessage());
        bubble.setTextColor(Color.BLACK);
        bubble.setBackgroundColor(sent ? Color.parseColor("#DCF8C6") : Color.parseColor("#EEEEEE"));
        bubble.setPadding(24, 16, 24, 16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = sent ? Gravity.END : Gravity.START;
        params.setMargins(16, 8, 16, 8);
        messages.addView(bubble, params);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
