import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** PLAY: a level flown by the arrows and fire keys, its score slide, the next level, pause. */
public class PlayTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start("memory");
        Phone.toMenu(false);
    }

    @After
    public void backToMenu()
    {
        if(Joe_Midlet.state == 6 && Phone.canvas.canRun && !Phone.canvas.gameOver)
            leaveToMenu(Phone.SOFT_LEFT);
    }

    @Test
    public void levelOneIsFlownToItsScoreSlideAndTheNextLevelStarts()
    {
        Phone.newGame();
        assertEquals(1, Phone.canvas.currentLevel);
        GameScreen creature = Phone.canvas.enemies[0];
        // over the creature, hold fire to beam it up
        Phone.flyTo(creature.x - 12, 130);
        Phone.down(Phone.FIRE);
        Phone.waitFor("the creature to be caught", () -> GameCanvas.score == 200);
        Phone.up(Phone.FIRE);
        assertEquals(1, GameCanvas.kills);
        // over the pad, let the craft settle on it
        GameScreen pad = Phone.canvas.pads[0];
        Phone.flyTo(pad.x, 110);
        Phone.waitFor("the landing", () -> Phone.canvas.levelComplete);
        assertTrue(GameCanvas.showScoreBoard);
        int power = Phone.canvas.ufo.power, energy = Phone.canvas.ufo.energy;
        Phone.waitForState(11);
        assertEquals(200 + 100 + power * 10 + energy * 10, GameCanvas.score);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 2", () -> Joe_Midlet.state == 6 && Phone.canvas.currentLevel == 2 && !Phone.canvas.levelComplete);
    }

    @Test
    public void pauseStopsTheCraftAlsoWhenHiddenAndFireLeavesThroughTheMainMenuItem()
    {
        Phone.newGame();
        Player craft = Phone.canvas.ufo;
        Phone.down(Phone.UP);
        Phone.sleep(500);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.up(Phone.UP);
        assertFalse(Phone.canvas.canRun);
        int y = craft.posY, energy = craft.energy;
        Phone.sleep(600);
        assertEquals("paused in the air", y, craft.posY);
        assertEquals(energy, craft.energy);
        Phone.press(Phone.FIRE);
        assertTrue("Resume", Phone.canvas.canRun);
        Phone.waitFor("the craft to fly on", () -> craft.posY != y);
        // a call or another screen hides the canvas: the game pauses and stays paused when shown again
        Phone.midlet.display.setCurrent(new javax.microedition.lcdui.Form("Incoming call"));
        Phone.waitFor("the pause on hide", () -> !Phone.canvas.canRun);
        Phone.midlet.display.setCurrent(Phone.canvas);
        int hiddenY = craft.posY;
        Phone.sleep(300);
        assertFalse(Phone.canvas.canRun);
        assertEquals(hiddenY, craft.posY);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.canvas.canRun);
        leaveToMenu(Phone.FIRE);
    }

    @Test
    public void theGamePlaysOnAfterAScreenIsLeftOpen()
    {
        // MY SCORES left open while the game loop spins long enough to be compiled
        Phone.myScores();
        Phone.sleep(8000);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForState(5);
        Phone.newGame();
        Phone.waitFor("the craft to tick", () -> Phone.canvas.ufo.tick > 0);
    }

    /** Starts a game at another level the way PLAY does, its images loaded for the expert prompt. */
    private static void startLevel(int level)
    {
        Phone.menuTo(0);
        Phone.press(Phone.FIRE);
        Phone.waitForState(15);
        Phone.onEventThread(() -> {
            Phone.canvas.currentLevel = level;
            Phone.canvas.loadImages();
        });
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("level " + level, () -> Joe_Midlet.state == 6 && !Phone.canvas.showTitles);
    }

    /** Puts the craft at rest at a place and lets it fall until it settles. */
    private static Player dropCraft(int x, int y)
    {
        Player craft = Phone.canvas.ufo;
        Phone.onEventThread(() -> {
            craft.posX = x;
            craft.posY = y;
            craft.velocityY = 0;
        });
        Phone.sleep(1500);
        return craft;
    }

    @Test
    public void ledgesHoldTheCraftAlongTheirDrawnWidth()
    {
        startLevel(15);
        GameScreen ledge = Phone.canvas.smallPosts[1];
        // over the part of the ledge that is drawn (8 px a tile) but was missed at 5 px a tile
        Player craft = dropCraft(ledge.x + 11, 100);
        assertTrue("rests on the ledge, at " + craft.posY, craft.posY <= ledge.y - 19 && craft.posY > ledge.y - 25);
    }

    @Test
    public void aPostPushesOffACraftAgainstItsFoot()
    {
        startLevel(2);
        GameScreen post = Phone.canvas.posts[0];
        int ground = Phone.canvas.obs[0].y - 19;
        // the craft's box (2 px in from each side) touching the post's lower half, left and right
        Player craft = dropCraft(post.x - 18, ground);
        assertTrue("pushed left, at " + craft.posX, craft.posX < post.x - 18);
        craft = dropCraft(post.x + 14, ground);
        assertTrue("pushed right, at " + craft.posX, craft.posX > post.x + 14);
    }

    @Test
    public void flippersSlideAlongTheirPaths()
    {
        startLevel(8);
        // level 8 shifts both flippers right: path A runs from (0, 12) to (45, 190), path B from (80, 0) to (150, 190)
        GameScreen[] flippers = Phone.canvas.flippers;
        int[] seen = new int[4];
        Phone.waitFor("the flippers low on their paths", () -> flippers[0].y > 100 && flippers[1].y > 100);
        Phone.onEventThread(() -> {
            seen[0] = flippers[0].y;
            seen[1] = GameScreen.g_shiftA;
            seen[2] = flippers[1].y;
            seen[3] = GameScreen.g_shiftB;
        });
        assertEquals("flipper 0 at row " + seen[0], (seen[0] - 12) * 45 / 178, seen[1], 4);
        assertEquals("flipper 1 at row " + seen[2], seen[2] * 70 / 190, seen[3], 4);
    }

    /** Pauses with the right soft key and leaves through "Main Menu", confirmed with the given key. */
    private static void leaveToMenu(int confirm)
    {
        Phone.waitFor("the level banner to pass", () -> !Phone.canvas.showTitles);
        Phone.press(Phone.SOFT_RIGHT);
        assertFalse(Phone.canvas.canRun);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(2, Phone.canvas.menuCursorState);
        Phone.press(confirm);
        assertEquals(3, Phone.canvas.menuCursorState);
        Phone.press(confirm);
        Phone.waitForState(5);
        Phone.sleep(300);
        assertEquals("the main menu stays", 5, Joe_Midlet.state);
        assertEquals(0, GameCanvas.score);
    }
}
