/*
 * Declares the app's HTTP endpoints for Retrofit. Relative paths resolve against the base URL
 * given where the Retrofit instance is built. Several methods instead carry absolute URLs to
 * another host and take a header map plus apiSign and t query values. Most methods return an
 * RxJava Observable of a bean or a list, so no request is sent until something subscribes; the two
 * upload methods return a Call of the raw ResponseBody instead. Several paths are declared more
 * than once, with different parameters or result types.
 */
package com.solvirio.autoformedia.net;

import com.solvirio.autoformedia.bean.BrandBean;
import com.solvirio.autoformedia.bean.CarModelActivityBean;
import com.solvirio.autoformedia.bean.ChoiceLeftBean;
import com.solvirio.autoformedia.bean.CollectVehicleBean;
import com.solvirio.autoformedia.bean.CollectionCarModelBean;
import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.bean.FreeDealerBean;
import com.solvirio.autoformedia.bean.FuelBean;
import com.solvirio.autoformedia.bean.HomeBean;
import com.solvirio.autoformedia.bean.InformationBean;
import com.solvirio.autoformedia.bean.InquiryModelBean;
import com.solvirio.autoformedia.bean.LocationBean;
import com.solvirio.autoformedia.bean.LoginInBean;
import com.solvirio.autoformedia.bean.MapLocationBean;
import com.solvirio.autoformedia.bean.MessageBean;
import com.solvirio.autoformedia.bean.MessageDetailBean;
import com.solvirio.autoformedia.bean.ModelBrandBean;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.bean.ModuleSerieBean;
import com.solvirio.autoformedia.bean.MostSeriesBean;
import com.solvirio.autoformedia.bean.MyCollectNewsBean;
import com.solvirio.autoformedia.bean.MyMouthBean;
import com.solvirio.autoformedia.bean.PraiseModelsBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.bean.SeriesBean;
import com.solvirio.autoformedia.bean.SpecialDetailBean;
import com.solvirio.autoformedia.bean.SpecialSellBean;
import com.solvirio.autoformedia.bean.UnderStandBean;
import com.solvirio.autoformedia.bean.UsedCarBean;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;
import com.solvirio.autoformedia.bean.UsedCarConditionBean;
import com.solvirio.autoformedia.bean.UsedCarDetailBean;
import com.solvirio.autoformedia.bean.VehicleBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 根据不同的Api接口获取到不同的json数据封装成对象
 */
public interface LocalApi {

    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginInBean> login(@Field(value = "userName") String tel,
                                  @Field(value = "password") String password);

    /**
     * Posts four form fields in parameter order: nickName, cellPhone, password, code. All four are
     * Strings, so swapping the name and phone arguments compiles without error and only shows up
     * as wrong data on the server. It returns the same LoginInBean type as login.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<LoginInBean> regist(@Field(value = "nickName") String name,
                                   @Field(value = "cellPhone") String phone,
                                   @Field(value = "password") String password,
                                   @Field(value = "code") String code);


    /**
     * 发送验证码
     *
     * @param cellphone
     * @param codeType 验证码类型
     * @return
     */
    @GET("user/sendCode")
    Observable<String> sendCode(
            @Query(value = "cellphone") String cellphone,
            @Query(value = "codeType") int codeType);

    /**
     * 验证验证码
     *
     * @param code
     * @param cellPhone
     * @return
     */
    @FormUrlEncoded
    @POST("user/validCode")
    Observable<String> codeIsSure(@Field(value = "code") String code,
                                  @Field(value = "cellPhone") String cellPhone);

    /**
     * 忘记密码
     *
     * @param number
     * @param password
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/findPass")
    Observable<String> forgetPwd(@Field(value = "cellPhone") String number,
                                 @Field(value = "password") String password,
                                 @Field(value = "code") String code);


    /**
     * 更新用户信息
     * @param file
     * @param imgType
     * @param menberId
     * @param nickName
     * @param gender
     * @param city
     * @param birthday
     * @param cellphone
     * @return
     */
    @Multipart
    @POST("user/modifyMemInfo")
    Observable<LoginInBean> updateUser(@Part("imgData") RequestBody file, @Query("imgType") String imgType,
                                       @Query("menberId") String menberId,
                                       @Part("nickName") RequestBody nickName,
                                       @Part("gender") RequestBody gender,
                                       @Part("city") RequestBody city,
                                       @Part("birthday") RequestBody birthday,
                                       @Query("cellphone") String cellphone);

