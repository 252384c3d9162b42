/*
 * Keeps one shared list of score records, each read from the stream as {name, text, state,
 * optional text, map}. The static dispatch method sends commands to that instance, which replaces,
 * removes or adds records and reports each change through fireEvent. readRecords rebuilds the
 * whole list from a count-prefixed block. Until getInstance has been called, dispatch has nowhere
 * to deliver messages and drops them.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public final class ScoreListReceiver extends ItemRegistry {
	/**
	 * Records store these exact Integer objects through stateFromCode, which is why later code
	 * compares states with == instead of equals.
	 */
	public static Integer STATE_UNKNOWN = new Integer(-1);

	public static Integer STATE_OFFLINE = new Integer(0);

	public static Integer STATE_ONLINE = new Integer(1);

	public static Integer STATE_PENDING = new Integer(2);

	public static Integer STATE_DONE = new Integer(3);

	private static ScoreListReceiver instance;

	/**
	 * Each element is an Object[5]: slot 0 is the name used by indexOfRecord, slot 2 is the state,
	 * and slot 4 is the map of attributes.
	 */
	private Vector records = new Vector();

	private static final Integer stateFromCode(int value) {
		switch (value) {
			case 0:
				return STATE_OFFLINE;
			case 1:
				return STATE_ONLINE;
			case 2:
				return STATE_PENDING;
			case 3:
				return STATE_DONE;

			default:
				return STATE_UNKNOWN;
		}
	}

	public static ScoreListReceiver getInstance() {
		if (instance == null)
			instance = new ScoreListReceiver();
		return instance;
	}

	/**
	 * Messages that arrive before any instance exists are dropped; a handled message runs while
	 * the instance is locked, so updates do not interleave.
	 */
	public static void dispatch(byte command, DataInputStream dataIn) throws IOException {
		if (instance == null)
			return;

		synchronized (instance) {
			switch (command) {
				case 69:
					instance.onRecordAdded(dataIn);
					break;
				case 70:
					instance.onRecordUpdated(dataIn);
					break;
				case 72:
					instance.onMapUpdated(dataIn);
					break;
				case 76:
					instance.onListUpdated(dataIn);
					break;

				default:
					break;
			}
		}
	}

	private ScoreListReceiver() {
	}

	private int indexOfRecord(String name) {
		for (int i = 0; i < this.records.size(); i++) {
			Object[] v = (Object[]) this.records.elementAt(i);
			if (name.equals(v[0]))
				return i;
		}
		return -1;
	}

	public final void readRecords(DataInputStream dataIn) throws IOException {
		this.records.removeAllElements();
		int len = dataIn.readInt();
		for (int i = 0; i < len; i++)
			this.records.addElement(readRecord(dataIn));
	}

	/**
	 * Only announces names already in the list, and never changes the list itself.
	 */
	private void onRecordAdded(DataInputStream dataIn) throws IOException {
		String name = dataIn.readUTF();
		if (indexOfRecord(name) != -1) {
			fireEvent(1,
				new Object[] { name, dataIn.readUTF(),
					new Date(dataIn.readLong())
				}
			);
		}
	}

	private void onRecordUpdated(DataInputStream dataIn) throws IOException {
		// The whole record, optional next state and timestamp are read before the lookup, so the
		// stream is consumed whether or not the name is known.
		Object[] v = readRecord(dataIn);
		String nextState = dataIn.readBoolean() ? dataIn.readUTF() : null;
		Date at = new Date(dataIn.readLong());

		int index = indexOfRecord((String) v[0]);
		// An UNKNOWN state removes an existing record, but an UNKNOWN record for a new name falls
		// through to the else branch and is added.
		if ((v[2] == STATE_UNKNOWN) && (index != -1)) {
			this.records.removeElementAt(index);
		} else if (index != -1) {
			this.records.setElementAt(v, index);
		} else {
			this.records.addElement(v);
		}

		fireEvent(3,
			new Object[] { v[0], v[1], v[2], nextState,
				at
			}
		);
	}

	private void onMapUpdated(DataInputStream dataIn) throws IOException {
		String name = dataIn.readUTF();
		int i;
		if ((i = indexOfRecord(name)) != -1) {
			Hashtable t = readMap(dataIn);
			Object[] v = (Object[]) this.records.elementAt(i);
			// The new map is stored in slot 4 only for ONLINE records; for other states, neither
			// the timestamp nor the event follows.
			if (v[2] == STATE_ONLINE) {
				v[4] = t;
				fireEvent(4,
					new Object[] { name, t,
						new Date(dataIn.readLong())
					}
				);
			}
		}
	}

	private void onListUpdated(DataInputStream dataIn) throws IOException {
		String name = dataIn.readUTF();
		int i;
		if ((i = indexOfRecord(name)) != -1) {
			// Reads a count and then that many UTF strings; this list is passed on in the event
			// and is not stored in the record.
			int n = dataIn.readInt();
			Vector val = new Vector();
			for (int j = 0; j < n; j++) {
				val.addElement(dataIn.readUTF());
			}
			fireEvent(5,
				new Object[] { name, val,
					new Date(dataIn.readLong())
				}
			);
		}
	}

	private static Hashtable readMap(DataInputStream dataIn) throws IOException {
		Hashtable map = new Hashtable();
		int count = dataIn.readInt();
		for (int i = 0; i < count; i++)
			map.put(dataIn.readUTF(), dataIn.readUTF());
		return map;
	}

	private Object[] readRecord(DataInputStream dataIn) throws IOException {
		return new Object[] { dataIn.readUTF(), dataIn.readUTF(),
				stateFromCode(dataIn.readInt()),
				dataIn.readBoolean() ? dataIn.readUTF() : null,
				readMap(dataIn)
		};
	}
}
