/*
 * Sends broadcasts that only receivers in this app's own package get, keeping the application
 * context rather than the caller's.
 */
package helper;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {
    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BroadcastHelper getInstance(Context context) {
        // Creates a new helper on every call; no instance is shared between callers.
        return new BroadcastHelper(context);
    }

    public void sendBroadcast(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
