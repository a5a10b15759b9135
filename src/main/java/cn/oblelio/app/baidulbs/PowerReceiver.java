package cn.oblelio.app.baidulbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class PowerReceiver extends BroadcastReceiver {
    public PowerReceiver(PowerManager.WakeLock wakeLock) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("trace job");
    }
}
