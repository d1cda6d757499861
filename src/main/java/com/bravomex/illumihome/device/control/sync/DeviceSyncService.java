package com.bravomex.illumihome.device.control.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.main.core.data.DaoSession;
import app.main.core.device.control.tasks.PullDataSaver;
import app.main.core.device.control.tasks.PullResultMapper;
import app.main.core.device.control.tasks.PushDataLoader;
import app.main.core.device.control.tasks.PushDataMapper;
import app.main.core.device.control.tasks.PushObserver;
import app.main.core.device.control.tasks.Target112Loader;
import app.main.core.device.control.tasks.Target112Mapper;
import app.main.core.device.control.tasks.Target222Loader;
import app.main.core.device.control.tasks.Target222Mapper;
import app.main.core.device.control.tasks.Target333Loader;
import app.main.core.device.control.tasks.Target333Mapper;
import app.main.core.device.control.tasks.Target444Loader;
import app.main.core.device.control.tasks.Target444Mapper;
import app.main.core.device.control.tasks.Target777Loader;
import app.main.core.device.control.tasks.Target888Loader;
import app.main.core.device.control.tasks.Target999Loader;
import app.main.core.device.control.tasks.Target999Mapper;
import app.main.core.device.control.tasks.Target999NextLoader;
import app.main.core.device.control.tasks.Target999Observer;
import app.main.core.device.control.tasks.Type22Loader;
import app.main.core.device.control.tasks.Type22Mapper;
import app.main.core.device.control.tasks.Type44Loader;
import app.main.core.device.control.tasks.Type44Mapper;
import app.main.core.prefs.AppPreferences;
import app.main.core.rx.ResultObserver;
import app.tools.rx.common.RxRunner;
import b.d.b.b.p0;

import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.db.ColorSectionBeanDao;
import com.bravomex.illumihome.db.ControlInfoBeanDao;
import com.bravomex.illumihome.db.DIYInfoBeanDao;
import com.bravomex.illumihome.db.DeviceTimingBeanDao;
import com.bravomex.illumihome.db.WhiteSectionBeanDao;
import com.bravomex.illumihome.device.control.model.ColorSectionBean;
import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.control.model.WhiteSectionBean;
import com.bravomex.widget.section.SectionF;

import io.reactivex.Observable;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * IntentService handles intents one at a time on a single worker thread, so each onHandleIntent
 * call finishes before the next queued intent starts.
 */
public class DeviceSyncService extends IntentService {
    /**
     * onHandleIntent matches these strings exactly, so a sender must use the same literals. Only
     * the modify action has a starter method in this class.
     */
    private final static String ACTION_MODIFY = "com.device.control.action.MODIFY";
    private final static String ACTION_PULL = "com.device.control.action.PULL";
    private final static String ACTION_PUSH = "com.device.control.action.PUSH";
    /**
     * Sentinel for a missing modify extra. Because it is 0, a real operate type, target or id of 0
     * cannot be sent; onHandleIntent treats it as absent and drops the intent.
     */
    public static final int defaultValue = 0;

    public DeviceSyncService() {
        // The name passed to super is used to name the IntentService worker thread.
        super("DeviceInterchangeService");
    }

    /**
     * The extra keys must match the ones read in the ACTION_MODIFY branch. A zero in any argument
     * makes the service ignore the request.
     */
    public static void startModify(Context context, int operateType, int operateTarget, long operateId) {
        Intent intent = new Intent(context, DeviceSyncService.class);
        intent.setAction(ACTION_MODIFY);
        intent.putExtra("operateType", operateType);
        intent.putExtra("operateTarget", operateTarget);
        intent.putExtra("operateId", operateId);
        context.startService(intent);
    }

