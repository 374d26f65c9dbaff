/*
 * Holds the server endpoint addresses in one shared object and stores the user's uid and token
 * through SaveUtil. Callers get the shared instance from getIntance and read its public String
 * fields, each a full address fixed when the object is built. A few fields are built by joining
 * the host with the dataUrl segment, and the rest are written out in full. setBaseUrl saves a
 * value, shows it in a toast and drops the shared instance, so the next getIntance builds a new
 * one. The uid and token methods all use the keys "uid" and "token", so saving, reading and
 * deleting stay in step.
 */
package com.evvito.server;

import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;

public class HttpUrl {

    /**
     * Created eagerly; it is null only between setBaseUrl and the next getIntance call, which is
     * why getIntance checks for null.
     */
    static HttpUrl httpUrl = new HttpUrl();
    String userUrl="/user";
    /**
     * Path segment joined into the seven market fields below, for example getAllPriceRate becomes
     * the host, then "/data", then "/getAllPriceRate".
     */
    String dataUrl="/data";
    /**
     * dataUrl must stay declared above these fields: naming a later-declared instance field by its
     * simple name in an initializer is an illegal forward reference and will not compile.
     */
    public String getAllMarketByExchange="https://app.service.example"+dataUrl+"/getAllMarketByExchange";
    public String getAllMarketBySymbol="https://app.service.example"+dataUrl+"/getAllMarketBySymbol";
    public String getKlineByOnlyKey="https://app.service.example"+dataUrl+"/getKlineByOnlyKey";
    public String getAllPriceRate="https://app.service.example"+dataUrl+"/getAllPriceRate";
    public String getAllMarketByExchangeOrSymbol="https://app.service.example"+dataUrl+"/getAllMarketByExchangeOrSymbol";
    public String getLastMarketByOnlyKey="https://app.service.example"+dataUrl+"/getLastMarketByOnlyKey";
    public String getExchangeSymbolVolRateBySymbol="https://app.service.example"+dataUrl+"/getExchangeSymbolVolRateBySymbol";
    String subsUrl="/subs";
    String apiUrl="/ws";
    /**
     * Unlike the fields around it, this address uses plain http and a different host, and it
     * appends "/resubscript" to the "/ws" path.
     */
    public String registerkeys="http://ws.app.service.example/ws"+"/resubscript";
    String demoUrl="/demo";
    String chatroomUrl="/chatroom";
    String tradeUrl="/trading";
    String futuresUrl="/trade/futures";
    /**
     * From here on, every address is a complete literal and the segment fields are not used to
     * build it.
     */
    public String info = "https://app.service.example/symbol/info";
    public String findTransactionSummary = "https://app.service.example/transactionMonitoring/findTransactionSummary";
    public String findBigOrder = "https://app.service.example/transactionMonitoring/findBigOrder";
    public String positionRank = "https://app.service.example/symbol/position";
    public String positionAddress = "https://app.service.example/symbol/address";
    public String login = "https://app.service.example/user/login";
    public String register = "https://app.service.example/user/register";
    public String sendIdentifyingCode = "https://app.service.example/user/sendIdentifyingCode";
    public String sendCodeForgotPassword = "https://app.service.example/user/sendCodeForgotPassword";
    public String findBackPassword = "https://app.service.example/user/findBackPassword";
    public String checkCodeByPhone = "https://app.service.example/user/checkCodeByPhone";

    public String quota = "https://app.service.example/quota";
    public String getHomePageDatas = "https://app.service.example/homePage/getHomePageDatas";

    public String user_editUserInfo = "https://app.service.example/user/editUserInfo";

    public String focus_settings_add = "https://app.service.example/focus/settings/add";
    public String focus_settings_del = "https://app.service.example/focus/settings/del";
    public String focus_settings_seq = "https://app.service.example/focus/settings/seq";
    /**
     * The name says settings, but the path is the focus refresh path, not the settings paths its
     * neighbours use.
     */
    public String focus_settings = "https://app.service.example/focus/refresh";
    /**
     * Holds the same address as focus_renew, so either field reaches the same endpoint.
     */
    public String focus_settings_renew = "https://app.service.example/focus/settings/renew";


    public String searchCoinInfo = "https://app.service.example/symbol/searchCoinInfo";
    public String getMaketByCoinName = "https://app.service.example/symbol/getMaketByCoinName";

