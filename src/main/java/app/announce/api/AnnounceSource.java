package app.announce.api;

import app.task.Task2;

/**
 * Source of an announcement title, readable directly or through getTitleFlow.
 */
public interface AnnounceSource {
    String getTitle();

    Task2<String> getTitleFlow();

    void refresh();

    void clear();
}
