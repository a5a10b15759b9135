/*
 * Drives the BaiduTrace service under Robolectric with a fixed GPS last-known location and a
 * Logger adapter that collects every message, advancing the main looper by explicit durations. The
 * tests check the timed start sequence, the periodic polling log, that stop and onDestroy release
 * receivers, wake lock, saved flags and polling, which fence push types raise notifications, and
 * how getCurrentLocation picks between a real-time fix and the latest-point answer.
 */
package cn.oblelio.app.baidulbs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.net.ConnectivityManager;

import com.baidu.trace.api.fence.*;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.model.*;
import com.orhanobut.logger.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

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
        // This location supplies the coordinates later asserted from both real-time and
        // latest-point answers.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Logger.addLogAdapter(new LogAdapter() {
            public boolean isLoggable(int priority, String tag) { return true; }
            public void log(int priority, String tag, String message) { logs.add(message); }
        });
    }

    @After
    public void tearDown() {
        // Logger's adapters are static; without clearing, each earlier test's adapter would keep
        // collecting messages.
        Logger.clearLogAdapters();
    }

    /**
     * Builds the service with entityName '1', runs create and startCommand, then advances 2 s
     * (trace not yet started) or 3 s (trace and gather started, first poll logged).
     */
    private BaiduTrace start(boolean wait) {
        BaiduTrace service = Robolectric.buildService(BaiduTrace.class, new Intent().putExtra("entityName", "1"))
                .create().startCommand(0, 1).get();
        looper.idleFor(Duration.ofSeconds(wait ? 3 : 2));
        return service;
    }

    private long polls() {
        return logs.stream().filter(m -> m.startsWith("百度跟踪定位中")).count();
    }

    @Test
    public void serviceStartsTraceThenGatherPollsAndStops() {
        BaiduTrace service = start(false);
        // At 2 s the trace flag is still false; one more second sets both flags, saves them and
        // logs the first poll.
        assertFalse(service.traceStarted);
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(service.traceStarted && service.gatherStarted);
        assertEquals(Map.of("is_trace_started", true, "is_gather_started", true), service.preferences.getAll());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        assertEquals(1, polls());
        // Ten more seconds add exactly one poll.
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(2, polls());

        // stop clears both flags, empties the saved preferences and unregisters the receiver, and
        // no poll follows in the next 30 s.
        service.stop();
        looper.idle();
        assertFalse(service.traceStarted || service.gatherStarted);
        assertEquals(Map.of(), service.preferences.getAll());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        looper.idleFor(Duration.ofSeconds(30));
        assertEquals(2, polls());
    }

    @Test
    public void staleSavedFlagsStillStartAndDestroyReleasesAll() {
        // Flags already saved as true must not make the service skip its start sequence: a poll is
        // still logged after 3 s.
        app.getSharedPreferences("track_conf", 0).edit().putBoolean("is_trace_started", true)
                .putBoolean("is_gather_started", true).commit();
        BaiduTrace service = start(true);
        assertEquals(1, polls());
        // Screen-off is delivered while running; onDestroy must then unregister the receiver,
        // release the wake lock and end polling.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        looper.idle();
        service.onDestroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        looper.idleFor(Duration.ofSeconds(30));
        assertEquals(1, polls());
    }

    @Test
    public void onlyFenceAlarms3And4PostANotification() {
        BaiduTrace service = start(true);
        Calendar c = Calendar.getInstance();
        // Calendar.set keeps the current milliseconds and dividing by 1000 drops them, so the
        // point's time formats as 08:05:09.
        c.set(2024, 0, 1, 8, 5, 9);
        Point point = new Point(new TraceLocation(0, 23.37, 116.68), c.getTimeInMillis() / 1000);
        // Types 3 and 4 each yield one notification carrying the fence name and time; type 1
        // yields none.
        service.traceClient.push((byte) 3, new PushMessage(new FenceAlarmPushInfo("学校", MonitoredAction.enter, point)));
        service.traceClient.push((byte) 4, new PushMessage(new FenceAlarmPushInfo("公司", MonitoredAction.exit, point)));
        service.traceClient.push((byte) 1, new PushMessage(new FenceAlarmPushInfo("家", MonitoredAction.enter, point)));
        looper.idle();

        assertEquals(Set.of("您于08:05:09进入云端围栏：学校", "您于08:05:09离开本地围栏：公司"),
                shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                        .map(n -> n.extras.getString(Notification.EXTRA_TEXT)).collect(Collectors.toSet()));
    }

    @Test
    public void queriesRealTimeWhileOnlineAndStartedElseLatestPoint() {
        List<TraceLocation> realTime = new ArrayList<>();
        List<LatestPointResponse> latest = new ArrayList<>();
        // Queried at 2 s, before the trace starts: no real-time fix, and the latest-point answer
        // has a non-zero status.
        BaiduTrace service = start(false);
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertTrue(realTime.isEmpty());
        assertNotEquals(0, latest.get(0).getStatus());

        // Once started and online, the real-time callback receives the fixed latitude.
        looper.idleFor(Duration.ofSeconds(1));
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertEquals(23.37, realTime.get(0).getLatitude(), 1e-9);

        // With no active network the query falls back to the latest point: status 0 and the fixed
        // longitude, while realTime stays at one entry.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        service.getCurrentLocation(realTime::add, latest::add);
        looper.idle();
        assertEquals(1, realTime.size());
        assertEquals(0, latest.get(1).getStatus());
        assertEquals(116.68, latest.get(1).getLatestPoint().getLocation().getLongitude(), 1e-9);
    }
}
