/*
 * A lazily created singleton reads a count followed by that many UTF key/value pairs into a
 * caller-supplied Hashtable, recording the keys in read order in keys.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class TableLoader extends ItemRegistry {

    private static TableLoader instance;
    public String label;
    public Hashtable values;
    public Vector keys = null;

    public static TableLoader getInstance() {
        if (instance == null) {
            instance = new TableLoader();
        }
        return instance;
    }

    private TableLoader() {}

    public final void readTable(DataInputStream dis, Hashtable table) throws IOException {
        int n = 0, i = 0;

        // keys is replaced on each call, so it holds only the latest table's keys. A duplicate key
        // appears twice in keys, while the table keeps its last value.
        keys = new Vector();
        String key = null;

        n = dis.readInt();
        keys.removeAllElements();
        for (i = 0; i < n; i++) {
            key = dis.readUTF();
            keys.addElement(key);
            table.put(key, dis.readUTF());
        }
    }

}
