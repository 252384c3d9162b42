import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Plain stand-in for the online score server (plain Java SE; port from the first argument). It
 * keeps accounts, sessions and one board per board key in memory and answers the requests that
 * J2PlaySession posts: ping (0), register (1), startSession (2), deleteSession (3), submit (15)
 * and fetch (14). Anything else answers 0.
 */
public final class ScoreServer
{
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, Integer> userIds = new HashMap<String, Integer>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, List<Object[]>> boards = new HashMap<String, List<Object[]>>();
    private int nextSession = 1;

    public static void main(String[] args) throws IOException
    {
        final ScoreServer scores = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> scores.handle(exchange));
        server.start();
        System.out.println("Score server on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[1024];
        for(int n; (n = in.read(chunk)) != -1; )
            body.write(chunk, 0, n);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(buffer);
        try
        {
            answer(new DataInputStream(new ByteArrayInputStream(body.toByteArray())), reply);
        }
        catch(IOException e)
        {
            buffer.reset();
            reply.writeByte(0);
        }
        exchange.sendResponseHeaders(200, buffer.size());
        OutputStream out = exchange.getResponseBody();
        out.write(buffer.toByteArray());
        out.close();
    }

    private synchronized void answer(DataInputStream in, DataOutputStream out) throws IOException
    {
        int type = in.readByte();
        if(type == 0)
        {
            out.writeByte(1);
        }
        else if(type == 1)
        {
            String login = in.readUTF();
            String password = in.readUTF();
            boolean added = !passwords.containsKey(login);
            if(added)
            {
                passwords.put(login, password);
                userIds.put(login, passwords.size());
            }
            out.writeByte(added ? 1 : 0);
        }
        else if(type == 2)
        {
            String login = in.readUTF();
            if(!in.readUTF().equals(passwords.get(login)))
            {
                out.writeByte(0);
                return;
            }
            String session = "s" + nextSession++;
            sessions.put(session, login);
            out.writeByte(1);
            out.writeInt(userIds.get(login));
            out.writeUTF(session);
        }
        else if(type == 3)
        {
            sessions.remove(in.readUTF());
            out.writeByte(1);
        }
        else if(type == 15)
        {
            String kind = in.readUTF();
            in.readBoolean();
            in.readInt();
            if(in.readBoolean())
                in.readUTF();
            String login = in.readBoolean() ? sessions.get(in.readUTF()) : null;
            String extra = in.readBoolean() ? in.readUTF() : "";
            int[] values = new int[in.readInt()];
            for(int i = 0; i < values.length; i++)
                values[i] = in.readInt();
            if(login == null)
            {
                out.writeByte(0);
                return;
            }
            board(kind).add(new Object[] { login, kind, extra, values });
            out.writeByte(1);
        }
        else if(type == 14)
        {
            List<Object[]> entries = board(in.readUTF());
            in.readBoolean();
            String filter = in.readBoolean() ? in.readUTF() : null;
            int begin = filter == null ? in.readInt() : 1;
            int end = in.readInt();
            List<Object[]> board = new ArrayList<Object[]>(entries);
            // highest first score first; a stable sort keeps earlier entries ahead on a tie
            board.sort((a, b) -> Integer.compare(first(b), first(a)));
            int from = Math.max(begin, 1) - 1;
            int to = Math.min(end, board.size());
            if(filter != null)
            {
                // the filtered user's latest entry, with its true rank
                Object[] latest = null;
                for(Object[] entry : entries)
                    if(entry[0].equals(filter))
                        latest = entry;
                from = board.indexOf(latest);
                to = latest == null ? from : from + 1;
            }
            out.writeByte(1);
            out.writeInt(Math.max(to - from, 0));
            out.writeInt(from + 1);
            for(int i = from; i < to; i++)
            {
                Object[] entry = board.get(i);
                out.writeUTF((String)entry[0]);
                out.writeUTF((String)entry[1]);
                out.writeUTF((String)entry[2]);
                int[] values = (int[])entry[3];
                out.writeInt(values.length);
                for(int j = 0; j < values.length; j++)
                    out.writeInt(values[j]);
            }
        }
        else
        {
            out.writeByte(0);
        }
    }

    private List<Object[]> board(String kind)
    {
        List<Object[]> board = boards.get(kind);
        if(board == null)
            boards.put(kind, board = new ArrayList<Object[]>());
        return board;
    }

    private static int first(Object[] entry)
    {
        int[] values = (int[])entry[3];
        return values.length > 0 ? values[0] : 0;
    }
}
