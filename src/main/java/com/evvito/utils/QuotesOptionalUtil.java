/*
 * Keeps the user's watchlist of quote entries in a greenDAO table and holds an in-memory copy of
 * it in one shared singleton. Each row's Sequence is meant to match its position in the list, and
 * getOptional reloads the cache ordered by that value. Every add, delete or reorder writes to the
 * database first or alongside the change, then renumbers or reloads so the cache and the stored
 * sequences stay aligned.
 */
package com.evvito.utils;

import android.text.TextUtils;

import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.greenDB.QuotesOptionalBeanDao;
import com.evvito.greenDaoUtils.DaoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class QuotesOptionalUtil {
    /**
     * Holder idiom: the JVM builds the single instance the first time getinstance runs, and class
     * loading makes that creation thread-safe.
     */
    private static class helper {
        private static QuotesOptionalUtil exchangeRateUtil = new QuotesOptionalUtil();
    }

    public static QuotesOptionalUtil getinstance() {
        return helper.exchangeRateUtil;
    }

    /**
     * Cached watchlist, ordered by Sequence; null until the first load, and replaced wholesale by
     * getOptional and sortOptional.
     */
    List<QuotesOptionalBean> quotesOptionalBeans;

    /**
     * 是否是自选
     */
    public boolean isOptional(String coinName, String symbol, String exch, String market, String onlyKey) {
        if (TextUtils.isEmpty(coinName) || TextUtils.isEmpty(symbol)) {
            return false;
        }
        // Null exchange and market are stored as "" by addOptional, so they are normalized here
        // too so they match stored rows.
        exch = exch == null ? "" : exch;
        market = market == null ? "" : market;
        boolean flag = false;
        // An empty cache triggers a database reload, so an empty watchlist is queried again on
        // every call.
        if (ListUtils.isEmpty(quotesOptionalBeans)) {
            getOptional();
        }
        for (int i = 0; i < quotesOptionalBeans.size(); i++) {
            if (quotesOptionalBeans.get(i).getCoinName().equals(coinName) && quotesOptionalBeans.get(i).getSymbol().equals(symbol)
                    && quotesOptionalBeans.get(i).getExch().equals(exch) && quotesOptionalBeans.get(i).getMarket().equals(market) && quotesOptionalBeans.get(i).getOnlyKey().equals(onlyKey)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 添加自选
     */
    public void addOptional(String coinName, String symbol, String exch, String market, String onlyKey) {
        if (TextUtils.isEmpty(coinName) || TextUtils.isEmpty(symbol)) {
            return;
        }
        exch = exch == null ? "" : exch;
        market = market == null ? "" : market;
        QuotesOptionalBean quotesOptionalBean = new QuotesOptionalBean();
        quotesOptionalBean.setCoinName(coinName);
        quotesOptionalBean.setSymbol(symbol);
        quotesOptionalBean.setExch(exch);
        quotesOptionalBean.setMarket(market);
        quotesOptionalBean.setOnlyKey(onlyKey);
        if (UserLoginInfo.isLoginNoToast()) {
            quotesOptionalBean.setUserId(UserLoginInfo.getUserId());
        }
        // Reload, then renumber every row 0..n-1. Passing the same list to sortOptional deletes
        // nothing, because every id matches itself, and persists the new numbers. For stored
        // sequences 0, 2, 5 this gives 0, 1, 2, and the new entry gets 3, so it is appended last.
        getOptional();
        for (int i = 0; i < quotesOptionalBeans.size(); i++) {
            quotesOptionalBeans.get(i).setSequence(i);
        }
        sortOptional(quotesOptionalBeans);
        quotesOptionalBean.setSequence(quotesOptionalBeans.size());
        DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().insert(quotesOptionalBean);
        // Reload so the cache includes the row just inserted with its generated id.
        getOptional();
    }

    /**
     * 删除自选
     */
    public void delOptional(String coinName, String symbol, String exch, String market, String onlyKey) {
        exch = exch == null ? "" : exch;
        market = market == null ? "" : market;
        QueryBuilder<QuotesOptionalBean> queryBuilder = DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().queryBuilder().where(QuotesOptionalBeanDao.Properties.CoinName.eq(coinName), QuotesOptionalBeanDao.Properties.Symbol.eq(symbol), QuotesOptionalBeanDao.Properties.Exch.eq(exch), QuotesOptionalBeanDao.Properties.Market.eq(market), QuotesOptionalBeanDao.Properties.OnlyKey.eq(onlyKey));
        List<QuotesOptionalBean> list = queryBuilder.list();
        getOptional();
        if (!ListUtils.isEmpty(list)) {
            // The cached row with the same id as the stored match is removed.
            for (int i = 0; i < quotesOptionalBeans.size(); i++) {
                if (list.get(0).getId().equals(quotesOptionalBeans.get(i).getId())) {
                    quotesOptionalBeans.remove(i);
                    break;
                }
            }
            DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().delete(list.get(0));
        }
        // Close the gap and persist it: deleting sequence 1 from 0, 1, 2 leaves rows that are
        // renumbered 0, 1.
        for (int i = 0; i < quotesOptionalBeans.size(); i++) {
            quotesOptionalBeans.get(i).setSequence(i);
            DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().update(quotesOptionalBeans.get(i));
        }

    }

    /**
     * 对本地自选币进行排序
     */
    public void sortOptional(List<QuotesOptionalBean> data) {
        // Any cached row whose id is absent from data is deleted from the database, so data
        // defines the full new watchlist.
        for (int i = 0; i < quotesOptionalBeans.size(); i++) {
            boolean isHave = false;
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getId().equals(quotesOptionalBeans.get(i).getId())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().delete(quotesOptionalBeans.get(i));
            }
        }
        quotesOptionalBeans = data;
        // The caller's order is saved by updating each row, which writes whatever sequence the
        // caller has set on it.
        for (int i = 0; i < quotesOptionalBeans.size(); i++) {
            DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().update(quotesOptionalBeans.get(i));
        }
    }

    /**
     * 增加所有自选
     *
     * @param data (需要考虑重复问题)
     */
    public void addAllOptional(List<QuotesOptionalBean> data) {
        if (quotesOptionalBeans == null) {
            quotesOptionalBeans = getOptional();
        }
        int last = quotesOptionalBeans.size();
        for (int i = 0; i < data.size(); i++) {
            QuotesOptionalBean dataCell = data.get(i);
            // The sequence follows the position in data, so duplicates that are skipped leave gaps
            // in the numbering until the next renumbering.
            dataCell.setSequence(last + i);
            // Clearing the id makes greenDAO assign a new key on insert instead of reusing the
            // source row's key.
            dataCell.setId(null);
            if (!isOptional(dataCell.getCoinName(), dataCell.getSymbol(), dataCell.getExch(), dataCell.getMarket(), dataCell.getOnlyKey())) {
                DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().insert(dataCell);
            }
        }
        quotesOptionalBeans = getOptional();
    }

    /**
     * 获取自选
     */
    public List<QuotesOptionalBean> getOptional() {
        // Reloads from the database in ascending Sequence order and replaces the cache reference.
        QueryBuilder<QuotesOptionalBean> queryBuilder = DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().queryBuilder().orderAsc(QuotesOptionalBeanDao.Properties.Sequence);
        quotesOptionalBeans = queryBuilder.list();
        return quotesOptionalBeans;
    }

    /**
     * 删除全部自选币
     */
    public void delAllOptional() {
        // The list is cleared in place, so other holders of this list object also see it empty.
        if (quotesOptionalBeans != null) {
            quotesOptionalBeans.clear();
        } else {
            quotesOptionalBeans = new ArrayList<QuotesOptionalBean>();
        }
        DaoManager.getInstance().getDaoSession().getQuotesOptionalBeanDao().deleteAll();
    }
}