    public final ColorSectionBean createColorSection(String colorSegment, long parentId) {
        if (!TextUtils.isEmpty(colorSegment)) { // 这里要考虑格式错误
            ColorSectionBean colorBean = new ColorSectionBean(System.currentTimeMillis(), parentId);
            // String.split drops trailing empty parts but keeps inner ones, so "#FF0000,,#00FF00"
            // gives three entries, and the empty middle one becomes -1.
            String[] segment = colorSegment.split(",");
            ArrayList<SectionF> sections = new ArrayList<>(); // 这个不会为null的
            for (String colorHex : segment) {
                int colorInt;
                try {
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a fixed set of colour
                    // names. Anything else throws.
                    colorInt = Color.parseColor(colorHex);
                } catch (Exception e) {
                    // An unparseable entry still adds a section, so the output always has one
                    // section per input entry.
                    colorInt = -1;
                }
                // Every colour section gets the same scale of 1.0. Only white sections carry a
                // varying offset.
                sections.add(new SectionF(colorInt, (float) 1.0));
            }
            colorBean.setColors(sections);
            return colorBean;
        }
        // Null or empty input gives null, not an empty bean, so callers must check for null before
        // saving.
        return null;
    }

    /**
     * Returns an empty list, never null, when the input is null or empty. Every bean's parentId is
     * set to the given parentId, whatever the sync record held.
     */
    public final List<DIYInfoBean> toDiyInfoBeans(List<SyncDies> syncDies, long parentId) {
        ArrayList<DIYInfoBean> diyInfoBeans = new ArrayList<>();
        if (syncDies != null && syncDies.size() != 0) {
            for (int i = 0; i < syncDies.size(); i++) {
                SyncDies syncDie = syncDies.get(i);
                DIYInfoBean diyInfoBean = new DIYInfoBean();
                diyInfoBean.setId(syncDie.getId());
                diyInfoBean.setParentId(parentId);
                diyInfoBean.setName(syncDie.getName());
                diyInfoBean.setMic(syncDie.getMic());
                diyInfoBean.setBrightness(syncDie.getBrightness());
                diyInfoBean.setSpeed(syncDie.getSpeed());
                // Stores getColorsHex(), the comma-separated integer form, not the raw colour
                // string from the sync record.
                diyInfoBean.setColors(syncDie.getColorsHex());
                diyInfoBean.setAnimationId(syncDie.getAnimationId());
                diyInfoBean.setAnimationName(syncDie.getAnimationName());
                diyInfoBean.setAnimationInstruction(syncDie.getAnimationInstruction());
                diyInfoBean.setModeId(syncDie.getModeId());
                diyInfoBean.setModeName(syncDie.getModeName());
                diyInfoBean.setModeInstruction(syncDie.getModeInstruction());
                diyInfoBeans.add(diyInfoBean);
            }
        }
        return diyInfoBeans;
    }

    /**
     * Same contract as toDiyInfoBeans: the result is never null, and each timer is re-parented to
     * parentId.
     */
    public final List<DeviceTimingBean> toTimerBeans(List<SyncTimers> syncTimers, long parentId) {
        ArrayList<DeviceTimingBean> timerBeans = new ArrayList<>();
        if (syncTimers != null && syncTimers.size() != 0) {
            for (int i = 0; i < syncTimers.size(); i++) {
                SyncTimers syncTimer = syncTimers.get(i);
                DeviceTimingBean timerBean = new DeviceTimingBean();
                timerBean.setId(syncTimer.getId());
                timerBean.setParentId(parentId);
                timerBean.setTime(syncTimer.getTime());
                timerBean.setRepeat(syncTimer.getRepeat());
                timerBean.setLightStatus(syncTimer.getLightStatus());
                timerBean.setTimerStatus(syncTimer.getTimerStatus());
                timerBeans.add(timerBean);
            }
        }
        return timerBeans;
    }

