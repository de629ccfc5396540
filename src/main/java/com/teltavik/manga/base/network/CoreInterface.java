/*
 * Declares the backend HTTP endpoints as a Retrofit interface, which NetworkManager turns into a
 * working implementation. Each method is one request: @Query values go into the URL, @Body objects
 * become the request body, and the returned Observable sends the request when subscribed and emits
 * the decoded response, usually wrapped in HttpResponse. Paths without a leading slash are
 * resolved against the base URL's path, while paths with one start from the host root. Some
 * methods share a path or a name and differ only in parameters or in the bean the response is
 * decoded into.
 */
package com.teltavik.manga.base.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltavik.manga.base.account.LoginResultBean;
import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.beans.ConfigBean;
import com.teltavik.manga.base.beans.ListModel;
import com.teltavik.manga.base.billing.SkuTypeBean;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.kotlin.ui.mine.model.PassCardHistoryModel;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.AuthorProfile;
import com.teltavik.manga.page.author.model.bean.BookChapterBean;
import com.teltavik.manga.page.author.model.bean.BookChapterListBean;
import com.teltavik.manga.page.author.model.bean.BookGenresBean;
import com.teltavik.manga.page.author.model.bean.BookId;
import com.teltavik.manga.page.author.model.bean.BookTagBean;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;
import com.teltavik.manga.page.discover.bean.DiscoverIndexBean;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;
import com.teltavik.manga.page.genres.bean.GenresTagBean;
import com.teltavik.manga.page.h5.bean.FilePathBean;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;
import com.teltavik.manga.page.library.bean.GuessData;
import com.teltavik.manga.page.library.bean.LibraryData;
import com.teltavik.manga.page.main.datasource.PopBean;
import com.teltavik.manga.page.main.datasource.WelcomeReward;
import com.teltavik.manga.page.main.preferences.PreferenceTagsModel;
import com.teltavik.manga.page.mine.ProfileBean;
import com.teltavik.manga.page.mine.bean.AccountBean;
import com.teltavik.manga.page.mine.bean.AutoUnlockConfigBean;
import com.teltavik.manga.page.mine.bean.DayCoinsModel;
import com.teltavik.manga.page.mine.bean.InboxEvent;
import com.teltavik.manga.page.mine.bean.IncomeRule;
import com.teltavik.manga.page.mine.bean.MessageBean;
import com.teltavik.manga.page.mine.bean.MessageCountBean;
import com.teltavik.manga.page.mine.bean.OrderStateData;
import com.teltavik.manga.page.mine.bean.ProductData;
import com.teltavik.manga.page.mine.bean.PurchaseHistoryBean;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.mine.bean.VIPInfoListModel;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.BookProductBean;
import com.teltavik.manga.page.novel.bean.BookUnlockBean;
import com.teltavik.manga.page.novel.bean.HomeRecommendData;
import com.teltavik.manga.page.novel.bean.ReadStatisticBean;
import com.teltavik.manga.page.novel.bean.ReadTaskBean;
import com.teltavik.manga.page.novel.bean.RecommendData;
import com.teltavik.manga.page.novel.bean.RemoveBean;
import com.teltavik.manga.page.novel.bean.UnlockConsume;
import com.teltavik.manga.page.novel.bean.VideoRewardBean;
import com.teltavik.manga.page.novel.bean.ZipUrlBean;
import com.teltavik.manga.page.preferences.PreferenceTagListModels;
import com.teltavik.manga.page.search.bean.SearchBookBean;
import com.teltavik.manga.page.search.bean.SearchHintBean;
import com.teltavik.manga.page.search.bean.SearchHotBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Core Retrofit Api
 *
 */
public interface CoreInterface {

    //guest login
    @POST("nc-user-service/account/guest/login")
    Observable<HttpResponse<LoginResultBean>> visitorLogin();

    //login checking
    @POST("nc-user-service/account/login/oauth")
    Observable<HttpResponse<LoginResultBean>> socialLogin(@Body JsonObject jsonObject);

    //login checking
    @POST("nc-user-service/account/email/login")
    Observable<HttpResponse<LoginResultBean>> login(@Body JsonObject jsonObject);