    public String getAllMarkets="https://app.service.example/data/getAllMarkets";
    public String getAllEXchange="https://app.service.example/data/getAllEXchange";

    public String focus_view="https://app.service.example/focus/view";
    public String focus_renew="https://app.service.example/focus/settings/renew";

    public String listPriceRemindCoin = "https://app.service.example/priceRemind/listPriceRemindCoin";
    public String listExchange = "https://app.service.example/priceRemind/listExchange";
    public String listCoinUnit = "https://app.service.example/priceRemind/listCoinUnit";
    public String listUserSubscription = "https://app.service.example/userWebRef/listUserSubscription";
    public String addOrUpdateSubscription = "https://app.service.example/userWebRef/addOrUpdateSubscription";
    public String closeOrOpenAll = "https://app.service.example/notice/closeOrOpenAll";
    public String listSettingBigAmount = "https://app.service.example/SettingBigAmount/listSettingBigAmount";
    public String closeOrOpen = "https://app.service.example/SettingBigAmount/closeOrOpen";
    public String updateThreshold = "https://app.service.example/SettingBigAmount/updateThreshold";
    public String savePriceRemind = "https://app.service.example/priceRemind/savePriceRemind";
    public String getLastPrice = "https://app.service.example/priceRemind/getLastPrice";
    public String listUserSub = "https://app.service.example/SettingBigAmount/listUserSub";
    public String listAlreadySubNotice = "https://app.service.example/userWebRef/listAlreadySubNotice";
    public String getUserSettingRemind = "https://app.service.example/userSetting/getUserSettingRemind";
    public String deleteSettingPriceRemind = "https://app.service.example/priceRemind/deleteSettingPriceRemind";
    public String listBigOrderCoin = "https://app.service.example/SettingBigOrder/listBigOrderCoin";
    public String closeOrOpenSub = "https://app.service.example/SettingBigOrder/closeOrOpenSub";
    public String update = "https://app.service.example/SettingBigOrder/update";
    public String selectAllUserSendSetting = "https://app.service.example/userSetting/selectAllUserSendSetting";
    public String updateUserSendSetting = "https://app.service.example/userSetting/updateUserSendSetting";
    public String listOutOfStockCoin = "https://app.service.example/stock/listOutOfStockCoin";
    /**
     * The _stock suffix keeps this field apart from closeOrOpenSub, which has the same last path
     * segment under SettingBigOrder; _subPriceWave and the other suffixes do the same job.
     */
    public String closeOrOpenSub_stock = "https://app.service.example/stock/closeOrOpenSub";
    public String update_stock = "https://app.service.example/stock/update";
    public String listSubPriceWave = "https://app.service.example/subPriceWave/listSubPriceWave";
    public String closeOrOpen_subPriceWave = "https://app.service.example/subPriceWave/closeOrOpen";
    public String listHisMsg = "https://app.service.example/msgHis/listHisMsg";
    public String getCoinMsgHis = "https://app.service.example/msgHis/getCoinMsgHis";

    public String getUserSettingByCoin = "https://app.service.example/userSetting/getSettingByCoin";
    public String getPositionData="https://app.service.example/symbol/getPositionData";
    public String capitalFlow = "https://app.service.example/capitals/capitalFlow";

    public String getWarnDataKline = "https://app.service.example/warn/getWarnDataKline";
    public String getWarnData = "https://app.service.example/warn/getWarnData";

    public String getleekUserSetting = "https://app.service.example/user/getleekUserSetting";
    public String getLeekUserByPhone = "https://app.service.example/user/getLeekUserByPhone";
    public String getUserVipInfo = "https://app.service.example/user/getUserVipInfo";
    public String listSubHighLowPoint = "https://app.service.example/subHighLowPoint/listSubHighLowPoint";
    public String closeOrOpenAndModifyFreq = "https://app.service.example/subHighLowPoint/closeOrOpenAndModifyFreq";
    public String getlatestversion = "https://app.service.example/appversion/getlatestversion";

    public String listSubSubBoll = "https://app.service.example/subBoll/listSubSubBoll";
    public String subBoll_closeOrOpen = "https://app.service.example/subBoll/closeOrOpen";
    public String listSubKdj = "https://app.service.example/subKDJ/listSubKdj";
    public String subKDJ_closeOrOpen = "https://app.service.example/subKDJ/closeOrOpen";
    public String batchModifyThreshold = "https://app.service.example/SettingBigAmount/batchModifyThreshold";

