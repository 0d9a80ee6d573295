/*
 * Wraps a Retrofit-generated ApiService in one lazily created shared instance and offers one
 * method per server call. Each public method prepares its arguments: it runs passwords through
 * MD5Util.string2MD5, reads the current mobile from UserInfoUtil, or builds multipart bodies for
 * uploads. It then maps the server's HttpResult envelope through HttpResultFunc, so only the data
 * reaches the caller and non-success codes become ApiException errors. Finally it passes the
 * Observable to toSubscribe, which runs the network work on the IO scheduler and delivers results
 * to the caller's Subscriber on the Android main thread. The client, converter and call adapter
 * are configured once in the private constructor and shared by every call.
 */
package com.norveren.tongji.http;

import com.norveren.tongji.entity.AddressDetEntity;
import com.norveren.tongji.entity.AddressListEntity;
import com.norveren.tongji.entity.AliPayEntity;
import com.norveren.tongji.entity.ArticleDetEntity;
import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.entity.BankCardEntity;
import com.norveren.tongji.entity.BankEntity;
import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.entity.BindStoreDetEntity;
import com.norveren.tongji.entity.BuyTeaEntity;
import com.norveren.tongji.entity.BuyTeaMarketsEntity;
import com.norveren.tongji.entity.CashDrawEntity;
import com.norveren.tongji.entity.ChooseSpecEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.CzcMainEntity;
import com.norveren.tongji.entity.DocumentEntity;
import com.norveren.tongji.entity.EvaluatePagerEntity;
import com.norveren.tongji.entity.InvoicePagerEntity;
import com.norveren.tongji.entity.MemberPagerEntity;
import com.norveren.tongji.entity.MsgDetEntity;
import com.norveren.tongji.entity.MsgPagerEntity;
import com.norveren.tongji.entity.NewTeaSellDetEntity;
import com.norveren.tongji.entity.NewTeaSellEntity;
import com.norveren.tongji.entity.OrderPagerEntity;
import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.entity.RevokeEntity;
import com.norveren.tongji.entity.ScanResultEntity;
import com.norveren.tongji.entity.SellInfoEntity;
import com.norveren.tongji.entity.SellTeaEntity;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.entity.TakeTeaEnity;
import com.norveren.tongji.entity.TeaAnalysisEntity;
import com.norveren.tongji.entity.TeaStockDetEntity;
import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.entity.TeaStoresEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.entity.VersionEntity;
import com.norveren.tongji.utils.MD5Util;
import com.norveren.tongji.utils.UserInfoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * 这个类是Retrofit的封装类
 * 使用单例模式只有一个该类的实例可以全局引用
 * 然后在这个类里面就可以使用retrofit必要配置
 * 然后定义接口的方法
 */
public class HttpMethods {
    /**
     * Default server root. The constructor uses it only when the system property tongji.baseUrl is
     * not set, so in the normal case every relative path in ApiService resolves against this
     * value. Retrofit requires a base URL that ends in a slash, and this one does.
     */
    public static final String BASE_URL = "https://app.teashop.example/zznj/";
    /**
     * Counted in seconds and applied only to connection setup. Read and write timeouts keep
     * OkHttp's defaults, so a slow response after connecting is not bounded by this value.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Typed proxy created from retrofit at the end of the constructor. Every public method reaches
     * the server only through it, and it is never reassigned after construction.
     */
    private ApiService apiService;
    /**
     * Kept as a field after construction, but the shown methods make their calls through
     * apiService rather than through this object.
     */
    private Retrofit retrofit;

    /**
     * Runs exactly once, from SingletonHolder's static initializer. The client must be fully
     * configured before builder.build() is called inside the Retrofit builder, because the built
     * OkHttpClient does not see later changes to the builder. The RxJava call adapter lets
     * ApiService methods return Observable, and ResponseConvertFactory decodes each response body
     * into the HttpResult envelope that HttpResultFunc reads.
     */
    private HttpMethods() {
        CommonInterceptor commonInterceptor = new CommonInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //设置超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Added with addInterceptor, so it runs for every request on this client, including the
        // multipart uploads assembled further down.
        builder.addInterceptor(commonInterceptor);
        //设置使用ok3作为连接
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("tongji.baseUrl", BASE_URL))
                .build();


        // From here on, the ApiService method declarations decide how each argument passed below
        // becomes part of an HTTP request.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so runs the private constructor, on
     * the first read of INSTANCE. Class initialization is serialized, so concurrent first calls
     * still produce a single shared instance.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Returns the same object every time. The first call pays for building the OkHttp client,
     * Retrofit and the ApiService proxy.
     */
    public static HttpMethods getInstance() {//线程安全模式
        return SingletonHolder.INSTANCE;
    }

    /**
     * The unwrap step used by every public method's .map. It has no fields, so the fresh instance
     * created per request holds no state between calls.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Returns only the data field when the code equals ApiRequestCode.SUCCESS. Any other code
         * throws. Because this runs inside RxJava's map, the exception reaches the caller's
         * Subscriber through onError, and onNext is never called for that response.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            //msg + code + data
            if (!httpResult.getCode().equals(ApiRequestCode.SUCCESS)) {//5600 表示请求成功
                // Keeps both the server's code and its message, so error handlers can tell a
                // server-side rejection from a transport failure. Transport failures never reach
                // this function; they arrive at onError directly.
                throw new ApiException(httpResult.getCode(), httpResult.getMessage());
            }

            // On success the envelope's code and message are dropped, and subscribers see only
            // this value.
            return httpResult.getData();
        }
    }

    /*使用Retrofit+Rxjava 访问服务器请求*/
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // Subscribes on the IO pool, moves unsubscription there as well so cancelling an in-flight
        // call does not run on the UI thread, and delivers onNext, onError and onCompleted on the
        // Android main thread, so subscribers may update views directly. Nothing is returned; a
        // caller cancels by unsubscribing the Subscriber it passed in, since a Subscriber is
        // itself a Subscription.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /*************************************
     * 用户注册登录说明
     *********************************/

