/*
 * Plays bundled tunes through the device Sound class. playTune maps a tune number to a resource,
 * then playResource reads the resource once into resourceCache, copies the cached bytes into
 * midiData, and hands midiData to a single Sound object that is created on first use and
 * reinitialised afterwards. stopSound stops that object if one exists.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;
import java.util.Hashtable;

public final class SoundPlayer
{
    public GameCanvas canvas;
    public Hashtable resourceCache = new Hashtable();
    public byte midiData[];

    public Sound sound;

    public SoundPlayer(GameCanvas gamecanvas)
    {
        canvas = gamecanvas;
    }

    /**
     * Only tune 0 maps to a resource, "/menu.ott"; any other value just repaints the canvas.
     */
    public final void playTune(byte tune)
    {
        canvas.repaint();
        System.out.println("here atleast");
        if(tune == 0)
            playResource("/menu.ott", 0);
                System.out.println("here00000000000000000000");
    }

    private void playResource(String resource, int loop)
    {
        try
        {
            // Each step catches its own exceptions, so a failed load or copy still reaches
            // playSound with whatever midiData already held.
            loadResource(resource);
            copyResource(resource);
            playSound(loop);
            return;
        }
        catch(Exception exception)
        {
            System.out.println("no play midi");
        }
    }


    public final void stopSound()
    {
        if(sound != null)
            try
            {
                sound.stop();
            }
            catch(Exception exception) { }
    }

    /**
     * Synchronized so two callers cannot interleave stop, init and play on the shared Sound. Any
     * failure is ignored and nothing plays.
     */
    private synchronized void playSound(int loop)
    {
        try
        {
            if(sound == null)
            {
                sound = new Sound(midiData, 1);
            } else
            {
                sound.stop();
                try
                {
                    sound.init(midiData, 1);
                }
                catch(Exception exception) { }
            }
            sound.play(loop);
            return;
        }
        catch(Exception exception)
        {
        }
    }

    private void loadResource(String resourceName)
    {
        // A cached name returns at once, so the stream is read only on the first play of each
        // resource.
        if(resourceCache.containsKey(resourceName))
            return;
        try
        {
            InputStream inputstream = getClass().getResourceAsStream(resourceName);
            byte buffer[] = new byte[0];
            byte chunk[] = new byte[2048];
            byte grown[] = null;
            int bytesRead;
            // The buffer grows by each chunk read; a 5000-byte file reads as 2048, 2048 and 904
            // bytes, giving buffers of 2048, 4096 and 5000.
            while((bytesRead = inputstream.read(chunk)) != -1)
            {
                grown = new byte[buffer.length + bytesRead];
                System.arraycopy(buffer, 0, grown, 0, buffer.length);
                System.arraycopy(chunk, 0, grown, buffer.length, bytesRead);
                buffer = grown;
            }
            resourceCache.put(resourceName, buffer);
            inputstream.close();
        }
        catch(Exception exception)
        {
              System.out.println("Error:" + exception.toString());
        }
    }

    private void copyResource(String resource)
    {
        try
        {
            if(resourceCache.containsKey(resource))
            {
                byte midi[] = (byte[])resourceCache.get(resource);
                // midiData gets its own copy, so the cached bytes are not shared with the Sound
                // object.
                midiData = new byte[midi.length];
                for(int i = 0; i < midi.length; i++)
                    midiData[i] = midi[i];

            }
            else
            {
                System.out.println("Error Copy reading file= " + resource);
            }
        }
        catch(Exception exception)
        {
            System.out.println("Error:" + exception.toString());
        }
    }
}
