/*
 * Immutable title and link pair, set once at construction.
 */
package app.post;

public class FontEntry {
    public final String title, link;

    public FontEntry(final String title, final String link) {
        this.title = title;
        this.link = link;
    }
}
