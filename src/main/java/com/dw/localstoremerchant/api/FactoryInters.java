/*
 * Declares the merchant app's HTTP API as a Retrofit service. Each abstract method becomes a POST
 * to a path under merchant/app, resolved against the base URL of the Retrofit instance that builds
 * the proxy, and each returns an RxJava 1 Observable of an HttpResult wrapping a bean, a list, a
 * String or a plain Object. Methods with @Field or @FieldMap send form-encoded bodies, and the
 * single @Multipart method sends its parts from a map. Under Retrofit's RxJava adapter nothing
 * goes out until an Observable is subscribed, and every new subscription sends the request again.
 */
package com.dw.localstoremerchant.api;

import com.dw.localstoremerchant.bean.AmountDetailsBean;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.dw.localstoremerchant.bean.CashCouponBean;
import com.dw.localstoremerchant.bean.CashEnvelopesBean;
import com.dw.localstoremerchant.bean.CategoryListBean;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.CommentListBean;
import com.dw.localstoremerchant.bean.CommentTotalBean;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.CouponDetailBean;
import com.dw.localstoremerchant.bean.CustomCategoryInfo;
import com.dw.localstoremerchant.bean.DescriptionModel;
import com.dw.localstoremerchant.bean.DisCountBean;
import com.dw.localstoremerchant.bean.DistributionAmountListBean;
import com.dw.localstoremerchant.bean.DistributionStatisticBean;
import com.dw.localstoremerchant.bean.DistributionUserListBean;
import com.dw.localstoremerchant.bean.EnvelopesDetailBean;
import com.dw.localstoremerchant.bean.FullCutBean;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.bean.HistoryFeedBackBean;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.bean.KeyValueBean;
import com.dw.localstoremerchant.bean.LoginBean;
import com.dw.localstoremerchant.bean.MaterialBean;
import com.dw.localstoremerchant.bean.MaterialCarParentBean;
import com.dw.localstoremerchant.bean.MaterialCategoryBean;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.dw.localstoremerchant.bean.MaterialDoneBean;
import com.dw.localstoremerchant.bean.MaterialOrderDetailsBean;
import com.dw.localstoremerchant.bean.MaterialOrderListBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.dw.localstoremerchant.bean.MessageBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.dw.localstoremerchant.bean.PromotionDistributionAdvertBean;
import com.dw.localstoremerchant.bean.SalesOrderBean;
import com.dw.localstoremerchant.bean.SalesOrderDetailBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StatisticsBean;
import com.dw.localstoremerchant.bean.StatisticsListBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.bean.UpdateBean;
import com.dw.localstoremerchant.bean.VerfyRecordBean;
import com.ixvirel.bean.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Interface fields are implicitly public static final, so the seven URL strings are constants
 * shared by every caller. Because they are absolute, they ignore the Retrofit base URL. Three of
 * them repeat a path that an annotated method also uses: imgsTemp matches uplaodHeader,
 * shopCertification matches shopCertification(Map), and getAppVersionInfo matches the method of
 * the same name. Java keeps fields and methods in separate namespaces, so that shared name
 * compiles. Editing a host or path in a constant does not change the annotated method, and editing
 * the method does not change the constant.
 */
public interface FactoryInters {
    /**
     * 上传图片
     */
    String imgsTemp = "http://api.example/merchant/app/store/imgsTemp";
    /**
     * 上传视频
     */
    String shopVideo = "http://api.example/merchant/app/store/addVideo";
    /**
     * 上传logo
     */
    String shopPortrait = "http://api.example/merchant/app/user/portrait";
    /**
     * 添加商品
     */
    String addProduct = "http://api.example/merchant/app/product/addProduct";
    /**
     * 添加展示商品
     */
    String addShowProduct = "http://api.example/merchant/app/productShow/addProduct";

    /**
     * 平台版本
     */
    String getAppVersionInfo = "http://api.example/merchant/app/user/getAppVersionInfo";
    /**
     * 提交商家认证信息
     */
    String shopCertification = "http://api.example/merchant/app/certification/shopCertification";

    /**
     * 推广分销
     */
    // 推广分销说明
    @POST("merchant/app/common/description")
    Observable<HttpResult<DescriptionModel>> getDescription();