    /**
     * 用户反馈
     *
     * @param memberId
     * @param nickName
     * @param mobile
     * @param content
     * @param source   来源
     * @return
     */
    @GET("user/feedback")
    Observable<String> feedBack(@Query("memberId") String memberId,
                                @Query("nickName") String nickName,
                                @Query("mobile") String mobile,
                                @Query("content") String content,
                                @Query("source") String source);


    /**
     * 品牌列表
     *
     * @return
     */
    @GET("model/getBrands")
    Observable<List<BrandBean>> getBrand();

    /**
     * 首页配置接口
     *
     * @return
     */
    @GET("common/getConfig")
    Observable<ConfigBean> getConfig();

    /**
     * 首页数据接口
     *
     * @return
     */
    @GET("home/index")
    Observable<HomeBean> getHomeData();

    /**
     * 获取宣传页图片
     *
     * @return
     */
    @GET("activity/findHomeStartAdvertise")
    Observable<List<String>> getSplash();

    /**
     * 根据品牌的id得到的车的列表
     *
     * @return
     */
    @GET("model/getSeries")
    Observable<List<VehicleBean>> getVehicle(@Query("brandId") String brandId,
                                             @Query("minPrice") String minPrice,
                                             @Query("maxPrice") String maxPrice,
                                             @Query("category") String category,
                                             @Query("saleStatus") String saleStatus,
                                             @Query("current") String current,
                                             @Query("length") String length);

    /**
     * 获取车系列表
     *
     * @param brandId
     * @param category
     * @param saleStatus
     * @param current
     * @param length
     * @return
     */
    @GET("model/getSeries")
    Observable<List<SeriesBean>> getSeries(@Query("brandId") String brandId,
                                           @Query("category") String category,
                                           @Query("saleStatus") String saleStatus,
                                           @Query("current") String current,
                                           @Query("length") String length);

    @GET("http://app.usedcar.example/noHaggle/loadVehicleBySid")
    Observable<UsedCarDetailBean> getUsedCarDetail(@HeaderMap Map<String, String> headers, @Query("fpSid") String fpSid, @Query("apiSign") String apiSign, @Query("t") String t);


    /**
     * 在售车型和停售车型
     *
     * @param serieId    车系id
     * @param category   车型等级
     * @param saleStatus 销售状态
     * @return
     */
    @GET("model/getModels")
    Observable<List<PraiseModelsBean>> getModels(@Query("serieId") String serieId,
                                                 @Query("category") String category,
                                                 @Query("saleStatus") String saleStatus);

    /**
     * 根据车型id获取经销商信息
     *
     * @param modelId
     * @param city
     */
    @GET("dealer/list")
    Observable<List<DealerBean>> getDealer(@Query("modelId") String modelId, @Query("city") String city);

    /**
     * Overload of the two-argument getDealer on the same path that only adds plateId to the query.
     * Retrofit leaves out a query parameter whose value is null, so a null plateId produces the
     * same request as the shorter form.
     */
    @GET("dealer/list")
    Observable<List<DealerBean>> getDealer(@Query("modelId") String modelId, @Query("city") String city, @Query("plateId") String plateId);

    /**
     * Queried by serieId and plateId. With getCity and the three-argument getDealer, it forms a
     * group of dealer/ endpoints that all accept a plateId query value.
     */
    @GET("dealer/getModel")
    Observable<List<InquiryModelBean>> getModel(@Query("serieId") String serieId, @Query("plateId") String plateId);

    /**
     * Returns the same LocationBean list type as getSpecialSellCitys. Any of serieId, modelId or
     * plateId that is null is simply left out of the URL.
     */
    @GET("dealer/getCity")
    Observable<List<LocationBean>> getCity(@Query("serieId") String serieId, @Query("modelId") String modelId, @Query("plateId") String plateId);

    /**
     * Follows the same header-map and apiSign/t pattern as getUsedCarDetail on the same other
     * host. paramIds goes out as a single query value, so the caller has to put it into string
     * form beforehand.
     */
    @GET("http://app.usedcar.example/common/getConfigParams")
    Observable<UsedCarConditionBean> getUsedCarCondition(@HeaderMap Map<String, String> headers, @Query("paramIds") String paramIds, @Query("apiSign") String apiSign, @Query("t") String t);

    /**
     * 所有品牌
     *
     * @return
     */
    @GET("model/getBrands")
    Observable<List<BrandBean>> getBrands();

    /**
     * 获取科普数据
     *
     * @param category 科普类别
     * @param current  当前页数
     * @param length   每页一共多少条数据
     * @return
     */
    @GET("information/index")
    Observable<List<InformationBean>> getHomeInformation(@Query("category") String category,
                                                         @Query("current") int current,
                                                         @Query("length") int length);

