/* Stand-in for the app-update library's update callback: the app turns the server's JSON into the update bean. */
package com.vector.update_app;

public abstract class g {
    protected abstract e aF(String json);
}
