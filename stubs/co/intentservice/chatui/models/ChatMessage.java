// Stand-in for the chatui library's ChatMessage, which no registry here serves: one chat line
// with only the members this project and the stand-in ChatView use.
package co.intentservice.chatui.models;

/**
 * A message text with its time, direction and sender name.
 */
public class ChatMessage {

    public enum Type { SENT, RECEIVED }

    private final String message;
    private final long timestamp;
    private final Type type;
    private final String sender;

    public ChatMessage(String message, long timestamp, Type type, String sender) {
        this.message = message;
        this.timestamp = timestamp;
        this.type = type;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }
}