    /**
     * 关于我们
     *
     * @param headers
     * @param apiSig
     * @param t
     * @return
     */
    @GET("http://app.usedcar.example/about/getAboutInfo")
    Observable<UnderStandBean> getAbout(@HeaderMap Map<String, String> headers, @Query("apiSign") String apiSig, @Query("t") String t);

    /**
     * 获取优惠活动
     * @param pageNumber  页码
     * @param pagination  每页小吗条数
     * @return
     */
    @GET("specialSelling/index")
    Observable<List<SpecialSellBean>> getSpecialList(@Query("pageNumber") String pageNumber, @Query("pagination") String pagination);

    /**
     * 优惠活动详情
     * @param activityId
     * @return
     */
    @GET("specialSelling/getDetail")
    Observable<SpecialDetailBean> getDetail(@Query("activityId") String activityId);

    /**
     * 优惠活动的车型
     * @param activityId
     * @return
     */
    @GET("specialSelling/findModel")
    Observable<List<CarModelActivityBean>> getModelActivity(@Query("activityId") String activityId);

    /**
     * 获取模块下车源数据
     *
     * @param plateId 板块id
     * @param city    城市
     * @param current 当前页数
     * @param length  每页最大条目数
     * @return
     */
    @GET("home/moduleCarSource")
    Observable<List<ModuleBean>> getModuleCarSource(@Query("plateId") String plateId,
                                                    @Query("city") String city,
                                                    @Query("current") String current,
                                                    @Query("length") String length);

    /**
     * 首页推荐车型
     */
    @GET("home/moduleSeries")
    Observable<List<VehicleBean>> getVehicles(@Query("plateId") String plateId, @Query("plateChildId") String plateChildId);

    /**
     * First of two overloads on home/moduleBrand. This one filters by plateId alone, the other by
     * title, channel and showType, and both expect a list of ModelBrandBean.
     */
    @GET("home/moduleBrand")
    Observable<List<ModelBrandBean>> getHomeModuleBrand(@Query("plateId") String plateId);

    /**
     * Java tells the two overloads apart by parameter count, while the server sees only the query
     * names actually sent. This request therefore carries no plateId at all.
     */
    @GET("home/moduleBrand")
    Observable<List<ModelBrandBean>> getHomeModuleBrand(@Query("title") String title, @Query("channel") String channel, @Query("showType") String showType);

    /**
     * Uses the same path as getVehicles, home/moduleSeries, but adds price and category and
     * declares ModuleSerieBean instead of VehicleBean. The declared type decides which bean the
     * body is parsed into, so the two methods may read different fields from a reply.
     */
    @GET("home/moduleSeries")
    Observable<List<ModuleSerieBean>> getHomeModuleSeries(@Query("plateId") String plateId,
                                                          @Query("plateChildId") String plateChildId,
                                                          @Query("price") String price,
                                                          @Query("category") String category);

    /**
     * Takes the same four query names as getHomeModuleSeries but calls home/mostModuleSeries and
     * yields MostSeriesBean items. All four parameters are Strings, so keep the order plateId,
     * plateChildId, price, category: a swap compiles silently.
     */
    @GET("home/mostModuleSeries")
    Observable<List<MostSeriesBean>> getMostModuleSeries(@Query("plateId") String plateId, @Query("plateChildId") String plateChildId, @Query("price") String price, @Query("category") String category);

    /**
     * currentClick is an int, so it is always sent, for example currentClick=0. Unlike the String
     * queries, it cannot be dropped by passing null. The result is one ReputationBean, not a list.
     */
    @GET("home/reputationChose")
    Observable<ReputationBean> getHomeReputation(@Query("currentClick") int currentClick);

    /**
     * Returns the child plates of plateId as ChoiceLeftBean items. The plateId is the same query
     * name the home/module endpoints take.
     */
    @GET("home/findChildPlate")
    Observable<List<ChoiceLeftBean>> getLeftName(@Query("plateId") String plateId);

    /**
     * The result is a list of plain Strings rather than beans, so each element is whatever text
     * the server puts in the array for this plateId.
     */
    @GET("home/findSerieCategory")
    Observable<List<String>> getSerieCategory(@Query("plateId") String plateId);

    /**
     * 获取用户口碑数据
     *
     * @param userId  用户id
     * @param current 分页起始条目数
     * @param length  每页最大条目数
     * @return
     */
    @GET("reputation/mineList")
    Observable<List<MyMouthBean>> getMineList(@Query("userId") String userId, @Query("current") int current, @Query("length") int length);

