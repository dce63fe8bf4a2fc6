/*
 * Implements g.i with an empty body and adds no members.
 */
package app.post.listener;

import d.a.a.g;

public final class NoOpListener implements g.i {
}
