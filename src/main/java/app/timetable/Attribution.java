/*
 * Immutable holder for one attribution: name, body text, license and url, each stored as passed to
 * the constructor.
 */
package app.timetable;

public final class Attribution {

    public final String name;
    public final String body;
    public final String license;
    public final String url;

    public Attribution(String name, String body, String license, String url) {
        this.name = name;
        this.body = body;
        this.license = license;
        this.url = url;
    }
}
