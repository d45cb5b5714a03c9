/* Stand-in for the web engine's navigation history: the URLs loaded, a current index, back/forward and clear. */
package org.xwalk.core;

import java.util.ArrayList;
import java.util.List;

public class XWalkNavigationHistory {
    public enum Direction { BACKWARD, FORWARD }

    private final XWalkView view;
    private final List<String> urls = new ArrayList<>();
    private int index = -1;

    XWalkNavigationHistory(XWalkView view) {
        this.view = view;
    }

    void add(String url) {
        while (urls.size() > index + 1) urls.remove(urls.size() - 1);
        urls.add(url);
        index++;
    }

    String current() {
        return index < 0 ? null : urls.get(index);
    }

    public boolean canGoBack() {
        return index > 0;
    }

    /**
     * Entries come only from loadUrl; navigate only replays load callbacks, where the real engine
     * renders pages.
     */
    public void navigate(Direction direction, int steps) {
        int target = index + (direction == Direction.BACKWARD ? -steps : steps);
        if (target < 0 || target >= urls.size()) return;
        index = target;
        view.load(urls.get(index), false);
    }

    /** Keeps only the current entry. */
    public void clear() {
        String cur = current();
        urls.clear();
        index = -1;
        if (cur != null) add(cur);
    }
}
