/*
 * Base for FTP listing parsers that match each line against one regular expression and turn date
 * text into a Calendar. A subclass passes the pattern to a constructor and supplies a fallback
 * FTPClientConfig. matches2 fills the state that getGroup reads, and configure sets the date
 * formats that parseDate then uses.
 */
package regex;

import java.text.ParseException;
import java.util.Calendar;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.net.ftp.Configurable;
import org.apache.commons.net.ftp.FTPFileEntryParserImpl;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.parser.FTPTimestampParser;
import org.apache.commons.net.ftp.parser.FTPTimestampParserImpl;

public abstract class RegexDateParser extends FTPFileEntryParserImpl implements Configurable {
    public final FTPTimestampParser formatter;
    /**
     * Snapshot of the last successful match; null after a failed one.
     */
    public MatchResult matchResult = null;
    public Matcher matcher = null;
    public Pattern pattern = null;

    /**
     * Compiles with no regex flags; the two-argument constructor takes flags.
     */
    public RegexDateParser(String str) {
        compilePattern(str, 0);
        this.formatter = new FTPTimestampParserImpl();
    }

    @Override
    public void configure(FTPClientConfig config) {
        FTPTimestampParser dateFormatter = this.formatter;
        if (dateFormatter instanceof Configurable) {
            // Unset formats are taken from the default configuration.
            if (config != null) {
                FTPClientConfig createFallback = createFallback();
                if (config.getDefaultDateFormatStr() == null) {
                    config.setDefaultDateFormatStr(createFallback.getDefaultDateFormatStr());
                }
                if (config.getRecentDateFormatStr() == null) {
                    config.setRecentDateFormatStr(createFallback.getRecentDateFormatStr());
                }
                ((Configurable) dateFormatter).configure(config);
                return;
            }
            ((Configurable) dateFormatter).configure(createFallback());
        }
    }

    /**
     * Called once on every configure call, whether or not config is null.
     */
    public abstract FTPClientConfig createFallback();

    public final void compilePattern(String str, int flags) {
        try {
            this.pattern = Pattern.compile(str, flags);
        } catch (PatternSyntaxException e) {
            throw new IllegalArgumentException("Unparseable regex supplied: " + str);
        }
    }

    public String getGroup(int i) {
        MatchResult matchResult = this.matchResult;
        // Null before any matches2 call and after one that failed; an out-of-range group index
        // throws IndexOutOfBoundsException.
        if (matchResult == null) {
            return null;
        }
        return matchResult.group(i);
    }

    public boolean matches2(String str) {
        this.matchResult = null;
        // matches() needs the whole line to fit, not just part of it: with (\d+) (.*), "12 abc"
        // matches and group 1 is "12", while "x12 abc" fails.
        Matcher matcher = this.pattern.matcher(str);
        this.matcher = matcher;
        if (matcher.matches()) {
            this.matchResult = this.matcher.toMatchResult();
        }
        return this.matchResult != null;
    }

    public RegexDateParser(String str, int i) {
        compilePattern(str, i);
        this.formatter = new FTPTimestampParserImpl();
    }

    public Calendar parseDate(String str) throws ParseException {
        // Throws ParseException when the text fits none of the configured formats.
        return this.formatter.parseTimestamp(str);
    }
}
