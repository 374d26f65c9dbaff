/*
 * Holds the server endpoint addresses in one shared object and stores the user's uid and token
 * through SaveUtil. Callers get the shared instance from getIntance and read its public String
 * fields, each a full address fixed when the object is built. A few fields are built by joining
 * the host with the dataUrl segment, and the rest join the host with their full path. setBaseUrl saves a
 * value, shows it in a toast and drops the shared instance, so the next getIntance builds a new
 * one. The uid and token methods all use the keys "uid" and "token", so saving, reading and
 * deleting stay in step.
 */
package com.evvito.server;

import android.text.TextUtils;

import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;

public class HttpUrl {

    /**
     * Created eagerly; it is null only between setBaseUrl and the next getIntance call, which is
     * why getIntance checks for null.
     */
    static HttpUrl httpUrl = new HttpUrl();
    /**
     * The saved "baseUrl" setting (for example "http://127.0.0.1:18080"). When it is set, every
     * address below, the socket and the web pages are built on it; when it is empty, the literal
     * hosts stay.
     */
    String baseUrl = SaveUtil.getInstance().getString("baseUrl");
    String host = TextUtils.isEmpty(baseUrl) ? "https://app.service.example" : baseUrl;
    public String webSocket = (TextUtils.isEmpty(baseUrl) ? "ws://ws.example" : baseUrl.replaceFirst("^http", "ws")) + "/ws/";
    public String webPage = TextUtils.isEmpty(baseUrl) ? "http://203.0.113.10:3002" : baseUrl;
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
    public String getAllMarketByExchange=host+dataUrl+"/getAllMarketByExchange";
    public String getAllMarketBySymbol=host+dataUrl+"/getAllMarketBySymbol";
    public String getKlineByOnlyKey=host+dataUrl+"/getKlineByOnlyKey";
    public String getAllPriceRate=host+dataUrl+"/getAllPriceRate";
    public String getAllMarketByExchangeOrSymbol=host+dataUrl+"/getAllMarketByExchangeOrSymbol";
    public String getLastMarketByOnlyKey=host+dataUrl+"/getLastMarketByOnlyKey";
    public String getExchangeSymbolVolRateBySymbol=host+dataUrl+"/getExchangeSymbolVolRateBySymbol";
    String subsUrl="/subs";
    String apiUrl="/ws";
    /**
     * Unlike the fields around it, this address uses plain http and a different host, and it
     * appends "/resubscript" to the "/ws" path.
     */
    public String registerkeys=(TextUtils.isEmpty(baseUrl) ? "http://ws.app.service.example" : baseUrl)+apiUrl+"/resubscript";
    String demoUrl="/demo";
    String chatroomUrl="/chatroom";
    String tradeUrl="/trading";
    String futuresUrl="/trade/futures";
    /**
     * From here on, every address joins the host with its full path and the segment fields are
     * not used to build it.
     */
    public String info = host + "/symbol/info";
    public String findTransactionSummary = host + "/transactionMonitoring/findTransactionSummary";
    public String findBigOrder = host + "/transactionMonitoring/findBigOrder";
    public String positionRank = host + "/symbol/position";
    public String positionAddress = host + "/symbol/address";
    public String login = host + "/user/login";
    public String register = host + "/user/register";
    public String sendIdentifyingCode = host + "/user/sendIdentifyingCode";
    public String sendCodeForgotPassword = host + "/user/sendCodeForgotPassword";
    public String findBackPassword = host + "/user/findBackPassword";
    public String checkCodeByPhone = host + "/user/checkCodeByPhone";

    public String quota = host + "/quota";
    public String getHomePageDatas = host + "/homePage/getHomePageDatas";

    public String user_editUserInfo = host + "/user/editUserInfo";

    public String focus_settings_add = host + "/focus/settings/add";
    public String focus_settings_del = host + "/focus/settings/del";
    public String focus_settings_seq = host + "/focus/settings/seq";
    /**
     * The name says settings, but the path is the focus refresh path, not the settings paths its
     * neighbours use.
     */
    public String focus_settings = host + "/focus/refresh";
    /**
     * Holds the same address as focus_renew, so either field reaches the same endpoint.
     */
    public String focus_settings_renew = host + "/focus/settings/renew";


    public String searchCoinInfo = host + "/symbol/searchCoinInfo";
    public String getMaketByCoinName = host + "/symbol/getMaketByCoinName";

    public String getAllMarkets=host + "/data/getAllMarkets";
    public String getAllEXchange=host + "/data/getAllEXchange";

    public String focus_view=host + "/focus/view";
    public String focus_renew=host + "/focus/settings/renew";

