/*
 * Runs the game in the emulator with an in-memory record store against a score server in a
 * separate process. It covers the worldwide boards, the registration form and ScoreManager's
 * retries. serverWith replaces the server and fills it through J2PlaySession and RemoteEntry, so
 * the boards hold known names and scores. The UI helpers then move from the main menu through the
 * high-scores menu, state 20, to the board screen, state 21. The MIDlet is started once for the
 * class, so tests that drive the screens return to the main menu before they end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** HIGH SCORES > WORLDWIDE and the registration form, against the score-server stand-in. */
public class OnlineScoresTest
{
    /**
     * The board keys each player's score is submitted under.
     */
    private static final String[] BOARDS = { ScoreManager.DAILY_KEY, ScoreManager.WEEKLY_KEY, ScoreManager.MONTHLY_KEY };

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startServer();
        Phone.start("memory");
        Phone.toMenu(false);
    }

    @After
    public void stop() throws Exception
    {
        // Each test that needs a server builds its own with serverWith, so none is left running
        // between tests.
        Phone.stopServer();
    }

    /** A new server with other players' scores on the three boards, sent the way the game sends them. */
    private static void serverWith(int players) throws Exception
    {
        // A stop followed by a start gives a server with empty boards.
        Phone.stopServer();
        Phone.startServer();
        J2PlaySession session = J2PlaySession.getInstance();
        // Points the session at the port the new server listens on.
        session.init("http://localhost:" + Phone.serverPort + "/", "local", 1, null);
        session.start();
        for(int i = 1; i <= players; i++)
        {
            assertTrue(session.register(1000, "player" + i, "pw", null));
            assertTrue(session.startSession(1000, "player" + i, "pw", "P" + i, "1"));
            for(String board : BOARDS)
                assertTrue(RemoteEntry.submitScore(1000, null, board, false, 1000, "P" + i, new int[] { 100 * (players + 1 - i), 0 }));
            // Ending each player's session lets the next player start a session of their own.
            session.deleteSession(1000);
        }
        session.stop();
    }

    private static void worldwide()
    {
        Phone.menuTo(3);
        Phone.press(Phone.FIRE);
        Phone.waitForState(20);
        // DOWN moves from the first item of the high-scores menu to WORLDWIDE, which is index 8.
        Phone.press(Phone.DOWN);
        assertEquals("WORLDWIDE", 8, Phone.canvas.selectedMenu);
        Phone.press(Phone.FIRE);
    }

    private static void backToMenu()
    {
        // The first right soft key leaves the board for the high-scores menu, and the second
        // leaves that menu for the main menu.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(20);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
    }

    /** Plays a game to its end and opens the registration form from the high-score screen it ends on. */
    private static void gameOverToForm(boolean catchTheCreature)
    {
        Phone.gameOverToHighScores(catchTheCreature);
        assertTrue(Phone.texts().contains("Submit"));
        Phone.press(Phone.SOFT_LEFT);
        // Waits until the form itself is current, not just any screen that isn't the canvas.
        Phone.waitFor("the registration form", () -> Phone.display().getCurrent() == Phone.midlet.registrationForm);
    }

    private static void submit(String name)
    {
        Phone.midlet.nameField.setString(name);
        // Fires Submit through the display as if it were chosen from the menu. The fixed sleep
        // gives the handler time, because the next checks read the current screen at once.
        Phone.display().commandAction(Phone.midlet.submitCommand, Phone.midlet.registrationForm);
        Phone.sleep(200);
    }

    @Test
    public void worldwideShowsTheDailyWeeklyAndMonthlyBoards() throws Exception
    {
        serverWith(2);
        worldwide();
        Phone.waitForState(21);
        List<String> shown = Phone.texts();
        // player1, with 200, must be listed above player2, with 100.
        assertTrue(shown + "", shown.contains("DAILY SCORE") && shown.indexOf("player1") < shown.indexOf("player2")
                && shown.contains(": 200") && shown.contains(": 100"));
        // RIGHT steps through daily, weekly and monthly, then wraps back to daily.
        Phone.press(Phone.RIGHT);
        shown = Phone.texts();
        assertTrue(shown + "", shown.contains("WEEKLY SCORE") && shown.contains("player2"));
        Phone.press(Phone.RIGHT);
        shown = Phone.texts();
        assertTrue(shown + "", shown.contains("MONTHLY SCORE") && shown.contains("player2"));
        Phone.press(Phone.RIGHT);
        assertTrue(Phone.texts().contains("DAILY SCORE"));
        backToMenu();
    }

    @Test
    public void theFormRefusesBlankAndDigitNamesAndSubmitsTheScoreToTheThreeBoardsWithItsRank() throws Exception
    {
        serverWith(2);
        gameOverToForm(true);
        submit("  ");
        // Checks the exact class, so the blank name must produce an Alert rather than any other
        // screen.
        assertSame(Alert.class, Phone.display().getCurrent().getClass());
        assertEquals("Your Name is blank.", ((Alert)Phone.display().getCurrent()).getString());
        submit("Joe7");
        assertEquals("Numeric values are not Allowed.", ((Alert)Phone.display().getCurrent()).getString());
        submit("Cid");
        Phone.waitForState(21);
        assertSame(Phone.canvas, Phone.display().getCurrent());
        assertEquals("between 300 and 100", 2, Phone.canvas.selectedRank);
        String login = Phone.midlet.scores.playerName;
        for(int board = 0; board < 3; board++)
        {
            List<String> shown = Phone.texts();
            // A board row shows the login followed by ": score", so the string after the login is
            // its score. All three boards are checked by paging RIGHT.
            assertTrue(shown + "", shown.get(shown.indexOf(login) + 1).equals(": 200"));
            if(board == 0)
                assertTrue("the player's own row", shown.contains("Cid") && shown.contains("2"));
            Phone.press(Phone.RIGHT);
        }
        backToMenu();

        // Cancel leaves the form for the main menu
        gameOverToForm(false);
        Phone.display().commandAction(Phone.midlet.cancelCommand, Phone.midlet.registrationForm);
        Phone.waitForState(5);
        // Both conditions are awaited, because the state alone does not show that the display has
        // left the form.
        Phone.waitFor("the canvas", () -> Phone.display().getCurrent() == Phone.canvas);
    }

    @Test
    public void withNoServerTheErrorScreenShowsOkLeavesItAndTheFormStillSubmits() throws Exception
    {
        worldwide();
        // With no server running, the board fetch ends on the "Unable to connect" screen, state
        // 24.
        Phone.waitForState(24);
        assertTrue(Phone.texts().contains("Unable to connect"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForState(20);
        // OK returns to the high-scores menu with the cursor on item 7.
        assertEquals(7, Phone.canvas.selectedMenu);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);

        // the failed view does not turn the next Submit into a view
        serverWith(0);
        // Clearing the rank means the 1 checked below can only come from this submit.
        Phone.canvas.selectedRank = -1;
        // as a new user: the registration made by other tests is not kept from one start to the next
        Phone.midlet.scores.status = 0;
        gameOverToForm(false);
        submit("Dee");
        Phone.waitForState(21);
        // The server holds no other scores, so this score ranks first.
        assertEquals(1, Phone.canvas.selectedRank);
        assertTrue(Phone.texts().contains(Phone.midlet.scores.playerName));
        backToMenu();
    }

    @Test
    public void registerPlayerUsesItsRetriesAndGivesUpAfterFourFailures() throws Exception
    {
        serverWith(0);
        ScoreManager manager = new ScoreManager(Phone.midlet);
        assertTrue(manager.registerPlayer("taken", "Jump", "Ann", ScoreManager.MODE_NEW));
        // The first login's id, kept so the retry below can be shown to sign in as someone else.
        int takenId = J2PlaySession.getInstance().userId;
        // the login exists: a retry registers a fresh one, and the game is signed in as that one
        assertTrue(manager.registerPlayer("taken", "Jump", "Ann", ScoreManager.MODE_NEW));
        assertNotEquals("taken", Phone.midlet.scores.playerName);
        assertNotEquals(takenId, J2PlaySession.getInstance().userId);
        // a refused session: a retry registers a fresh login
        assertTrue(manager.registerPlayer("taken", "wrong", "Ann", ScoreManager.MODE_RETURNING));
        assertTrue(Phone.midlet.scores.isRegistered());

        // the server goes away after the connection: each attempt gives up on its fourth exception
        Phone.stopServer();
        assertFalse(manager.registerPlayer("taken", "Jump", "Ann", ScoreManager.MODE_RETURNING));
        // When an attempt gives up, the game is left on the error screen, state 24.
        assertEquals(24, Joe_Midlet.state);
        assertFalse(manager.registerPlayer("taken", "Jump", "Ann", ScoreManager.MODE_RETURNING));
        // The counter is back at 0 after giving up, so each attempt counts its exceptions from
        // zero.
        assertEquals(0, ScoreManager.exceptionCount);
        // The left soft key leaves the error screen for the high-scores menu.
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForState(20);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
    }

    @Test
    public void theBoardPagesTenRowsDownToRowThirtyAndSurvivesAFailedFetch() throws Exception
    {
        serverWith(30);
        worldwide();
        Phone.waitForState(21);
        // Pages hold ten rows: page p shows rows 10p+1 to 10p+10, so page 1 shows player11 to
        // player20.
        for(int page = 0; page < 3; page++)
        {
            List<String> shown = Phone.texts();
            for(int row = 1; row <= 30; row++)
                assertEquals("row " + row + " on page " + page, row > page * 10 && row <= page * 10 + 10,
                        shown.contains("player" + row));
            Phone.press(Phone.DOWN);
        }
        // The third DOWN, pressed on the last page, keeps the board on page 2.
        assertEquals("no blank pages after row 30", 2, Phone.canvas.currentPage);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        assertEquals(0, Phone.canvas.currentPage);

        // a board whose fetch failed is drawn empty, and the paging key does not fail on it
        Phone.onEventThread(() -> Phone.canvas.dailyScores = null);
        assertTrue(Phone.texts().contains("DAILY SCORE"));
        // The handlers are called directly on the event thread, so an exception they throw fails
        // the test through onEventThread instead of being lost inside the emulator.
        Phone.onEventThread(() -> {
            Phone.canvas.keyPressed(Phone.DOWN);
            Phone.canvas.keyReleased(Phone.DOWN);
        });
        List<String> shown = Phone.texts();
        assertTrue(shown + "", shown.contains("DAILY SCORE") && !shown.contains("player1"));
        backToMenu();
    }
}
