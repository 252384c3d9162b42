/*
 * Builds binary requests with DataOutputStream, sends them through J2PlaySession's sendRequest,
 * and parses the replies. submitScore writes opcode 15 with the kind, a sorted flag, n, the user
 * and session ids, an optional extra string and the score array. It reports success from the first
 * byte of the reply. fetchEntries writes opcode 14 with either a filter or a start index. It turns
 * a successful reply into RemoteEntry objects, whose scores getScore then reads back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class RemoteEntry {

    public int rank;
    public String name;
    public String extra;
    private int[] scores;

    private RemoteEntry(String id, String kind, int rank, String extra) {
        this.name = id;
        this.rank = rank;
        this.extra = extra;
        this.scores = null;
    }

    /**
     * Returns 0 when no scores were loaded or n is out of range, so with three scores getScore(3)
     * yields 0 instead of throwing.
     */
    public final int getScore(int n) {
        return (this.scores != null && 0 <= n && n < this.scores.length) ? scores[n] : 0;
    }

    public static boolean submitScore(int timeout, Object caller, String kind, boolean sorted, int n, String extra, int[] score) {
        boolean success = false;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(buffer);
            dos.writeByte(15);
            dos.writeUTF(kind);
            dos.writeBoolean(sorted);
            dos.writeInt(n);
            // String.valueOf yields a string rather than null, so the presence flag below is true
            // whenever this line completes.
            String key = String.valueOf(J2PlaySession.getInstance().userId);
            dos.writeBoolean(key != null);
            if (key != null) {
                dos.writeUTF(key);
            }
            // The session id may be null, and a presence boolean before each optional string tells
            // the reader whether a UTF string follows.
            key = J2PlaySession.getInstance().sessionId;
            dos.writeBoolean(key != null);
            if (key != null) {
                dos.writeUTF(key);
            }
            dos.writeBoolean(extra != null);
            if (extra != null) {
                dos.writeUTF(extra);
            }
            // Scores are length-prefixed, and score must be non-null here.
            dos.writeInt(score.length);
            for (int i = 0; i < score.length; i++) {
                dos.writeInt(score[i]);
            }
            // Closing flushes the DataOutputStream so toByteArray sees every written byte.
            dos.close();
            buffer.close();
            byte[] data = J2PlaySession.getInstance().sendRequest(timeout, caller, buffer.toByteArray(), (byte) 0);
            // Only a non-empty reply whose first byte is 1 counts as accepted. A null or empty
            // reply, or an IOException, leaves false.
            success = (data != null && data.length > 0 && data[0] == 1);
        } catch (IOException ignored) { }

        return success;
    }

    public static Vector fetchEntries(int timeout, Object caller, String kind, boolean sorted, String filter, int begin, int end) {
        Vector entries = null;

        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(buffer);
            dos.writeByte(14);
            dos.writeUTF(kind);
            dos.writeBoolean(sorted);
            // Either the filter string or the begin index is written, never both, and end always
            // follows.
            dos.writeBoolean(filter != null);
            if (filter != null) {
                dos.writeUTF(filter);
            } else {
                dos.writeInt(begin);
            }
            dos.writeInt(end);
            String key = String.valueOf(J2PlaySession.getInstance().userId);
            dos.writeUTF(key);
            dos.close();
            buffer.close();

            byte[] data = J2PlaySession.getInstance().sendRequest(timeout, caller, buffer.toByteArray(), (byte) 0);
            // A null reply returns null. So does a result other than 1, since entries is then
            // never created.
            if (data != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                byte result = dis.readByte();
                RemoteEntry re = null;
                int entryCount = 0;
                String ids[];
                if (result == 1) {
                    entries = new Vector();
                    entryCount = dis.readInt();
                    // The server sends the rank of the first returned entry
                    begin = dis.readInt();
                    for (int i = 0; i < entryCount; i++) {
                        ids = new String[3];
                        ids[0] = dis.readUTF();
                        ids[1] = dis.readUTF();
                        ids[2] = dis.readUTF();
                        re = new RemoteEntry(ids[0], ids[1], begin + i, ids[2]);
                        int count = dis.readInt();
                        // Each score takes 4 bytes, so 20 remaining bytes allow at most 5 scores.
                        // A negative or larger count aborts before allocation, and the fetch
                        // returns null.
                        if (count < 0 || count > dis.available() / 4) {
                            throw new IOException("Invalid score count");
                        }
                        re.scores = new int[count];
                        for (int j = 0; j < re.scores.length; j++) {
                            re.scores[j] = dis.readInt();
                        }
                        entries.addElement(re);
                    }
                }
                dis.close();
                bais.close();
            }
        } catch (IOException ignored) {
            // Any read error, including a truncated reply, discards entries already parsed.
            entries = null;
        }

        return entries;
    }
}
