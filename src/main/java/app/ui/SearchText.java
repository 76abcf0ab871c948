/*
 * Tests whether the query is a subsequence of the name. Each character is searched from just past
 * the previous match, so "ac" matches "abc" but "ca" does not, and an empty query always matches.
 */
package app.ui;

/** The in-order character match of the station search (the query and names come normalised by Station.normalize). */
public final class SearchText {
    private SearchText() {
    }

    /** True when every character of the query appears in the name, in the query's order. */
    public static boolean containsInOrder(String query, String name) {
        int from = 0;
        for (int i = 0; i < query.length(); i++) {
            int found = name.indexOf(query.charAt(i), from);
            if (found < 0) {
                return false;
            }
            from = found + 1;
        }
        return true;
    }
}
