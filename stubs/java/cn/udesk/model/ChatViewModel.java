// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. There is no chat
// service to reach: opening the chat or the help centre keeps the settings it was given and shows
// nothing.
package cn.udesk.model;

import java.util.ArrayList;
import java.util.List;

/** The open chat, as the navigation callback sees it: it keeps the messages sent into it. */
public class ChatViewModel {

    private final List<String> sentMessages = new ArrayList<>();

    public void sendTxtMessage(String text) {
        sentMessages.add(text);
    }

    public List<String> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }
}
