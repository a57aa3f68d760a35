/*
 * Shows one server message as a MessageDialog, taking message and description from the JSON
 * object, but only if the activity is resumed when the task runs.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class ShowMessageRunnable implements Runnable {
    private FollowersResponseCallback parent;
    private final JSONObject data;

    ShowMessageRunnable(FollowersResponseCallback parent, JSONObject data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        // If the activity is not resumed, the message is dropped and not retried.
        if (parent.activity.resumed) {
            try {
                MessageDialog dialog = new MessageDialog(parent.activity);
                dialog.setMessage(data.getString("message"));
                dialog.setDescription(data.getString("description"));
                dialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
