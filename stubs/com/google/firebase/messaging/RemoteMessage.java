// Stand-in for Firebase's RemoteMessage, which no registry here serves: a push message's
// key/value data, with only the members this project calls.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * The data pairs of one push message.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // Null if given null; Firebase's never is.
        return data;
    }
}
