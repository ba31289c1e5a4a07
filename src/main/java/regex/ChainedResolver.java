/*
 * Parses FTP listing lines by trying an array of entry parsers, then sticking with the first one
 * that succeeds. lastMatch is shared state across calls, so the parser that accepts the first
 * parsable line is fixed for every later line.
 */
package regex;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileEntryParser;
import org.apache.commons.net.ftp.FTPFileEntryParserImpl;

public class ChainedResolver extends FTPFileEntryParserImpl {
    public FTPFileEntryParser lastMatch = null;
    public final FTPFileEntryParser[] resolvers;

    public ChainedResolver(FTPFileEntryParser[] resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public FTPFile parseFTPEntry(String str) {
        // Once a parser has matched, only that parser is used for later input.
        FTPFileEntryParser cached = this.lastMatch;
        // When the cached parser rejects a line, null is returned and the other resolvers are not
        // tried.
        if (cached != null) {
            FTPFile entry = cached.parseFTPEntry(str);
            if (entry != null) {
                return entry;
            }
        } else {
            // Tried in array order: with [A, B] and a line only B accepts, B's entry is returned
            // and B is cached. An empty array gives null.
            for (FTPFileEntryParser resolver : this.resolvers) {
                FTPFile entry = resolver.parseFTPEntry(str);
                if (entry != null) {
                    this.lastMatch = resolver;
                    return entry;
                }
            }
        }
        return null;
    }
}
