/*
 * Routes server messages to the pending request they belong to, then updates that request's
 * parallel name/value lists or its key/value table, and reports each change through fireEvent. The
 * static dispatch method reads the request id first and then the command-specific payload, so
 * every reader expects the stream to sit just after that id. cancelAll empties the shared pending
 * list, after which later messages for those ids are ignored.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public final class PendingRequestReceiver extends ItemRegistry {
	/**
	 * Shared by all threads that dispatch or cancel, so every access is guarded by synchronizing
	 * on this Vector itself.
	 */
	private static Vector pending = new Vector();

	public int requestId;

	private Vector names;

	private Vector values;

	private Hashtable table;

	/**
	 * Each removed request gets requestId -1, so a caller still holding that object can tell it
	 * was cancelled.
	 */
	public static void cancelAll() {
		synchronized (pending) {
			while (!pending.isEmpty()) {
				((PendingRequestReceiver) pending.elementAt(0)).requestId = -1;
				pending.removeElementAt(0);
			}
		}
	}

	/**
	 * Reads the 4-byte request id, finds the matching pending request, and hands it the rest of
	 * the stream while holding that request's lock; unknown commands are ignored.
	 */
	public static void dispatch(byte command, DataInputStream dataIn) throws IOException {
		int requestId = dataIn.readInt();

		PendingRequestReceiver req = null;
		synchronized (pending) {
			for (int i = 0; i < pending.size(); i++) {
				if ((req = (PendingRequestReceiver) pending.elementAt(i)).requestId == requestId)
					break;
			}
		}
		// If nothing matched, req is left as the last element scanned, so the id is checked again;
		// for example ids {5, 9} with incoming 7 leaves req at 9 and returns here.
		if ((req == null) || (req.requestId != requestId))
			return;

		synchronized (req) {
			switch (command) {
				case 64:
					req.onEntryAdded(dataIn);
					break;
				case 65:
					req.onEntryRemoved(dataIn);
					break;
				case 66:
					req.onEntryChanged(dataIn);
					break;
				case 67:
					req.onDetailsUpdated(dataIn);
					break;
				case 73:
					req.onTableReset(dataIn);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Fills the given table, or a new one when null, from a count followed by that many UTF
	 * key/value pairs; a repeated key keeps its last value, and a count of zero or less adds
	 * nothing.
	 */
	private static Hashtable readMap(DataInputStream dataIn, Hashtable val) throws IOException {
		if (val == null) {
			val = new Hashtable();
		}

		int count = dataIn.readInt();
		for (int i = 0; i < count; i++) {
			val.put(dataIn.readUTF(), dataIn.readUTF());
		}
		return val;
	}

	/**
	 * names and values grow together, so an index in one always refers to the same entry in the
	 * other.
	 */
	private void onEntryAdded(DataInputStream dataIn) throws IOException {
		String name = dataIn.readUTF();
		String state = dataIn.readUTF();
		this.names.addElement(name);
		this.values.addElement(state);

		fireEvent(1,
			new Object[] { name, new Date(dataIn.readLong())
			}
		);
	}

	private void onEntryRemoved(DataInputStream dataIn) throws IOException {
		String name = dataIn.readUTF();
		int index;
		if ((index = this.names.indexOf(name)) != -1) {
			this.names.removeElementAt(index);
			String state = (String) this.values.elementAt(index);
			this.values.removeElementAt(index);
			fireEvent(2,
				new Object[] { name, state,
					new Date(dataIn.readLong())
				}
			);
		}
	}

	private void onEntryChanged(DataInputStream dataIn) throws IOException {
		// Java evaluates array elements left to right, so the fields are read in stream order; the
		// third string is present only when the preceding boolean is true.
		fireEvent(3,
			new Object[] { dataIn.readUTF(), dataIn.readUTF(),
				dataIn.readBoolean() ? dataIn.readUTF() : null,
				new Date(dataIn.readLong())
			}
		);
	}

	private void onDetailsUpdated(DataInputStream dataIn) throws IOException {
		fireEvent(4,
			new Object[] { dataIn.readUTF(), dataIn.readUTF(),
				dataIn.readBoolean() ? dataIn.readUTF() : null,
				new Date(dataIn.readLong())
			}
		);
	}

	/**
	 * The table is cleared and refilled in place, so anyone holding a reference sees the new
	 * contents; event 5 carries no arguments.
	 */
	private synchronized void onTableReset(DataInputStream dataIn) throws IOException {
		this.table.clear();
		readMap(dataIn, this.table);
		fireEvent(5, null);
	}
}
