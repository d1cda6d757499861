/*
 * Builds and holds the set of DAOs that share one database and one identity-scope setting. The
 * constructor gives each DAO its own copy of the master's DaoConfig with a cache of the requested
 * type. It then registers each DAO under its entity class, so the base session's generic calls
 * reach the right DAO. The getters return those same instances for typed access.
 * DaoMaster.newSession creates a session and passes it the master's database and config map.
 */
package com.bravomex.illumihome.db;

import com.bravomex.illumihome.device.control.model.ColorSegmentBean;
import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.control.model.WhiteSegmentBean;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.mine.login.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session; entities read in it are cached per row key (IdentityScopeType).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is created once in the constructor, and its getter returns that same instance for
     * the life of the session.
     */
    private final ColorSegmentBeanDao colorSegmentBeanDao;
    private final ControlInfoBeanDao controlInfoBeanDao;
    private final DIYInfoBeanDao dIYInfoBeanDao;
    private final DeviceInfoBeanDao deviceInfoBeanDao;
    private final DeviceTimingBeanDao deviceTimingBeanDao;
    private final GroupInfoBeanDao groupInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final WhiteSegmentBeanDao whiteSegmentBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its transaction helpers and for the DAOs registered below.
        super(db);

        // Each DAO is also given this session, so it holds a reference back to it.
        colorSegmentBeanDao = new ColorSegmentBeanDao(config(daoConfigMap, ColorSegmentBeanDao.class, type), this);
        controlInfoBeanDao = new ControlInfoBeanDao(config(daoConfigMap, ControlInfoBeanDao.class, type), this);
        dIYInfoBeanDao = new DIYInfoBeanDao(config(daoConfigMap, DIYInfoBeanDao.class, type), this);
        deviceInfoBeanDao = new DeviceInfoBeanDao(config(daoConfigMap, DeviceInfoBeanDao.class, type), this);
        deviceTimingBeanDao = new DeviceTimingBeanDao(config(daoConfigMap, DeviceTimingBeanDao.class, type), this);
        groupInfoBeanDao = new GroupInfoBeanDao(config(daoConfigMap, GroupInfoBeanDao.class, type), this);
        userInfoBeanDao = new UserInfoBeanDao(config(daoConfigMap, UserInfoBeanDao.class, type), this);
        whiteSegmentBeanDao = new WhiteSegmentBeanDao(config(daoConfigMap, WhiteSegmentBeanDao.class, type), this);

        // Maps each entity class to its DAO, so session calls such as insert(entity) or
        // load(Class, key) pick the DAO by the object's class.
        registerDao(ColorSegmentBean.class, colorSegmentBeanDao);
        registerDao(ControlInfoBean.class, controlInfoBeanDao);
        registerDao(DIYInfoBean.class, dIYInfoBeanDao);
        registerDao(DeviceInfoBean.class, deviceInfoBeanDao);
        registerDao(DeviceTimingBean.class, deviceTimingBeanDao);
        registerDao(GroupInfoBean.class, groupInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(WhiteSegmentBean.class, whiteSegmentBeanDao);
    }

    /**
     * This session's own copy of the master's config for that DAO, with its identity scope.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // get returns null for a DAO class the master did not register, and the clone call would
        // then throw. Cloning keeps this session's identity scope out of the shared map, so two
        // sessions do not share a cache.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // With IdentityScopeType.None no cache is created. With Session, each DAO keeps one object
        // per row key.
        config.initIdentityScope(type);
        return config;
    }

    public ColorSegmentBeanDao getColorSegmentBeanDao() {
        return colorSegmentBeanDao;
    }

    public ControlInfoBeanDao getControlInfoBeanDao() {
        return controlInfoBeanDao;
    }

    public DIYInfoBeanDao getDIYInfoBeanDao() {
        return dIYInfoBeanDao;
    }

    public DeviceInfoBeanDao getDeviceInfoBeanDao() {
        return deviceInfoBeanDao;
    }

    public DeviceTimingBeanDao getDeviceTimingBeanDao() {
        return deviceTimingBeanDao;
    }

    public GroupInfoBeanDao getGroupInfoBeanDao() {
        return groupInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public WhiteSegmentBeanDao getWhiteSegmentBeanDao() {
        return whiteSegmentBeanDao;
    }
}