    //register
    @POST("nc-user-service/account/email/register")
    Observable<HttpResponse<LoginResultBean>> register(@Body JsonObject jsonObject);

    //login modify Password
    @POST("nc-user-service/account/email/password")
    Observable<HttpResponse<LoginResultBean>> modifyPassWord(@Body JsonObject jsonObject);

    //welcome back
    @POST("/nc-user-service/account/login/notify")
    Observable<HttpResponse<WelcomeReward>> welcomeBack();


    //get verifycode
    @GET("nc-user-service/account/email/captcha")
    Observable<HttpResponse> getVerifyCode(@Query("email") String email);


    //profile info
    @GET("nc-user-service/account/profile")
    Observable<HttpResponse<ProfileBean>> getProfile();

    //校验邮箱
    @GET("/nc-user-service/account/getVerifyEmail")
    Observable<HttpResponse<JsonObject>> verifyEmail();

    /**
     * GET with no parameters; the whole data payload is decoded into one ConfigBean.
     */
    @GET("nc-user-service/common/init")
    Observable<HttpResponse<ConfigBean>> init();

    //书籍详情
    @GET("nc-novel-service/book/detail")
    Observable<HttpResponse<BookDetailsBean>> bookDetail(@Query("bookId") String bookId);

    // 获取ZipURL
    @GET("nc-novel-service/book/download")
    Observable<HttpResponse<ZipUrlBean>> getZipUrl(@Query("bookId") int bookId, @Query("chapter") int chapter);

    //书籍详情列表
    @GET("nc-novel-service/book/detailList")
    Observable<HttpResponse<List<BookDetailsBean>>> bookDetailList(@Query("bookId") String bookId);

    //书籍目录
    @GET("nc-novel-service/book/catalogues")
    Observable<HttpResponse<BookDetailCataloguesBean>> bookDetailCatalogues(@Query("bookId") int bookId);

    //书籍目录，全部解锁逻辑
    @GET("nc-novel-service/book/batchUnlockButton")
    Observable<HttpResponse<BatchUnlockButton>> getBatchUnlockButton(@Query("bookId") int bookId);

    //书籍目录，批量解锁消耗
    @GET("nc-novel-service/book/batchUnlockConsume")
    Observable<HttpResponse<List<UnlockConsume>>> getBatchUnlockConsume(@Query("bookId") int bookId,
                                                                        @Query("startChapterIndex") int startChapterIndex);

    //收藏
    @POST("nc-novel-service/bookshelf/add")
    Observable<HttpResponse<AddBookshelf>> addToShelf(@Body JsonObject jsonObject);

    //商品列表
    @GET("nc-user-service/account/product")
    Observable<HttpResponse<ProductData>> productList();

    //搜索热词
    @GET("nc-novel-service/search/hot")
    Observable<HttpResponse<CommonBeanWrapper<SearchHotBean>>> getSearchHot();

    //搜索提示词
    @GET("nc-novel-service/search/book/hint")
    Observable<HttpResponse<CommonBeanWrapper<SearchHintBean>>> getSearchBookHint(@Query("keyword") String keyword);

    //搜索小说
    @GET("nc-novel-service/search/book")
    Observable<HttpResponse<CommonBeanWrapper<SearchBookBean>>> getSearchBook(@Query("keyword") String keyword, @Query("type") int type,
                                                                              @Query("limit") int limit, @Query("offset") int offset);

    //自动解锁信息
    @GET("nc-novel-service/book/chapter/unlock/info")
    Observable<HttpResponse<BookUnlockBean>> getUnlockInfo(@Query("bookId") int bookId);

    //0:off   1:on
    @GET("/nc-novel-service/book/chapter/unlock/switch")
    Observable<HttpResponse> switchAutoUnlock(@Query("bookId") int bookId, @Query("switchOn") int switchOn);

    //自动解锁的书籍列表
    @GET("nc-novel-service/book/chapter/unlock/config")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> getAutoUnlockConfigList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped, unlike account/product above.
     */
    @GET("/nc-user-service/account/specialProduct")
    Observable<HttpResponse<SpecialProductBean>> specialProduct();

    //写邮件给作者
    @POST("nc-user-service/feedback/author")
    Observable<HttpResponse> author(@Body JsonObject jsonObject);