    /**
     * Both strings must be non-empty and split into the same number of parts: entry i of
     * whiteSegment is a colour and entry i of whiteSegmentValue is its temperature.
     */
    public final WhiteSectionBean createWhiteSection(String whiteSegment, String whiteSegmentValue, long parentId) {
        if (!TextUtils.isEmpty(whiteSegment) && !TextUtils.isEmpty(whiteSegmentValue)) { // 这里要考虑格式错误
            WhiteSectionBean whiteBean = new WhiteSectionBean(System.currentTimeMillis(), parentId);
            String[] whiteSegments = whiteSegment.split(",");
            String[] whiteSegmentValues = whiteSegmentValue.split(",");
            // A count mismatch rejects the whole segment and returns null, even though a bean was
            // already created above.
            if (whiteSegments.length != whiteSegmentValues.length) {
                return null;
            }
            ArrayList<SectionF> sections = new ArrayList<>(); // 这个不会为null的
            for (int i = 0; i < whiteSegments.length; i++) {
                int colorInt;
                float offsetValue;
                try {
                    colorInt = Color.parseColor(whiteSegments[i]);
                    int temperature = Integer.parseInt(whiteSegmentValues[i]);
                    // Maps 1000..6600..40000 linearly onto 1.0..0.5..0.0. For example, 3800 gives
                    // ((6600-3800)/5600+1)/2 = 0.75, and 23300 gives (1-16700/33400)/2 = 0.25.
                    if (temperature == 6600) {
                        offsetValue = (float) 0.5;
                    } else if (temperature < 6600) { // 1000-6600
                        offsetValue = ((6600.0F - temperature) / 5600.0F + 1.0F) / 2.0F;
                    } else { // 6600-40000
                        offsetValue = (1.0F - (temperature - 6600.0F) / 33400.0F) / 2.0F;
                    }
                } catch (Exception e) {
                    // One catch covers both parses, so a bad temperature also resets a valid
                    // colour to -1, and the offset falls back to the 6600 midpoint of 0.5.
                    colorInt = -1;
                    offsetValue = (float) 0.5;
                }
                sections.add(new SectionF(colorInt, offsetValue));
            }
            whiteBean.setColors(sections);
            return whiteBean;
        }
        return null;
    }

    public final void pullData() {
        // The outcome is reported only through the broadcast below. Nothing is returned to
        // onHandleIntent.
        p0.a0().getSyncData().map(PullResultMapper.INSTANCE).map(new PullDataSaver(this)).subscribe(new ResultObserver() {
            @Override
            public void onResult(boolean isSuccess) {
                // Listeners registered with LocalBroadcastManager for this action get a boolean
                // "success" extra. The broadcast stays inside the app process.
                Intent intent = new Intent("com.bravomex.illumihome.DATA_SYNC");
                intent.putExtra("success", isSuccess);
                LocalBroadcastManager.getInstance(IHApplication.instance).sendBroadcast(intent);
            }
        });
    }