    public String listPriceRemindCoin = host + "/priceRemind/listPriceRemindCoin";
    public String listExchange = host + "/priceRemind/listExchange";
    public String listCoinUnit = host + "/priceRemind/listCoinUnit";
    public String listUserSubscription = host + "/userWebRef/listUserSubscription";
    public String addOrUpdateSubscription = host + "/userWebRef/addOrUpdateSubscription";
    public String closeOrOpenAll = host + "/notice/closeOrOpenAll";
    public String listSettingBigAmount = host + "/SettingBigAmount/listSettingBigAmount";
    public String closeOrOpen = host + "/SettingBigAmount/closeOrOpen";
    public String updateThreshold = host + "/SettingBigAmount/updateThreshold";
    public String savePriceRemind = host + "/priceRemind/savePriceRemind";
    public String getLastPrice = host + "/priceRemind/getLastPrice";
    public String listUserSub = host + "/SettingBigAmount/listUserSub";
    public String listAlreadySubNotice = host + "/userWebRef/listAlreadySubNotice";
    public String getUserSettingRemind = host + "/userSetting/getUserSettingRemind";
    public String deleteSettingPriceRemind = host + "/priceRemind/deleteSettingPriceRemind";
    public String listBigOrderCoin = host + "/SettingBigOrder/listBigOrderCoin";
    public String closeOrOpenSub = host + "/SettingBigOrder/closeOrOpenSub";
    public String update = host + "/SettingBigOrder/update";
    public String selectAllUserSendSetting = host + "/userSetting/selectAllUserSendSetting";
    public String updateUserSendSetting = host + "/userSetting/updateUserSendSetting";
    public String listOutOfStockCoin = host + "/stock/listOutOfStockCoin";
    /**
     * The _stock suffix keeps this field apart from closeOrOpenSub, which has the same last path
     * segment under SettingBigOrder; _subPriceWave and the other suffixes do the same job.
     */
    public String closeOrOpenSub_stock = host + "/stock/closeOrOpenSub";
    public String update_stock = host + "/stock/update";
    public String listSubPriceWave = host + "/subPriceWave/listSubPriceWave";
    public String closeOrOpen_subPriceWave = host + "/subPriceWave/closeOrOpen";
    public String listHisMsg = host + "/msgHis/listHisMsg";
    public String getCoinMsgHis = host + "/msgHis/getCoinMsgHis";

    public String getUserSettingByCoin = host + "/userSetting/getSettingByCoin";
    public String getPositionData=host + "/symbol/getPositionData";
    public String capitalFlow = host + "/capitals/capitalFlow";

    public String getWarnDataKline = host + "/warn/getWarnDataKline";
    public String getWarnData = host + "/warn/getWarnData";

    public String getleekUserSetting = host + "/user/getleekUserSetting";
    public String getLeekUserByPhone = host + "/user/getLeekUserByPhone";
    public String getUserVipInfo = host + "/user/getUserVipInfo";
    public String listSubHighLowPoint = host + "/subHighLowPoint/listSubHighLowPoint";
    public String closeOrOpenAndModifyFreq = host + "/subHighLowPoint/closeOrOpenAndModifyFreq";
    public String getlatestversion = host + "/appversion/getlatestversion";

    public String listSubSubBoll = host + "/subBoll/listSubSubBoll";
    public String subBoll_closeOrOpen = host + "/subBoll/closeOrOpen";
    public String listSubKdj = host + "/subKDJ/listSubKdj";
    public String subKDJ_closeOrOpen = host + "/subKDJ/closeOrOpen";
    public String batchModifyThreshold = host + "/SettingBigAmount/batchModifyThreshold";

    public String getSystemSettingToShow = host + "/userSetting/getSystemSettingToShow";
    public String setUserSetting = host + "/userSetting/setUserSetting";
    public String getMsgInfo = host + "/msgHis/getMsgInfo";
    public String findShortTermByCoinName = host + "/shortTerm/findShortTermByCoinName";
    public String getIndexInfo = host + "/symbol/getIndexInfo";

    public String getUserInviteInfo = host + "/user/getUserInviteInfo";
    public String addInviteCode = host + "/user/addInviteCode";

    /**
     * This path has no module segment between the host and the method name, unlike the fields
     * around it.
     */
    public String getPriceChange = host + "/getPriceChange";
    public String testCall = host + "/user/testCall";

    public String getUserSettingNew=host + "/userSetting/getUserSettingNew";
    public String getQuotaChList=host + "/quota/getQuotaChList";
    public String userSmartSetting=host + "/userSetting/userSmartSetting";
    public String openSmartSwitch=host + "/userSetting/openSmartSwitch";
    public String closeSmartSwitch=host + "/userSetting/closeSmartSwitch";
    public String searchSmartCoin=host + "/userSetting/searchSmartCoin";
    public String addSmartCoin=host + "/userSetting/addSmartCoin";
    public String deleteSmartCoin=host + "/userSetting/deleteSmartCoin";
    public String getSmartCoinListByUserId=host + "/userSetting/getSmartCoinListByUserId";
    public String hasVipSetAbility=host + "/userSetting/hasVipSetAbility";
    public String seniorToSmart=host + "/userSetting/seniorToSmart";


    public String getEthReportInfo=host + "/userSetting/getEthReportInfo";
    public String getContentByType=host + "/userSetting/getContentByType";


    public String listSettingPriceRemind = host + "/priceRemind/listSettingPriceRemind";
    public String updateSendTypeBySendNameAndCoinFull = host + "/userSetting/updateSendTypeBySendNameAndCoinFull";
    /**
     * The path ends in findAllMarketIndexs; the path, not the field name, decides which endpoint
     * is called.
     */
    public String findAllMarketIndex = host + "/marketIndex/findAllMarketIndexs";
    public String getContentByTypeList = host + "/userSetting/getContentByTypeList";
    public String getOrderPageDate = host + "/marketIndex/getOrderPageDate";
    public String saveMarketIndexSetting = host + "/marketIndex/saveMarketIndexSetting";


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