    /**
     * 服务协议
     */
    @POST("merchant/app/common/agreement")
    Observable<HttpResult<String>> agreement();

    /**
     * 关于我们
     */
    @POST("merchant/app/common/aboutUs")
    Observable<HttpResult<String>> aboutUs();

    // 推广分销广告
    @POST("merchant/app/common/ads")
    Observable<HttpResult<List<String>>> getPromotionDistributionAdvert();

    // 获取推广广告
    @POST("merchant/app/user/getDistributionAds")
    Observable<HttpResult<PromotionDistributionAdvertBean>> getDistributionAds();

    // 推广统计
    @POST("merchant/app/user/distributionStatistic")
    Observable<HttpResult<DistributionStatisticBean>> distributionStatistic();

    // 推广奖励记录
    @FormUrlEncoded
    @POST("merchant/app/user/distributionAmountLogList")
    Observable<HttpResult<DistributionAmountListBean>> distributionAmountLogList(@Field("page") int page);

    // 新增用户记录
    @FormUrlEncoded
    @POST("merchant/app/user/distributionUserLogList")
    Observable<HttpResult<DistributionUserListBean>> distributionUserLogList(@Field("page") int page);


    /** 代金券设置 */
    @POST("merchant/app/promotion/getInfo")
    Observable<HttpResult<DisCountBean>> getDiscountInfo();

    /**
     * Sends one promotion setting as a keyword/value pair, so a single endpoint serves any setting
     * the server accepts under keyword. The value is typed Object, and Retrofit sends its string
     * form. Passing keyword "x" with the int 5 yields the body keyword=x&value=5, and a Boolean
     * goes out as true or false. A null value leaves the value field out of the body entirely
     * instead of sending it empty. setStoreSetting uses the same keyword/value shape for store
     * settings. The reply is an untyped Object, so callers can rely only on HttpResult itself.
     */
    @FormUrlEncoded
    @POST("merchant/app/promotion/editPromotion")
    Observable<HttpResult<Object>> editPromotion(
            @Field("keyword") String keyword,
            @Field("value") Object ID
    );

    // 代金券介绍
    @POST("merchant/app/common/discountDesc")
    Observable<HttpResult<String>> getDiscountDesc();


    /**
     * 店铺装修
     */
    @FormUrlEncoded
    @POST("merchant/app/store/addStoreAds")
    Observable<HttpResult<Object>> addStoreAds(@Field("images") String images);

    @POST("merchant/app/store/storeInfo")
    Observable<HttpResult<StoreManagerBean>> getStoreInfo();

    /**
     * 修改店铺设置
     */
    @FormUrlEncoded
    @POST("merchant/app/store/setStore")
    Observable<HttpResult<Object>> setStoreSetting(@Field("keyword") String keyword, @Field("value") Object val);

    /**
     * 设置营业时间
     */
    @FormUrlEncoded
    @POST("merchant/app/store/setBusinessTime")
    Observable<HttpResult<Object>> setBusinessTime(@Field("time") String time);

    /**
     * Sends the weekday setting as a single string field named business_week. It is kept apart
     * from setBusinessTime, which sends the hours under time, so each call updates only its own
     * field and changing the days does not resend the hours. Any list of days must already be
     * joined into one string by the caller, because the parameter is a plain String. Retrofit
     * passes it through unchanged apart from form encoding, which percent-encodes reserved
     * characters on the wire. A null argument drops the field from the body.
     */
    @FormUrlEncoded
    @POST("merchant/app/store/setBusinessWeek")
    Observable<HttpResult<Object>> setBusinessWeek(@Field("business_week") String business_week);

    /**
     * Has the same shape as addStoreAds: both post one images string field and return an untyped
     * result, but to different paths. Several images must be combined into that single string by
     * the caller, because only one images field is sent. This interface does not fix the format
     * inside that string. An empty string still sends images with no value, whereas null omits the
     * field altogether. The server's reply carries no parsed payload, so the outcome is visible
     * only through HttpResult.
     */
    @FormUrlEncoded
    @POST("merchant/app/store/addStoreImg")
    Observable<HttpResult<Object>> addStoreImg(@Field("images") String images);