    /**
     * Inverse of createColorSection. Each section colour goes through p0.O0 and the results are
     * joined with commas. Returns "" rather than null when there is no bean or it has no sections.
     */
    public final String readColorSegment(DaoSession daoSession, long parentId) {
        ColorSectionBean colorBean = new QueryBuilder<>(daoSession.colorSectionBeanDao).g(ColorSectionBeanDao.Properties.ParentId.a(parentId)).f();
        if (colorBean != null) {
            List<SectionF> sections = colorBean.getColors();
            if (sections != null && sections.size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < sections.size(); i++) {
                    builder.append(p0.O0(sections.get(i).color));
                    builder.append(",");
                }
                // Runs only when at least one section was appended, so the last character is
                // always the extra trailing comma.
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Builds SyncDies from the DIY beans returned by the ParentId query. The result is an empty
     * list, not null, when there are none.
     */
    public final List<SyncDies> readDiySyncs(DaoSession daoSession, long parentId) {
        List<DIYInfoBean> diySyncs = new QueryBuilder<>(daoSession.diyInfoBeanDao).g(DIYInfoBeanDao.Properties.ParentId.a(parentId)).e();
        ArrayList<SyncDies> syncsDies = new ArrayList<>();
        if (diySyncs.size() != 0) {
            for (int i = 0; i < diySyncs.size(); i++) {
                DIYInfoBean diy = diySyncs.get(i);
                // This constructor carries only name, mic, brightness, speed, colours, animation
                // id and mode id. The id and the animation and mode names and instructions stay
                // unset on the outgoing record.
                syncsDies.add(new SyncDies(diy.getName(), diy.getMic(), diy.getBrightness(), diy.getSpeed(), diy.getColors(), diy.getAnimationId(), diy.getModeId()));
            }
        }
        return syncsDies;
    }

    /**
     * Same pattern as readDiySyncs. Only time, repeat, light status and timer status are copied,
     * so the outgoing timer id stays 0.
     */
    public final List<SyncTimers> readTimerSyncs(DaoSession daoSession, long parentId) {
        List<DeviceTimingBean> timerSyncs = new QueryBuilder<>(daoSession.deviceTimingBeanDao).g(DeviceTimingBeanDao.Properties.ParentId.a(parentId)).e();
        ArrayList<SyncTimers> syncsTimer = new ArrayList<>();
        if (timerSyncs.size() != 0) {
            for (int i = 0; i < timerSyncs.size(); i++) {
                DeviceTimingBean timer = timerSyncs.get(i);
                syncsTimer.add(new SyncTimers(timer.getTime(), timer.getRepeat(), timer.getLightStatus(), timer.getTimerStatus()));
            }
        }
        return syncsTimer;
    }

    /**
     * Returns a two-element array {colours, values} in the same comma-joined, index-aligned form
     * that createWhiteSection expects. Both are "" when there is no bean or it has no sections.
     */
    public final String[] readWhiteSegments(DaoSession daoSession, long parentId) {
        WhiteSectionBean whiteBean = new QueryBuilder<>(daoSession.whiteSectionBeanDao).g(WhiteSectionBeanDao.Properties.ParentId.a(parentId)).f();
        if (whiteBean != null) {
            List<SectionF> sections = whiteBean.getColors();
            if (sections != null && sections.size() != 0) {
                StringBuilder colorBuilder = new StringBuilder();
                StringBuilder valueBuilder = new StringBuilder();
                for (int i = 0; i < sections.size(); i++) {
                    colorBuilder.append(p0.O0(sections.get(i).color));
                    colorBuilder.append(",");
                    // The value string comes from each section's scale through p0.m0, so entry i
                    // of both strings always describes the same section.
                    valueBuilder.append(p0.m0(sections.get(i).scale));
                    valueBuilder.append(",");
                }
                colorBuilder.deleteCharAt(colorBuilder.length() - 1);
                valueBuilder.deleteCharAt(valueBuilder.length() - 1);
                return new String[]{colorBuilder.toString(), valueBuilder.toString()};
            } else {
                return new String[]{"", ""};
            }
        } else {
            return new String[]{"", ""};
        }
    }

    /**
     * Re-parents the control-info bean and all DIY and timer beans found under relatedId to id.
     * Colour and white section beans are not moved here.
     */
    public final void relinkDeviceChildren(DaoSession daoSession, long id, long relatedId) {
        ControlInfoBean controlInfoBean = new QueryBuilder<>(daoSession.controlInfoBeanDao).g(ControlInfoBeanDao.Properties.ParentId.a(relatedId)).f();
        if (controlInfoBean != null) {
            controlInfoBean.setParentId(id);
            // Only the single bean returned by the ParentId query is re-parented. The DIY and
            // timer lists below are handled as whole lists.
            daoSession.controlInfoBeanDao.h(controlInfoBean);
        }
        List<DIYInfoBean> diySyncs = new QueryBuilder<>(daoSession.diyInfoBeanDao).g(DIYInfoBeanDao.Properties.ParentId.a(relatedId)).e();
        if (diySyncs.size() != 0) {
            for (int i = 0; i < diySyncs.size(); i++) {
                DIYInfoBean diyBean = diySyncs.get(i);
                diyBean.setParentId(id);
            }
            daoSession.diyInfoBeanDao.i(diySyncs);
        }
        List<DeviceTimingBean> timerSyncs = new QueryBuilder<>(daoSession.deviceTimingBeanDao).g(DeviceTimingBeanDao.Properties.ParentId.a(relatedId)).e();
        if (timerSyncs.size() != 0) {
            for (int i = 0; i < timerSyncs.size(); i++) {
                DeviceTimingBean timerBean = timerSyncs.get(i);
                timerBean.setParentId(id);
            }
            daoSession.deviceTimingBeanDao.i(timerSyncs);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Intents with a null or empty action are ignored. An unknown action matches no case and
        // does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case ACTION_PULL:
                    pullData();
                    break;
                case ACTION_PUSH:
                    // 0 is the default when no "userId" preference is stored, so a push without a
                    // stored user returns without starting any pipeline.
                    long userId = AppPreferences.getInstance().sharedPreferences.getLong("userId", 0);
                    if (userId == 0) {
                        return;
                    }
                    Observable.just(userId).map(new PushDataMapper(this)).flatMap(PushDataLoader.INSTANCE).subscribe(new PushObserver(this));
                    break;
                case ACTION_MODIFY:
                    int operateType = intent.getIntExtra("operateType", defaultValue);
                    int operateTarget = intent.getIntExtra("operateTarget", defaultValue);
                    long operateId = intent.getLongExtra("operateId", defaultValue);
                    // The sentinel check comes before any dispatch, so a request missing any of
                    // the three extras never reaches a loader.
                    if (operateType == defaultValue || operateTarget == defaultValue || operateId == defaultValue) {
                        return;
                    }
                    // Types 44 and 22 are checked before the target switch and return early. For
                    // them, operateTarget is only the stream's starting value and never selects a
                    // case.
                    if (operateType == 44) {
                        RxRunner.run(Observable.just(operateTarget).flatMap(new Type44Loader(operateId)).map(Type44Mapper.INSTANCE));
                        return;
                    }
                    if (operateType == 22) {
                        RxRunner.run(Observable.just(operateTarget).flatMap(new Type22Loader(operateId)).map(Type22Mapper.INSTANCE));
                        return;
                    }
                    switch (operateTarget) {
                        case 999:
                            // Unlike the other targets, 999 starts from operateType and does not
                            // use operateId. It is subscribed directly with an observer instead of
                            // through RxRunner.
                            Observable.just(operateType).flatMap(Target999Loader.INSTANCE).flatMap(Target999NextLoader.INSTANCE).map(Target999Mapper.INSTANCE).subscribe(new Target999Observer(this));
                            break;
                        case 888:
                            // Targets 888 and 777 start from operateId alone, and operateType is
                            // not passed on.
                            RxRunner.run(Observable.just(operateId).flatMap(Target888Loader.INSTANCE));
                            break;
                        case 777:
                            RxRunner.run(Observable.just(operateId).flatMap(Target777Loader.INSTANCE));
                            break;
                        case 444:
                            RxRunner.run(Observable.just(operateType).flatMap(new Target444Loader(operateId)).map(new Target444Mapper(operateType, operateId)));
                            break;
                        case 333:
                            RxRunner.run(Observable.just(operateType).flatMap(new Target333Loader(operateId)).map(new Target333Mapper(operateType, operateId)));
                            break;
                        case 222:
                            RxRunner.run(Observable.just(operateType).flatMap(new Target222Loader(operateId)).map(new Target222Mapper(this, operateType, operateId)));
                            break;
                        case 112:
                            RxRunner.run(Observable.just(operateType).flatMap(new Target112Loader(operateId)).map(new Target112Mapper(this, operateType, operateId)));
                            // A target with no case here, for a type other than 44 or 22, is
                            // silently ignored.
                            break;
                    }
                    break;
            }
        }
    }
}
