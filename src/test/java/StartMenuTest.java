/*
 * Drives the game through the Phone helper from launch to the main menu once, then walks the menu
 * and its SOUND, HELP and ABOUT screens. The tests check the canvas's state numbers, the texts
 * drawn on screen and the sound flags. Each test that leaves the menu returns to it with
 * SOFT_RIGHT, and atMenu waits for state 5 before every test, so the tests rely only on starting
 * at the menu, not on their order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.nokia.mid.sound.Sound;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start, the main menu, the SOUND, HELP and ABOUT screens. */
public class StartMenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // Runs once for the whole class; the "Play sound?" prompt must appear before the menu is
        // reached, and the start test later expects sound to be on and playing.
        Phone.start("memory");
        assertTrue(Phone.texts().contains("Play sound?"));
        Phone.toMenu(true);
    }

    @Before
    public void atMenu()
    {
        // State 5 is the main menu, where every test begins.
        Phone.waitForState(5);
    }

    @Test
    public void theStartShowsIntroLoadingBarLogoSplashThenThePromptAndMenu()
    {
        // intro animation, loading bar, logo, splash, "Play sound?"
        assertEquals(Arrays.asList(1, 13, 17, 3, 4), Phone.startStates);
        assertNotNull(Phone.canvas.img_menuBtn);
        assertTrue(Phone.canvas.isSoundOn);
        assertEquals(Sound.SOUND_PLAYING, Phone.canvas.soundPlayer.sound.getState());
    }

    @Test
    public void arrowsMoveTheMenuRoundAndSelectOrFiveChooses()
    {
        // Item 0 is PLAY; pressing LEFT on the first of the six items wraps round to the last one,
        // index 5.
        Phone.menuTo(0);
        List<String> items = Arrays.asList(Phone.canvas.menuItems);
        assertEquals(Arrays.asList("PLAY", "SOUND", "HELP", "HIGH SCORES", "ABOUT", "EXIT"), items);
        assertTrue(Phone.texts().contains("PLAY"));
        Phone.press(Phone.LEFT);
        // Also waits until the canvas no longer records the left key as held before FIRE is
        // pressed.
        Phone.waitFor("the menu to wrap round", () -> Phone.canvas.selectedMenu == 5 && !Phone.canvas.leftPressed);
        assertTrue(Phone.texts().contains("EXIT"));
        // FIRE on EXIT opens the exit question (state 7), and SOFT_RIGHT goes from there back to
        // the menu.
        Phone.press(Phone.FIRE);
        Phone.waitForState(7);
        assertTrue(Phone.texts().contains("want to exit?"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        Phone.menuTo(3);
        // 53 is the MIDP key code of the 5 key; on HIGH SCORES it opens state 20, and going back
        // keeps the selection at 3.
        Phone.press(53);
        Phone.waitForState(20);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        assertEquals(3, Phone.canvas.selectedMenu);
    }

    @Test
    public void soundScreenSwitchesTheTuneOffAndOn()
    {
        Phone.menuTo(1);
        Phone.press(Phone.FIRE);
        Phone.waitForState(14);
        assertTrue(Phone.texts().contains("Sound : ON"));
        // FIRE switches the sound off and stops the tune; SOFT_LEFT then switches it back on and
        // the tune plays again.
        Phone.press(Phone.FIRE);
        assertFalse(Phone.canvas.isSoundOn);
        assertEquals(Sound.SOUND_STOPPED, Phone.canvas.soundPlayer.sound.getState());
        assertTrue(Phone.texts().contains("Sound : OFF"));
        Phone.press(Phone.SOFT_LEFT);
        assertTrue(Phone.canvas.isSoundOn);
        assertEquals(Sound.SOUND_PLAYING, Phone.canvas.soundPlayer.sound.getState());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        assertEquals(1, Phone.canvas.selectedMenu);
    }

    @Test
    public void helpAndAboutShowTheirPagesAndGoBack()
    {
        Phone.menuTo(2);
        Phone.press(Phone.FIRE);
        Phone.waitForState(9);
        assertTrue(Phone.texts().contains("fun back in alien life!"));
        // DOWN turns to the page with the controls, and UP goes back to the first page.
        Phone.press(Phone.DOWN);
        assertTrue(Phone.texts().contains("-- Controls --"));
        Phone.press(Phone.UP);
        assertFalse(Phone.texts().contains("-- Controls --"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        assertEquals(2, Phone.canvas.selectedMenu);
        Phone.menuTo(4);
        Phone.press(Phone.FIRE);
        // ABOUT is state 8; each return to the menu keeps the item that was opened selected.
        Phone.waitForState(8);
        assertTrue(Phone.texts().contains("Version : 1.0"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        assertEquals(4, Phone.canvas.selectedMenu);
    }
}