    /**
     * 主页-查询订单
     */
    @FormUrlEncoded
    @POST("merchant/app/order/checkOrder")
    Observable<HttpResult<Object>> checkOrder(@FieldMap Map<String, Object> data);

    // 用户信息信息及商家信息
    @POST("merchant/app/user/getUserInfo")
    Observable<HttpResult<StoreInfoBean>> getUserInfo();

    // 团购订单核销
    @FormUrlEncoded
    @POST("merchant/app/group/checkGroupOrder")
    Observable<HttpResult<Object>> verfyGroup(@FieldMap Map<String, Object> data);

    /**
     * 公告
     */
    // 公告详情
    @FormUrlEncoded
    @POST("merchant/app/store/messageDetail")
    Observable<HttpResult<String>> getMessageDetail(@Field("id") String messageId);

    // 删除公告
    @FormUrlEncoded
    @POST("merchant/app/store/delMessage")
    Observable<HttpResult<Object>> delMessage(@Field("id") String id);

    // 获取公告信息
    @FormUrlEncoded
    @POST("merchant/app/store/getMessageList")
    Observable<HttpResult<MessageBean>> getMessageList(@Field("type") int type, @Field("page") int page);

    // 回复评论
    @FormUrlEncoded
    @POST("merchant/app/store/reply")
    Observable<HttpResult<Object>> replyComment(@FieldMap Map<String, Object> data);


    // 获取评论数据
    @FormUrlEncoded
    @POST("merchant/app/store/getCommentList")
    Observable<HttpResult<CommentListBean>> getCommentList(@FieldMap Map<String, Object> param);

    // 统计列表
    @FormUrlEncoded
    @POST("merchant/app/store/statisticsDetail")
    Observable<HttpResult<StatisticsListBean>> statisticsDetail(@FieldMap Map<String, Object> param);

    // 统计
    @POST("merchant/app/store/statistics")
    Observable<HttpResult<StatisticsBean>> getStatistics();

    // 根据优惠券ID查询使用者信息
    @FormUrlEncoded
    @POST("merchant/app/store/getCouponInfo")
    Observable<HttpResult<CouponBean>> getCouponInfo(@FieldMap Map<String, Object> param);

    // 核验优惠券
    @FormUrlEncoded
    @POST("merchant/app/store/doCouponCheck")
    Observable<HttpResult<Object>> verfyOut(@FieldMap Map<String, Object> param);

    // 添加分类
    @FormUrlEncoded
    @POST("merchant/app/product/addCategory")
    Observable<HttpResult<Object>> addGoodsCategory(@FieldMap Map<String, Object> param);

    // 分类排序
    @FormUrlEncoded
    @POST("merchant/app/product/categorySort")
    Observable<HttpResult<Object>> categorySort(@Field("text") String text);

    // 商品排序
    @FormUrlEncoded
    @POST("merchant/app/product/productSort")
    Observable<HttpResult<Object>> productSort(@Field("text") String text);

    // 删除分类
    @FormUrlEncoded
    @POST("merchant/app/product/delCustomCategory")
    Observable<HttpResult<Object>> delCustomCategory(@Field("id") String id);

    // 自定义分类下的商品列表
    @FormUrlEncoded
    @POST("merchant/app/product/productList")
    Observable<HttpResult<List<ComGoodsBean>>> productList(@Field("custom_id") String custom_id,
                                                           @Field("order") int order,
                                                           @Field("page") int page);

    // 删除商品
    @FormUrlEncoded
    @POST("merchant/app/product/delProduct")
    Observable<HttpResult<Object>> delProduct(@Field("id") String id);

    // 商品上下架
    @FormUrlEncoded
    @POST("merchant/app/product/onSale")
    Observable<HttpResult<Object>> productOnSale(@Field("id") String id,
                                                 @Field("status") String status);

    // 商品上下架（全视图）
    @FormUrlEncoded
    @POST("merchant/app/productShow/onSale")
    Observable<HttpResult<Object>> showProductOnSale(@Field("id") String id,
                                                     @Field("status") String status);

