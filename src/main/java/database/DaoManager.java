package database;

import com.quarinex.basic.app.ExApplication;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveModelDao;
import com.telvivio.model_offline_check.dao.DocumentDataModelDao;
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao;

import java.io.File;

import offline.check.DaoSession;
import offline.check.OfflineCheckDaoMaster;
import xp.OfflineCountData;

/**
 * DAOs of the offline count's own tables (count sheets, their goods, replay tasks and the document
 * row), in the local database of the running flow: {@link OfflineCountData#getDatabasePath()}.
 */
public class DaoManager {

    private static DaoManager instance;

    private DaoSession daoSession;
    private String sessionPath;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /** Opens the session again when the flow has switched to another database file. */
    private synchronized DaoSession getDaoSession() {
        String path = OfflineCountData.getInstance().getDatabasePath();
        if (daoSession == null || !path.equals(sessionPath)) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            File dir = new File(path).getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            daoSession = OfflineCheckDaoMaster.openSession(ExApplication.getInstance(), path);
            sessionPath = path;
        }
        return daoSession;
    }

    public DocumentDataModelDao getDocumentDao() {
        return getDaoSession().getDocumentDataModelDao();
    }

    public RePlayTaskModelDao getTaskModelDao() {
        return getDaoSession().getRePlayTaskModelDao();
    }

    public CheckSaveModelDao getCheckSaveModelDao() {
        return getDaoSession().getCheckSaveModelDao();
    }

    public CheckSaveGoodsModelDao getCheckSaveGoodsDao() {
        return getDaoSession().getCheckSaveGoodsModelDao();
    }
}
