// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. There is no chat
// service to reach: the chat screen (activity.UdeskChatActivity) keeps what the app sends into it.
package cn.udesk.model;

import java.util.ArrayList;
import java.util.List;

/** The open chat, as the navigation callback sees it: it keeps the messages sent into it. */
public class ChatViewModel {

    private final List<String> sentMessages = new ArrayList<>();
    private final Runnable onSent;

    /** A chat whose screen is told of every message sent. */
    public ChatViewModel(Runnable onSent) {
        this.onSent = onSent;
    }

    public void sendTxtMessage(String text) {
        sentMessages.add(text);
        if (onSent != null) {
            onSent.run();
        }
    }

    public List<String> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }
}
