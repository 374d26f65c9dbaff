/*
 * Builds and sends the app's market, watch-list, alert, news and statistics HTTP requests, with
 * one public method per endpoint. Every method takes the same path. It prepares the inherited
 * baseMap with getBaseMapWithUid() and adds its own keys, reading paging values from
 * viewDelegate.page and viewDelegate.pagesize at call time. It then configures an
 * HttpRequest.Builder and starts the request with RxSendRequest(). Results reach the caller only
 * through the RequestCallback passed in; the returned Disposable is a handle on the running Rx
 * request. Because baseMap is one field shared by all methods, each method fills it completely
 * right before it builds its request.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.server.HttpUrl;
import com.yanzhenjie.nohttp.rest.CacheMode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument types the inherited viewDelegate as BaseFragentPullDelegate, whose page,
 * pagesize and getNetConnectDialog() the request methods below read.
 */
public class BaseFragmentPullBinder extends BaseDataBind<BaseFragentPullDelegate> {


    public BaseFragmentPullBinder(BaseFragentPullDelegate viewDelegate) {
        // Handing the delegate to the base class is the only setup. Every method except
        // getAllEXchange dereferences viewDelegate, so a delegate is needed before any of them is
        // called.
        super(viewDelegate);
    }

    /*表格*/
//获得所有库中拥有的交易所列表
    public Disposable getAllEXchange(RequestCallback callback) {
        // Adds no keys of its own, so the request body is exactly what getBaseMapWithUid() leaves
        // in baseMap.
        getBaseMapWithUid();
        // This is the only method that sets a NoHttp cache mode. REQUEST_NETWORK_FAILED_READ_CACHE
        // tries the network first and falls back to a cached response when the request fails. It
        // is also the only method that passes no dialog object.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getAllEXchange)
                .setShowDialog(false)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .setRequestName("获得所有库中拥有的交易所列表")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //根据交易所名称或者币种名称
    public Disposable getAllMarketByExchangeOrSymbol(String name, RequestCallback callback) {
        // Prepare the shared map first, then put the search keys; reversing the order would add
        // keys before the map is set up.
        getBaseMapWithUid();
        baseMap.put("name", name);
        // This endpoint names the delegate's paging values offset and limit. Other endpoints take
        // the same two values as page/size, page/pageSize, reqPage/pageSize or pageNum/pageSize,
        // so each method's key names have to stay as they are.
        baseMap.put("offset", viewDelegate.page);
        baseMap.put("limit", viewDelegate.pagesize);
        // Request code 291 is shared by most methods in this class, so the code alone does not say
        // which endpoint answered.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getAllMarketByExchangeOrSymbol)
                .setShowDialog(false)
                .setRequestName("搜索")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //根据交易所名称
    public Disposable getAllMarketByExchange(String name, String sort, RequestCallback callback) {
        // Uses the same URL as the search above, but sends no paging keys, only name plus a fixed
        // sort column and a caller-chosen direction.
        getBaseMapWithUid();
        baseMap.put("name", name);
        // The sort column is always "ch"; the caller controls only the direction through sort,
        // which is passed on unchecked.
        baseMap.put("columnName", "ch");
        baseMap.put("sortDirection", sort);
        // Passes the delegate's connection dialog to the builder while showDialog stays false, the
        // same pairing most read requests here use.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getAllMarketByExchangeOrSymbol)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("根据交易所名称获得相关信息")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //根据币种名称
    public Disposable getAllMarketBySymbol(String name, String sort, RequestCallback callback) {
        // Sends the same three keys to the same URL as getAllMarketByExchange. The two methods
        // differ only in the request name given to the builder.
        getBaseMapWithUid();
        baseMap.put("name", name);
        baseMap.put("columnName", "ch");
        baseMap.put("sortDirection", sort);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getAllMarketByExchangeOrSymbol)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("根据币种名称获得相关信息")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*持仓比例*/
    public Disposable positionRank(String symbolName, RequestCallback callback) {
        // Sends request code 292, while positionAddress for the same symbol sends 291, so the two
        // requests carry different codes.
        getBaseMapWithUid();
        baseMap.put("symbolName", symbolName);
        // Throughout this class, GET requests pair with KeyValue parameter mode and POST requests
        // with Json; an endpoint switched between GET and POST needs the other mode too.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().positionRank)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("根据币种名称查询该笔中持仓占比信息")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*持仓比例 地址列表*/
    public Disposable positionAddress(String symbolName, RequestCallback callback) {
        getBaseMapWithUid();
        baseMap.put("symbolName", symbolName);
        // Paging keys for this endpoint are page and size, filled from the delegate's current page
        // and page size.
        baseMap.put("page", viewDelegate.page);
        baseMap.put("size", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().positionAddress)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("持仓比例 地址列表")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*market*/
    //根据交易所名称或者币种名称
    public Disposable getAllMarketBySymbol(String name, RequestCallback callback) {
        // Overload of getAllMarketBySymbol(name, sort, callback). Java picks it by argument count,
        // so a two-argument call lands here. This one pages with offset/limit, always sorts by vol
        // descending and sends request code 292 instead of 291.
        getBaseMapWithUid();
        baseMap.put("name", name);
        baseMap.put("offset", viewDelegate.page);
        baseMap.put("limit", viewDelegate.pagesize);
        // The sort is not caller-controlled here: the column is vol and the direction is DESC.
        baseMap.put("columnName", "vol");
        baseMap.put("sortDirection", "DESC");
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getAllMarketByExchangeOrSymbol)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("全球行情")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //查询市值
    public Disposable quota(String odr, String seq, RequestCallback callback) {
        // odr and seq are passed through to the query string without any check.
        getBaseMapWithUid();
        baseMap.put("odr", odr);
        baseMap.put("seq", seq);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().quota)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("市值")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }


    /*收藏*/
    //查询用户自选列表
    public Disposable focus_settings(String odr, String seq, RequestCallback callback) {
        // Sends the same odr/seq pair as quota, but to the focus_settings URL.
        getBaseMapWithUid();
        baseMap.put("odr", odr);
        baseMap.put("seq", seq);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().focus_settings)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户自选")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //未登录用户自选列表
    public Disposable focus_view(List<QuotesOptionalBean> data, String odr, String seq, RequestCallback callback) {
        // The whole list goes into the JSON body under data, next to the odr/seq pair. The list is
        // neither copied nor checked here, so an empty list is sent as an empty array.
        getBaseMapWithUid();
        baseMap.put("data", data);
        baseMap.put("odr", odr);
        baseMap.put("seq", seq);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().focus_view)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("未登录用户自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //登录用户上传自选列表
    public Disposable focus_renew(List<QuotesOptionalBean> data, RequestCallback callback) {
        // Posts the list under data with no sort keys. It uses request code 341, which no other
        // method here uses.
        getBaseMapWithUid();
        baseMap.put("data", data);
        return new HttpRequest.Builder()
                .setRequestCode(341)
                .setRequestUrl(HttpUrl.getIntance().focus_renew)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("登录用户自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //添加用户自选
    public Disposable focus_settings_add(String coinName, String symbol, String exch, String market, String only_key, RequestCallback callback) {
        // Sends five strings, each under its own key. This endpoint spells the key only_key, while
        // getExchangeSymbolVolRateBySymbol sends onlyKey, so key names differ per endpoint.
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        baseMap.put("symbol", symbol);
        baseMap.put("exch", exch);
        baseMap.put("market", market);
        baseMap.put("only_key", only_key);
        // One of four methods that set showDialog to true, with focus_settings_del,
        // updateThreshold and closeOrOpen. Every other request here passes false.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().focus_settings_add)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("添加用户自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //取消用户自选
    public Disposable focus_settings_del(long id, RequestCallback callback) {
        getBaseMapWithUid();
        // The endpoint takes a list under ids, so the single id is wrapped: an id of 42 is sent as
        // ids [42]. A new list is built on every call, so no deletion shares a list with another.
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        baseMap.put("ids", ids);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().focus_settings_del)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("取消自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*搜索界面*/
    public Disposable getMaketByCoinName(String name, RequestCallback callback) {
        // name is the only key added; the matching pairs arrive through the callback.
        getBaseMapWithUid();
        baseMap.put("name", name);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getMaketByCoinName)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("搜索交易对")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }


    /*新闻*/
    //###############获取资讯公众号
    public Disposable article(RequestCallback callback) {
        // Sends only page, with no page size. The URL is a fixed string rather than a field of
        // HttpUrl, so it does not follow HttpUrl's settings.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl("http://203.0.113.1/article")
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("资讯公众号")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*大V推特*/
    public Disposable bigV(String category, RequestCallback callback) {
        // Sends paging as page/pageSize together with getTweet and category. The URL is also a
        // fixed literal instead of an HttpUrl field.
        getBaseMapWithUid();
        baseMap.put("page", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        // getTweet is sent as the string "True", not as a boolean value.
        baseMap.put("getTweet", "True");
        baseMap.put("category", category);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl("http://203.0.113.2/api.php?getTweet=True&page=1&page")
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("大v推特")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //#############################异动 Abnormal#
    //历史提醒
    public Disposable listHisMsg(String typeStr,  RequestCallback callback) {
        // Paging keys for this endpoint are reqPage and pageSize; typeStr is passed through
        // unchanged.
        getBaseMapWithUid();
        baseMap.put("typeStr", typeStr);
        baseMap.put("reqPage", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listHisMsg)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("历史提醒")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }
    //币对历史异动
    public Disposable getCoinMsgHis(String typeStr,String coinFull, RequestCallback callback) {
        // Takes the same typeStr filter as listHisMsg plus coinFull, but pages as
        // pageNum/pageSize.
        getBaseMapWithUid();
        baseMap.put("typeStr", typeStr);
        baseMap.put("coinFull", coinFull);
        baseMap.put("pageNum", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getCoinMsgHis)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("历史提醒")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }
    /*ai预警*/
    public Disposable getWarnData(String onlyKey,String periodType, RequestCallback callback) {
        getBaseMapWithUid();
        // Only the second underscore-separated segment of onlyKey is sent: "a_b_c" gives "b".
        // onlyKey must contain at least one underscore. Without one, index 1 does not exist and
        // ArrayIndexOutOfBoundsException is thrown before any request is built; a null onlyKey
        // throws NullPointerException.
        baseMap.put("symbol", onlyKey.split("_")[1]);
        // periodType is passed unchanged; paging goes as pageNum/pageSize.
        baseMap.put("periodType", periodType);
        baseMap.put("pageNum", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getWarnData)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取提醒内容信息")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }


    //    ##################大额#########################

//    获取大额的全部设置
    public Disposable listSettingBigAmount(String searchName, RequestCallback callback) {
        // searchName is sent as given and no paging keys are added, so all settings come back in
        // one response.
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSettingBigAmount)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取大额的全部设置")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //    修改用户大额阈值
    public Disposable updateThreshold(RemindBigTransferBean bean, RequestCallback callback) {
        // Copies ten fields from the bean into the JSON body. The flow flags are sent as booleans
        // next to their ratios, and isOpenVipPower is also a boolean here.
        getBaseMapWithUid();
        baseMap.put("coinFull", bean.getCoinFullName());
        baseMap.put("status", bean.getStatus());
        baseMap.put("contract", bean.getContract());
        baseMap.put("flowAny", bean.isFlowAny());
        baseMap.put("flowAnyRatio", bean.getFlowAnyRatio());
        baseMap.put("flowIn", bean.isFlowIn());
        baseMap.put("flowInRatio", bean.getFlowInRatio());
        baseMap.put("flowOut", bean.isFlowOut());
        baseMap.put("flowOutRatio", bean.getFlowOutRatio());
        // Here the VIP flag is sent as a boolean, while closeOrOpen sends the same flag as 1 or 0.
        baseMap.put("isOpenVipPower", bean.isOpenVipPower());
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().updateThreshold)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户大额阈值")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //    修改用户大额设置
    public Disposable closeOrOpen(RemindBigTransferBean bean, RequestCallback callback) {
        // Sends only coinFull, contract and the VIP flag from the bean, leaving out the thresholds
        // that updateThreshold sends.
        getBaseMapWithUid();
        baseMap.put("coinFull", bean.getCoinFullName());
        baseMap.put("contract", bean.getContract());
        // The boolean is converted to an integer: true is sent as 1 and false as 0.
        baseMap.put("isOpenVipPower", bean.isOpenVipPower() ? 1 : 0);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户大额设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }


//    ###################################### 短线提醒

    //    按币种查询短线提醒
    public Disposable findShortTermByCoinName(String coinName, RequestCallback callback) {
        // Uses request code 291, which sets it apart from the no-argument overload below that
        // sends 292 to the same URL.
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().findShortTermByCoinName)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("短线提醒")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //    查询全部币种的短线提醒，取10条
    public Disposable findShortTermByCoinName(RequestCallback callback) {
        // Both keys are fixed here, so the caller supplies nothing but the callback; the overload
        // is chosen by its empty parameter list.
        getBaseMapWithUid();
        baseMap.put("coinName", "");
        // dateSize is an extra key that the single-coin overload never sends.
        baseMap.put("dateSize", 10);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().findShortTermByCoinName)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("短线提醒")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    /*market*/
    //全球交易量比例
    public Disposable getExchangeSymbolVolRateBySymbol(String symbol, String onlyKey, RequestCallback callback) {
        // Sends both symbol and onlyKey as given. getWarnData, by contrast, derives the symbol
        // from onlyKey itself.
        getBaseMapWithUid();
        baseMap.put("symbol", symbol);
        baseMap.put("onlyKey", onlyKey);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getExchangeSymbolVolRateBySymbol)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("全球交易量比例")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }


    //  区块数据
    // 数据统计
    public Disposable getPositionData(String coinName, RequestCallback callback) {
        // coinName is the only key added on top of the prepared map.
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getPositionData)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("区块数据")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //  涨跌分布
    public Disposable getPriceChange(RequestCallback callback) {
        // Adds no keys beyond those from getBaseMapWithUid(), so the request carries only the
        // prepared map.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getPriceChange)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("涨跌分布")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //查询市值
    public Disposable getQuotaChList(RequestCallback callback) {
        // Uses the same request name as quota but its own URL, request code 292 and no sort keys.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getQuotaChList)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("市值")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //查询市场指标
    public Disposable findAllMarketIndex(RequestCallback callback) {
        // Sends only the prepared map; the result goes to the callback under request code 291.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().findAllMarketIndex)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("市场指标")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //        获取提示文字接口
    public Disposable getContentByType(int contentType, RequestCallback callback) {
        // The int contentType is sent as a query value; request code 313 is used only by this
        // method.
        getBaseMapWithUid();
        baseMap.put("contentType", contentType);
        return new HttpRequest.Builder()
                .setRequestCode(313)
                .setRequestUrl(HttpUrl.getIntance().getContentByType)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("顶部提醒文字")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }

    //查询市值
    public Disposable getIndexInfo(RequestCallback callback) {
        // Like getQuotaChList, it uses request code 292 and the same request name, but hits the
        // getIndexInfo URL with no extra keys.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getIndexInfo)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("市值")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(callback)
                .build().RxSendRequest();
    }
}
