import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Stand-in for the client of the online score service, which no registry serves. It carries each
 * call as an HTTP POST to the service URL and returns the reply's bytes. Requests 14 and 15 go as
 * RemoteEntry writes them; the bytes of ping (0), register (1), startSession (2) and
 * deleteSession (3) are this stand-in's own: a type byte, then the UTF strings, answered with a
 * result byte (1 for success), and for startSession the user id (int) and session id (UTF).
 */
public final class J2PlaySession
{
    private static J2PlaySession instance;

    private String url;
    private boolean open;
    public String current;
    public int userId;
    public String sessionId;

    public static J2PlaySession getInstance()
    {
        if(instance == null)
            instance = new J2PlaySession();
        return instance;
    }

    public void init(String url, String networkId, int gameId, Object listener)
    {
        this.url = url;
    }

    /** Reaches the server; isOpen() stays false when none answers. */
    public void start()
    {
        try
        {
            open = call(new byte[] { 0 }) [0] == 1;
        }
        catch(Exception e)
        {
            open = false;
        }
    }

    public void stop()
    {
        open = false;
    }

    public boolean isOpen()
    {
        return open;
    }

    public boolean register(int timeout, String login, String password, Object extra) throws IOException
    {
        return call(strings(1, new String[] { login, password }))[0] == 1;
    }

    public boolean startSession(int timeout, String login, String password, String name, String version) throws IOException
    {
        DataInputStream reply = new DataInputStream(new java.io.ByteArrayInputStream(
                call(strings(2, new String[] { login, password, name, version }))));
        if(reply.readByte() != 1)
            return false;
        userId = reply.readInt();
        sessionId = reply.readUTF();
        current = sessionId;
        return true;
    }

    public void deleteSession(int timeout) throws IOException
    {
        call(strings(3, new String[] { sessionId }));
        current = null;
        sessionId = null;
    }

    public byte[] sendRequest(int timeout, Object caller, byte[] request, byte flag) throws IOException
    {
        return call(request);
    }

    private static byte[] strings(int type, String[] values) throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buffer);
        dos.writeByte(type);
        for(int i = 0; i < values.length; i++)
            dos.writeUTF(values[i]);
        dos.close();
        return buffer.toByteArray();
    }

    private byte[] call(byte[] request) throws IOException
    {
        HttpConnection connection = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
        try
        {
            connection.setRequestMethod(HttpConnection.POST);
            OutputStream out = connection.openOutputStream();
            out.write(request);
            out.close();
            if(connection.getResponseCode() != HttpConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int b;
            while((b = in.read()) != -1)
                reply.write(b);
            in.close();
            if(reply.size() == 0)
                throw new IOException("empty reply");
            return reply.toByteArray();
        }
        finally
        {
            connection.close();
        }
    }
}