    // 商品详情
    @FormUrlEncoded
    @POST("merchant/app/product/productInfo")
    Observable<HttpResult<GoodsBean>> productInfo(@Field("id") String good_id);

    // 商品详情
    @FormUrlEncoded
    @POST("merchant/app/productShow/productInfo")
    Observable<HttpResult<GoodsBean>> showProductInfo(@Field("id") String good_id);

    // 获取所有分类
    @POST("merchant/app/product/getAllCategory")
    Observable<HttpResult<List<GoodsCategoryBean>>> getAllCategory();

    // 获取大类
    @POST("merchant/app/product/category")
    Observable<HttpResult<List<GoodsCategoryBean>>> goodsMainCategory();

    // 获取分类
    @FormUrlEncoded
    @POST("merchant/app/product/childCategory")
    Observable<HttpResult<List<GoodsCategoryBean>>> goodsLessCategory(@Field("id") String id);

    // 获取自定义分类
    @POST("merchant/app/product/getCategoryList")
    Observable<HttpResult<CategoryListBean>> getCategoryList();

    // 删除商品（全视图）
    @FormUrlEncoded
    @POST("merchant/app/productShow/delProduct")
    Observable<HttpResult<Object>> showDelProduct(@Field("id") String id);

    // 商品列表（全视图）
    @FormUrlEncoded
    @POST("merchant/app/productShow/productList")
    Observable<HttpResult<List<ComGoodsBean>>> showProductList(@Field("custom_id") String custom_id,
                                                               @Field("order") int order,
                                                               @Field("page") int page);

    // 商品排序（全视图）
    @FormUrlEncoded
    @POST("merchant/app/productShow/productSort")
    Observable<HttpResult<Object>> showProductSort(@Field("text") String text);

    // 分类详情
    @FormUrlEncoded
    @POST("merchant/app/product/customCategoryInfo")
    Observable<HttpResult<CustomCategoryInfo>> customCategoryInfo(@Field("id") String id);

    /**
     * 账户
     */
    // 账户列表
    @FormUrlEncoded
    @POST("merchant/app/account/accountList")
    Observable<HttpResult<BankCardBean>> accountList(@Field("type") int type);

    // 添加支付宝
    @FormUrlEncoded
    @POST("merchant/app/account/addAlipay")
    Observable<HttpResult<Object>> addAlipay(@Field("account_name") String name,
                                             @Field("account_number") String accountNumber);

    // 删除账户
    @FormUrlEncoded
    @POST("merchant/app/account/deleteAccount")
    Observable<HttpResult<Object>> deleteAccount(@Field("id") String id);
    // 添加银行卡

    @FormUrlEncoded
    @POST("merchant/app/account/addBankCard")
    Observable<HttpResult<Object>> addBankCard(@FieldMap Map<String, Object> data);

    // 银行信息列表

    @POST("merchant/app/account/bankList")
    Observable<HttpResult<List<BankListBean>>> bankList();

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("merchant/app/promotion/cashCoupon")
    Observable<HttpResult<CashCouponBean>> getCashCoupon(@Field("page") int page,
                                                         @Field("status") String type);

    // 优惠券详情
    @FormUrlEncoded
    @POST("merchant/app/promotion/cashCouponInfo")
    Observable<HttpResult<CouponDetailBean>> getCouponDetail(@Field("page") int page,
                                                             @Field("coupon_id") String id);

    // 停用优惠券
    @FormUrlEncoded
    @POST("merchant/app/promotion/endCoupon")
    Observable<HttpResult<Object>> endCoupon( @Field("coupon_id") String id);

    // 添加优惠券
    @FormUrlEncoded
    @POST("merchant/app/promotion/addCashCoupon")
    Observable<HttpResult<Object>> addCashCoupon(@FieldMap Map<String, Object> data);

    /**
     * 红包
     */
    // 红包列表
    @FormUrlEncoded
    @POST("merchant/app/promotion/bonusList")
    Observable<HttpResult<CashEnvelopesBean>> getEnvelopesList(@Field("page") int page, @Field("status") String status);

