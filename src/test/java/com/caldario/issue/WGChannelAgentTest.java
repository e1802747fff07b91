/*
 * Checks the shared agent logic on DefaultWGChannelAgent and on its subclass ReserveAgent: how
 * getInstance picks the agent class from the config, what the shipped config reads as, how reserve
 * routes each y_type, and what the default agent reports when there is no channel. The config and
 * instance fields are swapped by reflection and restored afterwards, because both are static and
 * shared with every other test in the run. Events reach the game side through
 * GameHarness.Listener.
 */
package com.caldario.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WGChannelAgentTest {

    /** The default agent, recording the hooks that reserve dispatches to. */
    static final class ReserveAgent extends DefaultWGChannelAgent {
        /**
         * Records each hook call in the order reserve made it, as the hook name followed by its
         * data.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void loginCallback(String serverInfo) { calls.add("loginCallback " + serverInfo); }

        @Override
        public void customerService() { calls.add("customerService"); }

        @Override
        public void customerService(String data) { calls.add("customerService " + data); }

        @Override
        public void bindPhone() { calls.add("bindPhone"); }

        @Override
        public void reserveCallback(String data) { calls.add("reserveCallback " + data); }
    }

    @Test
    public void emptyOrUnknownAgentNameGivesDefaultAgent() throws Exception {
        GameHarness.startGame();
        // instance and config are private statics. Both originals are saved so the finally block
        // can restore the shipped agent and config for later tests.
        Field instance = WGChannelAgent.class.getDeclaredField("instance");
        Field config = CfgHelper.class.getDeclaredField("config");
        instance.setAccessible(true);
        config.setAccessible(true);
        Object shippedAgent = instance.get(null);
        Object shippedConfig = config.get(null);
        try {
            for (String name : new String[] {"", "com.caldario.issue.NoSuchAgent"}) {
                // A config holding only cname: an empty name and a class name that does not exist
                // must both give DefaultWGChannelAgent.
                config.set(null, new JSONObject().put("cname", name));
                // Clearing the cached agent makes getInstance choose again from the swapped
                // config.
                instance.set(null, null);
                assertEquals(DefaultWGChannelAgent.class, WGChannelAgent.getInstance().getClass());
            }
        } finally {
            instance.set(null, shippedAgent);
            config.set(null, shippedConfig);
        }
    }

    @Test
    public void configReadsComeFromShippedConfig() {
        // Started so that CfgHelper can reach the assets through ActManager's activity.
        GameHarness.startGame();
        WGChannelAgent agent = WGChannelAgent.getInstance();

        // These are the values of assets/config.json as shipped; editing that file changes what
        // these assertions expect.
        assertEquals("1", agent.getChannelID());
        assertEquals("1", agent.getAgentID());
        assertEquals("http://127.0.0.1:8080/init", agent.getInitUrl());
        assertEquals("0", agent.getOutLog());
    }

    @Test
    public void reserveDispatchesByType() throws Exception {
        GameHarness.Listener listener = new GameHarness.Listener();
        // Built directly rather than through getInstance, so that the hooks it overrides can be
        // recorded.
        ReserveAgent agent = new ReserveAgent();
        agent.setEventListener(listener);

        // The y_initCallback data is expected to be stored as init data rather than sent to a
        // hook.
        agent.reserve("{\"y_type\":\"y_initCallback\",\"data\":\"init-1\"}");
        agent.reserve("{\"y_type\":\"y_loginCallback\",\"data\":\"s1\"}");
        // y_onKef is expected to call both customerService hooks, first without the data and then
        // with it.
        agent.reserve("{\"y_type\":\"y_onKef\",\"data\":\"k\"}");
        agent.reserve("{\"y_type\":\"y_onBindPhone\"}");
        // An unknown y_type hands the raw string to reserveCallback. A message with no y_type
        // calls nothing. Text that is not JSON also goes to reserveCallback.
        agent.reserve("{\"y_type\":\"y_other\"}");
        agent.reserve("{\"data\":\"none\"}");
        agent.reserve("not json");
        // y_isBindPhone is the only case here that answers the game, through onReserve.
        agent.reserve("{\"y_type\":\"y_isBindPhone\"}");

        assertEquals("init-1", agent.getInitData());
        assertEquals(Arrays.asList("loginCallback s1", "customerService", "customerService k", "bindPhone",
                "reserveCallback {\"y_type\":\"y_other\"}", "reserveCallback not json"), agent.calls);
        assertEquals(1, listener.events.size());
        JSONObject reply = new JSONObject(listener.events.get(0).substring("reserve ".length()));
        assertEquals("y_isBindPhone", reply.optString("y_type"));
        // opt returns the stored object, so this expects a Boolean false; the string "false" would
        // not be equal to it.
        assertEquals(false, reply.opt("y_status"));
    }

    @Test
    public void defaultAgentAnswersWithoutChannel() throws Exception {
        GameHarness.Listener listener = new GameHarness.Listener();
        WGChannelAgent agent = new DefaultWGChannelAgent();
        agent.setEventListener(listener);

        agent.initialize();
        agent.login("http://login");
        agent.logout("");
        // DefaultWGChannelAgent passes null as its last pay argument, yet the event's text after
        // "pay false " is expected to be JSON holding y_sOID and y_productID.
        agent.pay("{}", "A1", "p1", 6.0);

        // Only the first three events are compared as text; the pay event is parsed as JSON
        // instead.
        assertEquals(Arrays.asList("init true", "login http://login", "logout"), listener.events.subList(0, 3));
        JSONObject paid = new JSONObject(listener.events.get(3).substring("pay false ".length()));
        assertEquals("A1", paid.getString("y_sOID"));
        assertEquals("p1", paid.getString("y_productID"));
        assertTrue(listener.events.get(3).startsWith("pay false "));
    }
}
