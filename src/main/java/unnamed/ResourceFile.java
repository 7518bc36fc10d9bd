/*
 * Reads a whole resource into memory, decodes it as UTF-8 and splits it line by line into named
 * tables of string pairs. Entry names keep their file order in a Vector, while a Hashtable maps
 * each name to its table. A repeated name is listed twice, and its later table replaces the
 * earlier one in the map. A pair line before any header, or a line with no '=' after its first
 * character, throws an IOException that quotes the line.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A UTF-8 text file of named entries. "[name]" starts an entry, and each "key=value" line below
 * it goes into that entry's table. Blank lines and lines starting with '#' are skipped.
 */
public final class ResourceFile {
    private final Vector names = new Vector();
    private final Hashtable entries = new Hashtable();

    public static ResourceFile open(final String path) throws IOException {
        final InputStream in = ResourceFile.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(path + " not found");
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            final byte[] buffer = new byte[512];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        final String text = new String(bytes.toByteArray(), "UTF-8");
        final ResourceFile file = new ResourceFile();
        Hashtable entry = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // trim also drops a trailing '\r', so files with CRLF line ends parse the same way.
            final String line = text.substring(start, end).trim();
            // When the last line has no newline, end is the text length, so start moves past it
            // and the loop stops.
            start = end + 1;
            final int eq = line.indexOf('=');
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            } else if (line.charAt(0) == '[' && line.endsWith("]")) {
                entry = new Hashtable();
                final String name = line.substring(1, line.length() - 1);
                file.names.addElement(name);
                file.entries.put(name, entry);
            } else if (entry != null && eq > 0) {
                entry.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else {
                throw new IOException(path + ": bad line: " + line);
            }
        }
        return file;
    }

    /**
     * Gives a new array on each call, in file order.
     */
    public final String[] getEntries() {
        final String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public final Hashtable getEntry(final String name) {
        return (Hashtable) entries.get(name);
    }
}
