// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. There is no chat
// service to reach: opening the chat or the help centre keeps the settings it was given and shows
// nothing.
package cn.udesk.config;

import android.content.Context;

import cn.udesk.model.ChatViewModel;
import cn.udesk.model.NavigationMode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UdeskConfig {

    /** Called when the customer taps one of the chat's navigation tabs. */
    public interface NavigationItemClickListener {
        void onClick(Context context, ChatViewModel viewModel, NavigationMode navigationMode, String message);
    }

    public final Map<String, String> defaultUserInfo;
    public final boolean showNavigations;
    public final List<NavigationMode> navigations;
    public final NavigationItemClickListener navigationItemClickListener;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = builder.defaultUserInfo;
        showNavigations = builder.showNavigations;
        navigations = builder.navigations;
        navigationItemClickListener = builder.navigationItemClickListener;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo = Collections.emptyMap();
        private boolean showNavigations;
        private List<NavigationMode> navigations = Collections.emptyList();
        private NavigationItemClickListener navigationItemClickListener;

        public Builder setDefaultUserInfo(Map<String, String> userInfo) {
            defaultUserInfo = userInfo;
            return this;
        }

        public Builder setUdeskTitlebarBgResId(int resId) {
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            return this;
        }

        public Builder setNavigations(boolean show, List<NavigationMode> navigations, NavigationItemClickListener listener) {
            this.showNavigations = show;
            this.navigations = navigations;
            this.navigationItemClickListener = listener;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
