/*
 * The user's display and app settings, kept in the base library's SaveUtil store under
 * "UserSet_..." keys, so they survive restarts: price currency (CNY or USD) and the rate used for
 * CNY ("show_usd", "show_usdt" or "show_customize_usdt" with a custom rate), red-rise or
 * green-rise colours, the K-line period and zoom, the market list/grid choice, the short-line
 * ticker, quick alert setup, the push switch, the one-time notification prompt and the search
 * history (newest first). Unset flags read as false.
 */
package com.evvito.utils;

import android.text.TextUtils;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;

import java.util.ArrayList;
import java.util.List;

public class UserSet {

    /**
     * Rate modes for CNY prices, as stored by the price display screen.
     */
    public static final String SHOW_USD = "show_usd";
    public static final String SHOW_USDT = "show_usdt";
    public static final String SHOW_CUSTOMIZE_USDT = "show_customize_usdt";

    /**
     * K-line period used until the user picks one.
     */
    private static final String DEFAULT_KTIME = "15m";
    private static final int SEARCH_HISTORY_MAX = 10;

    private static class helper {
        private static UserSet userSet = new UserSet();
    }

    public static UserSet getinstance() {
        return helper.userSet;
    }

    private boolean getFlag(String name) {
        return SaveUtil.getInstance().getBoolean("UserSet_" + name);
    }

    private void setFlag(String name, boolean value) {
        SaveUtil.getInstance().saveBoolean("UserSet_" + name, value);
    }

    private String getText(String name) {
        return SaveUtil.getInstance().getString("UserSet_" + name);
    }

    private void setText(String name, String value) {
        SaveUtil.getInstance().saveString("UserSet_" + name, value);
    }

    public boolean isCny() {
        return getFlag("isCny");
    }

    public void setCny(boolean cny) {
        setFlag("isCny", cny);
    }

    /**
     * True when rises are drawn red and drops green; false (the default) draws rises green.
     */
    public boolean isRedRise() {
        return getFlag("isRedRise");
    }

    public void setRedRise(boolean redRise) {
        setFlag("isRedRise", redRise);
    }

    /**
     * Colour resource id for a rise, following isRedRise.
     */
    public int getRiseColor() {
        return isRedRise() ? R.color.userset_red : R.color.userset_green;
    }

    /**
     * Colour resource id for a drop, the other colour of the pair.
     */
    public int getDropColor() {
        return isRedRise() ? R.color.userset_green : R.color.userset_red;
    }

    /**
     * Set once the first-run defaults have been written.
     */
    public boolean isFirst() {
        return getFlag("isFirst");
    }

    public void setIsFirst(boolean first) {
        setFlag("isFirst", first);
    }

    public boolean isShowShortLine() {
        return getFlag("isShowShortLine");
    }

    public void setShowShortLine(boolean showShortLine) {
        setFlag("isShowShortLine", showShortLine);
    }

    public void setAppPush(boolean appPush) {
        setFlag("isAppPush", appPush);
    }

    /**
     * True while the quick alert setup should still be offered.
     */
    public boolean isUseQuickSetup() {
        return getFlag("isUseQuickSetup");
    }

    public void setUseQuickSetup(boolean useQuickSetup) {
        setFlag("isUseQuickSetup", useQuickSetup);
    }

    /**
     * True once the prompt pointing to the system notification settings has been shown
     * (NotificationsUtils.toNotificationSetting), so it is shown only once.
     */
    public boolean isToastPushSetting() {
        return getFlag("isToastPushSetting");
    }

    public void setToastPushSetting(boolean toastPushSetting) {
        setFlag("isToastPushSetting", toastPushSetting);
    }

    /**
     * K-line period such as "15m" or "1h"; a value with an underscore carries a second part after
     * it that the K-line request sends as its trend.
     */
    public String getKTime() {
        String kTime = getText("kTime");
        return TextUtils.isEmpty(kTime) ? DEFAULT_KTIME : kTime;
    }

    public void setKTime(String kTime) {
        setText("kTime", kTime);
    }

    /**
     * Horizontal K-line zoom for a 300-candle window; 1 until one is stored.
     */
    public float getKlineScale() {
        String scale = getText("klineScale");
        return TextUtils.isEmpty(scale) ? 1f : Float.parseFloat(scale);
    }

    public void setKlineScale(float scale) {
        setText("klineScale", String.valueOf(scale));
    }

    /**
     * True when the market-cap page shows the grid instead of the list.
     */
    public boolean isMarketNoList() {
        return getFlag("isMarketNoList");
    }

    public void setMarketNoList(boolean marketNoList) {
        setFlag("isMarketNoList", marketNoList);
    }

    /**
     * Past searches, newest first; empty when none.
     */
    public List<String> getSearchHistory() {
        String json = getText("searchHistory");
        List<String> history = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<String> stored = GsonUtil.getInstance().toList(json, String.class);
            if (stored != null) {
                history.addAll(stored);
            }
        }
        return history;
    }

    /**
     * Puts the text first in the history; an earlier equal entry is removed and the oldest entries
     * beyond ten are dropped. Blank text is not stored.
     */
    public void setSearchHistory(String search) {
        if (TextUtils.isEmpty(search) || TextUtils.isEmpty(search.trim())) {
            return;
        }
        String text = search.trim();
        List<String> history = getSearchHistory();
        history.remove(text);
        history.add(0, text);
        while (history.size() > SEARCH_HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        setText("searchHistory", GsonUtil.getInstance().toJson(history));
    }

    public void clearSearchHistory() {
        setText("searchHistory", "");
    }

    /**
     * Rate mode for CNY prices: SHOW_USD (the default), SHOW_USDT or SHOW_CUSTOMIZE_USDT.
     */
    public String getShowUSdtPrice() {
        String type = getText("showUsdtPrice");
        return TextUtils.isEmpty(type) ? SHOW_USD : type;
    }

    public void setShowUsdtPrice(String type) {
        setText("showUsdtPrice", type);
    }

    /**
     * The custom rate as typed (CNY for one USDT), or empty when none was saved.
     */
    public String getShowCustomizePrice() {
        return getText("showCustomizePrice");
    }

    public void setShowCustomizePrice(String price) {
        setText("showCustomizePrice", price);
    }

    /**
     * The dollar a "$" price is given in: "USD" in SHOW_USD mode, "USDT" in the two USDT modes.
     */
    public String getUSDUnit() {
        return SHOW_USD.equals(getShowUSdtPrice()) ? "USD" : "USDT";
    }

    /**
     * HTML line describing the price display: the currency and, for CNY, the rate it uses, e.g.
     * "CNY <small>(USDT rate)</small>".
     */
    public String getShowUnit() {
        if (!isCny()) {
            return "USD";
        }
        String type = getShowUSdtPrice();
        String rate;
        if (SHOW_CUSTOMIZE_USDT.equals(type)) {
            rate = CommonUtils.getString(R.string.str_userset_rate_custom, getShowCustomizePrice());
        } else if (SHOW_USDT.equals(type)) {
            rate = CommonUtils.getString(R.string.str_userset_rate_usdt);
        } else {
            rate = CommonUtils.getString(R.string.str_userset_rate_usd);
        }
        return "CNY <small>(" + rate + ")</small>";
    }
}
