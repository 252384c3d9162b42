/*
 * Writes messages with DataOutputStream into an in-memory buffer and hands them to the decoders.
 * How much each decoder consumed is read from what stays in the stream. JUnit makes a fresh
 * instance per test, so the buffer starts empty. Tests that send several messages reset it between
 * them. Leftover counts follow modified UTF-8: two length bytes, then one byte per ASCII
 * character.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

/** The decoders of the messages the score service pushes, each reading the stream it is given. */
public class MessageDecodersTest
{
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private DataInputStream in()
    {
        // Each call takes a snapshot of the bytes written so far, so later writes never reach an
        // already-built stream.
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    /**
     * Writes the fields in the order the receiver reads them: a name, a second string, the state,
     * a flag, then a count of 1 followed by one key/value pair.
     */
    private void record(String name, int state) throws IOException
    {
        out.writeUTF(name);
        out.writeUTF("second");
        out.writeInt(state);
        out.writeBoolean(false);
        out.writeInt(1);
        out.writeUTF("key");
        out.writeUTF("value");
    }

    @Test
    public void tableLoaderReadsCountedPairsInOrder() throws IOException
    {
        // A count of pairs comes first, then key and value alternate.
        out.writeInt(3);
        for(String s : new String[] { "b", "1", "a", "2", "b", "3" })
            out.writeUTF(s);
        Hashtable table = new Hashtable();
        TableLoader.getInstance().readTable(in(), table);
        // keys keeps every key in arrival order, including the repeated "b", while the table keeps
        // only the last value for "b".
        assertEquals(Arrays.asList("b", "a", "b"), TableLoader.getInstance().keys);
        assertEquals("3", table.get("b"));
        assertEquals("2", table.get("a"));
    }

    @Test
    public void scoreListReceiverReadsTheFieldsOfKnownRecordsOnly() throws IOException
    {
        out.writeInt(1);
        record("ann", 1);
        DataInputStream in = in();
        ScoreListReceiver.getInstance().readRecords(in);
        // Nothing is left, so the whole record, including its key/value pair, was read.
        assertEquals(0, in.available());

        // a record added for an unknown name: only the name is read
        bytes.reset();
        out.writeUTF("bob");
        out.writeUTF("more");
        in = in();
        ScoreListReceiver.dispatch((byte)69, in);
        // "more" stays unread: 2 length bytes plus 4 characters make 6.
        assertEquals(6, in.available());

        // for a known name the state and the date are read as well
        bytes.reset();
        out.writeUTF("ann");
        out.writeUTF("online");
        out.writeLong(0L);
        in = in();
        ScoreListReceiver.dispatch((byte)69, in);
        assertEquals(0, in.available());

        // an update to the unknown state removes the record: it is unknown afterwards
        bytes.reset();
        record("ann", 9);
        // After the record the update carries a flag, a string and a long. Ending at zero shows
        // that all of them were read.
        out.writeBoolean(true);
        out.writeUTF("next");
        out.writeLong(0L);
        in = in();
        ScoreListReceiver.dispatch((byte)70, in);
        assertEquals(0, in.available());
        bytes.reset();
        out.writeUTF("ann");
        out.writeUTF("online");
        in = in();
        ScoreListReceiver.dispatch((byte)69, in);
        // "ann" is unknown again, so "online" stays unread: 2 plus 6 bytes make 8.
        assertEquals(8, in.available());
    }

    @Test
    public void pendingRequestReceiverIgnoresARequestNobodyWaitsFor() throws IOException
    {
        out.writeInt(42);
        out.writeUTF("name");
        DataInputStream in = in();
        PendingRequestReceiver.dispatch((byte)64, in);
        // Only the leading int is consumed, and "name" stays unread: 2 plus 4 bytes make 6.
        assertEquals(6, in.available());
    }
}
