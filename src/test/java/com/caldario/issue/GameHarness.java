/*
 * Gives the tests in this package one way to start DialogActivity, to attach a recording Listener
 * to the agent and to read Robolectric's captured log by tag. startGame must come first: the
 * agent's class is chosen from the config, and CfgHelper reads the config through the activity
 * that DialogActivity.onCreate sets on ActManager. agentWith sets the listener on whatever
 * getInstance returns.
 */
package com.caldario.issue;

import com.caldario.u3d.DialogActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game activity as the app does, records the agent's callbacks and reads the log. */
final class GameHarness {

    static DialogActivity startGame() {
        // setup runs create, start and resume, so the agent is created and registered by the time
        // this returns.
        return Robolectric.buildActivity(DialogActivity.class).setup().get();
    }

    static WGChannelAgent agentWith(Listener listener) {
        WGChannelAgent agent = WGChannelAgent.getInstance();
        agent.setEventListener(listener);
        return agent;
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Only items logged under exactly this tag are returned; their message text is kept in
        // logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static final class Listener implements WGChannelListener {
        /**
         * Each entry is the callback name followed by its arguments, for example "init true".
         * Tests strip the prefix, such as "login ", to parse the JSON that follows.
         */
        final List<String> events = new ArrayList<>();

        public void onInitialized(boolean isSucc) { events.add("init " + isSucc); }

        public void onLogin(String loginResult) { events.add("login " + loginResult); }

        public void onLogout() { events.add("logout"); }

        public void onPayCallback(boolean isSucc, String output) { events.add("pay " + isSucc + " " + output); }

        public void onExit() { events.add("exit"); }

        public void onGetUserInfo() { events.add("userInfo"); }

        public void onReserve(String reserve) { events.add("reserve " + reserve); }
    }
}
