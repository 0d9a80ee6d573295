/*
 * Declares the app's HTTP API as a Retrofit service interface, one method per server endpoint
 * under the rest/ or pay/ paths, each returning an RxJava Observable of HttpResult wrapping the
 * response entity. Retrofit builds the implementation from these annotations, so the interface
 * holds no state and its methods need no call order. Most methods POST form-url-encoded fields.
 * saveAddress, updateAddress, updateCertificated, updateNickName and queryMemberStoreDetail send
 * GET query parameters instead. uploadIcon sends a single multipart part, and bindStore,
 * updateBindStore and bindBankCard send multipart maps.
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * 获取首页针信息列表
     */
    @FormUrlEncoded
    @POST("rest/index")
    Observable<HttpResult<ArticlePagerEntity>> getIndex(@Field("platForm") String platForm,
                                                        @Field("mobile") String mobile);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("rest/register")
    Observable<HttpResult<UserInfoEntity>> register(@Field("mobile") String mobile,
                                                    @Field("userPwd") String userPwd,
                                                    @Field("code") String code,
                                                    @Field("inviteCode") String inviteCode);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("rest/loginWeb")
    Observable<HttpResult<UserInfoEntity>> login(@Field("mobile") String mobile,
                                                 @Field("userPwd") String userPwd);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("rest/logout")
    Observable<HttpResult<CommonEntity>> logout(@Field("mobile") String mobile);


    /**
     * 获取新闻列表
     */
    @FormUrlEncoded
    @POST("rest/queryNewsList")
    Observable<HttpResult<ArticlePagerEntity>> queryNewsList(@Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize);

    /**
     * 获取新闻详情
     */
    @FormUrlEncoded
    @POST("rest/queryNewsContent")
    Observable<HttpResult<ArticleDetEntity>> queryNewsContent(@Field("newsId") String newsId);

    /**
     * 获取茶知识列表
     */
    @FormUrlEncoded
    @POST("rest/queryTeaProperty")
    Observable<HttpResult<CzcMainEntity>> queryTeaProperty(@Field("pageNum") int pageNum,
                                                           @Field("pageSize") int pageSize);

    /**
     * 获取个人中心
     */
    @FormUrlEncoded
    @POST("rest/queryPersonData")
    Observable<HttpResult<PersonalEntity>> queryPersonData(@Field("mobile") String mobile);

    /**
     * 获取留言列表
     */
    @FormUrlEncoded
    @POST("rest/queryMessageList")
    Observable<HttpResult<MsgPagerEntity>> queryMessageList(@Field("pageNum") int pageNum,
                                                            @Field("pageSize") int pageSize);

    /**
     * 回复留言
     */
    @FormUrlEncoded
    @POST("rest/saveFeedBack")
    Observable<HttpResult<CommonEntity>> feedBack(@Field("feedBack") String feedBack);

    /**
     * 兑出兑入记录
     */
    @FormUrlEncoded
    @POST("rest/queryRecord")
    Observable<HttpResult<BillPagerEntity>> queryRecord(@Field("typeCd") String typeCd,
                                                        @Field("date") String date,
                                                        @Field("pageNum") int pageNum,
                                                        @Field("pageSize") int pageSize);

    /**
     * 获取留言详情
     */
    @FormUrlEncoded
    @POST("rest/queryMessageListDetail")
    Observable<HttpResult<MsgDetEntity>> queryMessageListDetail(@Field("messageId") String messageId);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("rest/modifyPwd")
    Observable<HttpResult<CommonEntity>> modifyPwd(@Field("mobile") String mobile,
                                                   @Field("oldPwd") String oldPwd,
                                                   @Field("newPwd") String newPwd);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("rest/saveForgetPwd")
    Observable<HttpResult<CommonEntity>> forgetPass(@Field("mobile") String mobile,
                                                    @Field("userPwd") String userPwd,
                                                    @Field("code") String code);


    /**
     * 忘记密码-获取验证码
     */
    @FormUrlEncoded
    @POST("rest/getForgetCheckCode")
    Observable<HttpResult<CommonEntity>> getForgetCheckCode(@Field("mobile") String mobile);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("rest/getCheckCodePlus")
    Observable<HttpResult<CommonEntity>> getCode(@Field("mobile") String mobile);

    /**
     * 买茶列表
     */
    @FormUrlEncoded
    @POST("rest/queryTeaList")
    Observable<HttpResult<BuyTeaMarketsEntity>> queryTeaList(@Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("teaId") String teaId,
                                                             @Field("size") String size,
                                                             @Field("priceFlg") int priceFlg,
                                                             @Field("wareHouseId") int wareHouseId,
                                                             @Field("quality") int quality);

    /**
     * 买茶主页
     */
    @FormUrlEncoded
    @POST("rest/queryBuyTeaList")
    Observable<HttpResult<BuyTeaEntity>> queryBuyTeaList(@Field("pageNum") int pageNum,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("name") String name);

    /**
     * 卖茶主页信息
     */
    @FormUrlEncoded
    @POST("rest/queryIWantSaleTeaList")
    Observable<HttpResult<SellTeaEntity>> queryIWantSaleTeaList(@Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize);

    /**
     * 卖茶-查看报价
     */
    @FormUrlEncoded
    @POST("rest/saleTea")
    Observable<HttpResult<SellInfoEntity>> saleTea(@Field("teaId") int teaId);

    /**
     * 卖茶-确认卖出
     */
    @FormUrlEncoded
    @POST("rest/confirmSaleTea")
    Observable<HttpResult<CommonEntity>> confirmSaleTea(@Field("wareHouseId") String wareHouseId,
                                                        @Field("typeCd") String typeCd,
                                                        @Field("price") String price,
                                                        @Field("quality") int quality);

    /**
     * 卖茶-撤销订单主页信息
     */
    @FormUrlEncoded
    @POST("rest/querySaleOrderList")
    Observable<HttpResult<RevokeEntity>> querySaleOrderList(@Field("pageNum") int pageNum,
                                                            @Field("pageSize") int pageSize);


    /**
     * 搜索茶规格
     */
    @FormUrlEncoded
    @POST("rest/queryTeaSize")
    Observable<HttpResult<ChooseSpecEntity>> queryTeaSize(@Field("teaId") String teaId,
                                                          @Field("size") String size);

    /**
     * 兑入初始化
     */
    @FormUrlEncoded
    @POST("rest/takeTeaInit")
    Observable<HttpResult<TakeTeaEnity>> TakeTea(@Field("teaId") int teaId);

    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("rest/queryMemberAddressList")
    Observable<HttpResult<AddressListEntity>> queryMemberAddressList(@Field("pageNum") int pageNum,
                                                                     @Field("pageSize") int pageSize);

    /**
     * 兑茶提交
     */
    @FormUrlEncoded
    @POST("rest/takeTea")
    Observable<HttpResult<CommonEntity>> checkTakeTea(@Field("teaId") int teaId,
                                                      @Field("quality") int quality,
                                                      @Field("addressId") int addressId);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("rest/modifySex")
    Observable<HttpResult<CommonEntity>> updateSex(@Field("sex") int sex);

    /**
     * 修改微信账号
     */
    @FormUrlEncoded
    @POST("rest/updateWX")
    Observable<HttpResult<CommonEntity>> updateWX(@Field("wx") String wx);


    /**
     * 修改QQ
     */
    @FormUrlEncoded
    @POST("rest/updateQQ")
    Observable<HttpResult<CommonEntity>> updateQQ(@Field("qq") String qq);


    /**
     * 提交地址信息
     */
    @GET("rest/saveAddress")
    Observable<HttpResult<CommonEntity>> saveAddress(@Query("linkMan") String linkMan,
                                                     @Query("mobile") String mobile,
                                                     @Query("provinceId") String provinceId,
                                                     @Query("cityId") String cityId,
                                                     @Query("districtId") String districtId,
                                                     @Query("address") String address,
                                                     @Query("flg") String flg);


    /**
     * 根据ID查找地址
     */
    @FormUrlEncoded
    @POST("rest/queryAddressById")
    Observable<HttpResult<AddressDetEntity>> queryAddressById(@Field("id") String id);


    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("rest/deleteAddress")
    Observable<HttpResult<CommonEntity>> deleteAddress(@Field("id") String id);


    /**
     * 更新地址
     */
    @GET("rest/updateAddress")
    Observable<HttpResult<CommonEntity>> updateAddress(@Query("id") String id,
                                                       @Query("linkMan") String linkMan,
                                                       @Query("mobile") String mobile,
                                                       @Query("provinceId") String provinceId,
                                                       @Query("cityId") String cityId,
                                                       @Query("districtId") String districtId,
                                                       @Query("address") String address,
                                                       @Query("flg") String flg);


    /**
     * 实名认证
     */
    @GET("rest/updateCertificated")
    Observable<HttpResult<CommonEntity>> updateCertificated(@Query("userName") String userName,
                                                            @Query("cardNo") String cardNo);

    /**
     * 修改昵称
     */
    @GET("rest/updateNickName")
    Observable<HttpResult<CommonEntity>> updateNickName(@Query("nickName") String nickName);

    /**
     * 上传头像
     */
    @Multipart
    @POST("rest/uploadIcon")
    Observable<HttpResult<CommonEntity>> uploadIcon(@Part MultipartBody.Part part);

    /**    *修改支付密码
     */
    @FormUrlEncoded
    @POST("rest/modifyPayPwd")
    Observable<HttpResult<CommonEntity>> modifyPayPwd(@Field("oldPwd") String oldPwd,
                                                      @Field("payPwd") String payPwd,
                                                      @Field("mobile") String mobile);


    /**
     * 茶证购买
     */
    @FormUrlEncoded
    @POST("rest/pay")
    Observable<HttpResult<CommonEntity>> pay(@Field("teaId") String teaId,
                                             @Field("quality") int quality,
                                             @Field("payPwd") String payPwd);
    /**
     * 提交发票
     */
    @FormUrlEncoded
    @POST("rest/saveInvoice")
    Observable<HttpResult<CommonEntity>> saveInvoice(@Field("invoiceIds") String invoiceId,
                                                     @Field("typeCd") String typeCd,
                                                     @Field("titleTypeCd") String titleTypeCd,
                                                     @Field("title") String title,
                                                     @Field("taxNo") String taxNo,
                                                     @Field("content") String content,
                                                     @Field("money") String money,
                                                     @Field("mark") String mark,
                                                     @Field("address") String address,
                                                     @Field("mobile") String mobile,
                                                     @Field("bank") String bank,
                                                     @Field("account") String account,
                                                     @Field("mail") String mail,
                                                     @Field("addressId") int addressId);


    /**
     * 发票历史
     */
    @FormUrlEncoded
    @POST("rest/queryOpenInvoiceList")
    Observable<HttpResult<InvoicePagerEntity>> queryInvoiceHistoryList(@Field("flg") int flg,
                                                                       @Field("pageNum") int pageNum,
                                                                       @Field("pageSize") int pageSize);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("rest/savePayPwd")
    Observable<HttpResult<CommonEntity>> savePayPwd(@Field("payPwd") String payPwd, @Field("mobile") String mobile);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("rest/getForgetPayCode")
    Observable<HttpResult<CommonEntity>> getForgetPayCode(@Field("mobile") String mobile);


    /**
     * 重置支付密码
     */
    @FormUrlEncoded
    @POST("rest/saveForgetPayPwd")
    Observable<HttpResult<CommonEntity>> saveForgetPayPwd(@Field("mobile") String mobile, @Field("payPwd") String payPwd, @Field("code") String code);


    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("rest/getDocumentList")
    Observable<HttpResult<DocumentEntity>> getDocumentList(@Field("typeCd") String typeCd);


    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("rest/queryBuyCartList")
    Observable<HttpResult<ShopCartEntity>> queryBuyCartList(@Field("pageNum") int pageNum,
                                                            @Field("pageSize") int pageSize);


    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("rest/deleteBuyCart")
    Observable<HttpResult<CommonEntity>> deleteBuyCart(@Field("buyCartIds") String buyCartIds);

    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST("rest/addBuyCart")
    Observable<HttpResult<CommonEntity>> addBuyCart(@Field("teaId") String teaId,
                                                    @Field("quality") int quality,
                                                    @Field("size") String size);


    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("rest/addOrder")
    Observable<HttpResult<CommonEntity>> addOrder(@Field("teas") String teaIds,
                                                  @Field("payPwd") String payPwd);

    /**
     * 门店会员列表
     */
    @FormUrlEncoded
    @POST("rest/queryStoreMemberList")
    Observable<HttpResult<MemberPagerEntity>> queryMemberList(@Field("typeCd") String typeCd,
                                                              @Field("pageNum") int pageNum,
                                                              @Field("pageSize") int pageSize);


    /**
     * 查询门店
     */
    @FormUrlEncoded
    @POST("rest/queryStore")
    Observable<HttpResult<ScanResultEntity>> queryStore(@Field("sellerId") String sellerId);


    /**
     * 绑定门店
     */
    @Multipart
    @POST("rest/bindStore")
    Observable<HttpResult<CommonEntity>> bindStore(@PartMap Map<String, RequestBody> params);


    /**
     * 更新绑定门店
     */
    @Multipart
    @POST("rest/updateBindStore")
    Observable<HttpResult<CommonEntity>> updateBindStore(@PartMap Map<String, RequestBody> params);


    /**
     * 绑定会员
     */
    @FormUrlEncoded
    @POST("rest/bindMember")
    Observable<HttpResult<CommonEntity>> bindMember(@Field("businessId") String businessId,
                                                    @Field("storeId") String storeId,
                                                    @Field("mobile") String mobile);

    /**
     * 门店列表
     */
    @FormUrlEncoded
    @POST("rest/queryTeaStoreList")
    Observable<HttpResult<TeaStoresEntity>> queryTeaStoreList(@Field("localLatitude") double localLatitude,
                                                              @Field("localLongtitude") double localLongtitude,
                                                              @Field("provinceId") String provinceId,
                                                              @Field("cityId") String cityId,
                                                              @Field("pageNum") int pageNum,
                                                              @Field("pageSize") int pageSize);


    /**
     * 仓库详情
     */
    @FormUrlEncoded
    @POST("rest/queryWareHouseDetail")
    Observable<HttpResult<TeaStockDetEntity>> queryWareHouseDetail(@Field("teaId") String teaId);


    /**
     * 兑茶分析
     */
    @FormUrlEncoded
    @POST("rest/queryTeaAnalysis")
    Observable<HttpResult<TeaAnalysisEntity>> queryTeaAnalysis(@Field("teaId") String teaId);

    /**
     * 门店详情
     */
    @FormUrlEncoded
    @POST("rest/queryTeaStoreDetail")
    Observable<HttpResult<TeaStoreDetEntity>> queryTeaStoreDetail(@Field("id") String id);


    /**
     * rest/queryEvaluateList storeId  pageNum pageSize
     */
    @FormUrlEncoded
    @POST("rest/queryEvaluateList")
    Observable<HttpResult<EvaluatePagerEntity>> queryTeaStoreEvaluatePager(@Field("storeId") String storeId,
                                                                           @Field("pageNum") int pageNum,
                                                                           @Field("pageSize") int pageSize);

    /**
     * 评价门店
     */
    @FormUrlEncoded
    @POST("rest/evaluateStore")
    Observable<HttpResult<CommonEntity>> eveluate(@Field("servicePoint") int servicePoint,
                                                  @Field("storeId") String storeId,
                                                  @Field("mark") String mark);


    /**
     * queryNewTeaSaleList
     */
    @FormUrlEncoded
    @POST("rest/queryNewTeaSaleList")
    Observable<HttpResult<NewTeaSellEntity>> queryNewTeaSaleList(@Field("pageNum") int pageNum,
                                                                 @Field("pageSize") int pageSize);

    /**
     * queryNewTeaById
     */
    @FormUrlEncoded
    @POST("rest/queryNewTeaById")
    Observable<HttpResult<NewTeaSellDetEntity>> queryNewTeaById(@Field("id") String id);


    /**
     * queryCodeMst
     */
    @FormUrlEncoded
    @POST("rest/queryCodeMst")
    Observable<HttpResult<List<BankEntity>>> queryCodeMst(@Field("code") String code);


    /**
     * queryMemberStoreDetail
     */
    @GET("rest/queryMemberStoreDetail")
    Observable<HttpResult<TeaStoreDetEntity>> queryMemberStoreDetail();


    /**
     * withDraw
     */
    @FormUrlEncoded
    @POST("rest/withDraw")
    Observable<HttpResult<CommonEntity>> withDraw(@Field("money") String money,
                                                  @Field("payPwd") String payPwd);

    /**
     * queryStoreDetail
     */
    @FormUrlEncoded
    @POST("rest/queryStoreDetail")
    Observable<HttpResult<BindStoreDetEntity>> queryStoreDetail(@Field("params") String params);


    /**
     * 重置订单
     */
    @FormUrlEncoded
    @POST("rest/resetOrder")
    Observable<HttpResult<CommonEntity>> resetOrder(@Field("orderNo") String orderNo);


    /**
     * queryMemberOrderList
     */
    @FormUrlEncoded
    @POST("rest/queryMemberOrderList")
    Observable<HttpResult<OrderPagerEntity>> queryMemberOrderList(@Field("flg") int flg,
                                                                  @Field("memberId") int memberId,
                                                                  @Field("date") String date,
                                                                  @Field("pageNum") int pageNum,
                                                                  @Field("pageSize") int pageSize);

    /**
     * 查询银行卡
     */
    @FormUrlEncoded
    @POST("rest/queryBankCard")
    Observable<HttpResult<BankCardEntity>> queryBankCard(@Field("params") String params);


    /**
     * 获取会员可提现金额
     */
    @FormUrlEncoded
    @POST("rest/queryMemberMoney")
    Observable<HttpResult<CommonEntity>> queryMemberMoney(@Field("params") String params);


    /**
     * withDrawInit
     */
    @FormUrlEncoded
    @POST("rest/withDrawInit")
    Observable<HttpResult<CashDrawEntity>> withDrawInit(@Field("params") String params);

    /**
     * bindBankCard
     */
    @Multipart
    @POST("rest/bindBankCard")
    Observable<HttpResult<CommonEntity>> bindBankCard(@PartMap Map<String, RequestBody> params);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("pay/generateAliPayInfo")
    Observable<HttpResult<AliPayEntity>> generateAliPayInfo(@Field("money") String money);

    /**
     * app版本更新 */
    @FormUrlEncoded
    @POST("rest/queryAppVersion")
    Observable<HttpResult<VersionEntity>> queryAppVersion(@Field("version") int version,
                                                          @Field("versionTypeCd") String type);

}