    /**
     * 点击添加收藏
     *
     * @param subId 资源id
     * @param type  资源类型
     * @param memId 会员id
     * @return
     */
    @GET("myFavorite/addFavorite")
    Observable<Boolean> addCollect(@Query("subjectId") String subId, @Query("subjectType") String type, @Query("memberId") String memId);

    /**
     * 是否已收藏
     *
     * @param subId 资源id
     * @param type  资源类型
     * @param memId 会员id
     * @return
     */
    @GET("myFavorite/isFavorite")
    Observable<Boolean> collect(@Query("subjectId") String subId, @Query("subjectType") String type, @Query("memberId") String memId);

    /**
     * 取消收藏
     *
     * @param subId 资源id
     * @param type  资源类型
     * @param memId 会员id
     * @return
     */
    @GET("myFavorite/delFavorite")
    Observable<Boolean> delCollect(@Query("subjectId") String subId, @Query("subjectType") String type, @Query("memberId") String memId);

    /**
     * 意向车型
     *
     * @param memId 会员id
     * @return
     */
    @GET("myFavorite/favoriteModel")
    Observable<List<CollectionCarModelBean>> getCarModel(@Query("memberId") String memId);

    /**
     * 口碑-意向车型
     *
     * @param brandId
     * @param minPrice
     * @param maxPrice
     * @param category
     * @param saleStatus
     * @return
     */
    @GET("model/getSeries")
    Observable<List<VehicleBean>> getLine(@Query("brandId") String brandId,
                                          @Query("minPrice") String minPrice,
                                          @Query("maxPrice") String maxPrice,
                                          @Query("category") String category,
                                          @Query("saleStatus") String saleStatus,
                                          @Query("current") String current,
                                          @Query("length") String length);

    /**
     * 订阅列表
     *
     * @param memId 会员id
     * @return
     */
    @GET("myFavorite/favoriteSerie")
    Observable<List<CollectVehicleBean>> getVehicle(@Query("memberId") String memId);

    /**
     * 删除收藏的资讯 或 车型
     *
     * @param subId
     * @param type
     * @param memId
     * @return
     */
    @GET("myFavorite/delFavorite")
    Observable<String> deleteListItem(@Query("subjectId") String subId, @Query("subjectType") String type, @Query("memberId") String memId);

    /**
     * 删除收藏的资讯 或 车型
     *
     * @param type
     * @param memId
     * @return
     */
    @GET("myFavorite/delFavorites")
    Observable<String> deleteList(@Query("subjectType") String type, @Query("memberId") String memId);

    /**
     * 获取收藏的新闻
     *
     * @param id
     * @param type
     * @param current
     * @param length
     * @return
     */
    @GET("information/listType")
    Observable<List<MyCollectNewsBean>> getNewList(@Query("id") String id,
                                                   @Query("type") String type,
                                                   @Query("current") String current,
                                                   @Query("length") String length);

    /**
     * 经济车排行榜
     *
     * @param orderBy 排行榜类型
     * @return
     */
    @GET("model/findByCondition")
    Observable<List<FuelBean>> getRanking(@Query("orderBy") String orderBy);

    /**
     * 获取所有的消息列表
     *
     * @param memberId 会员id
     * @param current  当前页数
     * @param length   每页多少条数据
     * @return
     */
    @GET("user/getMessages")
    Observable<List<MessageBean>> getMessageList(@Query("memberId") String memberId,
                                                 @Query("current") int current,
                                                 @Query("length") int length);

    /**
     * 根据消息ID查询详情
     *
     * @param messageId
     * @return
     */
    @GET("user/getMessageInfo")
    Observable<MessageDetailBean> getMessageDetail(@Query("messageId") String messageId);

    /**
     * 设置消息已读
     *
     * @param messageIds 设置已读消息ID
     * @param memberId   会员id
     * @return
     */
    @GET("user/readMessage")
    Observable<String> readMessage(@Query("messageIds") String messageIds,
                                   @Query("memberId") String memberId);

    /**
     * 询底价
     *
     * @param modelId
     * @param phone
     * @param name
     * @param city
     * @param list
     * @return
     */
    @POST("floorPrice/with")
    Observable<String> inquiry(@Query("modelId") String modelId,
                               @Query("phone") String phone,
                               @Query("name") String name,
                               @Query("areaName") String city,
                               @Query("dealers") List<String> list);

