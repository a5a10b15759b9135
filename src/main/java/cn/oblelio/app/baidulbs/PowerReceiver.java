package cn.oblelio.app.baidulbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Holds the wake lock while the screen is off, so gathering keeps the CPU.
 */
public class PowerReceiver extends BroadcastReceiver {
    private final PowerManager.WakeLock wakeLock;

    public PowerReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            wakeLock.acquire();
        } else if ((Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action))
                && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
