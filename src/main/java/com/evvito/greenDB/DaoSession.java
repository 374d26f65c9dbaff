/*
 * The greenDAO session of the app's database: it builds one DAO per table (the watch-list
 * QuotesOptionalBean, K-line candles KLineBean and market values CoinMarketValue) on a database,
 * registers them so the session's generic insert/update/delete calls find them, and hands them
 * out. createAllTables creates the three tables through each DAO's own createTable.
 */
package com.evvito.greenDB;

import com.evvito.entity.bean.CoinMarketValue;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.kline.KLineBean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final QuotesOptionalBeanDao quotesOptionalBeanDao;
    private final KLineBeanDao kLineBeanDao;
    private final CoinMarketValueDao coinMarketValueDao;

    /**
     * Each DaoConfig reads its DAO's table name and Properties; the session scope makes a row read
     * twice in this session come back as the same object.
     */
    public DaoSession(Database db) {
        super(db);
        DaoConfig quotesOptionalBeanDaoConfig = new DaoConfig(db, QuotesOptionalBeanDao.class);
        quotesOptionalBeanDaoConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig kLineBeanDaoConfig = new DaoConfig(db, KLineBeanDao.class);
        kLineBeanDaoConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig coinMarketValueDaoConfig = new DaoConfig(db, CoinMarketValueDao.class);
        coinMarketValueDaoConfig.initIdentityScope(IdentityScopeType.Session);

        quotesOptionalBeanDao = new QuotesOptionalBeanDao(quotesOptionalBeanDaoConfig, this);
        kLineBeanDao = new KLineBeanDao(kLineBeanDaoConfig, this);
        coinMarketValueDao = new CoinMarketValueDao(coinMarketValueDaoConfig, this);

        registerDao(QuotesOptionalBean.class, quotesOptionalBeanDao);
        registerDao(KLineBean.class, kLineBeanDao);
        registerDao(CoinMarketValue.class, coinMarketValueDao);
    }

    /**
     * With ifNotExists true, tables that are already there are left as they are.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        QuotesOptionalBeanDao.createTable(db, ifNotExists);
        KLineBeanDao.createTable(db, ifNotExists);
        CoinMarketValueDao.createTable(db, ifNotExists);
    }

    public QuotesOptionalBeanDao getQuotesOptionalBeanDao() {
        return quotesOptionalBeanDao;
    }
}