    /**
     * Whatever the parameter name suggests, the value is sent as keyWord to search/correlation,
     * and the result is a list of plain strings.
     */
    @GET("search/correlation")
    Observable<List<String>> selectVehicleByVin(@Query("keyWord") String vin);

    /**
     * The int named position becomes the type query, so a caller passing 2 sends type=2. pageNo
     * and pageSize are ints, so they are always present in the URL.
     */
    @GET("search/find")
    Observable<SearchInquireBean> getComprehensive(@Query("type") int position, @Query("keyWord") String keyWord, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 按价格区间和级别获取车型数量
     *
     * @param minPrice 最低价格
     * @param maxPrice 最高价格
     * @param category 车型级别
     * @return
     */
    @GET("model/getCount")
    Observable<String> getCarNum(@Query("minPrice") String minPrice,
                                 @Query("maxPrice") String maxPrice,
                                 @Query("category") String category);


    /**
     * 地图详情
     *
     * @param ak
     * @param location
     * @param output
     * @param pois
     * @return
     */
    @GET("http://api.map.baidu.com/geocoder/v2/")
    Observable<MapLocationBean> getMapLocation(@Query("ak") String ak, @Query("location") String location, @Query("output") String output, @Query("pois") String pois);

    /**
     * Another call to the other host using the header map and the signature pair. Here the
     * parameter is named apiSig but still fills the apiSign query, as it does in getAbout.
     */
    @GET("http://app.usedcar.example/vehicle/allInfo")
    Observable<UsedCarCheckBean> getVehicleAll(@HeaderMap Map<String, String> headers, @Query("vehicleSid") String vehicleSid, @Query("apiSign") String apiSig, @Query("t") String t);

    /**
     * After the header map come seven String parameters, all sent as queries. Because brand, city,
     * age, current and length are all Strings, a wrong argument order compiles and only shows up
     * as wrong results. Null values are left out of the URL.
     */
    @GET("http://app.usedcar.example/noHaggle/list")
    Observable<List<UsedCarBean>> getUsedCarList(@HeaderMap Map<String, String> headers, @Query("brand") String brand, @Query("city") String city, @Query("age") String age, @Query("current") String current, @Query("length") String length, @Query("apiSign") String apiSign, @Query("t") String t);

    /**
     * Lists FreeDealerBean entries for an activityId and modelId. modelId is a String here, while
     * getSpecialSellCitys takes it as an int.
     */
    @GET("specialSelling/findDealers")
    Observable<List<FreeDealerBean>> getFreeDealer(@Query("activityId") String activityId, @Query("modelId") String modelId);

    /**
     * The parameter named serieId fills the activityId query. modelId is an int, so it is always
     * sent, for example modelId=0 when the caller passes zero, and it cannot be left out with
     * null.
     */
    @GET("specialSelling/getCitys")
    Observable<List<LocationBean>> getSpecialSellCitys(@Query("activityId") String serieId, @Query("modelId") int modelId);


    /**
     * 报名参加优惠活动
     *
     * @param id
     * @param cellphone
     * @param picCode
     * @return
     */
    @POST("specialSelling/participant")
    Observable<String> goFree(@Query("activityId") String id, @Query("modelId") String modelId, @Query("userId") String userId,
                              @Query("name") String name, @Query("city") String city, @Query("code") String picCode, @Query("dealerId") String dealer, @Query("cellphone") String cellphone);


    /**
     * 上传口碑
     */
    @Multipart
    @POST("reputation/publish")
    Call<ResponseBody> upload(@Part MultipartBody.Part file, @Part("id") RequestBody id, @Part("model") RequestBody modelId,
                              @Part("buyPrice") RequestBody buyprice,
                              @Part("usedMileage") RequestBody milage, @Part("buyDate") RequestBody buydateint,
                              @Part("buyAreaCode") RequestBody buyareacode,
                              @Part("buyAreaName") RequestBody buyAreaName,
                              @Part("buyDealerId") RequestBody buyDealer,
                              @Part("satisfaction") RequestBody satisfaction,
                              @Part("useForValue") RequestBody useforvalue,
                              @Part("fuelConsumption") RequestBody fuelConsumption,
                              @Part("content") RequestBody content,
                              @Part("best") RequestBody best, @Part("worst") RequestBody worst,
                              @Part("buyReason") RequestBody buyReason,
                              @Part("dimensionMap") RequestBody dimensionMap,
                              @Part("picNameList") RequestBody picNameList);

    @Multipart
    @POST("user/modifyMemInfo")
    Call<ResponseBody> uploadMemberIcon(@Part List<MultipartBody.Part> file, @Query("menberId") String menberId);

}