    // 红包详情
    @FormUrlEncoded
    @POST("merchant/app/promotion/bonusInfo")
    Observable<HttpResult<EnvelopesDetailBean>> getEnvelopesDetail(@Field("page") int page, @Field("bonus_id") String id);

    // 编辑红包
    @FormUrlEncoded
    @POST("merchant/app/promotion/editBonus")
    Observable<HttpResult<Object>> editEnvelopes(@Field("bonus_id") String bouns_id, @Field("number") String number, @Field("start_time") String start, @Field("end_time")String end);

    // 停用红包
    @FormUrlEncoded
    @POST("merchant/app/promotion/endBonus")
    Observable<HttpResult<Object>> endEnvelopes(@Field("bonus_id") String bouns_id);

    // 支付类型
    @POST("merchant/app/promotion/payType")
    Observable<HttpResult<List<KeyValueBean>>> getPayType();

    // 发红包
    @FormUrlEncoded
    @POST("merchant/app/promotion/sendBonus")
    Observable<HttpResult<MaterialPayBean>> addEnvelopes(@FieldMap Map<String, Object> data);

    /********************************************************************************************************************************************************************/

    /**
     * 注册
     */
    // 获取图片验证码
    @FormUrlEncoded
    @POST("merchant/app/common/captcha")
    Observable<HttpResult<ImgCodeModel>> getImgCaptcha(@Field("type") int type);

    // 获取注册短信验证码
    @FormUrlEncoded
    @POST("merchant/app/user/getRegisterVerifyCode")
    Observable<HttpResult<Object>> getRegisterVerifyCode(@Field("mobile") String mobile,
                                            @Field("key") String key,
                                            @Field("code") String code);
    // 注册
    @FormUrlEncoded
    @POST("merchant/app/user/register")
    Observable<HttpResult<Object>> register(@FieldMap Map<String, Object> data);

    // 店铺分类
    @POST("merchant/app/certification/shopCategory")
    Observable<HttpResult<List<ShopCateGoryBean>>> shopCategory();

    // 提交商家认证
    @FormUrlEncoded
    @POST("merchant/app/certification/shopCertification")
    Observable<HttpResult<Object>> shopCertification(@FieldMap Map<String, Object> data);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("merchant/app/user/login")
    Observable<HttpResult<LoginBean>> login(@Field("mobile") String mobile,
                                            @Field("password") String password,
                                            @Field("type") int type);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("merchant/app/order/orderList")
    Observable<HttpResult<OrderParentBean>> orderList(@FieldMap Map<String, Object> data);

    // 确认自提
    @FormUrlEncoded
    @POST("merchant/app/order/takeOrder")
    Observable<HttpResult<Object>> takeOrder(@FieldMap Map<String, Object> data);

    // 拒绝退款
    @FormUrlEncoded
    @POST("merchant/app/order/refuseRefund")
    Observable<HttpResult<Object>> refoundAfter(@FieldMap Map<String, Object> data);

    // 同意退款
    @FormUrlEncoded
    @POST("merchant/app/order/agreeRefund")
    Observable<HttpResult<Object>> agreeAfter(@FieldMap Map<String, Object> data);

    // 配送
    @FormUrlEncoded
    @POST("merchant/app/order/delivery")
    Observable<HttpResult<Object>> arriveOrder(@FieldMap Map<String, Object> data);

    // 售后订单列表
    @FormUrlEncoded
    @POST("merchant/app/order/afterSaleList")
    Observable<HttpResult<List<SalesOrderBean>>> getAfterList(@FieldMap Map<String, Object> data);

    // 售后订单详情
    @FormUrlEncoded
    @POST("merchant/app/order/afterSaleDetail")
    Observable<HttpResult<SalesOrderDetailBean>> getAfterInfo(@FieldMap Map<String, Object> data);

    // 订单详情
    @FormUrlEncoded
    @POST("merchant/app/order/orderDetail")
    Observable<HttpResult<OrderDetailBean>> getOutInfo(@FieldMap Map<String, Object> data);

    // 核销列表
    @FormUrlEncoded
    @POST("merchant/app/order/checkOrderList")
    Observable<HttpResult<VerfyRecordBean>> verfyList(@FieldMap Map<String, Object> data);

