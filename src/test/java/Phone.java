import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts the game in MicroEmulator without a window and uses it as a player does: key codes go
 * through the emulator's display, which hands them to the canvas between two paints.
 */
final class Phone
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    static Joe_Midlet midlet;
    static GameCanvas canvas;
    /** The screen states the start passed through before the sound prompt. */
    static List<Integer> startStates = new ArrayList<Integer>();
    static int serverPort;
    private static Process server;

    /** Starts the MIDlet with the project's .jad pointed at serverPort, and waits for "Play sound?". */
    static void start(String rms) throws IOException
    {
        if(serverPort == 0)
            serverPort = freePort();
        String jad = new String(Files.readAllBytes(new File("Joe.jad").toPath()), "UTF-8")
                .replaceAll("JPod-URL: .*", "JPod-URL: http://localhost:" + serverPort + "/");
        File file = new File("target/test.jad");
        FileWriter writer = new FileWriter(file);
        writer.write(jad);
        writer.close();
        System.setProperty("java.awt.headless", "true");
        Joe_Midlet.state = 0;
        startStates.clear();
        org.microemu.app.Headless.main(new String[] { "--rms", rms, "--resizableDevice", "208", "208",
                "--device", "device/EmulatorDevice.xml", "--propertiesjad", file.getPath(), "--appclassloader", "system", "Joe_Midlet" });
        midlet = (Joe_Midlet)MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
        long end = System.currentTimeMillis() + 30000;
        while(Joe_Midlet.state != 4 && System.currentTimeMillis() < end)
        {
            if(startStates.isEmpty() || startStates.get(startStates.size() - 1) != Joe_Midlet.state)
                startStates.add((int)Joe_Midlet.state);
            sleep(10);
        }
        startStates.add((int)Joe_Midlet.state);
        Assert.assertEquals("the start reaches the sound prompt", 4, Joe_Midlet.state);
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void down(int key)
    {
        display().keyPressed(key);
    }

    static void up(int key)
    {
        display().keyReleased(key);
    }

    /** Presses and releases a key, and gives the canvas time to handle it. */
    static void press(int key)
    {
        down(key);
        up(key);
        sleep(150);
    }

    static void waitFor(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 30000;
        while(!condition.getAsBoolean())
        {
            if(System.currentTimeMillis() > end)
                Assert.fail("timed out waiting: " + what + " (screen " + Joe_Midlet.state + ", menu "
                        + canvas.selectedMenu + (canvas.leftPressed ? " left" : "") + (canvas.rightPressed ? " right" : "")
                        + (canvas.isPainting ? ", painting" : "") + ")");
            sleep(20);
        }
    }

    static void waitForState(int state)
    {
        waitFor("screen state " + state, () -> Joe_Midlet.state == state);
    }

    /** Runs code on the emulator's event thread, between paints and keys, and rethrows its failure. */
    static void onEventThread(Runnable code)
    {
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        midlet.display.callSerially(() -> {
            try
            {
                code.run();
            }
            catch(Throwable t)
            {
                failure[0] = t;
            }
            done[0] = true;
        });
        waitFor("the event thread", () -> done[0]);
        if(failure[0] != null)
            throw new AssertionError("failed on the event thread: " + failure[0], failure[0]);
    }

    /** The strings the canvas draws for its current screen. */
    static List<String> texts()
    {
        final List<String> texts = new ArrayList<String>();
        final Graphics screen = Image.createImage(208, 208).getGraphics();
        final Graphics recorder = new Graphics() {
            public void setClip(int x, int y, int w, int h) { }
            public void setColor(int rgb) { }
            public void setColor(int r, int g, int b) { }
            public void setFont(Font font) { screen.setFont(font); }
            public Font getFont() { return screen.getFont(); }
            public void fillRect(int x, int y, int w, int h) { }
            public void drawRect(int x, int y, int w, int h) { }
            public void drawLine(int x1, int y1, int x2, int y2) { }
            public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { }
            public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { }
            public void drawImage(Image img, int x, int y, int anchor) { }
            public void drawString(String s, int x, int y, int anchor) { texts.add(s); }
        };
        onEventThread(() -> canvas.paint(recorder));
        return texts;
    }

    /** Answers the sound prompt and waits for the main menu. */
    static void toMenu(boolean sound)
    {
        press(sound ? SOFT_LEFT : SOFT_RIGHT);
        waitForState(5);
    }

    /** Moves the main menu's cursor with the arrows to an item. */
    static void menuTo(int item)
    {
        while(canvas.selectedMenu != item)
        {
            int from = canvas.selectedMenu;
            press(RIGHT);
            waitFor("the menu to move", () -> canvas.selectedMenu != from && !canvas.rightPressed);
        }
    }

    /** Opens HIGH SCORES > MY SCORES from the main menu, and returns the strings it shows. */
    static List<String> myScores()
    {
        menuTo(3);
        press(FIRE);
        waitForState(20);
        Assert.assertEquals("MY SCORES", 7, canvas.selectedMenu);
        press(FIRE);
        waitForState(10);
        return texts();
    }

    /** Starts a new game from the main menu (No to expert mode) and waits for the level to begin. */
    static void newGame()
    {
        menuTo(0);
        press(FIRE);
        waitForState(15);
        press(SOFT_RIGHT);
        waitFor("the level banner to pass", () -> Joe_Midlet.state == 6 && !canvas.showTitles);
    }

    /** Flies the craft with the arrows to about x, at height y or above, and brakes it there. */
    static void flyTo(int x, int y)
    {
        Player craft = canvas.ufo;
        boolean thrust = false, right = false, left = false;
        long end = System.currentTimeMillis() + 30000;
        while(Math.abs(craft.posX - x) > 3 || craft.velocityX != 0)
        {
            Assert.assertTrue("the craft reaches " + x + "," + y, System.currentTimeMillis() < end);
            boolean wantThrust = craft.posY > y;
            if(wantThrust && thrust && !Player.falling)
                thrust = hold(UP, true, false);
            thrust = hold(UP, thrust, wantThrust);
            right = hold(RIGHT, right, craft.posX < x - 2 && craft.velocityX < 2 && !craft.movingLeft && craft.posY <= y + 20);
            left = hold(LEFT, left, craft.posX >= x - 2 && craft.movingRight && craft.velocityX > 0);
            sleep(100);
        }
        hold(UP, thrust, false);
        hold(RIGHT, right, false);
        hold(LEFT, left, false);
    }

    private static boolean hold(int key, boolean held, boolean want)
    {
        if(want && !held)
            down(key);
        if(held && !want)
            up(key);
        return want;
    }

    /** Holds thrust until the craft breaks up against the top of the screen and the results show. */
    static void crashUntilResults()
    {
        long end = System.currentTimeMillis() + 30000;
        while(!canvas.gameOver && System.currentTimeMillis() < end)
        {
            if(!Player.falling)
            {
                up(UP);
                down(UP);
            }
            sleep(100);
        }
        up(UP);
        waitForState(12);
    }

    /** Plays a new game to its end, first catching the level's creature if asked, to the high-score screen it ends on. */
    static void gameOverToHighScores(boolean catchTheCreature)
    {
        newGame();
        if(catchTheCreature)
        {
            flyTo(canvas.enemies[0].x - 12, 130);
            down(FIRE);
            waitFor("the creature to be caught", () -> GameCanvas.score == 200);
            up(FIRE);
        }
        crashUntilResults();
        press(FIRE);
        waitForState(10);
    }

    /** Starts the score-server stand-in on serverPort, in a process of its own. */
    static void startServer() throws IOException
    {
        if(serverPort == 0)
            serverPort = freePort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "ScoreServer", "" + serverPort)
                .redirectErrorStream(true).start();
        Assert.assertTrue(new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream()))
                .readLine().startsWith("Score server"));
    }

    static void stopServer() throws InterruptedException
    {
        if(server != null)
            server.destroy();
        if(server != null)
            server.waitFor();
        server = null;
    }

    static int freePort() throws IOException
    {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch(InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }
}