    public String getSystemSettingToShow = "https://app.service.example/userSetting/getSystemSettingToShow";
    public String setUserSetting = "https://app.service.example/userSetting/setUserSetting";
    public String getMsgInfo = "https://app.service.example/msgHis/getMsgInfo";
    public String findShortTermByCoinName = "https://app.service.example/shortTerm/findShortTermByCoinName";
    public String getIndexInfo = "https://app.service.example/symbol/getIndexInfo";

    public String getUserInviteInfo = "https://app.service.example/user/getUserInviteInfo";
    public String addInviteCode = "https://app.service.example/user/addInviteCode";

    /**
     * This path has no module segment between the host and the method name, unlike the fields
     * around it.
     */
    public String getPriceChange = "https://app.service.example/getPriceChange";
    public String testCall = "https://app.service.example/user/testCall";

    public String getUserSettingNew="https://app.service.example/userSetting/getUserSettingNew";
    public String getQuotaChList="https://app.service.example/quota/getQuotaChList";
    public String userSmartSetting="https://app.service.example/userSetting/userSmartSetting";
    public String openSmartSwitch="https://app.service.example/userSetting/openSmartSwitch";
    public String closeSmartSwitch="https://app.service.example/userSetting/closeSmartSwitch";
    public String searchSmartCoin="https://app.service.example/userSetting/searchSmartCoin";
    public String addSmartCoin="https://app.service.example/userSetting/addSmartCoin";
    public String deleteSmartCoin="https://app.service.example/userSetting/deleteSmartCoin";
    public String getSmartCoinListByUserId="https://app.service.example/userSetting/getSmartCoinListByUserId";
    public String hasVipSetAbility="https://app.service.example/userSetting/hasVipSetAbility";
    public String seniorToSmart="https://app.service.example/userSetting/seniorToSmart";


    public String getEthReportInfo="https://app.service.example/userSetting/getEthReportInfo";
    public String getContentByType="https://app.service.example/userSetting/getContentByType";


    public String listSettingPriceRemind = "https://app.service.example/priceRemind/listSettingPriceRemind";
    public String updateSendTypeBySendNameAndCoinFull = "https://app.service.example/userSetting/updateSendTypeBySendNameAndCoinFull";
    /**
     * The path ends in findAllMarketIndexs; the path, not the field name, decides which endpoint
     * is called.
     */
    public String findAllMarketIndex = "https://app.service.example/marketIndex/findAllMarketIndexs";
    public String getContentByTypeList = "https://app.service.example/userSetting/getContentByTypeList";
    public String getOrderPageDate = "https://app.service.example/marketIndex/getOrderPageDate";
    public String saveMarketIndexSetting = "https://app.service.example/marketIndex/saveMarketIndexSetting";


    /**
     * After setBaseUrl a new instance is built from the same field initializers; if no reset has
     * happened, the eagerly created instance is returned.
     */
    public static HttpUrl getIntance() {
        if (httpUrl == null) {
            httpUrl = new HttpUrl();
        }
        return httpUrl;
    }

    /**
     * The value is saved, shown in a toast, then the shared instance is dropped; a caller still
     * holding an earlier reference keeps that old object.
     */
    public static void setBaseUrl(String baseUrl) {
        SaveUtil.getInstance().saveString("baseUrl", baseUrl);
        ToastUtil.show(baseUrl);
        httpUrl=null;
    }

    public void saveUidAndToken(String uid, String token) {
        // Adding "" turns a null argument into the text "null", so a non-null string is always
        // stored.
        SaveUtil.getInstance().saveString("uid", uid + "");
        SaveUtil.getInstance().saveString("token", token + "");
    }

    /**
     * Writes only "uid"; the stored token keeps its previous value.
     */
    public void saveUid(String uid) {
        SaveUtil.getInstance().saveString("uid", uid + "");
    }

    public String getUid() {

        return SaveUtil.getInstance().getString("uid");
    }

    /**
     * Writes only "token"; the stored uid is left as it was.
     */
    public void saveToken(String token) {
        SaveUtil.getInstance().saveString("token", token + "");
    }

    public String getToken() {

        return SaveUtil.getInstance().getString("token");
    }

    /**
     * Removes both keys, so neither getter returns the earlier values afterwards.
     */
    public void delectUidAndToken() {
        SaveUtil.getInstance().remove("uid");
        SaveUtil.getInstance().remove("token");
    }

}
