/* Stand-in for the app-update library's update callback: the app turns the server's JSON into the update bean. */
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);
}
