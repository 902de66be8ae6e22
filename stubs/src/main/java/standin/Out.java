// Host part of the stand-in game: prints what the game shows and keeps it for the tests.
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public final class Out {
    public static PrintStream stream = System.out;
    public static final List<String> LOG = new ArrayList<>();

    private Out() {}

    /** s without its "§x" colour codes. */
    public static String strip(String s) {
        return s.replaceAll("§.", "");
    }

    /** Prints s without its colour codes and appends it to LOG. */
    public static synchronized void line(String s) {
        String plain = strip(s);
        LOG.add(plain);
        stream.println(plain);
    }
}
