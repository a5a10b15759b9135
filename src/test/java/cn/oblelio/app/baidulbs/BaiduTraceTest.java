package cn.oblelio.app.baidulbs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.baidu.trace.api.fence.FenceAlarmPushInfo;
import com.baidu.trace.api.fence.MonitoredAction;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TraceLocation;
import com.baidu.trace.model.f_2;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BaiduTraceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(getMainLooper());
    private final List<String> logs = new ArrayList<>();

    @Before
    public void setUp() {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(23.37);
        loc.setLongitude(116.68);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Logger.addLogAdapter(new LogAdapter() {
            public boolean isLoggable(int priority, String tag) { return true; }
            public void log(int priority, String tag, String message) { logs.add(message); }
        });
    }

    @After
    public void tearDown() {
        Logger.clearLogAdapters();
    }

    private ServiceController<BaiduTrace> create() {
        return Robolectric.buildService(BaiduTrace.class, new Intent(app, BaiduTrace.class).putExtra("entityName", "1")).create();
    }

    private BaiduTrace started() {
        BaiduTrace service = create().startCommand(0, 1).get();
        looper.idleFor(Duration.ofSeconds(3));
        return service;
    }

    private int polls() {
        return (int) logs.stream().filter(m -> m.startsWith("百度跟踪定位中")).count();
    }

    @Test
    public void serviceStartsTraceThenGatherPollsAndStops() {
        BaiduTrace service = create().startCommand(0, 1).get();
        looper.idleFor(Duration.ofSeconds(2));
        assertFalse(service.traceStarted);
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(service.traceStarted && service.gatherStarted && service.receiverRegistered);
        assertTrue(service.preferences.getBoolean("is_trace_started", false));
        assertTrue(service.preferences.getBoolean("is_gather_started", false));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        looper.idle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, polls());
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(2, polls());

        service.stop();
        looper.idle();
        assertFalse(service.traceStarted || service.gatherStarted || service.receiverRegistered);
        assertTrue(service.preferences.getAll().isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        looper.idleFor(Duration.ofSeconds(30));
        assertEquals(2, polls());
    }

    @Test
    public void onlyFenceAlarms3And4PostANotification() {
        BaiduTrace service = started();
        Calendar c = Calendar.getInstance();
        c.set(2024, 0, 1, 8, 5, 9);
        f_2 point = new f_2(new TraceLocation(0, 23.37, 116.68), c.getTimeInMillis() / 1000);
        service.traceClient.push((byte) 0x03, new PushMessage(new FenceAlarmPushInfo("学校", MonitoredAction.enter, point)));
        service.traceClient.push((byte) 0x04, new PushMessage(new FenceAlarmPushInfo("公司", MonitoredAction.exit, point)));
        service.traceClient.push((byte) 0x01, new PushMessage(new FenceAlarmPushInfo("家", MonitoredAction.enter, point)));
        service.traceClient.push((byte) 0x05, new PushMessage(new FenceAlarmPushInfo("家", MonitoredAction.enter, point)));
        looper.idle();

        Set<String> texts = new HashSet<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(Set.of("您于08:05:09进入云端围栏：学校", "您于08:05:09离开本地围栏：公司"), texts);
    }

    @Test
    public void queriesRealTimeWhileOnlineAndStartedElseLatestPoint() {
        List<TraceLocation> realTime = new ArrayList<>();
        List<LatestPointResponse> latest = new ArrayList<>();
        BaiduTrace service = create().get();
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertTrue(realTime.isEmpty());
        assertNotEquals(0, latest.get(0).getStatus());

        service = started();
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertEquals(0, realTime.get(0).getStatus());
        assertEquals(23.37, realTime.get(0).getLatitude(), 1e-9);

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertEquals(1, realTime.size());
        assertEquals(0, latest.get(1).getStatus());
        assertEquals(116.68, latest.get(1).getLatestPoint().getLocation().getLongitude(), 1e-9);
    }
}