    // 物流信息
    @FormUrlEncoded
    @POST("merchant/app/order/orderTracking")
    Observable<HttpResult<String>> orderTracking(@Field("order_id") String order_id);

    // 删除订单
    @FormUrlEncoded
    @POST("merchant/app/order/delOrder")
    Observable<HttpResult<Object>> deleteOrder(@FieldMap Map<String, Object> data);

    /**
     * 物料城
     */
    // 物料分类
    @FormUrlEncoded
    @POST("merchant/app/material/getAllCategory")
    Observable<HttpResult<List<MaterialCategoryBean>>> materialCategory(@Field("parent_id") String parent_id);
    // 商品列表
    @FormUrlEncoded
    @POST("merchant/app/material/getList")
    Observable<HttpResult<MaterialBean>> materialList(@Field("order") int order,
                                                      @Field("cat_id") String catId,
                                                      @Field("page") int page);
    // 商品详情
    @FormUrlEncoded
    @POST("merchant/app/material/getInfo")
    Observable<HttpResult<MaterialDetailsBean>> materialInfo(@Field("id") String goodsId);

    // 添加购物车
    @FormUrlEncoded
    @POST("merchant/app/material/addToCart")
    Observable<HttpResult<Object>> materialAddToCart(@FieldMap Map<String, Object> data);

    // 获取购物车
    @POST("merchant/app/material/getCartList")
    Observable<HttpResult<MaterialCarParentBean>> materialGetCartList();
    // 购物车删除
    @FormUrlEncoded
    @POST("merchant/app/material/remove")
    Observable<HttpResult<Object>> materialRemoveCarGoods(@Field("id") String id);

    // 下单
    @FormUrlEncoded
    @POST("merchant/app/material/done")
    Observable<HttpResult<MaterialDoneBean>> materialDoneOrder(@Field("ids") String ids,
                                                               @Field("address") String address);

    // 直接下单
    @FormUrlEncoded
    @POST("merchant/app/material/directDone")
    Observable<HttpResult<MaterialDoneBean>> materialDirectDoneOrder(@FieldMap Map<String, Object> data);

    // 订单详情
    @FormUrlEncoded
    @POST("merchant/app/material/orderDetail")
    Observable<HttpResult<MaterialOrderDetailsBean>> materialOrderDetail(@Field("id") String id);
    // 取消订单
    @FormUrlEncoded
    @POST("merchant/app/material/cancelOrder")
    Observable<HttpResult<Object>> materialCancelOrder(@Field("id") String id);

    // 移除订单
    @FormUrlEncoded
    @POST("merchant/app/material/removeOrder")
    Observable<HttpResult<Object>> materialRemoveOrder(@Field("id") String id);

    // 订单列表
    @FormUrlEncoded
    @POST("merchant/app/material/orderList")
    Observable<HttpResult<MaterialOrderListBean>> materialOrderList(@Field("status") int status, @Field("page") int page);

    /**
     * Requests payment for a material order identified by code and parses the reply into
     * MaterialPayBean. addEnvelopes returns that same type, so code written to read this bean can
     * serve both calls. materialOrderPayBalance below takes the same code field plus a payword and
     * posts to a different path. Only this method yields a typed payment payload; the balance
     * variant returns an untyped result. A null code leaves the field out of the body instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("merchant/app/material/orderPay")
    Observable<HttpResult<MaterialPayBean>> materialOrderPay(@Field("code") String code);

    /**
     * Posts to merchant/app/pay/balance, which lies outside the material path used by the
     * neighbouring order calls. It sends the order code and payword as two form fields in the
     * request body. The response is typed Object, so success or failure shows only through
     * HttpResult and not through a parsed payload. A null code or payword is dropped from the body
     * rather than sent empty. Because the Observable is cold under Retrofit's RxJava adapter, each
     * new subscription, including any retry operator the caller attaches, submits the balance
     * payment request again.
     */
    @FormUrlEncoded
    @POST("merchant/app/pay/balance")
    Observable<HttpResult<Object>> materialOrderPayBalance(@Field("code") String code,
                                                           @Field("payword") String payword);

