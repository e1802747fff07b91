/*
 * Drives the agent that DialogActivity creates from the shipped config through login, logout, pay
 * and the role reports, and checks what reaches the QuickSDK stubs and the recording Listener.
 * @Before starts a fresh game for every test and attaches the listener field, which JUnit creates
 * anew for each test, so events start empty. Expected SDK calls are read from the QuickSDK log
 * tag, and game-side messages from ah1.
 */
package com.caldario.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {
    private final GameHarness.Listener listener = new GameHarness.Listener();
    private WGChannelAgent agent;

    @Before
    public void startGame() {
        GameHarness.startGame();
        agent = GameHarness.agentWith(listener);
    }

    @Test
    public void loginReturnsSignedInAccount() throws Exception {
        // An empty login URL still signs in. The single event's text after "login " must parse as
        // JSON with uid, username and a non-empty token.
        agent.login("");

        assertEquals(1, listener.events.size());
        JSONObject login = new JSONObject(listener.events.get(0).substring("login ".length()));
        assertEquals("10001", login.getString("uid"));
        assertEquals("player", login.getString("username"));
        assertFalse(login.getString("token").isEmpty());
    }

    @Test
    public void logoutAndAccountSwitchReportLogout() {
        agent.logout("");
        // Switching account through the User stub is expected to reach the game as a second
        // logout.
        User.getInstance().switchAccount(com.caldario.and.ActManager.getActivity());

        assertEquals(Arrays.asList("logout", "logout"), listener.events);
    }

    @Test
    public void payAsksRatioTimesCountAndLogsUnpaid() {
        // A y_ratio of 10 times a count of 6.0 should appear as count=60 in the logged order. The
        // role has no y_roleCapability and gameRolePower=0 is expected. The Payment stub fails the
        // order, which shows in ah1, while the listener receives no pay event.
        agent.pay("{\"y_ratio\":\"10\",\"y_productName\":\"Gems\"}", "A1", "p1", 6.0);

        String asked = String.join("\n", GameHarness.log("QuickSDK"));
        assertTrue(asked.contains("cpOrderID=A1") && asked.contains("count=60"));
        assertTrue(asked.contains("gameRolePower=0"));
        assertTrue(GameHarness.log("ah1").contains("quicksdk支付失败"));
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void nonIntegerRatioAsksNoPayment() {
        // A ratio of 1.5 is not an integer, so pay is expected to throw NumberFormatException out
        // to the caller.
        assertThrows(NumberFormatException.class,
                () -> agent.pay("{\"y_ratio\":\"1.5\"}", "A2", "p1", 6.0));

        // The Payment stub logs "pay " as soon as it is entered, so the absence of such a line
        // means it was never called.
        assertTrue(GameHarness.log("QuickSDK").stream().noneMatch(m -> m.startsWith("pay ")));
    }

    @Test
    public void createReportAlonePassesTrue() {
        String role = "{\"y_roleID\":\"r1\"}";
        agent.reportCreateRole(role);
        agent.reportLoginRole(role);
        agent.reportLevelUp(role);

        // Takes the second space-separated token of each setGameRoleInfo line, for example
        // isCreate=true.
        String[] flags = GameHarness.log("QuickSDK").stream().filter(m -> m.startsWith("setGameRoleInfo"))
                .map(m -> m.split(" ")[1]).toArray(String[]::new);
        // Order matters here: only the create report passes true.
        assertEquals(Arrays.asList("isCreate=true", "isCreate=false", "isCreate=false"), Arrays.asList(flags));
    }
}
