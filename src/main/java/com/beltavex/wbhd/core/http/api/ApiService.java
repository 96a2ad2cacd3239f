/*
 * Groups Retrofit endpoint declarations by feature area into nested interfaces: system notices,
 * the user's own profile and relations, account binding, login, home game cards, messaging and
 * reporting, and the square feed. Every method sends its JsonObject argument as the body of a POST
 * and returns an RxJava Observable of CustomApiResult. The type argument is either Object or a
 * specific bean class. The outer class holds no state and only namespaces the interfaces, and
 * Retrofit builds the implementations. Paths with a leading slash resolve against the host root of
 * the base URL, while the few without one resolve against the base URL's own path.
 */
package com.beltavex.wbhd.core.http.api;

import com.beltavex.wbhd.bean.circle.CircleListBean;
import com.beltavex.wbhd.bean.circle.CircleMemberListBean;
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean;
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean;
import com.beltavex.wbhd.bean.dynamic.DynamicListBean;
import com.beltavex.wbhd.bean.dynamic.DynamicTagBean;
import com.beltavex.wbhd.bean.emoji.EmojiFace;
import com.beltavex.wbhd.bean.topic.TopicBean;
import com.beltavex.wbhd.core.http.custom.CustomApiResult;
import com.beltavex.wbhd.core.http.entity.mine.BlackListBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApiService {



    /**
     * Covers notices, notification settings, message counts, privacy and popup checks, and like,
     * comment and interaction messages. Every result here is typed as Object, so callers read the
     * payload without a declared bean.
     */
    public interface ISys {

        // 系统消息列表
        @POST("/api/v1/user/system-notify")
        Observable<CustomApiResult<Object>> getSystemNotify(@Body JsonObject jsonObject);

        /**
         * Shares the message-notify prefix with getNotifySettings further down; the two differ
         * only in the update-settings and get-settings segments.
         */
        @POST("/api/v1/message-notify/update-settings")
        Observable<CustomApiResult<Object>> updateNotifySettings(@Body JsonObject jsonObject);

        /**
         * This call and getPopupConfig are the only system calls under the open segment.
         */
        @POST("/api/v1/open/privacy/check-update")
        Observable<CustomApiResult<Object>> checkUpdatePrivacy(@Body JsonObject jsonObject);

        @POST("/api/v1/open/popup/config")
        Observable<CustomApiResult<Object>> getPopupConfig(@Body JsonObject jsonObject);

        // 消息列表各种数量
        @POST("/api/v1/user/message/count")
        Observable<CustomApiResult<Object>> getMessageCount(@Body JsonObject jsonObject);

        // 消息通知
        @POST("/api/v1/message-notify/get-settings")
        Observable<CustomApiResult<Object>> getNotifySettings(@Body JsonObject jsonObject);

        // 删除点赞消息
        @POST("/api/v1/square/msg/del-like")
        Observable<CustomApiResult<Object>> deleteLikeMessage(@Body JsonObject jsonObject);

        /**
         * Lists the items that deleteLikeMessage removes, both under square/msg. Comments use the
         * same pattern with del-comment and comments-at-list.
         */
        @POST("/api/v1/square/msg/like-list")
        Observable<CustomApiResult<Object>> getLikeList(
                @Body JsonObject jsonObject
        );

        // 删除评论消息
        @POST("/api/v1/square/msg/del-comment")
        Observable<CustomApiResult<Object>> deleteCommentMessage(@Body JsonObject jsonObject);

        // 评论和@消息列表
        @POST("/api/v1/square/msg/comments-at-list")
        Observable<CustomApiResult<Object>> getCommentsAtList(@Body JsonObject jsonObject);

        // 互动消息
        @POST("/api/v1/friend/interactive-msg")
        Observable<CustomApiResult<Object>> getInteractiveMessages(@Body JsonObject jsonObject);
    }

    /**
     * Covers the current user's game cards, follows, fans, circles and blocks. Only getBlackList
     * declares a typed result, BlackListBean; every other call returns Object.
     */
    public interface Imine{

        /**
         * Detail, list, edit and delete for game cards share the mine/game-card prefix, which is
         * separate from the game-card/add path in Ihome.
         */
        @POST("/api/v1/mine/game-card/detail")
        Observable<CustomApiResult<Object>> getGameCardDetail(@Body JsonObject jsonObject);

        /**
         * 获取关注的用户列表
         */
        @POST("/api/v1/mine/following")
        Observable<CustomApiResult<Object>> getFollowing(@Body JsonObject jsonObject);

        /**
         * 检查更新
         */
        @POST("/api/v1/open/check-updates")
        Observable<CustomApiResult<Object>> checkUpdates(@Body JsonObject jsonObject);

        /**
         * 移除屏蔽的用户
         */
        @POST("/api/v1/friend/remove-block")
        Observable<CustomApiResult<Object>> removeBlockedUser(@Body JsonObject jsonObject);

        /**
         * 我的圈子
         */
        @POST("/api/v1/mine/circles")
        Observable<CustomApiResult<Object>> getMyCircles(@Body JsonObject jsonObject);

        // 取关用户
        @POST("/api/v1/mine/unfollow")
        Observable<CustomApiResult<Object>> unfollowUser(@Body JsonObject jsonObject);

        // 获取我的粉丝
        @POST("/api/v1/mine/fans")
        Observable<CustomApiResult<Object>> getFans(@Body JsonObject jsonObject);

        // 关注圈子
        @POST("/api/v1/square/follow-circle")
        Observable<CustomApiResult<Object>> followCircleMine(@Body JsonObject jsonObject);

        // 拉黑用户
        @POST("/api/v1/friend/block")
        Observable<CustomApiResult<Object>> blockUser(@Body JsonObject jsonObject);

        // 删除游戏名片
        @POST("/api/v1/mine/game-card/del")
        Observable<CustomApiResult<Object>> deleteGameCard(@Body JsonObject jsonObject);

        // 游戏名片列表
        @POST("/api/v1/mine/game-card/list")
        Observable<CustomApiResult<Object>> getGameCardList(@Body JsonObject jsonObject);

        // 关注用户
        @POST("/api/v1/mine/follow")
        Observable<CustomApiResult<Object>> followUser(@Body JsonObject jsonObject);

        // 编辑名片
        @POST("/api/v1/mine/game-card/edit")
        Observable<CustomApiResult<Object>> editGameCard(@Body JsonObject jsonObject);

        // 屏蔽列表

        @POST("/api/v1/friend/black-list")
        Observable<CustomApiResult<BlackListBean>> getBlackList(
                @Body JsonObject jsonObject
        );

    }

    /**
     * Covers binding and unbinding for the qq and wx providers, changing the bound phone, and
     * reading account info. Every result is typed as Object.
     */
    public interface Iuser{

        /**
         * Follows the same path shape as the wx calls below: provider segment first, then
         * bind-account or unbind-account.
         */
        @POST("/api/v1/qq/bind-account")
        Observable<CustomApiResult<Object>> bindQqAccount(@Body JsonObject jsonObject);

        // 解绑QQ账号
        @POST("/api/v1/qq/unbind-account")
        Observable<CustomApiResult<Object>> unbindQqAccount(@Body JsonObject jsonObject);

        // 更换绑定手机
        @POST("/api/v1/bind-other-phone")
        Observable<CustomApiResult<Object>> bindOtherPhone(@Body JsonObject jsonObject);

        // 更换手机验证原手机
        @POST("/api/v1/verify-phone")
        Observable<CustomApiResult<Object>> verifyPhone(@Body JsonObject jsonObject);

        // 绑定微信帐号
        @POST("/api/v1/wx/bind-account")
        Observable<CustomApiResult<Object>> bindWxAccount(@Body JsonObject jsonObject);

        // 获取用户帐号信息
        @POST("/api/v1/user/account-info")
        Observable<CustomApiResult<Object>> getAccountInfo(@Body JsonObject jsonObject);

        // 解绑微信帐号
        @POST("/api/v1/wx/unbind-account")
        Observable<CustomApiResult<Object>> unbindWxAccount(@Body JsonObject jsonObject);

    }

    /**
     * Covers login, session and profile calls. Paths with the open segment sit next to
     * token-login, log-out, account-cancellation, user-info and update-user-info, which lack it.
     */
    public interface Ilogin{

        @POST("/api/v1/open/sms-code")
        Observable<CustomApiResult<Object>> sendSmsCode(@Body JsonObject jsonObject);

        @POST("/api/v1/update-user-info")
        Observable<CustomApiResult<Object>> updateUserInfo(@Body JsonObject jsonObject);

        @POST("/api/v1/token-login")
        Observable<CustomApiResult<Object>> loginByToken(@Body JsonObject jsonObject);

        @POST("/api/v1/open/phone-login")
        Observable<CustomApiResult<Object>> loginByPhone(@Body JsonObject jsonObject);

        @POST("/api/v1/log-out")
        Observable<CustomApiResult<Object>> logout(@Body JsonObject jsonObject);

        @POST("/api/v1/account-cancellation")
        Observable<CustomApiResult<Object>> cancelAccount(@Body JsonObject jsonObject);

        @POST("/api/v1/user-info")
        Observable<CustomApiResult<Object>> getUserInfo(@Body JsonObject jsonObject);

        /**
         * Mirrors loginByQqOauth, with wx in place of qq in the path.
         */
        @POST("/api/v1/wx/open/oauth-login")
        Observable<CustomApiResult<Object>> loginByWxOauth(@Body JsonObject jsonObject);

        @POST("/api/v1/qq/open/oauth-login")
        Observable<CustomApiResult<Object>> loginByQqOauth(@Body JsonObject jsonObject);

        /**
         * Binds a phone under the wx segment, unlike Iuser.bindWxAccount, which binds an account.
         * bindQqPhone is the qq counterpart.
         */
        @POST("/api/v1/wx/bind-phone")
        Observable<CustomApiResult<Object>> bindWxPhone(@Body JsonObject jsonObject);

        @POST("/api/v1/qq/bind-phone")
        Observable<CustomApiResult<Object>> bindQqPhone(@Body JsonObject jsonObject);

        @POST("/api/v1/open/gen-nickname")
        Observable<CustomApiResult<Object>> generateNickname(@Body JsonObject jsonObject);

        @POST("/api/v1/open/one-click-login")
        Observable<CustomApiResult<Object>> loginOneClick(@Body JsonObject jsonObject);


        /**
         * Sits under open/sms/country, a different path from the open/sms-code endpoint that
         * sendSmsCode posts to.
         */
        @POST("/api/v1/open/sms/country")
        Observable<CustomApiResult<Object>> getSmsCountries(@Body JsonObject jsonObject);

    }

    /**
     * Covers home-screen game-card calls. Only the recommend and games lists are under the open
     * segment, and all results are typed as Object.
     */
    public interface Ihome{

        @POST("/api/v1/open/game-card/recommend")
        Observable<CustomApiResult<Object>> getRecommendedGameCards(@Body JsonObject jsonObject);

        /**
         * Receiving, sending and responding to a drift bottle are three separate paths under
         * game-card, each with its own method.
         */
        @POST("/api/v1/game-card/receive-drift-bottle")
        Observable<CustomApiResult<Object>> receiveDriftBottle(@Body JsonObject jsonObject);

        @POST("/api/v1/open/game-card/games")
        Observable<CustomApiResult<Object>> getGameCardGames(@Body JsonObject jsonObject);

        @POST("/api/v1/game-card/game-bar")
        Observable<CustomApiResult<Object>> getGameBar(@Body JsonObject jsonObject);

        @POST("/api/v1/game-card/game-info")
        Observable<CustomApiResult<Object>> getGameCardInfo(@Body JsonObject jsonObject);

        @POST("/api/v1/game-card/add")
        Observable<CustomApiResult<Object>> addGameCard(@Body JsonObject jsonObject);

        @POST("/api/v1/game-card/send-drift-bottle")
        Observable<CustomApiResult<Object>> sendDriftBottle(@Body JsonObject jsonObject);

        @POST("/api/v1/game-card/respond-drift-bottle")
        Observable<CustomApiResult<Object>> respondDriftBottle(@Body JsonObject jsonObject);

    }

    /**
     * Covers messaging and reporting calls. Only getCustomEmojis declares a typed result,
     * EmojiFace; the rest return Object.
     */
    public interface IM {

        @POST("/api/v1/game-card/user-games")
        Observable<CustomApiResult<Object>> getUserGames(@Body JsonObject jsonObject);

        /**
         * Shares the report prefix with reportContent, which posts to the bare report path.
         */
        @POST("/api/v1/report/config")
        Observable<CustomApiResult<Object>> getReportConfig(@Body JsonObject jsonObject);

        @POST("/api/v1/im/custom-emoji")
        Observable<CustomApiResult<EmojiFace>> getCustomEmojis(@Body JsonObject jsonObject);

        @POST("/api/v1/im/user-token")
        Observable<CustomApiResult<Object>> getImUserToken(@Body JsonObject jsonObject);

        @POST("/api/v1/report")
        Observable<CustomApiResult<Object>> reportContent(@Body JsonObject jsonObject);

    }

    /**
     * Covers square feed calls for dynamics, comments, circles, topics, tags and text moderation.
     * Ten of the eighteen methods declare a bean type. Five paths lack the leading slash, so they
     * resolve against the base URL's path.
     */
    public interface IDynamic {

        /**
         * Same path text as Imine.getMyCircles apart from the missing leading slash. Here the
         * result is typed as DynamicTagBean, the same type getDynamicTags returns.
         */
        @POST("api/v1/mine/circles")
        Observable<CustomApiResult<DynamicTagBean>> getMineCircles(@Body JsonObject jsonObject);

        /**
         * Lacks the leading slash, unlike the square calls that follow it.
         */
        @POST("api/v1/square/recommend-ring")
        Observable<CustomApiResult<Object>> recommendRing(@Body JsonObject jsonObject);

        @POST("/api/v1/square/del-comment")
        Observable<CustomApiResult<Object>> deleteDynamicComment(@Body JsonObject jsonObject);

        @POST("/api/v1/square/comment-list")
        Observable<CustomApiResult<DynamicCommentBean>> getDynamicCommentList(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/comment")
        Observable<CustomApiResult<Object>> addDynamicComment(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/dynamic-column-list")
        Observable<CustomApiResult<DynamicColumnBean>> getDynamicColumn(
                @Body JsonObject jsonObject
        );

        /**
         * Returns the list wrapper. Its nested ItemsBean is the single-item type that
         * getDynamicDetail and addDynamic return.
         */
        @POST("/api/v1/square/dynamic-list")
        Observable<CustomApiResult<DynamicListBean>> getDynamicList(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/dynamic-detail")
        Observable<CustomApiResult<DynamicListBean.ItemsBean>> getDynamicDetail(
                @Body JsonObject jsonObject
        );

        /**
         * Types one circle as the item type nested in CircleListBean, not as the list wrapper.
         */
        @POST("/api/v1/square/circle-info")
        Observable<CustomApiResult<CircleListBean.ItemsBean>> getCircleInfo(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/topic-info")
        Observable<CustomApiResult<TopicBean>> getTopicInfo(
                @Body JsonObject jsonObject
        );

        /**
         * Lacks the leading slash, unlike getCircleInfo and getTopicInfo above it.
         */
        @POST("api/v1/square/circle-users")
        Observable<CustomApiResult<CircleMemberListBean>> getCircleUsers(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/like")
        Observable<CustomApiResult<Object>> likeDynamic(
                @Body JsonObject jsonObject
        );

        /**
         * Unlike likeDynamic, this path lacks the leading slash.
         */
        @POST("api/v1/square/dislike")
        Observable<CustomApiResult<Object>> dislikeDynamic(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/del-dynamic")
        Observable<CustomApiResult<Object>> deleteDynamic(
                @Body JsonObject jsonObject
        );

        /**
         * Same path as Imine.followCircleMine; both methods return Object.
         */
        @POST("/api/v1/square/follow-circle")
        Observable<CustomApiResult<Object>> followCircle(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/add-dynamic")
        Observable<CustomApiResult<DynamicListBean.ItemsBean>> addDynamic(
                @Body JsonObject jsonObject
        );

        @POST("/api/v1/square/get-tags")
        Observable<CustomApiResult<DynamicTagBean>> getDynamicTags(
                @Body JsonObject jsonObject
        );

        /**
         * The only call here outside the square segment, and its path also lacks the leading
         * slash.
         */
        @POST("api/v1/text-moderation")
        Observable<CustomApiResult<Object>> moderateText(
                @Body JsonObject jsonObject
        );

    }
}
