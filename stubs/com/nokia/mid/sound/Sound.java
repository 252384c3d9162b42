package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia sound device: it keeps the tune it is given and whether it plays, and
 * makes no audio.
 */
public class Sound
{
    public static final int SOUND_PLAYING = 0;
    public static final int SOUND_STOPPED = 1;

    private byte[] data;
    private int type;
    private boolean playing;

    public Sound(byte[] data, int type)
    {
        init(data, type);
    }

    public void init(byte[] data, int type)
    {
        this.data = data;
        this.type = type;
        playing = false;
    }

    public void play(int loop)
    {
        playing = data != null;
    }

    public void stop()
    {
        playing = false;
    }

    public int getState()
    {
        return playing ? SOUND_PLAYING : SOUND_STOPPED;
    }
}
