/*
 * Runs as an unbound Android Service driving the Baidu track SDK: onCreate builds the
 * LBSTraceClient, its callbacks and system services, and each start command schedules start() 3 s
 * later. The callbacks chain the lifecycle: a successful startTrace registers the power receiver
 * and starts gathering, a successful startGather persists a flag and begins polling every 10 s,
 * stopGather leads to stopTrace, and stopTrace clears flags, unregisters the receiver and ends
 * polling. The traceStarted and gatherStarted fields are mirrored in the track_conf preferences,
 * which getCurrentLocation reads to choose between a real-time query and a denoised latest-point
 * query. Fence alarm pushes become user notifications.
 */
package cn.oblelio.app.baidulbs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import cn.oblelio.app.R;
import cn.oblelio.app.baidulbs.utils.LocationUtils;
import cn.oblelio.app.baidulbs.utils.NetworkUtils;
import cn.oblelio.app.baidulbs.utils.TraceUtils;
import cn.oblelio.app.ui.activity.MainActivity;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.fence.MonitoredAction;
import com.baidu.trace.api.fence.FenceAlarmPushInfo;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.TraceLocation;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaiduTrace extends Service {
    // 鹰眼轨迹服务id
    public static long serviceId = 0L;
    /**
     * Created lazily by start() and static, so later starts and stopTrace reuse it; a later
     * entityName does not replace the one it was built with.
     */
    public static Trace traceInfo;
    public static int first;
    public static int second;

    public static final String TAG = "BaiduTrace";

    // 进程ID
    private final int processId = android.os.Process.myPid();

    private TraceUtils utils = null;
    private NotificationManager notificationManager = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private PowerReceiver powerReceiver = null;
    private OnTraceListener pushCallback = null;
    private OnTrackListener latestPointCallback = null;
    private OnEntityListener locationCallback = null;

    /**
     * Constructed with the service on its creating thread, so the delayed start and the polling
     * runnable run on that thread's looper.
     */
    private TraceMessageHandler handler = new TraceMessageHandler();
    private LocationRunnable realTimeRunnable = null;
    private static SoundPool soundPool;
    private Vibrator vibrator;
    private boolean realTimeLocEnabled = true;

    // 通知ID
    private int notificationId = 0;


    public int interval = 30;

    /**
     * Backs getTag; incrementAndGet yields 1, 2, 3… so each latest-point request in this instance
     * gets a distinct tag.
     */
    private AtomicInteger requestCounter = new AtomicInteger();
    private Notification notification = null;

    // 轨迹配置
    public SharedPreferences preferences = null;
    public LBSTraceClient traceClient = null;
    public static LocRequest serviceInfo;
    public String entityName = "myTrace1";
    public boolean receiverRegistered = false;
    public boolean traceStarted = false;
    public boolean gatherStarted = false;


    /**
     * API 21 and up use SoundPool.Builder with media attributes and up to 16 streams; older
     * versions use the legacy constructor with 4 streams. It must run before playStartSound, which
     * uses soundPool.
     */
    private static void initSoundPool(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            soundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        }
    }

    @SuppressLint("NewApi")
    public static Notification build(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * Volume is the music stream's current level over its maximum, e.g. 6 of 15 gives 0.4 for both
     * channels; playback happens only in onLoadComplete once the sample is ready.
     */
    private void playStartSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final float volume = streamVolumeCurrent / streamVolumeMax;
        soundPool.load(context, R.raw.sound8, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(sampleId, volume, volume, 1, 0, 1f);
            }
        });
    }

    /**
     * initCallbacks runs first so the listeners exist; the preferences and notificationManager
     * assigned after it are used inside those callbacks, so this must finish before any SDK
     * callback arrives.
     */
    private void initFields() {
        initCallbacks();
        preferences = getSharedPreferences("track_conf", MODE_PRIVATE);
        powerManager = (PowerManager) getSystemService(BaiduTrace.POWER_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        vibrator = (Vibrator) getApplicationContext().getSystemService(BaiduTrace.VIBRATOR_SERVICE);
    }

    private void initCallbacks() {
        latestPointCallback = new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                // A non-zero status means the query failed and the response is ignored.
                if (0 != response.getStatus()) {
                    return;
                }

                // getLatestPoint may be null; only a non-null point's coordinates reach
                // LocationUtils.isZeroPoint.
                Point point = response.getLatestPoint();

                if (null != point) {
                    LocationUtils.isZeroPoint(point.getLocation().getLatitude(), point.getLocation().getLongitude());
                }

            }
        };
        locationCallback = new OnEntityListener() {
            @Override
            public void onReceiveLocation(TraceLocation location) {
                Logger.d(String.format("百度跟踪定位中:%s ", location.getLongitude()));
                // Only locations with status 0 are checked.
                if (location.getStatus() == 0) {
                    LocationUtils.isZeroPoint(location.getLatitude(), location.getLongitude());
                }
            }

        };
        pushCallback = new OnTraceListener() {


            @Override
            public void onBindServiceCallback(int errorNo, String message) {
            }

            @Override
            public void onInitBOSCallback(int errorNo, String message) {
            }

            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {
                // 只处理云端(0x03)和本地(0x04)围栏报警
                if (messageNo < 0x03 || messageNo > 0x04) {
                    return;
                }
                // A push of a fence type may still carry no alarm info, and such pushes are
                // dropped.
                FenceAlarmPushInfo alarmInfo = message.getFenceAlarmPushInfo();
                if (null == alarmInfo) {
                    return;
                }

                StringBuffer alarmInfoSB = new StringBuffer();
                // getLocTime is scaled by 1000 before getHMS; the text gives time, enter or leave,
                // cloud or local, then the fence name.
                alarmInfoSB.append("您于").append(LocationUtils.getHMS(alarmInfo.getCurrentPoint().getLocTime() * 1000L))
                        .append(alarmInfo.getMonitoredAction() == MonitoredAction.enter ? "进入" : "离开")
                        .append(messageNo == 0x03 ? "云端" : "本地").append("围栏：").append(alarmInfo.getFenceName());
                // Posted only above JELLY_BEAN; notificationId grows per alarm, so each alarm gets
                // its own entry instead of replacing the last.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
                    mBuilder.setContentTitle(getResources().getString(R.string.app_name)).setContentText(alarmInfoSB.toString()).setSmallIcon(R.drawable.icon_logo).setWhen(System.currentTimeMillis());

                    notificationManager.notify(notificationId++, mBuilder.build());
                }


            }


            @Override
            public void onStartGatherCallback(int errorNo, String message) {
                Logger.d(String.format("百度跟踪onStartGatherCallback, errorNo:%d, message:%s ", errorNo, message));
                // Codes 0 and 12003 both mark gathering as started, persist is_gather_started and
                // start polling every 10 s.
                if (0 == errorNo || 12003 == errorNo) {
                    gatherStarted = true;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_gather_started", true);
                    editor.apply();
                    startRealTimeLoc(10);

                }
            }

            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                Logger.d(String.format("百度跟踪onStartTraceCallback, errorNo:%d, message:%s ", errorNo, message));
                // Any errorNo at or above 10003 is treated as started, as is 0. Gathering starts
                // only if it is not already running.
                if (0 == errorNo || 10003 <= errorNo) {
                    traceStarted = true;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_trace_started", true);
                    editor.apply();

                    // receiverRegistered makes this a no-op on repeat callbacks, so the receiver
                    // is not registered twice.
                    registerPowerReceiver();
                    if (!gatherStarted) {
                        // 百度跟踪服务启动采集
                        traceClient.startGather(pushCallback);
                    }
                }
            }

            @Override
            public void onStopGatherCallback(int errorNo, String message) {
                Logger.d(String.format("百度跟踪onStopGatherCallback, errorNo:%d, message:%s ", errorNo, message));
                // Codes 0 and 13003 clear the gather flag and then chain to stopTrace with the
                // same static Trace.
                if (0 == errorNo || 13003 == errorNo) {
                    gatherStarted = false;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("is_gather_started");
                    editor.apply();
                    traceClient.stopTrace(traceInfo, pushCallback);
                }
            }

            @Override
            public void onStopTraceCallback(int errorNo, String message) {
                Logger.d(String.format("百度跟踪onStopTraceCallback, errorNo:%d, message:%s ", errorNo, message));
                // Both flags are reset and removed, so getCurrentLocation falls back to
                // latest-point queries; receiver and polling also end here.
                if (0 == errorNo || 11004 == errorNo) {
                    traceStarted = false;
                    gatherStarted = false;
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.remove("is_trace_started");
                    editor.remove("is_gather_started");
                    editor.apply();
                    unregisterPowerReceiver();
                    stopRealTimeLoc();
                }
            }


        };
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showForegroundNotification() {
        final Notification.Builder builder = new Notification.Builder(this);
        final Intent intent = new Intent(this, MainActivity.class);
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
        final PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        builder.setContentIntent(pi).setLargeIcon(icon).
                setContentTitle("男女友").setSmallIcon(R.drawable.icon_logo).
                setContentText("正在运行...").setWhen(System.currentTimeMillis());
        notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
    }


    private void startDelayed() {
        start();
    }


    private void registerPowerReceiver() {
        if (this.receiverRegistered) {
            return;
        }

        // The wake lock and receiver are created once and reused; only the registration repeats
        // after an unregister.
        if (null == wakeLock) {
            // 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myApp:track upload");
        }

        if (null == powerReceiver) {
            powerReceiver = new PowerReceiver(wakeLock);
        }
        // 通过BroadcastReceiver来实现后台电源控制
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The SDK's GPS status broadcast is handled alongside the screen events.
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        registerReceiver(powerReceiver, filter);
        receiverRegistered = true;
    }

    private void buildNotification() {


        Notification.Builder builder = null;
        // On API 26 and up a channel must be created before a builder can name it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channel_id";
            String NOTIFICATION_CHANNEL_NAME = "channel_title";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);

        } else {
            builder = new Notification.Builder(this);

        }

        builder.setContentTitle("男女友").setSmallIcon(this.getApplicationInfo().icon);
        builder.setContentText("正在运行").build();

    }

    public int getTag() {
        return requestCounter.incrementAndGet();
    }


    public void getCurrentLocation(OnEntityListener traceListener, OnTrackListener latestPointCallback) {
        // 网络连接正常，开启服务及采集，则查询纠偏后实时位置；否则进行real gps定位。
        if (null == traceClient) {
            // Before onCreate builds the client, the query is skipped.
            return;
        }
        Logger.d(String.format("百度跟踪》1定位中:%s ", "" + NetworkUtils.isNetworkAvailable(this)));
        Logger.d(String.format("百度跟踪》2定位中:%s ", "" + preferences.contains("is_trace_started")));
        Logger.d(String.format("百度跟踪》3定位中:%s ", "" + preferences.contains("is_gather_started")));
        Logger.d(String.format("百度跟踪》4定位中:%s ", "" + preferences.getBoolean("is_trace_started", false)));
        Logger.d(String.format("百度跟踪》5定位中:%s ", "" + preferences.getBoolean("is_gather_started", false)));
        // The contains checks plus getBoolean defaults of false mean a missing key counts as not
        // started.
        if (NetworkUtils.isNetworkAvailable(this)
                && preferences.contains("is_trace_started") && preferences.contains("is_gather_started")
                && preferences.getBoolean("is_trace_started", false)
                && preferences.getBoolean("is_gather_started", false)
        ) {
            traceClient.queryRealTimeLoc(serviceInfo, traceListener);

        } else {
            // 网络连接不可用，或未开启服务及采集，则进行real gps定位
            LatestPointRequest request = new LatestPointRequest(getTag(), serviceId, entityName);
            ProcessOption processOption = new ProcessOption();
            // 设置需要纠偏
            processOption.setNeedDenoise(true);
            // 设置定位半径
            processOption.setRadiusThreshold(100);
            request.setProcessOption(processOption);
            // The reply goes to the latestPointCallback argument, which shadows the field of the
            // same name.
            traceClient.queryLatestPoint(request, latestPointCallback);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigns the field to itself, so entityName keeps its initial value until onStartCommand
        // sets one.
        this.entityName = entityName;
        traceClient = new LBSTraceClient(this);
        // Static and built from serviceId at creation, so a later change to serviceId does not
        // reach it.
        serviceInfo = new LocRequest(serviceId);
        // 设置自定义属性监听
        traceClient.setOnCustomAttributeListener(new OnCustomAttributeListener() {
            @Override
            public Map<String, String> onTrackAttributeCallback() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key1", "value1");
                map.put("key2", "value2");
                return map;
            }

            @Override
            public Map<String, String> onTrackAttributeCallback(
                    long locTime) {
                System.out.println("onTrackAttributeCallback, locTime : " + locTime);
                Map<String, String> map = new HashMap<String, String>();
                map.put("key1", "value1");
                map.put("key2", "value2");
                return map;
            }
        });
        // Runs after traceClient exists, because the callbacks set up here call it.
        initFields();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; binding returns null.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时intent可能为空
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // current name.
            this.entityName = intent.getStringExtra("entityName");
        }
        // The trace start is deferred 3 s on the main-thread handler. Every start command posts
        // another start(), which skips startTrace once the trace has started.
        handler.postDelayed(this::startDelayed, 3*1000);
        return super.onStartCommand(intent, flags, startId);
    }


    public void start() {
        if (traceInfo == null) {
            traceInfo = new Trace(serviceId, entityName);
        }

        // traceStarted is set only in onStartTraceCallback, so a second start that runs before
        // that callback calls startTrace again.
        if (!traceStarted) {
            traceClient.startTrace(traceInfo, pushCallback);
        }
    }

    public void startRealTimeLoc(int interval) {
        // Each call makes a new runnable; removeCallbacks in stopRealTimeLoc targets only the
        // latest one kept here.
        realTimeLocEnabled = true;
        realTimeRunnable = new LocationRunnable(interval);
        handler.post(realTimeRunnable);
    }

    public void stop() {
        // Only requests stopGather; the rest of shutdown follows through the callback chain.
        traceClient.stopGather(pushCallback);
    }

    public void stopRealTimeLoc() {
        // Clearing the flag first also keeps a runnable already running from posting itself again.
        realTimeLocEnabled = false;
        if (handler != null && realTimeRunnable != null) {
            handler.removeCallbacks(realTimeRunnable);
        }
        traceClient.stopRealTimeLoc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPowerReceiver();
        stopRealTimeLoc();
        // Releasing only when held avoids the exception release throws for a lock that is not
        // held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public void unregisterPowerReceiver() {
        // The flag makes a second call, e.g. from onStopTraceCallback and then onDestroy, do
        // nothing.
        if (!receiverRegistered) {
            return;
        }

        if (null != powerReceiver) {
            unregisterReceiver(powerReceiver);
        }
        receiverRegistered = false;
    }


    /**
     * Adds no message handling of its own; the service uses it only for posted runnables.
     */
    static class TraceMessageHandler extends android.os.Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    /**
     * Queries the location and then reposts itself interval seconds later, e.g. 10 gives 10000 ms,
     * until realTimeLocEnabled turns false.
     */
    class LocationRunnable implements Runnable {

        private int interval = 0;

        public LocationRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            if (realTimeLocEnabled) {
                getCurrentLocation(locationCallback, latestPointCallback);
                handler.postDelayed(this, interval * 1000);
            }
        }

    }
}
