/*
 * Retrofit interface in which every method calls the single path "api" and returns an RxJava2
 * Observable. Retrofit builds the implementation once, as INSTANCE. A route either sits in the
 * path's r query or must come in the params map. Converters run in the order they are added:
 * ApiException.Check comes first, so it wraps Gson's converter, gets the parsed object and throws
 * on a refused answer. The Observable then ends in onError with that ApiException and emits
 * nothing.
 */
package com.dtk.lib_net.api;

import com.calmero.shoppingguide.model.RushBuyRoundBean;
import com.calmero.shoppingguide.page.detail.bean.DetailPicBean;
import com.calmero.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.calmero.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.BrandBean;
import com.dtk.lib_base.entity.BrandCategoryBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.IndexHomeEntity;
import com.dtk.lib_base.entity.PersonalCenterEntity;
import com.dtk.lib_base.entity.NineEntity;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's API. Each call takes the map from RequestParams.build, whose "r" names the route. An
 * answer whose code is not BaseResult.OK arrives as an ApiException with the server's message.
 */
public interface ApiClient {
    /** Built on first use, over the system property api.base.url (default: this machine's port 8080). */
    ApiClient INSTANCE = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(new ApiException.Check())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiClient.class);

    /**
     * The path names no route, so params must carry "r". The same holds for every method annotated
     * with plain "api".
     */
    @GET("api")
    Observable<ResponseSignInfo> getSignDetail(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: the map, token included, travels as form fields in the body, not in the
     * URL.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseSignIn> signIn(@FieldMap Map<String, String> params);

    /**
     * The route is fixed in the path, and the entries of the map are appended after it as more
     * query parameters.
     */
    @GET("api?r=sign/point-sign-notify")
    Observable<BaseResult<PointSignNotifyData>> getPointSignNotify(@QueryMap Map<String, String> params);

    /**
     * The route comes from params. The data holds the ranked goods, the banner and the deadline,
     * both times in server seconds.
     */
    @GET("api")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getRushingRanking(@QueryMap Map<String, String> params);

    /**
     * The brand categories; getBrandList then pages through one category as "cid".
     */
    @GET("api?r=brand/brand-category")
    Observable<BaseResult<BrandCategoryBean>> getBrandCategories(@QueryMap Map<String, String> params);

    /** The brands of category "cid", page "page" of "page_size". */
    @GET("api?r=brand/brand-list")
    Observable<BaseResult<List<BrandBean>>> getBrandList(@QueryMap Map<String, String> params);

    /** What page "page" shares, for share "type" and "channel". */
    @GET("api?r=share/share-content")
    Observable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    /**
     * The goods-detail calls from here to getGoodsQuestions share the plain path, so each relies
     * on the route the caller puts into params.
     */
    @GET("api")
    Observable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<CommentIntroResponse>> getCommentIntro(@QueryMap Map<String, String> params);

    /**
     * Its data wraps the Shop in one more object, so callers read getShop() before the name and
     * logo.
     */
    @GET("api")
    Observable<BaseResult<ShopInfoResponse>> getShopInfo(@QueryMap Map<String, String> params);

    /**
     * The data is a list of the detail pictures, in the order the server sends them.
     */
    @GET("api")
    Observable<BaseResult<List<DetailPicBean>>> getDetailPics(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<RecommendHotBean>> getRecommendHot(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuy(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * Same answer type as getGoodsComments; only the route in params tells the two apart.
     */
    @GET("api")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsQuestions(@QueryMap Map<String, String> params);

    /**
     * The list of half-fare rounds; getHalfFareGoods then asks for the goods of one round.
     */
    @GET("api?r=half-price/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /** The goods of half-fare round "round". */
    @GET("api?r=half-price/round-goods")
    Observable<BaseResult<List<NormGoodsBean>>> getHalfFareGoods(@QueryMap Map<String, String> params);

    /**
     * The home tab categories; getCategoryGoods then pages through one category by "cid".
     */
    @GET("api?r=home/categories")
    Observable<BaseResult<List<IndexHomeEntity.Category>>> getHomeCategories(@QueryMap Map<String, String> params);

    /** One page ("page", from 1) of the goods of category "cid". */
    @GET("api?r=home/category-goods")
    Observable<BaseResult<IndexHomeEntity.GoodsPage>> getCategoryGoods(@QueryMap Map<String, String> params);

    /**
     * The home search hint; the common params from RequestParams are enough for it.
     */
    @GET("api?r=home/search-hint")
    Observable<BaseResult<IndexHomeEntity.Search>> getSearchHint(@QueryMap Map<String, String> params);

    /** The float ad, or no data when there is none. */
    @GET("api?r=home/float-ad")
    Observable<BaseResult<IndexHomeEntity.FloatAd>> getFloatAd(@QueryMap Map<String, String> params);

    /** The logged-in user's unread messages. */
    @GET("api?r=message/unread-count")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@QueryMap Map<String, String> params);

    /**
     * Parents and children for the things page; getThingsGoods needs both a parent id and a child
     * id.
     */
    @GET("api?r=things/categories")
    Observable<BaseResult<ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> params);

    /** The goods of child category "cid" of things category "parent_id". */
    @GET("api?r=things/goods")
    Observable<BaseResult<List<NormGoodsBean>>> getThingsGoods(@QueryMap Map<String, String> params);

    /**
     * The personal center layout: the pages map, the activity image and the three grid lists.
     */
    @GET("api?r=personal/config")
    Observable<BaseResult<PersonalCenterEntity.Config>> getPersonalConfig(@QueryMap Map<String, String> params);

    /** The logged-in user's name, avatar, points and this and last month's estimates. */
    @GET("api?r=personal/user-info")
    Observable<BaseResult<PersonalCenterEntity.UserInfo>> getUserInfo(@QueryMap Map<String, String> params);

    /** The 9.9 tab's navigation entries and categories. */
    @GET("api?r=nine/home")
    Observable<BaseResult<NineEntity>> getNineHome(@QueryMap Map<String, String> params);

    /** The goods of 9.9 category "cid". */
    @GET("api?r=nine/category-goods")
    Observable<BaseResult<List<NormGoodsBean>>> getNineCategoryGoods(@QueryMap Map<String, String> params);

    /** One page ("page", from 1) of the goods of 9.9 tag "tag"; none for a tag without goods. */
    @GET("api?r=nine/tag-goods")
    Observable<BaseResult<IndexHomeEntity.GoodsPage>> getNineTagGoods(@QueryMap Map<String, String> params);
}