    /**
     * @param subscriber
     * @param account
     * @param password
     *             登录请求
     */
    public void login(Subscriber<UserInfoEntity> subscriber, String account, String password) {
        // The password leaves the device only after MD5Util.string2MD5 transforms it. register,
        // forgetPass and modifyPwd apply the same transform, so login keeps matching stored
        // credentials only while all of them transform the same way.
        Observable observable = apiService.login(account, MD5Util.string2MD5(password))
                .map(new HttpResultFunc<UserInfoEntity>());
        // observable is a raw type here and in the methods below, so the compiler does not check
        // that the HttpResultFunc type argument matches the Subscriber's type. Each method keeps
        // the two equal by hand, and a mismatch would only show up at runtime as a
        // ClassCastException.
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户登出请求
     *
     * @param subscriber
     */
    public void loginOut(Subscriber<CommonEntity> subscriber) {
        // The mobile is read from UserInfoUtil when this method is called, so the logout request
        // must be issued before locally stored user data is cleared. If it is cleared first, the
        // server gets whatever getUserValue returns for a missing entry.
        String mobile = UserInfoUtil.getUserValue("mobile");
        Observable observable = apiService.logout(mobile)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);

    }

    /**
     * @param subscriber
     * @param account
     *             获取短信验证码
     */
    public void getCode(Subscriber<CommonEntity> subscriber, String account) {
        // Only the account is sent. The code the user later types in goes to the server
        // separately, as register's code argument.
        Observable observable = apiService.getCode(account)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取验证码请求说明
     *
     * @param subscriber
     * @param account
     */
    public void getForgetCheckCode(Subscriber<CommonEntity> subscriber, String account) {
        // Calls a different ApiService endpoint from getCode, with the same single account
        // argument and the same CommonEntity result.
        Observable observable = apiService.getForgetCheckCode(account)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户注册提交
     *
     * @param subscriber
     * @param account
     * @param pass
     * @param code
     * @param inviteCode 可填可不填
     */
    public void register(Subscriber<UserInfoEntity> subscriber, String account, String pass, String code, String inviteCode) {
        // inviteCode is passed on exactly as given, whether filled in, empty or null; this method
        // does not check it. Only pass is transformed, and account and code go out unchanged.
        Observable observable = apiService.register(account, MD5Util.string2MD5(pass), code, inviteCode)
                .map(new HttpResultFunc<UserInfoEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 忘记密码
     *
     * @param subscriber
     * @param account
     * @param pass
     * @param code
     */
    public void forgetPass(Subscriber<CommonEntity> subscriber, String account, String pass, String code) {
        // The new password gets the same MD5Util.string2MD5 transform used at login, so a reset
        // password works with login without any other change.
        Observable observable = apiService.forgetPass(account, MD5Util.string2MD5(pass), code)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改登录密码
     *
     * @param subscriber
     * @param mobile
     * @param oldPass
     * @param newPass
     */
    public void modifyPwd(Subscriber<CommonEntity> subscriber, String mobile, String oldPass, String newPass) {
        // The old and new passwords are each transformed separately. Unlike loginOut, this method
        // takes mobile from the caller instead of reading it from UserInfoUtil.
        Observable observable = apiService.modifyPwd(mobile, MD5Util.string2MD5(oldPass), MD5Util.string2MD5(newPass))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取首页数据
     *
     * @param subscriber
     */
    public void getIndex(Subscriber<ArticlePagerEntity> subscriber) {
        String mobile = UserInfoUtil.getUserValue("mobile");
        // Sends a fixed code string, unchanged on every call, together with the mobile read from
        // UserInfoUtil at call time. No paging arguments are sent, unlike queryNewsList.
        Observable observable = apiService.getIndex("020002",mobile)
                .map(new HttpResultFunc<ArticlePagerEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取新闻列表
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryNewsList(Subscriber<ArticlePagerEntity> subscriber, int pageNum, int pageSize) {
        // pageNum and pageSize are passed on unchecked. Whether the first page is 0 or 1 is agreed
        // between callers and the server, not enforced here; the same holds for every paged call
        // in this class.
        Observable observable = apiService.queryNewsList(pageNum, pageSize)
                .map(new HttpResultFunc<ArticlePagerEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据id获取新闻资讯详情
     *
     * @param subscriber
     * @param newId
     */
    public void queryNewsContent(Subscriber<ArticleDetEntity> subscriber, String newId) {
        // newId is sent as text exactly as given, and the response is unwrapped into
        // ArticleDetEntity.
        Observable observable = apiService.queryNewsContent(newId)
                .map(new HttpResultFunc<ArticleDetEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 修改QQ
     *
     * @param subscriber
     * @param qq
     */
    public void updateQQ(Subscriber<CommonEntity> subscriber, String qq) {
        // Each profile field (QQ, WeChat, nickname) has its own endpoint, and each sends only the
        // new value. No user identifier is passed from these methods.
        Observable observable = apiService.updateQQ(qq)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 修改微信号
     *
     * @param subscriber
     * @param wx
     */
    public void updateWX(Subscriber<CommonEntity> subscriber, String wx) {
        // Nothing here updates values stored in UserInfoUtil, so on success a caller that shows
        // cached profile data must refresh it itself.
        Observable observable = apiService.updateWX(wx)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 修改昵称
     *
     * @param subscriber
     * @param nick
     */
    public void updateNickName(Subscriber<CommonEntity> subscriber, String nick) {
        // Same single-value pattern as updateQQ and updateWX.
        Observable observable = apiService.updateNickName(nick)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 实名认证
     *
     * @param subscriber
     * @param userName
     * @param cardNo
     */
    public void updateCertificated(Subscriber<CommonEntity> subscriber, String userName, String cardNo) {
        // Sends the name and the ID card number in that order. Unlike passwords, neither is
        // transformed before sending.
        Observable observable = apiService.updateCertificated(userName, cardNo)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 分页查询会员地址信息
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryMemberAddressList(Subscriber<AddressListEntity> subscriber, int pageNum, int pageSize) {
        // Returns one page of addresses wrapped in AddressListEntity. pageNum and pageSize go out
        // unchanged, in that order.
        Observable observable = apiService.queryMemberAddressList(pageNum, pageSize)
                .map(new HttpResultFunc<AddressListEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 新增地址
     *
     * @param subscriber
     * @param linkMan
     * @param mobile
     * @param province
     * @param city
     * @param distri
     * @param address
     * @param flg
     */
    public void saveAddress(Subscriber<CommonEntity> subscriber, String linkMan, String mobile, String province, String city, String distri, String address, int flg) {
        // flg is turned into text by concatenation, so 1 is sent as "1" and 0 as "0". The other
        // fields go out as given, in the order linkMan, mobile, province, city, distri, address,
        // and province, city and distri are all text here.
        Observable observable = apiService.saveAddress(linkMan, mobile, province, city, distri, address, flg + "")
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 根据Id 修改地址
     *
     * @param subscriber
     * @param addressId
     * @param linkMan
     * @param mobile
     * @param province
     * @param city
     * @param distri
     * @param address
     * @param flg
     */
    public void updateAddress(Subscriber<CommonEntity> subscriber, String addressId, String linkMan, String mobile, String province, String city, String distri, String address, int flg) {
        // Same field order and flg conversion as saveAddress, with addressId placed first to
        // select the record. For example, flg 1 becomes "1".
        Observable observable = apiService.updateAddress(addressId, linkMan, mobile, province, city, distri, address, flg + "")
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 根据Id获取详细信息
     *
     * @param subscriber
     * @param addressId
     */
    public void queryAddressById(Subscriber<AddressDetEntity> subscriber, String addressId) {
        // addressId is text here, while checkTakeTea and addInvoice take an address id as an int,
        // so callers convert between the two forms.
        Observable observable = apiService.queryAddressById(addressId)
                .map(new HttpResultFunc<AddressDetEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 根据Id 删除
     *
     * @param subscriber
     * @param addressId
     */
    public void deleteAddress(Subscriber<CommonEntity> subscriber, String addressId) {
        // The id goes out as text, exactly as for queryAddressById.
        Observable observable = apiService.deleteAddress(addressId)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 意见反馈
     *
     * @param subscriber
     * @param feedBack
     */
    public void feedBack(Subscriber<CommonEntity> subscriber, String feedBack) {
        // The whole feedback text is sent as one value. This method applies no length or content
        // check.
        Observable observable = apiService.feedBack(feedBack)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 版本检测
     *
     * @param subscriber
     * @param version
     */
    public void queryAppVersion(Subscriber<VersionEntity> subscriber, int version) {
        // Sends the installed version number plus a fixed second argument that is the same on
        // every call.
        Observable observable = apiService.queryAppVersion(version, "070001")
                .map(new HttpResultFunc<VersionEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * Sends one file as a multipart part named icon, with the file's own name as the part's
     * filename. OkHttp reads a file-backed RequestBody only when the request is written, so the
     * file must still exist when the IO thread sends it, not just when this method runs.
     */
    public void uploadIcon(Subscriber<CommonEntity> subscriber, File file) {

        // The body is labelled multipart/form-data rather than an image type, unlike the image
        // parts built in bindStore and bindBankCard.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the
        // filename to the server.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("icon", file.getName(), requestFile);


        // The finished part is passed whole, so the part name and filename are fixed here and not
        // in ApiService.
        Observable observable = apiService.uploadIcon(body)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息列表
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryMessageList(Subscriber<MsgPagerEntity> subscriber, int pageNum, int pageSize) {
        // Page of messages, unwrapped into MsgPagerEntity. Paging values pass through unchanged.
        Observable observable = apiService.queryMessageList(pageNum, pageSize)
                .map(new HttpResultFunc<MsgPagerEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 根据消息Id查询详情 并更新状态
     *
     * @param subscriber
     * @param messagId
     */
    public void queryMessageListDetail(Subscriber<MsgDetEntity> subscriber, String messagId) {
        // This request also changes the message's status on the server. A list screen that reloads
        // after opening a detail therefore depends on this call finishing first.
        Observable observable = apiService.queryMessageListDetail(messagId)
                .map(new HttpResultFunc<MsgDetEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 用户开票历史列表 开票状态 0 未开 1 已开
     *
     * @param subscriber
     * @param pageSize
     * @param pageNum
     */
    public void queryInvoiceHistoryList(Subscriber<InvoicePagerEntity> subscriber, int status, int pageNum, int pageSize) {
        // Sends status, pageNum and pageSize in that order, so the status filter and the paging
        // apply to the same request.
        Observable observable = apiService.queryInvoiceHistoryList(status, pageNum, pageSize)
                .map(new HttpResultFunc<InvoicePagerEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 申请发票
     *
     * @param subscriber
     * @param invoiceIds
     * @param typeCd
     * @param titleTypeCd
     * @param title
     * @param taxNo
     * @param content
     * @param money
     * @param mark
     * @param address
     * @param mobile
     * @param bank
     * @param account
     * @param mail
     * @param addressId
     */
    public void addInvoice(Subscriber<CommonEntity> subscriber, String invoiceIds, String typeCd, String titleTypeCd, String title, String taxNo, String content, String money, String mark, String address, String mobile, String bank, String account, String mail, int addressId) {
        // Forwards fourteen values by position to apiService.saveInvoice, a different name from
        // this method. Thirteen of them are Strings, so swapping two of them still compiles; any
        // change to either signature must keep the order identical. money goes out as the caller's
        // text, and addressId as an int.
        Observable observable = apiService.saveInvoice(invoiceIds,typeCd,titleTypeCd,title,taxNo,content,money,mark,address,mobile,bank,account,mail,addressId)
                .map(new HttpResultFunc<CommonEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 新茶在售分页列表
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryNewTeaSaleList(Subscriber<NewTeaSellEntity> subscriber, int pageNum, int pageSize) {
        // Paged list of new teas, unwrapped into NewTeaSellEntity.
        Observable observable = apiService.queryNewTeaSaleList(pageNum, pageSize)
                .map(new HttpResultFunc<NewTeaSellEntity>());

        toSubscribe(observable, subscriber);
    }

    /**
     * 根据Id获取新茶详情
     *
     * @param subscriber
     * @param id
     */
    public void queryNewTeaById(Subscriber<NewTeaSellDetEntity> subscriber, String id) {
        // id goes out as text, and the result is unwrapped into NewTeaSellDetEntity.
        Observable observable = apiService.queryNewTeaById(id)
                .map(new HttpResultFunc<NewTeaSellDetEntity>());

        toSubscribe(observable, subscriber);
    }

    /********************
     * 我的账单
     *****************************/

    /**
     * 帐户交易记录
     *
     * @param subscriber
     * @param date       交易时间
     * @param pageNum
     * @param pageSize
     */
    public void queryRecord(Subscriber<BillPagerEntity> subscriber, String type, String date, int pageNum, int pageSize) {
        // type and date are sent as untouched strings. Nothing here parses or validates date, so
        // formatting it is the caller's job.
        Observable observable = apiService.queryRecord(type, date, pageNum, pageSize)
                .map(new HttpResultFunc<BillPagerEntity>());

        toSubscribe(observable, subscriber);
    }


    /********************
     * 我的订单
     *****************************/

    /**
     * 会员订单分页列表
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryMemberOrderList(Subscriber<OrderPagerEntity> subscriber, int flg, int memberId, String date, int pageNum, int pageSize) {
        // flg and memberId are extra filters sent ahead of date and paging. memberId comes from
        // the caller, not from UserInfoUtil.
        Observable observable = apiService.queryMemberOrderList(flg, memberId, date, pageNum, pageSize)
                .map(new HttpResultFunc<OrderPagerEntity>());

        toSubscribe(observable, subscriber);
    }

    /********************
     * 购物车
     *****************************/

    /**
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void queryBuyCartList(Subscriber<ShopCartEntity> subscriber, int pageNum, int pageSize) {
        // Page of cart entries unwrapped into ShopCartEntity. Cart state is kept on the server,
        // not in this class.
        Observable observable = apiService.queryBuyCartList(pageNum, pageSize)
                .map(new HttpResultFunc<ShopCartEntity>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 添加购物车
     *
     * @param subscriber
     * @param teaId
     * @param quality
     * @param spec
     */
    public void addBuyCart(Subscriber<CommonEntity> subscriber, String teaId, int quality, String spec) {
        // quality is an int count and spec a text value. No local cart state changes, so callers
        // reload through queryBuyCartList to show the new entry.
        Observable observable = apiService.addBuyCart(teaId, quality, spec)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除购物车
     *
     * @param subscriber
     * @param ids
     */
    public void deleteBuyCart(Subscriber<CommonEntity> subscriber, String ids) {
        // ids is one string. To delete several entries, the caller must join them in the form the
        // server accepts; this method does not split or check the value.
        Observable observable = apiService.deleteBuyCart(ids)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }


    /*******************
     * 买茶（企业开店）
     *****************************/

    /**
     * 申请开店 保存提交
     *
     * @param subscriber
     * @param proId
     * @param cityId
     * @param distiId
     * @param address
     * @param lat
     * @param lon
     * @param name
     * @param mobile
     * @param teaKind
     * @param starTime
     * @param endTime
     * @param mark
     * @param imgs
     */
    public void bindStore(Subscriber<CommonEntity> subscriber, String proId, String cityId, String distiId, String address, double lat, double lon, String name, String mobile, String teaKind, String starTime, String endTime, String mark, File[] imgs, String provinceCity) {

        // Collects every part keyed by its multipart name. A HashMap has no defined order, so the
        // parts may go out in any order; each part is identified only by its name.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();

        // Each text value is wrapped as its own RequestBody with the multipart/form-data media
        // type, so each becomes a separate part.
        RequestBody provniceId = RequestBody.create(MediaType.parse("multipart/form-data"), proId);
        RequestBody cityIds = RequestBody.create(MediaType.parse("multipart/form-data"), cityId);
        RequestBody distriId = RequestBody.create(MediaType.parse("multipart/form-data"), distiId);
        RequestBody reAddress = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        // Coordinates become text by concatenation; for example, a lon of 120.5 is sent as
        // "120.5". The signature takes lat before lon, while these two lines build longitude
        // first, and the keys below pair each body with the right name.
        RequestBody longiTude = RequestBody.create(MediaType.parse("multipart/form-data"), lon + "");
        RequestBody latiTude = RequestBody.create(MediaType.parse("multipart/form-data"), lat + "");
        RequestBody reMan = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody reMobile = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody reBusinessKind = RequestBody.create(MediaType.parse("multipart/form-data"), teaKind);
        RequestBody timeStrat = RequestBody.create(MediaType.parse("multipart/form-data"), starTime);
        RequestBody timeEnd = RequestBody.create(MediaType.parse("multipart/form-data"), endTime);
        RequestBody reMark = RequestBody.create(MediaType.parse("multipart/form-data"), mark);
        RequestBody provinceCitys = RequestBody.create(MediaType.parse("multipart/form-data"), provinceCity);
        // imgs itself must not be null, because its length is read. Single slots may be null and
        // are skipped, so gaps are allowed: {a, null, c} sends only img1 and img3. Indices 6 and
        // above match no case and are ignored, so at most six images go out.
        for (int i = 0; i < imgs.length; i++) {
            switch (i) {
                case 0:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        // The key is more than a field name: it closes the quoted name after img1
                        // and appends a filename attribute. When it is written into the part's
                        // Content-Disposition header, the server sees name img1 carrying the
                        // file's own name. File names must not contain a double quote, since one
                        // would end the filename value early.
                        params.put("img1\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 1:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        // The img prefix, not the file name, keeps the keys distinct, so two
                        // images with the same file name in different slots still become two
                        // separate parts.
                        params.put("img2\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 2:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img3\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 3:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img4\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 4:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img5\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 5:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img6\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
            }
        }
        // Text parts are added after the images. Their plain keys cannot collide with image keys,
        // because every image key contains a quote.
        params.put("provinceId", provniceId);//省id
        params.put("cityId", cityIds);//市id
        params.put("districtId", distriId);//县id
        params.put("address", reAddress);//详细地址
        params.put("longitude", longiTude);//经度
        params.put("latitude", latiTude);//纬度
        params.put("name", reMan);//联系人姓名
        params.put("mobile", reMobile);//联系人电话
        params.put("tea", reBusinessKind);//主营茶品
        params.put("fromTime", timeStrat);//营业开始时间
        params.put("toTime", timeEnd);//营业结束时间
        params.put("mark", reMark);//店内配套服务介绍
        params.put("cityDistrict", provinceCitys);//所在城市区县
        // The whole map goes to ApiService in one call. File contents are read only when OkHttp
        // writes the body on the IO thread.
        Observable observable = apiService.bindStore(params)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改开店申请
     *
     * @param subscriber
     * @param storeId
     * @param proId
     * @param cityId
     * @param distiId
     * @param address
     * @param lat
     * @param lon
     * @param name
     * @param mobile
     * @param teaKind
     * @param starTime
     * @param endTime
     * @param mark
     * @param imgs
     */
    public void updateBindStore(Subscriber<CommonEntity> subscriber, int storeId, String proId, String cityId, String distiId, String address, double lat, double lon, String name, String mobile, String teaKind, String starTime, String endTime, String mark, File[] imgs, String provinceCity) {

        // Builds the same parts as bindStore plus storeId. When a field is added, both methods
        // need it, because the server receives only what each map holds.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();

        // The int id becomes text by concatenation; for example, 15 is sent as "15".
        RequestBody reStoreId = RequestBody.create(MediaType.parse("multipart/form-data"), storeId + "");
        RequestBody provniceId = RequestBody.create(MediaType.parse("multipart/form-data"), proId);
        RequestBody cityIds = RequestBody.create(MediaType.parse("multipart/form-data"), cityId);
        RequestBody distriId = RequestBody.create(MediaType.parse("multipart/form-data"), distiId);
        RequestBody reAddress = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody longiTude = RequestBody.create(MediaType.parse("multipart/form-data"), lon + "");
        RequestBody latiTude = RequestBody.create(MediaType.parse("multipart/form-data"), lat + "");
        RequestBody reMan = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody reMobile = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody reBusinessKind = RequestBody.create(MediaType.parse("multipart/form-data"), teaKind);
        RequestBody timeStrat = RequestBody.create(MediaType.parse("multipart/form-data"), starTime);
        RequestBody timeEnd = RequestBody.create(MediaType.parse("multipart/form-data"), endTime);
        RequestBody reMark = RequestBody.create(MediaType.parse("multipart/form-data"), mark);
        RequestBody provinceCitys = RequestBody.create(MediaType.parse("multipart/form-data"), provinceCity);
        params.put("storeId", reStoreId);//门店id

        params.put("provinceId", provniceId);//省id
        params.put("cityId", cityIds);//市id
        params.put("districtId", distriId);//县id
        params.put("address", reAddress);//详细地址
        params.put("longitude", longiTude);//经度
        params.put("latitude", latiTude);//纬度
        params.put("name", reMan);//联系人姓名
        params.put("mobile", reMobile);//联系人电话
        params.put("tea", reBusinessKind);//主营茶品
        params.put("fromTime", timeStrat);//营业开始时间
        params.put("toTime", timeEnd);//营业结束时间
        params.put("mark", reMark);//店内配套服务介绍
        params.put("cityDistrict", provinceCitys);//所在城市区县
        // Images are added after the text fields here, the reverse of bindStore, which changes
        // nothing in an unordered map. As in bindStore, null slots are skipped and only the first
        // six entries are read.
        for (int i = 0; i < imgs.length; i++) {
            switch (i) {
                case 0:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img1\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 1:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img2\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 2:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img3\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 3:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img4\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 4:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img5\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
                case 5:
                    if (imgs[i] != null) {
                        RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), imgs[i]);
                        params.put("img6\"; filename=\"" + imgs[i].getName(), file1Body);
                    }
                    break;
            }
        }
        // Sent through updateBindStore rather than bindStore, with the storeId part included.
        Observable observable = apiService.updateBindStore(params)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 店家详情
     *
     * @param subscriber
     */
    public void queryStoreDetail(Subscriber<BindStoreDetEntity> subscriber) {

        // A single empty string is the only argument passed, and the result is unwrapped into
        // BindStoreDetEntity.
        Observable observable = apiService.queryStoreDetail("")
                .map(new HttpResultFunc<BindStoreDetEntity>());
        toSubscribe(observable, subscriber);
    }

    /*************
     * 买茶 上架的茶列表
     **************************/

    public void queryBuyTeaList(Subscriber<BuyTeaEntity> subscriber, String name, int pageNum, int pageSize) {

        // The arguments are reordered on the way out: ApiService takes pageNum and pageSize first
        // and name last, while this method takes name first.
        Observable observable = apiService.queryBuyTeaList(pageNum, pageSize, name)
                .map(new HttpResultFunc<BuyTeaEntity>());
        toSubscribe(observable, subscriber);
    }

    /***************************
     * 买茶 所有茶列表
     *************************/

    public void queryTeaList(Subscriber<BuyTeaMarketsEntity> subscriber, String teaId, String size, int pageNum, int pageSize, int priceFlg, int wareHouseId, int quality) {

        // Also reordered: paging comes first, then teaId, size, priceFlg, wareHouseId and quality,
        // each passed through unchanged.
        Observable observable = apiService.queryTeaList(pageNum, pageSize, teaId, size, priceFlg, wareHouseId, quality)
                .map(new HttpResultFunc<BuyTeaMarketsEntity>());
        toSubscribe(observable, subscriber);
    }

    /**********************
     * 仓库管理 茶资产
     *********************************/

    /**
     * 仓库首页(茶资产)
     *
     * @param subscriber
     * @param pageNum    当前页
     * @param pageSize   页容量
     */
    public void queryTeaProperty(Subscriber<CzcMainEntity> subscriber, int pageNum, int pageSize) {
        // Page of stock entries unwrapped into CzcMainEntity. pageNum and pageSize pass through
        // unchanged.
        Observable observable = apiService.queryTeaProperty(pageNum, pageSize)
                .map(new HttpResultFunc<CzcMainEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 仓库明细茶叶详情
     *
     * @param subscriber
     * @param id         仓库Id
     */
    public void queryWareHouseDetail(Subscriber<TeaStockDetEntity> subscriber, String id) {
        // id goes out as text, and the result is unwrapped into TeaStockDetEntity.
        Observable observable = apiService.queryWareHouseDetail(id)
                .map(new HttpResultFunc<TeaStockDetEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 茶叶行情分析
     *
     * @param subscriber
     * @param id
     */
    public void queryTeaAnalysis(Subscriber<TeaAnalysisEntity> subscriber, String id) {
        // Same single-id pattern, with the result unwrapped into TeaAnalysisEntity.
        Observable observable = apiService.queryTeaAnalysis(id)
                .map(new HttpResultFunc<TeaAnalysisEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 点击卖出，跳转到确认界面
     *
     * @param subscriber
     * @param wateId
     */
    public void saleTea(Subscriber<SellInfoEntity> subscriber, int wateId) {
        // Loads data for the confirmation step as SellInfoEntity. The sale itself is requested
        // separately through confirmSaleTea.
        Observable observable = apiService.saleTea(wateId)
                .map(new HttpResultFunc<SellInfoEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提货
     *
     * @param subscriber
     * @param wateId
     */
    public void TakeTea(Subscriber<TakeTeaEnity> subscriber, int wateId) {
        // Named with a capital letter, like ApiService.TakeTea. It loads TakeTeaEnity data; the
        // pickup itself is requested later through checkTakeTea.
        Observable observable = apiService.TakeTea(wateId)
                .map(new HttpResultFunc<TakeTeaEnity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提茶确认
     *
     * @param subscriber
     * @param wateId     仓库Id
     * @param quality    数量
     * @param addressId  地址ID
     */
    public void checkTakeTea(Subscriber<CommonEntity> subscriber, int wateId, int quality, int addressId) {

        // All three values are ints. addressId is an int here, while queryAddressById takes an
        // address id as text.
        Observable observable = apiService.checkTakeTea(wateId, quality, addressId)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 确认卖出
     *
     * @param subscriber
     * @param wareHouseId 仓库id
     * @param typeCd      茶卡id
     * @param price       价格
     * @param quality     数量
     */
    public void confirmSaleTea(Subscriber<CommonEntity> subscriber, String wareHouseId, String typeCd, String price, int quality) {

        // wareHouseId, typeCd and price are strings, so the price goes out exactly as the caller
        // formatted it. Only quality is an int.
        Observable observable = apiService.confirmSaleTea(wareHouseId, typeCd, price, quality)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(observable, subscriber);
    }

    /***********************
     *
     * 品鉴茶文档
     *
     **********************************/

    public void getDocumentList(Subscriber<DocumentEntity> subscriber, String typeCd) {
        // typeCd is the only filter, and the result is unwrapped into DocumentEntity.
        Observable ob = apiService.getDocumentList(typeCd)
                .map(new HttpResultFunc<DocumentEntity>());
        toSubscribe(ob, subscriber);
    }


    /********************
     * 品鉴茶 门店列表
     ***************************/

    public void queryTeaStoreList(Subscriber<TeaStoresEntity> subscriber, double lat, double lon, String province, String city, int pageNum, int pageSize) {
        // lat and lon go out as doubles, before province, city and paging, in the same order as
        // this method's parameters.
        Observable ob = apiService.queryTeaStoreList(lat, lon, province, city, pageNum, pageSize)
                .map(new HttpResultFunc<TeaStoresEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 门店详情
     *
     * @param subscriber
     * @param teaStoreId
     */

    public void queryTeaStoreDetail(Subscriber<TeaStoreDetEntity> subscriber, int teaStoreId) {
        // The int id becomes text because the ApiService call takes a string; for example, 8 is
        // sent as "8".
        Observable ob = apiService.queryTeaStoreDetail(teaStoreId + "")
                .map(new HttpResultFunc<TeaStoreDetEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 我的门店详情
     *
     * @param subscriber
     */

    public void queryBindTeaStoreDetail(Subscriber<TeaStoreDetEntity> subscriber) {
        // Sends no arguments and names no store, unlike queryTeaStoreDetail, yet unwraps into the
        // same TeaStoreDetEntity type.
        Observable ob = apiService.queryMemberStoreDetail()
                .map(new HttpResultFunc<TeaStoreDetEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 门店评价列表
     *
     * @param subscriber
     * @param storeId
     * @param pageNum
     * @param pageSize
     */
    public void queryEvaluateList(Subscriber<EvaluatePagerEntity> subscriber, int storeId, int pageNum, int pageSize) {
        // storeId becomes text, for example 3 becomes "3", and is sent before the paging values.
        Observable ob = apiService.queryTeaStoreEvaluatePager(storeId + "", pageNum, pageSize)
                .map(new HttpResultFunc<EvaluatePagerEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 会员列表
     *
     * @param subscriber
     * @param status     会员类型
     * @param pageNum
     * @param pageSize
     */
    public void queryMemeberList(Subscriber<MemberPagerEntity> subscriber, String status, int pageNum, int pageSize) {
        // status is a text filter sent first, followed by the paging values.
        Observable ob = apiService.queryMemberList(status, pageNum, pageSize)
                .map(new HttpResultFunc<MemberPagerEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 根据订单Id 重置状态
     *
     * @param subscriber
     * @param sno
     */
    public void resetOrder(Subscriber<CommonEntity> subscriber, String sno) {
        // sno goes out unchanged, and only a CommonEntity comes back.
        Observable ob = apiService.resetOrder(sno)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**********************
     * 银行卡绑定
     *****************************/

    public void bindBankCard(Subscriber<CommonEntity> subscriber, String cardNo, String cardType, String openBank, String name, String idCard, String mobile, File cardImg, File idCardImg) {

        // The six text values become separate multipart parts. Each of the two images is added
        // only when it is not null, so either or both may be left out.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        RequestBody numCard = RequestBody.create(MediaType.parse("multipart/form-data"), cardNo);
        RequestBody tyCard = RequestBody.create(MediaType.parse("multipart/form-data"), cardType);
        RequestBody bkName = RequestBody.create(MediaType.parse("multipart/form-data"), openBank);
        RequestBody realnName = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody idNum = RequestBody.create(MediaType.parse("multipart/form-data"), idCard);
        RequestBody restMoblie = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);

        if (idCardImg != null) {
            RequestBody file1Body = RequestBody.create(MediaType.parse("image/*"), idCardImg);
            // The part is named icCardImg, and the quoted-key pattern from bindStore attaches the
            // file's own name.
            params.put("icCardImg\"; filename=\"" + idCardImg.getName(), file1Body);
        }
        if (cardImg != null) {
            RequestBody img = RequestBody.create(MediaType.parse("image/*"), cardImg);
            // Same pattern, with the part named cardImg.
            params.put("cardImg\"; filename=\"" + cardImg.getName(), img);
        }

        params.put("cardNo", numCard);
        params.put("cardTypeCd", tyCard);
        params.put("openBankName", bkName);
        params.put("name", realnName);
        params.put("idCardNo", idNum);
        params.put("mobile", restMoblie);

        // One call carries every text and image part, and file contents are read when OkHttp
        // writes the body.
        Observable ob = apiService.bindBankCard(params)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /************************
     * 卖茶撤销
     **********************************/

    public void querySaleOrderList(Subscriber<RevokeEntity> subscriber, int pageNum, int pageSize) {
        // Paged list unwrapped into RevokeEntity.
        Observable ob = apiService.querySaleOrderList(pageNum, pageSize)
                .map(new HttpResultFunc<RevokeEntity>());
        toSubscribe(ob, subscriber);
    }


    /*************************
     * i want to sell tea
     **************************/

    public void queryIWantSaleTeaList(Subscriber<SellTeaEntity> subscriber, int pageNum, int pageSize) {
        // Paged list unwrapped into SellTeaEntity.
        Observable ob = apiService.queryIWantSaleTeaList(pageNum, pageSize)
                .map(new HttpResultFunc<SellTeaEntity>());
        toSubscribe(ob, subscriber);
    }


    /*********************
     * 设置密码
     *************************************/
    public void savePayPwd(Subscriber<CommonEntity> subscriber, String payPwd) {
        // The pay password is transformed with MD5Util.string2MD5, and the mobile is read from
        // UserInfoUtil when this is called, so a user must already be stored locally.
        Observable ob = apiService.savePayPwd(MD5Util.string2MD5(payPwd), UserInfoUtil.getUserValue("mobile"))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 修改支付密码
     **/

    public void modifyPayPwd(Subscriber<CommonEntity> subscriber, String oldPayPwd, String payPwd) {
        // Old and new pay passwords are each transformed separately and sent in the order old,
        // new, then mobile.
        Observable ob = apiService.modifyPayPwd(MD5Util.string2MD5(oldPayPwd), MD5Util.string2MD5(payPwd), UserInfoUtil.getUserValue("mobile"))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }


    /**
     * 根据激活码查询门店信息
     *
     * @param subscriber
     * @param userId
     */
    public void queryStore(Subscriber<ScanResultEntity> subscriber, String userId) {
        // userId goes out unchanged, and the result is parsed as ScanResultEntity.
        Observable ob = apiService.queryStore(userId)
                .map(new HttpResultFunc<ScanResultEntity>());
        toSubscribe(ob, subscriber);
    }


    /************************
     * 绑定会员到门店
     ****************************/
    public void bindMember(Subscriber<CommonEntity> subscriber, String businessId, String storeId, String mobile) {
        // businessId, storeId and mobile go out as text, in that order.
        Observable ob = apiService.bindMember(businessId, storeId, mobile)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }


    /**
     * 评价
     *
     * @param subscriber
     * @param point
     * @param storeId
     * @param content
     */

    public void evaluate(Subscriber<CommonEntity> subscriber, float point, String storeId, String content) {
        // point is a float, but the server gets an int: the cast truncates toward zero, so 4.5
        // becomes 4 and 0.9 becomes 0.
        Observable ob = apiService.eveluate((int) point, storeId, content)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /***********************
     * 我的提现
     ************************************/

    /**
     * 账号余额
     *
     * @param subscriber
     */

    public void queryMemberMoney(Subscriber<CommonEntity> subscriber) {
        // A single empty string is the only argument, and the result is a plain CommonEntity
        // rather than its own balance type.
        Observable ob = apiService.queryMemberMoney("")
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 提现账号余额等
     *
     * @param subscriber
     */

    public void withDrawInit(Subscriber<CashDrawEntity> subscriber) {
        // Same empty-string argument pattern, with the result unwrapped into CashDrawEntity.
        Observable ob = apiService.withDrawInit("")
                .map(new HttpResultFunc<CashDrawEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * @param subscriber
     * @param money
     * @param payPwd
     */

    public void withDraw(Subscriber<CommonEntity> subscriber, String money, String payPwd) {
        // money goes out as the caller's text. The pay password gets the same transform that
        // savePayPwd applied, so both must keep using MD5Util.string2MD5 for withdrawals to match.
        Observable ob = apiService.withDraw(money, MD5Util.string2MD5(payPwd))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /***************************
     * 我的银行卡
     *********************************/

    /**
     * 我的银行卡
     *
     * @param subscriber
     */
    public void queryBankCard(Subscriber<BankCardEntity> subscriber) {
        // Same empty-string argument pattern, with the result unwrapped into BankCardEntity.
        Observable ob = apiService.queryBankCard("")
                .map(new HttpResultFunc<BankCardEntity>());
        toSubscribe(ob, subscriber);
    }


    /*********************
     * 忘记支付密码
     ***************************************/

    /**
     * 获取验证码
     *
     * @param subscriber
     * @param mobile
     */

    public void getForgetPayCode(Subscriber<CommonEntity> subscriber, String mobile) {
        // mobile comes from the caller here, unlike savePayPwd, which reads it from UserInfoUtil.
        Observable ob = apiService.getForgetPayCode(mobile)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * @param subscriber
     * @param mobile
     * @param pay
     * @param code
     */
    public void saveForgetPayPwd(Subscriber<CommonEntity> subscriber, String mobile, String pay, String code) {
        // Only pay is transformed; mobile and code go out as typed.
        Observable ob = apiService.saveForgetPayPwd(mobile, MD5Util.string2MD5(pay), code)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**********************
     * 购买茶
     **************************************/

    /**
     * 购买茶
     *
     * @param subscriber
     * @param teaId
     * @param nums
     * @param payPwd
     */
    public void pay(Subscriber<CommonEntity> subscriber, String teaId, int nums, String payPwd) {
        // Buys nums units of one tea in a single request, sending the transformed pay password;
        // addOrder does the same for cart entries.
        Observable ob = apiService.pay(teaId, nums, MD5Util.string2MD5(payPwd))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 购物车 购买
     *
     * @param subscriber
     * @param cartIds
     * @param payPwd
     */
    public void addOrder(Subscriber<CommonEntity> subscriber, String cartIds, String payPwd) {
        // cartIds is one string that the caller joins; it is sent together with the transformed
        // pay password.
        Observable ob = apiService.addOrder(cartIds, MD5Util.string2MD5(payPwd))
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }

    /*************************
     * 购买茶 调起支付宝
     *****************************/

    public void generateAliPayInfo(Subscriber<AliPayEntity> subscriber, String ordnum) {
        // Sends only the order number. The returned AliPayEntity is handed to the caller, and this
        // method itself does nothing further with it.
        Observable ob = apiService.generateAliPayInfo(ordnum)
                .map(new HttpResultFunc<AliPayEntity>());
        toSubscribe(ob, subscriber);
    }

    /*************************
     * 选择规格
     ***********************************/

    public void queryTeaSize(Subscriber<ChooseSpecEntity> subscriber, String teaId, String size) {
        // teaId and size go out as text, and the result is unwrapped into ChooseSpecEntity.
        Observable ob = apiService.queryTeaSize(teaId, size)
                .map(new HttpResultFunc<ChooseSpecEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * The type argument is a List, so HttpResultFunc unwraps the envelope's data straight into a
     * list of BankEntity.
     */
    public void queryCodeMst(Subscriber<List<BankEntity>> subscriber) {
        // The fixed argument is the same on every call; nothing in this class explains what it
        // means.
        Observable ob = apiService.queryCodeMst("180000")
                .map(new HttpResultFunc<List<BankEntity>>());
        toSubscribe(ob, subscriber);
    }

    /**************************
     * 个人信息
     * ***************************/
    public void queryPersonData(Subscriber<PersonalEntity> subscriber) {
        // The mobile read from UserInfoUtil decides whose data is loaded, so a logged-in user must
        // be stored first.
        Observable ob = apiService.queryPersonData(UserInfoUtil.getUserValue("mobile"))
                .map(new HttpResultFunc<PersonalEntity>());
        toSubscribe(ob, subscriber);
    }

    /**
     * 设置性别
     *
     * @param subscriber
     * @param sex
     */
    public void updateSex(Subscriber<CommonEntity> subscriber, int sex) {
        // sex goes out as an int, and this class does not define which number stands for which
        // value.
        Observable ob = apiService.updateSex(sex)
                .map(new HttpResultFunc<CommonEntity>());
        toSubscribe(ob, subscriber);
    }
}
