import java.util.Vector;

public class ItemRegistry
{
    private Vector items;

    public ItemRegistry()
    {
        items = new Vector();
    }

    public final void fireEvent(int type, Object args[])
    {
        synchronized(items)
        {
            // elements are only read; nothing is done with them
            for(int j = 0; j < items.size(); j++)
            {
                items.elementAt(j);
            }
        }
    }
}
