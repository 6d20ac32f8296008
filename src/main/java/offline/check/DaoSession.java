package offline.check;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;
import com.telvivio.model_offline_check.daomodel.LocationGoodsModel;
import com.telvivio.model_offline_check.daomodel.LocationModel;
import com.telvivio.model_offline_check.daomodel.PackBarCodeModel;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.daomodel.ShelfModel;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;
import com.telvivio.model_offline_check.daomodel.StocksLocModel;
import com.telvivio.model_offline_check.daomodel.StocksModel;
import com.telvivio.model_offline_check.daomodel.SysParamModel;
import com.telvivio.model_offline_check.daomodel.WareHouseModel;

import com.telvivio.model_offline_check.dao.BatchGoodsDetilsModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsBatchModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveModelDao;
import com.telvivio.model_offline_check.dao.DocumentDataModelDao;
import com.telvivio.model_offline_check.dao.GoodsDetailsModelDao;
import com.telvivio.model_offline_check.dao.LocationGoodsModelDao;
import com.telvivio.model_offline_check.dao.LocationModelDao;
import com.telvivio.model_offline_check.dao.PackBarCodeModelDao;
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao;
import com.telvivio.model_offline_check.dao.ShelfModelDao;
import com.telvivio.model_offline_check.dao.StocksBatchModelDao;
import com.telvivio.model_offline_check.dao.StocksLocModelDao;
import com.telvivio.model_offline_check.dao.StocksModelDao;
import com.telvivio.model_offline_check.dao.SysParamModelDao;
import com.telvivio.model_offline_check.dao.WareHouseModelDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig batchGoodsDetilsModelDaoConfig;
    private final DaoConfig checkSaveGoodsBatchModelDaoConfig;
    private final DaoConfig checkSaveGoodsModelDaoConfig;
    private final DaoConfig checkSaveModelDaoConfig;
    private final DaoConfig documentDataModelDaoConfig;
    private final DaoConfig goodsDetailsModelDaoConfig;
    private final DaoConfig locationGoodsModelDaoConfig;
    private final DaoConfig locationModelDaoConfig;
    private final DaoConfig packBarCodeModelDaoConfig;
    private final DaoConfig rePlayTaskModelDaoConfig;
    private final DaoConfig shelfModelDaoConfig;
    private final DaoConfig stocksBatchModelDaoConfig;
    private final DaoConfig stocksLocModelDaoConfig;
    private final DaoConfig stocksModelDaoConfig;
    private final DaoConfig sysParamModelDaoConfig;
    private final DaoConfig wareHouseModelDaoConfig;

    private final BatchGoodsDetilsModelDao batchGoodsDetilsModelDao;
    private final CheckSaveGoodsBatchModelDao checkSaveGoodsBatchModelDao;
    private final CheckSaveGoodsModelDao checkSaveGoodsModelDao;
    private final CheckSaveModelDao checkSaveModelDao;
    private final DocumentDataModelDao documentDataModelDao;
    private final GoodsDetailsModelDao goodsDetailsModelDao;
    private final LocationGoodsModelDao locationGoodsModelDao;
    private final LocationModelDao locationModelDao;
    private final PackBarCodeModelDao packBarCodeModelDao;
    private final RePlayTaskModelDao rePlayTaskModelDao;
    private final ShelfModelDao shelfModelDao;
    private final StocksBatchModelDao stocksBatchModelDao;
    private final StocksLocModelDao stocksLocModelDao;
    private final StocksModelDao stocksModelDao;
    private final SysParamModelDao sysParamModelDao;
    private final WareHouseModelDao wareHouseModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        batchGoodsDetilsModelDaoConfig = daoConfigMap.get(BatchGoodsDetilsModelDao.class).clone();
        batchGoodsDetilsModelDaoConfig.initIdentityScope(type);

        checkSaveGoodsBatchModelDaoConfig = daoConfigMap.get(CheckSaveGoodsBatchModelDao.class).clone();
        checkSaveGoodsBatchModelDaoConfig.initIdentityScope(type);

        checkSaveGoodsModelDaoConfig = daoConfigMap.get(CheckSaveGoodsModelDao.class).clone();
        checkSaveGoodsModelDaoConfig.initIdentityScope(type);

        checkSaveModelDaoConfig = daoConfigMap.get(CheckSaveModelDao.class).clone();
        checkSaveModelDaoConfig.initIdentityScope(type);

        documentDataModelDaoConfig = daoConfigMap.get(DocumentDataModelDao.class).clone();
        documentDataModelDaoConfig.initIdentityScope(type);

        goodsDetailsModelDaoConfig = daoConfigMap.get(GoodsDetailsModelDao.class).clone();
        goodsDetailsModelDaoConfig.initIdentityScope(type);

        locationGoodsModelDaoConfig = daoConfigMap.get(LocationGoodsModelDao.class).clone();
        locationGoodsModelDaoConfig.initIdentityScope(type);

        locationModelDaoConfig = daoConfigMap.get(LocationModelDao.class).clone();
        locationModelDaoConfig.initIdentityScope(type);

        packBarCodeModelDaoConfig = daoConfigMap.get(PackBarCodeModelDao.class).clone();
        packBarCodeModelDaoConfig.initIdentityScope(type);

        rePlayTaskModelDaoConfig = daoConfigMap.get(RePlayTaskModelDao.class).clone();
        rePlayTaskModelDaoConfig.initIdentityScope(type);

        shelfModelDaoConfig = daoConfigMap.get(ShelfModelDao.class).clone();
        shelfModelDaoConfig.initIdentityScope(type);

        stocksBatchModelDaoConfig = daoConfigMap.get(StocksBatchModelDao.class).clone();
        stocksBatchModelDaoConfig.initIdentityScope(type);

        stocksLocModelDaoConfig = daoConfigMap.get(StocksLocModelDao.class).clone();
        stocksLocModelDaoConfig.initIdentityScope(type);

        stocksModelDaoConfig = daoConfigMap.get(StocksModelDao.class).clone();
        stocksModelDaoConfig.initIdentityScope(type);

        sysParamModelDaoConfig = daoConfigMap.get(SysParamModelDao.class).clone();
        sysParamModelDaoConfig.initIdentityScope(type);

        wareHouseModelDaoConfig = daoConfigMap.get(WareHouseModelDao.class).clone();
        wareHouseModelDaoConfig.initIdentityScope(type);

        batchGoodsDetilsModelDao = new BatchGoodsDetilsModelDao(batchGoodsDetilsModelDaoConfig, this);
        checkSaveGoodsBatchModelDao = new CheckSaveGoodsBatchModelDao(checkSaveGoodsBatchModelDaoConfig, this);
        checkSaveGoodsModelDao = new CheckSaveGoodsModelDao(checkSaveGoodsModelDaoConfig, this);
        checkSaveModelDao = new CheckSaveModelDao(checkSaveModelDaoConfig, this);
        documentDataModelDao = new DocumentDataModelDao(documentDataModelDaoConfig, this);
        goodsDetailsModelDao = new GoodsDetailsModelDao(goodsDetailsModelDaoConfig, this);
        locationGoodsModelDao = new LocationGoodsModelDao(locationGoodsModelDaoConfig, this);
        locationModelDao = new LocationModelDao(locationModelDaoConfig, this);
        packBarCodeModelDao = new PackBarCodeModelDao(packBarCodeModelDaoConfig, this);
        rePlayTaskModelDao = new RePlayTaskModelDao(rePlayTaskModelDaoConfig, this);
        shelfModelDao = new ShelfModelDao(shelfModelDaoConfig, this);
        stocksBatchModelDao = new StocksBatchModelDao(stocksBatchModelDaoConfig, this);
        stocksLocModelDao = new StocksLocModelDao(stocksLocModelDaoConfig, this);
        stocksModelDao = new StocksModelDao(stocksModelDaoConfig, this);
        sysParamModelDao = new SysParamModelDao(sysParamModelDaoConfig, this);
        wareHouseModelDao = new WareHouseModelDao(wareHouseModelDaoConfig, this);

        registerDao(BatchGoodsDetilsModel.class, batchGoodsDetilsModelDao);
        registerDao(CheckSaveGoodsBatchModel.class, checkSaveGoodsBatchModelDao);
        registerDao(CheckSaveGoodsModel.class, checkSaveGoodsModelDao);
        registerDao(CheckSaveModel.class, checkSaveModelDao);
        registerDao(DocumentDataModel.class, documentDataModelDao);
        registerDao(GoodsDetailsModel.class, goodsDetailsModelDao);
        registerDao(LocationGoodsModel.class, locationGoodsModelDao);
        registerDao(LocationModel.class, locationModelDao);
        registerDao(PackBarCodeModel.class, packBarCodeModelDao);
        registerDao(RePlayTaskModel.class, rePlayTaskModelDao);
        registerDao(ShelfModel.class, shelfModelDao);
        registerDao(StocksBatchModel.class, stocksBatchModelDao);
        registerDao(StocksLocModel.class, stocksLocModelDao);
        registerDao(StocksModel.class, stocksModelDao);
        registerDao(SysParamModel.class, sysParamModelDao);
        registerDao(WareHouseModel.class, wareHouseModelDao);
    }
    
    public void clear() {
        batchGoodsDetilsModelDaoConfig.clearIdentityScope();
        checkSaveGoodsBatchModelDaoConfig.clearIdentityScope();
        checkSaveGoodsModelDaoConfig.clearIdentityScope();
        checkSaveModelDaoConfig.clearIdentityScope();
        documentDataModelDaoConfig.clearIdentityScope();
        goodsDetailsModelDaoConfig.clearIdentityScope();
        locationGoodsModelDaoConfig.clearIdentityScope();
        locationModelDaoConfig.clearIdentityScope();
        packBarCodeModelDaoConfig.clearIdentityScope();
        rePlayTaskModelDaoConfig.clearIdentityScope();
        shelfModelDaoConfig.clearIdentityScope();
        stocksBatchModelDaoConfig.clearIdentityScope();
        stocksLocModelDaoConfig.clearIdentityScope();
        stocksModelDaoConfig.clearIdentityScope();
        sysParamModelDaoConfig.clearIdentityScope();
        wareHouseModelDaoConfig.clearIdentityScope();
    }

    public BatchGoodsDetilsModelDao getBatchGoodsDetilsModelDao() {
        return batchGoodsDetilsModelDao;
    }

    public CheckSaveGoodsBatchModelDao getCheckSaveGoodsBatchModelDao() {
        return checkSaveGoodsBatchModelDao;
    }

    public CheckSaveGoodsModelDao getCheckSaveGoodsModelDao() {
        return checkSaveGoodsModelDao;
    }

    public CheckSaveModelDao getCheckSaveModelDao() {
        return checkSaveModelDao;
    }

    public DocumentDataModelDao getDocumentDataModelDao() {
        return documentDataModelDao;
    }

    public GoodsDetailsModelDao getGoodsDetailsModelDao() {
        return goodsDetailsModelDao;
    }

    public LocationGoodsModelDao getLocationGoodsModelDao() {
        return locationGoodsModelDao;
    }

    public LocationModelDao getLocationModelDao() {
        return locationModelDao;
    }

    public PackBarCodeModelDao getPackBarCodeModelDao() {
        return packBarCodeModelDao;
    }

    public RePlayTaskModelDao getRePlayTaskModelDao() {
        return rePlayTaskModelDao;
    }

    public ShelfModelDao getShelfModelDao() {
        return shelfModelDao;
    }

    public StocksBatchModelDao getStocksBatchModelDao() {
        return stocksBatchModelDao;
    }

    public StocksLocModelDao getStocksLocModelDao() {
        return stocksLocModelDao;
    }

    public StocksModelDao getStocksModelDao() {
        return stocksModelDao;
    }

    public SysParamModelDao getSysParamModelDao() {
        return sysParamModelDao;
    }

    public WareHouseModelDao getWareHouseModelDao() {
        return wareHouseModelDao;
    }

}