    /**
     * Parameters are (offset, limit) in that order, so a swapped call compiles but asks for the
     * wrong page; for example, (20, 10) requests 10 items starting at item 20.
     */
    @GET("nc-user-service/account/membership/record")
    Observable<HttpResponse<CommonBeanWrapper<PurchaseHistoryBean>>> membershipRecord(@Query("offset") int offset,
                                                                                      @Query("limit") int limit
    );

    /**
     * Data is decoded straight into a List, not the CommonBeanWrapper used by the paged discover
     * endpoints.
     */
    @GET("nc-novel-service/discover/banner")
    Observable<HttpResponse<List<DiscoverBannerBean>>> getDiscoverBanner();

    @GET("nc-novel-service/discover/tab")
    Observable<HttpResponse<List<DiscoverTabBean>>> discoverTab();


    /**
     * Takes only typeId; getDiscoverList below sends the same typeId plus innerTypeId and paging.
     */
    @GET("nc-novel-service/discover/index")
    Observable<HttpResponse<DiscoverIndexBean>> discoverIndex(@Query("typeId") int typeId);

    /**
     * Paging order here is (limit, offset), the reverse of membershipRecord and getReadHistory;
     * limit 20 with offset 40 asks for items 41 to 60, the third page of twenty.
     */
    @GET("nc-novel-service/discover/list")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> getDiscoverList(@Query("typeId") int typeId,
                                                                                  @Query("innerTypeId") int innerTypeId,
                                                                                  @Query("limit") int limit, @Query("offset") int offset);


