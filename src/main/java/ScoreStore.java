/*
 * Keeps a table of up to maxEntries name and score pairs in memory and persists it as one string
 * in record 1 of an RMS record store. The constructor opens the store and, when it holds a record,
 * parses it into entries; save joins the rows back into the same "%name%score" form. addEntry,
 * findRank and sortEntries work on entries in place, ordering rows by score from highest. Player
 * name, user name and registration status live only in memory through setPlayerInfo.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore
{
	public String storeName ="";
	public RecordStore recordStore;
	public static int maxEntries = 10;
	/**
	 * Zero until setPlayerInfo supplies a status; isRegistered treats any nonzero value as
	 * registered.
	 */
	public int status;
	
	public String playerName;
	public String userName;
	public String recordStrings = "";
	public String entries[][] = new String[maxEntries][2];
	public int recordCount= 0;
	/**
	 * Set when a stored record was loaded or addEntry fills a free row; while false, findRank
	 * returns rank 1.
	 */
	public boolean modified;

	public ScoreStore(String storeName)
	{
		status=0;
		
		openStore(storeName);
	}

	private void openStore(String storeName)
	{
		try
		{
			this.storeName = storeName;
			// true creates the store if it is absent. An open or load failure is ignored and
			// leaves entries empty.
			recordStore = RecordStore.openRecordStore(this.storeName, true);
			recordCount = hasRecords();
			if(recordCount > 0)
			{
				modified = true;
				loadRecords();
			}
		}
		catch(Exception ex)
		{				
			entries = new String[maxEntries][2];
		}
	}
	
	public final void save() 
	{
		try 
		{
			recordStrings="";
			for(int i=0;i< entries.length;i++)
			{
				// Rows with a null name are skipped. For example rows Ann/50 and Bob/20 with the
				// rest empty give "%Ann%50%Bob%20".
				if(entries[i][0]!= null )
				{
					recordStrings+="%"+entries[i][0]+"%"+entries[i][1];
				}
			}
			System.out.println("recordStrings "+recordStrings);

			// An empty table writes nothing, so a record saved earlier stays as it was.
			if(recordStrings.length()<=0)return;
			byte data[] = recordStrings.getBytes();
		
			// The first record added to an RMS store gets id 1, which is why later saves overwrite
			// record 1.
			if(recordStore.getNumRecords() <=0)
			{
				recordStore.addRecord(data, 0, data.length);	
			}
			else
			{
				recordStore.setRecord (1, data, 0, data.length);	
			}
		}
		catch(RecordStoreException ex)
		{
			ex.printStackTrace();
		}
	}
	
	// parses the "%name%score%name%score..." record written by save()
	private void loadRecords()
	{
		int recordLen = hasRecords();
		if(recordLen> 0)
		{
			recordStrings = readRecord();
			int entryIndex=0, fieldIndex=-1;
			entries = new String[maxEntries][2];
			System.out.println("in loading records");
			for (int i = 0; i < recordStrings.length(); i++)
			{	
				// Each '%' opens the next field, and after a score field (fieldIndex 1) it moves
				// to the next row; character 0 is never appended since save always writes '%'
				// there. Tracing "%Ann%50" gives entries[0][0]="Ann" and entries[0][1]="50". A '%'
				// inside a name would start a new field.
				if(recordStrings.charAt(i)== '%')
				{
					if(fieldIndex>0)
					{
						entryIndex++;
						fieldIndex=-1;
					}
					fieldIndex++;
					entries[entryIndex][fieldIndex] = "";	
				}
				else if(i>0)
				{
					entries [entryIndex][fieldIndex] +=recordStrings.charAt(i);
				}
			}				
		}
	}


	/**
	 * While the last row is empty, the pair goes into the first row with a null cell. Once the
	 * table is full, it is sorted from highest score and the last, lowest row is overwritten by
	 * the new pair.
	 */
	public final void addEntry(String date,int score)
	{
		if(entries[maxEntries-1][0] == null)
		{
			for(int i=0; i<entries.length; i++)
			{
				for(int j=0; j<entries[i].length; j++)
				{
					if(entries[i][j]== null)
					{
						entries[i][0] = date;
						entries[i][1] = score + "";
						modified = true;
						return;
					}
				}
			}
		}
		else
		{
			entries = sortEntries(entries);
			entries[maxEntries-1][0]=date;
			entries[maxEntries-1][1]=score + "";
		}
		System.out.println ("date   "+date);
	}

	/**
	 * Returns 1 when the store holds any record and 0 when it holds none or the count fails, never
	 * the count itself.
	 */
	private int hasRecords()
	{
		try
		{
			int size = recordStore.getNumRecords();
			System.out.println ("size "+size);
			if (size <= 0)return 0;
			return 1;
		}
		catch (RecordStoreException ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}


	private String readRecord( )	
	{
		String recordStrings=null;
		byte recordData[] = null;
		try
		{
			recordData = recordStore.getRecord(1);
			recordStrings = new String(recordData, 0,recordData.length);
			return recordStrings;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}	
		return recordStrings;
	}
	
	/**
	 * Sorts first, then returns the 1-based row where score would rank: the first row whose score
	 * is below it, or the first empty row. With 50 and 20 stored, 30 gives 2 and 10 gives 3; a
	 * full table with no lower score gives -1.
	 */
	public final int findRank(int score)
	{
		entries = sortEntries(entries);
		if(!modified)return 1;
		for(int i =0;i < entries.length ;i++)
		{
			for(int j = 1;j < entries [i].length ;j++)
			{
				if(entries [i][j ]!= null )	
				{
					if(score > Integer.parseInt(entries [i][j ]))
					{
						return ++i;
					}
				}
				else if(i < (maxEntries) )
				{
					return  ++i;		
				}		
			}
		}
		return -1;
	}

	/**
	 * Bubble sort on the score in column 1, highest first, swapping name and score together; it
	 * changes the passed array and returns that same array. A pair is compared only when the next
	 * row has a name.
	 */
	public static String[][] sortEntries(String[][] sortArray)
	{
		for (int i = 0; i < sortArray.length-1; i++)
		{
			for (int j = 0; j < sortArray.length -1; j++)
			{
				for(int k = 1; k < sortArray[j].length; k++)
				{
					if((sortArray[j+1][0] != null)&&(Integer.parseInt(sortArray[j][k]) < Integer.parseInt(sortArray[j+1][k])))
					{
						String tempName = sortArray[j][k-1];

						sortArray[j][k-1] = sortArray[j+1][k-1];
						sortArray[j+1][k-1] = tempName;
						String tempScore = sortArray[j][k];
						sortArray[j][k] = sortArray[j+1][k];
						sortArray[j+1][k] = tempScore;
					}
				}
			}
		}
		return sortArray;
	}

	/**
	 * The password argument is not stored.
	 */
	public final void setPlayerInfo(String playerName,String password,String userName,int status)
	{
		this.playerName = playerName;
		this.userName = userName;
		this.status = status;
	}

	public final boolean isRegistered()
	{
		if(status == 0)return false;
		else return true;
	}
}