    /**
     * 我的
     */
    // 图片上传
    @Multipart
    @POST("merchant/app/store/imgsTemp")
    Observable<HttpResult<Object>> uplaodHeader(@PartMap Map<String, Object> data);

    // 设置提现密码
    @FormUrlEncoded
    @POST("merchant/app/store/setWithdrawPassword")
    Observable<HttpResult<Object>> setWithdrawPassword(@Field("code") String id, @Field("password") String pwd, @Field("re_password") String rePwd );

    // 评论统计
    @FormUrlEncoded
    @POST("merchant/app/store/comment")
    Observable<HttpResult<CommentTotalBean>> getCommentTotal(@FieldMap Map<String, Object> data);

    // 获取资金明细
    @FormUrlEncoded
    @POST("merchant/app/account/fundDetails")
    Observable<HttpResult<AmountDetailsBean>> fundDetails(@FieldMap Map<String, Object> data);

    // 提现说明
    @POST("merchant/app/common/withdraw")
    Observable<HttpResult<String>> withdrawDesc();

    // 提现
    @FormUrlEncoded
    @POST("merchant/app/account/withdrawal")
    Observable<HttpResult<String>> withdrawal(@Field("id") String id,
                                              @Field("amount") String amount,
                                              @Field("password") String password);

    // 发送提现短信
    @FormUrlEncoded
    @POST("merchant/app/user/getWithdrawPasswordVerifyCode")
    Observable<HttpResult<Object>> getWithdrawPasswordVerifyCode(@Field("mobile") String mobile,
                                                     @Field("key") String key,
                                                     @Field("code") String code,
                                                     @Field("type") int type);

    // 修改登录密码
    @FormUrlEncoded
    @POST("merchant/app/user/password")
    Observable<HttpResult<Object>> updateLoginPassword(@Field("old_password") String old_password,
                                                       @Field("password") String password,
                                                       @Field("re_password") String re_password
    );

    // 修改提现密码
    @FormUrlEncoded
    @POST("merchant/app/store/withdrawPassword")
    Observable<HttpResult<Object>> updateWithdrawPassword(@Field("old_password") String old_password,
                                                          @Field("password") String password,
                                                          @Field("re_password") String re_password
    );

    // 反馈
    @FormUrlEncoded
    @POST("merchant/app/store/feedback")
    Observable<HttpResult<Object>> feedback(@Field("content") String content);

    // 历史反馈
    @FormUrlEncoded
    @POST("merchant/app/store/feedbackList")
    Observable<HttpResult<HistoryFeedBackBean>> feedbackList(@Field("page") int page);

    // 发送忘记密码短信
    @FormUrlEncoded
    @POST("merchant/app/user/getForgetPasswordVerifyCode")
    Observable<HttpResult<Object>> getForgetPasswordVerifyCode(@Field("mobile") String mobile,
                                                     @Field("key") String key,
                                                     @Field("code") String code,
                                                     @Field("type") int type);
    // 忘记密码
    @FormUrlEncoded
    @POST("merchant/app/user/forgetPassword")
    Observable<HttpResult<Object>> forgetPassword(@FieldMap Map<String, Object> data);

    // 收益说明
    @POST("merchant/app/common/incomeDesc")
    Observable<HttpResult<DescriptionModel>> getIncomeDesc();

    // 商家认证信息
    @POST("merchant/app/certification/certifyInfo")
    Observable<HttpResult<StoreCertifyBean>> getStoreCertifyInfo();

    // 获取下级地区
    @FormUrlEncoded
    @POST("merchant/app/common/getLocation")
    Observable<HttpResult<List<AreaBean>>> getLocation(@Field("parent_id") String parent_id);

    /**
     * 获取版本信息
     */
    // 版本更新
    @POST("merchant/app/user/getAppVersionInfo")
    Observable<HttpResult<UpdateBean>> getAppVersionInfo();

    /**
    * 修改满减
    * */
    @FormUrlEncoded
    @POST("merchant/app/promotion/addFullCut")
    Observable<HttpResult<Object>> setFullCut(@FieldMap Map<String, Object> data);

    // 获取满减
    @POST("merchant/app/promotion/fullCut")
    Observable<HttpResult<FullCutBean>> getFullCut();
}
