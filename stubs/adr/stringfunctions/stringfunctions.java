// Stand-in for the stringfunctions library: the three members that mess_service calls.
package adr.stringfunctions;

public class stringfunctions {
    /** The first count characters. */
    public String _left(String text, long count) {
        return text.substring(0, (int) Math.min(count, text.length()));
    }

    /** count characters from the 1-based position start. */
    public String _mid(String text, int start, int count) {
        return text.substring(start - 1, Math.min(start - 1 + count, text.length()));
    }

    /** The length. */
    public long _len(String text) {
        return text.length();
    }
}
