package regex;

import xi.Entry;
import xi.EntryParser;
import xi.EntryParserBase;

public class ChainedResolver extends EntryParserBase {
    /**
     * Set by the first successful parse and never cleared afterwards.
     */
    public EntryParser lastMatch = null;
    public final EntryParser[] resolvers;

    public ChainedResolver(EntryParser[] resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public Entry parseEntry(String str) {
        // Once a parser has matched, only that parser is used for later input.
        EntryParser cached = this.lastMatch;
        // There is no fallback: if the remembered parser fails, null is returned without trying
        // the others.
        if (cached != null) {
            Entry entry = cached.parseEntry(str);
            if (entry != null) {
                return entry;
            }
        } else {
            for (EntryParser resolver : this.resolvers) {
                Entry entry = resolver.parseEntry(str);
                if (entry != null) {
                    this.lastMatch = resolver;
                    return entry;
                }
            }
        }
        return null;
    }
}
