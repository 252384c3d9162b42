/*
 * Checks the byte layouts RemoteEntry uses with the score service by pointing the shared
 * J2PlaySession at a local HTTP server that stores each request body and answers with a canned
 * reply. Each test first writes the reply into the shared DataOutputStream and takes it out with
 * bytes(). It then makes the call, writes the request it expects into the same stream, and
 * compares that with the recorded one. The static reply must be set before each call, because the
 * handler sends whatever it holds at that moment.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** RemoteEntry's request and reply layouts, against a server that records what it is sent. */
public class RemoteEntryTest
{
    /**
     * The server, the last request received and the next reply are shared by all tests; the
     * handler and the tests write them in turn.
     */
    private static HttpServer server;
    private static byte[] request;
    private static byte[] reply;

    /**
     * One buffer builds both the canned replies and the expected requests; bytes() empties it
     * between the two uses.
     */
    private final ByteArrayOutputStream expected = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(expected);

    @BeforeClass
    public static void startServer() throws IOException
    {
        // Port 0 lets the system choose a free port, which is read back below to build the service
        // URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for(int b; (b = in.read()) != -1; )
                body.write(b);
            request = body.toByteArray();
            // The length is fixed up front, so it must match the reply bytes written next; every
            // reply in these tests is at least one byte.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Points the session singleton at this server, so every RemoteEntry call in these tests
        // posts to it.
        J2PlaySession.getInstance().init("http://localhost:" + server.getAddress().getPort() + "/", "local", 1, null);
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop(0);
    }

    @Before
    public void session()
    {
        // The user id reaches the requests as the UTF string "7"; setting it before each test
        // keeps the expected bytes the same whatever ran earlier.
        J2PlaySession.getInstance().userId = 7;
        J2PlaySession.getInstance().sessionId = "s1";
    }

    private byte[] bytes() throws IOException
    {
        // Flushing first makes sure every written byte is in the buffer, and the reset leaves the
        // buffer empty for the next layout.
        out.flush();
        byte[] b = expected.toByteArray();
        expected.reset();
        return b;
    }

    /**
     * One reply entry: name, board key, extra text, a value count of one, then that single score.
     */
    private void entry(String name, String extra, int score) throws IOException
    {
        out.writeUTF(name);
        out.writeUTF("SCORE_DAILY");
        out.writeUTF(extra);
        out.writeInt(1);
        out.writeInt(score);
    }

    @Test
    public void fetchSendsRequest14AndRanksTheEntriesFromTheFirstRank() throws IOException
    {
        // Reply: result 1, two entries, first rank 5.
        out.writeByte(1);
        out.writeInt(2);
        out.writeInt(5);
        entry("ann1", "Ann", 500);
        entry("bob2", "Bob", 300);
        reply = bytes();
        Vector entries = RemoteEntry.fetchEntries(40000, null, "SCORE_DAILY", false, null, 1, 30);

        // Expected request: type 14, the board key, the false flag argument, false for no filter,
        // first rank 1, last rank 30, then the user id.
        out.writeByte(14);
        out.writeUTF("SCORE_DAILY");
        out.writeBoolean(false);
        out.writeBoolean(false);
        out.writeInt(1);
        out.writeInt(30);
        out.writeUTF("7");
        assertArrayEquals(bytes(), request);
        assertEquals(2, entries.size());
        RemoteEntry second = (RemoteEntry)entries.elementAt(1);
        // Ranks count on from the reply's first rank: 5 for the first entry, and 5 + 1 = 6 for the
        // second.
        assertEquals(6, second.rank);
        assertEquals("bob2", second.name);
        assertEquals("Bob", second.extra);
        assertEquals(300, second.getScore(0));
        // Only one value was sent, so asking for the second value gives 0.
        assertEquals(0, second.getScore(1));

        // with a filter the name goes in place of the first rank
        RemoteEntry.fetchEntries(40000, null, "SCORE_DAILY", false, "ann1", 1, -1);
        out.writeByte(14);
        out.writeUTF("SCORE_DAILY");
        out.writeBoolean(false);
        // True marks a filter; after the name, the last rank of -1 is still sent.
        out.writeBoolean(true);
        out.writeUTF("ann1");
        out.writeInt(-1);
        out.writeUTF("7");
        assertArrayEquals(bytes(), request);
    }

    @Test
    public void fetchGivesNullForARefusalAndForACorruptCount() throws IOException
    {
        // A lone result byte of 0 is a refusal.
        reply = new byte[] { 0 };
        assertNull(RemoteEntry.fetchEntries(40000, null, "SCORE_DAILY", false, null, 1, 30));

        out.writeByte(1);
        out.writeInt(2);
        out.writeInt(1);
        entry("ann1", "Ann", 500);
        out.writeUTF("bob2");
        out.writeUTF("SCORE_DAILY");
        out.writeUTF("Bob");
        // The second entry claims a million values but carries only one, so reading runs out of
        // bytes; the whole fetch then gives null rather than the one good entry.
        out.writeInt(1000000);
        out.writeInt(300);
        reply = bytes();
        assertNull("a read error after the first entries", RemoteEntry.fetchEntries(40000, null, "SCORE_DAILY", false, null, 1, 30));
    }

    @Test
    public void submitSendsRequest15AndSucceedsOnlyOnResultOne() throws IOException
    {
        reply = new byte[] { 1 };
        assertTrue(RemoteEntry.submitScore(40000, null, "SCORE_WEEKLY", false, 1000, "Ann", new int[] { 250, 99 }));
        // Expected request: type 15, the board key, the false flag, the 1000 argument, then the
        // user id, the session id and the extra text, each preceded by true, and finally the value
        // count followed by the values.
        out.writeByte(15);
        out.writeUTF("SCORE_WEEKLY");
        out.writeBoolean(false);
        out.writeInt(1000);
        out.writeBoolean(true);
        out.writeUTF("7");
        out.writeBoolean(true);
        out.writeUTF("s1");
        out.writeBoolean(true);
        out.writeUTF("Ann");
        out.writeInt(2);
        out.writeInt(250);
        out.writeInt(99);
        assertArrayEquals(bytes(), request);

        // Any result other than 1, here 0, makes the submit give false.
        reply = new byte[] { 0 };
        assertFalse(RemoteEntry.submitScore(40000, null, "SCORE_WEEKLY", false, 1000, "Ann", new int[] { 250 }));
    }
}
