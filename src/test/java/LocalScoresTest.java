/*
 * Plays a game in the emulator with a file-backed record store and checks three things: the score
 * shows with today's date, confirming EXIT writes it out, and a restart reads it back. Two further
 * tests use ScoreStore directly. One checks that saved entries reload unchanged. The other checks
 * that ranking and replacement keep the table sorted highest first. The class setup wipes the home
 * directory once, so the first test sees only its own score across its restart.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Local high scores in the phone's record store, EXIT, and the store's rules. */
public class LocalScoresTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // a record store of files in a home of its own, kept from one start to the next
        File home = new File("target/home");
        // Clearing before the home is repointed stops records left by an earlier run from reaching
        // this class.
        deleteAll(home);
        // This must be set before Phone.start so the file store the emulator opens uses this
        // directory.
        System.setProperty("user.home", home.getAbsolutePath());
        Phone.start("file");
        // False answers No to the sound prompt and leaves the game on the main menu, state 5.
        Phone.toMenu(false);
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. On a plain file
     * listFiles returns null, so only delete runs, and its result is ignored.
     */
    private static void deleteAll(File file)
    {
        File[] files = file.listFiles();
        if(files != null)
            for(File f : files)
                deleteAll(f);
        file.delete();
    }

    @Test
    public void aGameScoreEntersTheTableWithItsDateIsSavedOnExitAndShownAtTheNextStart() throws Exception
    {
        Phone.gameOverToHighScores(true);
        Calendar now = Calendar.getInstance();
        // Builds the date without zero padding, so 5 March 2024 gives "5/3/2024". MONTH counts
        // from 0, hence the +1.
        String date = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        List<String> shown = Phone.texts();
        assertTrue(shown + "", shown.contains(date) && shown.contains("200") && shown.contains("Submit"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);

        // EXIT: No goes back, Yes saves the table and ends the MIDlet
        Phone.menuTo(5);
        Phone.press(Phone.FIRE);
        Phone.waitForState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        Phone.menuTo(5);
        Phone.press(Phone.FIRE);
        Phone.waitForState(7);
        Phone.press(Phone.SOFT_LEFT);
        // getCurrentMIDlet turns null once the MIDlet is destroyed, which shows that Yes ended it.
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() == null);

        // A second start in the same JVM reads the same files, so the entry can only come from
        // what EXIT saved.
        Phone.start("file");
        Phone.toMenu(false);
        shown = Phone.myScores();
        assertTrue(shown + "", shown.contains(date) && shown.contains("200"));
        assertTrue(!shown.contains("Submit"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
    }

    @Test
    public void aSavedRecordLoadsBackWithEveryCharacter()
    {
        ScoreStore store = new ScoreStore("records");
        store.addEntry("5/3/2024", 50);
        store.addEntry("6/3/2024", 20);
        store.save();
        // Loading and saving again without changes checks that a load-then-save round trip keeps
        // every character.
        store = new ScoreStore("records");
        store.save();
        store = new ScoreStore("records");
        assertArrayEquals(new String[] { "5/3/2024", "50" }, store.entries[0]);
        assertArrayEquals(new String[] { "6/3/2024", "20" }, store.entries[1]);
        // Slots past the stored entries keep a null date.
        assertNull(store.entries[2][0]);
    }

    @Test
    public void rankCountsFromTheTopAndAFullTableReplacesItsLowest()
    {
        ScoreStore store = new ScoreStore("ranks");
        // Ranks count from 1.
        assertEquals("an empty table ranks any score first", 1, store.findRank(0));
        store.addEntry("1/1/2026", 30);
        store.addEntry("2/1/2026", 50);
        // With 50 and 30 stored, 40 beats only 30 and ranks 2. A score of 10 beats neither but
        // still gets the free third place.
        assertEquals(2, store.findRank(40));
        assertEquals(1, store.findRank(60));
        assertEquals(3, store.findRank(10));
        assertEquals("sorted highest first", "50", store.entries[0][1]);
        // Adds scores 103 to 110, which brings the table to ten entries.
        for(int i = 3; i <= 10; i++)
            store.addEntry(i + "/1/2026", 100 + i);
        assertEquals("full, and beating none", -1, store.findRank(20));
        store.addEntry("11/1/2026", 45);
        // Sorting here, before positions are read, means the checks do not depend on the order
        // addEntry leaves behind.
        ScoreStore.sortEntries(store.entries);
        assertEquals("110", store.entries[0][1]);
        // Scores 110 down to 103 fill places 0 to 7, then 50, then 45, and 30 is gone.
        assertEquals("50", store.entries[8][1]);
        assertEquals("the lowest, 30, is replaced", "45", store.entries[9][1]);
    }
}