    /**
     * The query key is cid, the same key categoryTagWindowClick uses, but here the value is an int
     * rather than a String.
     */
    @GET("nc-novel-service/categoryTag/list")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> categoryTagList(@Query("cid") int cid,
                                                                                  @Query("type") int type,
                                                                                  @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same path as categoryTagIndex; the server response is parsed into GenresTagBean here and
     * into CategoryTagBean there.
     */
    @GET("nc-novel-service/categoryTag/index")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> genresTagIndex();

    /**
     * Shares its path with genresTagIndex, so any change to that response must stay decodable by
     * both element types.
     */
    @GET("nc-novel-service/categoryTag/index")
    Observable<HttpResponse<CommonBeanWrapper<CategoryTagBean>>> categoryTagIndex();

    /**
     * Returns the same CommonBeanWrapper<DiscoverItemBean> shape as getDiscoverList and
     * categoryTagList.
     */
    @GET("nc-novel-service/book/first/recommend")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> firstRecommend();

    //商品列表
    @GET("nc-user-service/account/product")
    Observable<HttpResponse<ProductData>> productList(@Query("supportSub") int supportSub);


    /**
     * One request with no paging, decoded into a single LibraryData object.
     */
    @GET("nc-novel-service/bookshelf/index")
    Observable<HttpResponse<LibraryData>> getShelfIndexData();

    /**
     * The raw HttpResponse gives the data payload no declared type, so callers read it themselves;
     * vo is URL-encoded by Retrofit like the other query values.
     */
    @GET("nc-user-service/pay/getOrder")
    Observable<HttpResponse> getOrder(@Query("chargeType") int chargeType, @Query("productType") int productType, @Query("vo") String vo, @Query("paymentType") int paymentType);

    /**
     * Unlike every other endpoint in this interface, the body is decoded straight into
     * OrderStateData with no HttpResponse wrapper.
     */
    @GET("nc-user-service/pay/orderState")
    Observable<OrderStateData> orderState(@Query("orderNo") String orderNo);

    /**
     * The leading slash resolves from the host root; the log goes in a free-form JsonObject body.
     */
    @POST("/nc-user-service/pay/logUpload")
    Observable<HttpResponse> payErrorLogUpload(@Body JsonObject jsonObject);


    /**
     * Raw HttpResponse, so only success or failure comes back, with no typed data.
     */
    @POST("nc-user-service/account/profile/update")
    Observable<HttpResponse> updateProfile(@Body JsonObject jsonObject);

    /**
     * The body type is the same PreferenceTagListModels that requestReadPreferences returns, so
     * preferences can be read, edited and posted back in one shape.
     */
    @POST("/nc-user-service/account/set/preference")
    Observable<HttpResponse> postPreference(@Body PreferenceTagListModels preferenceTagListModels);


    /**
     * Takes (offset, limit), not (limit, offset); callers pass them by position.
     */
    @GET("nc-novel-service/bookshelf/read/history")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> getReadHistory(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The JsonObject body holds what to delete; clearReadHistory uses a sibling path with no body.
     */
    @POST("nc-novel-service/bookshelf/read/history/del")
    Observable<HttpResponse> delReadHistory(@Body JsonObject jsonObject);

    /**
     * Data is typed as Object, so the payload is not mapped to any bean.
     */
    @POST("nc-user-service/statistics/insert")
    Observable<HttpResponse<Object>> statistics(@Body JsonObject jsonObject);

    @Multipart
    @POST("vendor-service/storage/upload/ncImg")
    Observable<HttpResponse<FilePathBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * getChapterContent uses the same bookId and adds a chapter id.
     */
    @GET("nc-novel-service/chapter/get")
    Observable<HttpResponse<BookChapterListBean>> getBookChapter(@Query("bookId") int bookId);

    /**
     * The Java parameter is chapterId, but the server sees the query key id.
     */
    @GET("nc-novel-service/chapter/getContent")
    Observable<HttpResponse<BookChapterBean>> getChapterContent(@Query("bookId") int bookId, @Query("id") int chapterId);

    /**
     * No parameters; data is a plain list, as with getBookTag below.
     */
    @GET("nc-novel-service/book/category/list")
    Observable<HttpResponse<List<BookGenresBean>>> getBookGenres();

    @GET("nc-novel-service/book/tags/list")
    Observable<HttpResponse<List<BookTagBean>>> getBookTag();

    /**
     * Paged as (limit, offset); AuthorBook holds the nested ItemsBean type that
     * getAuthorBookDetail returns for a single book.
     */
    @GET("nc-novel-service/author/book/list")
    Observable<HttpResponse<AuthorBook>> getAuthorBookList(@Query("limit") int limit,
                                                           @Query("offset") int offset);

    /**
     * Returns the same AuthorBook.ItemsBean type as each entry of getAuthorBookList.
     */
    @GET("nc-novel-service/author/book/detail")
    Observable<HttpResponse<AuthorBook.ItemsBean>> getAuthorBookDetail(@Query("bookId") int bookId);


    /**
     * Only the new book's id comes back; updateBook and deleteBook also post JsonObject bodies but
     * return a raw HttpResponse.
     */
    @POST("nc-novel-service/author/book/add")
    Observable<HttpResponse<BookId>> submitBook(@Body JsonObject jsonObject);

    @POST("nc-novel-service/author/book/delete")
    Observable<HttpResponse> deleteBook(@Body JsonObject jsonObject);

    @POST("nc-novel-service/author/book/update")
    Observable<HttpResponse> updateBook(@Body JsonObject jsonObject);

    /**
     * Author registration and update go to the user service, while the book edits above go to the
     * novel service.
     */
    @POST("nc-user-service/author/register")
    Observable<HttpResponse> authorRegister(@Body JsonObject jsonObject);

    @POST("nc-user-service/author/update")
    Observable<HttpResponse> authorUpdate(@Body JsonObject jsonObject);

    /**
     * Data is typed as a nested raw HttpResponse, so the payload is decoded as a second wrapper.
     */
    @POST("nc-novel-service/bookshelf/read/history/upload")
    Observable<HttpResponse<HttpResponse>> uploadReadHistory(@Body JsonObject jsonObject);

    @GET("nc-novel-service/author/book/incomeRule")
    Observable<HttpResponse<IncomeRule>> incomeRule();

    @GET("nc-user-service/author/profile")
    Observable<HttpResponse<AuthorProfile>> getAuthorProfile();

    /**
     * No body or parameters; Retrofit still sends the POST, with an empty body.
     */
    @POST("nc-user-service/activity/turnOnNotifyDone")
    Observable<HttpResponse<AddBookshelf>> turnOnNotifyDone();

    /**
     * Data is a boxed Boolean; unboxing a null value throws NullPointerException.
     */
    @POST("nc-novel-service/chapter/delete")
    Observable<HttpResponse<Boolean>> deleteChapter(@Body JsonObject jsonObject);

    /**
     * Same boxed Boolean result as deleteChapter, so the same null check applies.
     */
    @POST("nc-novel-service/chapter/update")
    Observable<HttpResponse<Boolean>> updateChapter(@Body JsonObject jsonObject);

    /**
     * A bodiless POST decoded into AddBookshelf, like turnOnNotifyDone.
     */
    @POST("nc-user-service/activity/fiveStarDone")
    Observable<HttpResponse<AddBookshelf>> fiveStarDone();

    /**
     * The author-side check returns a Boolean, while the account-side verifyEmail returns a
     * JsonObject.
     */
    @GET("nc-user-service/author/getVerifyEmail")
    Observable<HttpResponse<Boolean>> getVerifyEmail();

    //点击splash窗口
    @POST("nc-novel-service/click/splashWindow")
    Observable<HttpResponse> splashWindowClick(@Query("id") String id);

    //点击banner
    @POST("nc-novel-service/click/banner")
    Observable<HttpResponse> bannerClick(@Query("id") String id);

    //点击分类标签
    @POST("nc-novel-service/click/categoryTag")
    Observable<HttpResponse> categoryTagWindowClick(@Query("cid") String id, @Query("type") int type);

    /**
     * All three values go in the URL query; data is an untyped JsonElement that the caller must
     * inspect.
     */
    @GET("nc-user-service/ad/video/start")
    Observable<HttpResponse<JsonElement>> videoStart(@Query("bookId") int bookId,
                                                     @Query("chapter") int chapter, @Query("type") int type);

    /**
     * Takes the same three query values as videoStart but decodes into VideoRewardBean.
     */
    @GET("nc-user-service/ad/video/finish")
    Observable<HttpResponse<VideoRewardBean>> videoFinish(@Query("bookId") int bookId,
                                                          @Query("chapter") int chapter, @Query("type") int type);

    /**
     * type is sent as an int query, and the result is one GuessData object.
     */
    @GET("nc-novel-service/book/library/recommend")
    Observable<HttpResponse<GuessData>> getLibraryRecommend(@Query("type") int type);

    /**
     * The leading slash resolves from the host root.
     */
    @GET("/nc-user-service/activity/signPanel")
    Observable<HttpResponse<DailySignTaskInfo>> getDailySignTask();

    /**
     * Data is a nested raw HttpResponse, the same as uploadReadHistory.
     */
    @POST("nc-user-service/activity/read/task/done")
    Observable<HttpResponse<HttpResponse>> doneReadTask(@Body JsonObject jsonObject);

    @GET("nc-user-service/activity/read/task/list")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> getReadTaskList();

    @GET("nc-user-service/activity/read/statistic")
    Observable<HttpResponse<ReadStatisticBean>> getReadStatistic();

    @GET("nc-user-service/account/read/product")
    Observable<HttpResponse<BookProductBean>> getReadProduct();

    /**
     * Java selects this overload when a bookId is passed; it calls book/after/recommend and
     * decodes RecommendData.
     */
    @GET("nc-novel-service/book/after/recommend")
    Observable<HttpResponse<RecommendData>> getRecommend(@Query("bookId") String bookId);

    /**
     * The no-argument overload calls the bookshelf path and decodes HomeRecommendData instead.
     */
    @GET("nc-novel-service/bookshelf/continue/recommend")
    Observable<HttpResponse<HomeRecommendData>> getRecommend();

    /**
     * A bodiless POST from the host root; data is an untyped JsonElement.
     */
    @POST("/nc-user-service/activity/sign")
    Observable<HttpResponse<JsonElement>> dailySign();

    /**
     * Sends an empty-body POST, unlike delReadHistory, which sends a JsonObject.
     */
    @POST("nc-novel-service/bookshelf/read/history/clear")
    Observable<HttpResponse> clearReadHistory();

    /**
     * Returns a list of ZipUrlBean, the type getZipUrl returns for one chapter.
     */
    @POST("nc-novel-service/book/batchUnlock")
    Observable<HttpResponse<List<ZipUrlBean>>> batchUnlock(@Body JsonObject jsonObject);

    /**
     * The body is a typed RemoveBean, not a JsonObject; data comes back as a String.
     */
    @POST("nc-novel-service/bookshelf/del")
    Observable<HttpResponse<String>> removeBook(@Body RemoveBean removeBean);

    /**
     * This and the two feedback paths below, like author(), each take a free-form JsonObject and
     * return a raw HttpResponse.
     */
    @POST("nc-user-service/feedback/submit")
    Observable<HttpResponse> feedback(@Body JsonObject jsonObject);

    @POST("nc-user-service/feedback/bookDetail")
    Observable<HttpResponse> feedbackBookDetail(@Body JsonObject jsonObject);

    @POST("nc-user-service/feedback/cancel")
    Observable<HttpResponse> feedbackPayCancel(@Body JsonObject jsonObject);

    /**
     * Raw result with no typed data.
     */
    @POST("nc-user-service/pay/googlePay")
    Observable<HttpResponse> googlePay(@Body JsonObject jsonObject);

    /**
     * paymentType is the same query key that getOrder sends.
     */
    @GET("nc-user-service/pay/getProductId")
    Observable<HttpResponse<List<SkuTypeBean>>> googleProductList(@Query("paymentType") int paymentType);

    /**
     * The leading slash resolves from the host root, as with the next three endpoints.
     */
    @GET("/nc-user-service/pay/coinVipAward")
    Observable<HttpResponse<DayCoinsModel>> requestDayCoins();

    @GET("/nc-user-service/account/vip/product")
    Observable<HttpResponse<CommonBeanWrapper<VIPInfoListModel>>> getVIPListInfo();

    @GET("/nc-novel-service/categoryTag/listAllTag")
    Observable<HttpResponse<CommonBeanWrapper<PreferenceTagsModel>>> requestPreferencesTags();

    /**
     * Uses ListModel rather than CommonBeanWrapper, and pages with (limit, offset).
     */
    @GET("/nc-user-service/activity/oper/event/list")
    Observable<HttpResponse<ListModel<InboxEvent>>> getEventList(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * timeStamp is a long, so it is sent in full as a decimal query value and never cut down to
     * int range.
     */
    @GET("/nc-user-service/notify/count")
    Observable<HttpResponse<MessageCountBean>> notifyCount(@Query("pushMessageType") int pushMessageType, @Query("timeStamp") long timeStamp);

    /**
     * Adds (limit, offset) paging to the same pushMessageType and timeStamp filter as notifyCount.
     */
    @GET("nc-user-service/notify/list")
    Observable<HttpResponse<CommonBeanWrapper<MessageBean>>> notifyList(@Query("pushMessageType") int pushMessageType, @Query("timeStamp") long timeStamp, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Data is a plain List even though limit and offset are sent.
     */
    @GET("/nc-user-service/account/list/freePass/record")
    Observable<HttpResponse<List<PassCardHistoryModel>>> requestFreePassRecordList(@Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * A single int query selects the result, which is decoded into one PopBean.
     */
    @GET("nc-user-service/activity/getPopWindow")
    Observable<HttpResponse<PopBean>> getPopWindow(@Query("navCode") int navCode);

    /**
     * Returns the type that postPreference sends.
     */
    @GET("/nc-user-service/account/get/preference")
    Observable<HttpResponse<PreferenceTagListModels>> requestReadPreferences();

    /**
     * A POST whose values go in the URL query, not a body; accountUnlock sends the same three
     * values to the user service.
     */
    @POST("nc-novel-service/book/unlock")
    Observable<HttpResponse<JsonElement>> bookUnlock(@Query("bookId") int bookId,
                                                     @Query("chapter") int chapter, @Query("type") int type);


    /**
     * Same parameters as bookUnlock but a different service; both return untyped JsonElement data.
     */
    @POST("nc-user-service/account/unlock")
    Observable<HttpResponse<JsonElement>> accountUnlock(@Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type);

    /**
     * Same path as getProfile, but decoded into AccountBean instead of ProfileBean.
     */
    @GET("nc-user-service/account/profile")
    Observable<HttpResponse<AccountBean>> accountProfile();

    /**
     * Posts from the host root; the JsonObject body carries the input and the result is untyped.
     */
    @POST("/nc-user-service/activity/exchange/code")
    Observable<HttpResponse<JsonElement>> exchangeCode(@Body JsonObject jsonObject);
}
