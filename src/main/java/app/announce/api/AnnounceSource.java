/*
 * Exposes a title, read once or observed as a coroutine flow, with refresh and clear actions.
 */
package app.announce.api;

import kotlinx.coroutines.flow.Flow;

public interface AnnounceSource {
    String getTitle();

    Flow<String> getTitleFlow();

    void refresh();

    void clear();
}
