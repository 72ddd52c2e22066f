// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. The chat screen
// that entryChat opens: there is no chat service to reach, so it shows the customer fields and the
// navigation tabs the app gave it, runs the app's callback when a tab is tapped, and lists the
// messages the app sent into the chat.
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.ChatViewModel;
import cn.udesk.model.NavigationMode;

import java.util.Map;

public class UdeskChatActivity extends Activity {

    private final ChatViewModel viewModel = new ChatViewModel(this::showMessages);
    private TextView messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdeskConfig config = UdeskSDKManager.getInstance().getUdeskConfig();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView customer = new TextView(this);
        StringBuilder fields = new StringBuilder("Udesk chat (stand-in)\n");
        for (Map.Entry<String, String> field : config.defaultUserInfo.entrySet()) {
            fields.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
        }
        customer.setText(fields);
        column.addView(customer);
        LinearLayout tabs = new LinearLayout(this);
        if (config.showNavigations) {
            for (NavigationMode mode : config.navigations) {
                Button tab = new Button(this);
                tab.setText(mode.getName());
                tab.setOnClickListener(v -> {
                    if (config.navigationItemClickListener != null) {
                        config.navigationItemClickListener.onClick(this, viewModel, mode, null);
                    }
                });
                tabs.addView(tab);
            }
        }
        column.addView(tabs);
        messages = new TextView(this);
        column.addView(messages);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    /** The chat's messages, as the navigation callback sees them. */
    public ChatViewModel getViewModel() {
        return viewModel;
    }

    private void showMessages() {
        messages.setText(String.join("\n\n", viewModel.getSentMessages()));
    }
}
