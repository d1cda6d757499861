package com.bravomex.illumihome.http;

import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.forum.CommentsBean;
import com.bravomex.illumihome.forum.ForumBean;
import com.bravomex.illumihome.mall.MallInfoBean;
import com.bravomex.illumihome.mall.MallNationalBean;
import com.bravomex.illumihome.mine.feedback.ProductTypeBean;
import com.bravomex.illumihome.mine.feedback.QuestionTypeBean;
import com.bravomex.illumihome.mine.login.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 请求地址、入参、出入参定义
 */
public interface HttpService {
    //获取验证码
    @FormUrlEncoded
    @POST("v1/mine/captcha/")
    Observable<HttpResponse<String>> getCode(@Field("account") String account,
                                             @Field("event") String event);

    //用户登录
    @FormUrlEncoded
    @POST("v1/mine/login/")
    Observable<HttpResponse<UserInfoBean>> userLogin(@Field("account") String account,
                                                     @Field("password") String password,
                                                     @Field("device_type") String deviceType,
                                                     @Field("device_id") String deviceId,
                                                     @Field("captcha") String captcha,
                                                     @Field("push_id") String pushId,
                                                     @Field("country") String country);

    //用户注冊
    @FormUrlEncoded
    @POST("v1/mine/register/")
    Observable<HttpResponse<UserInfoBean>> userRegister(@Field("account") String account,
                                                        @Field("password") String password,
                                                        @Field("device_type") String deviceType,
                                                        @Field("device_id") String deviceId,
                                                        @Field("captcha") String captcha,
                                                        @Field("push_id") String pushId,
                                                        @Field("country") String country);

    //重设密码
    @FormUrlEncoded
    @POST("v1/mine/reset_password/")
    Observable<HttpResponse<String>> resetPassword(@Field("account") String account,
                                                   @Field("password") String password,
                                                   @Field("captcha") String captcha);

    //修改密码
    @FormUrlEncoded
    @POST("v1/mine/password/")
    Observable<HttpResponse<String>> modifyPassword(@Field("old_password") String oldPassword,
                                                    @Field("new_password") String newPassword);

    //用户退出登录
    @POST("v1/mine/logout/")
    Observable<HttpResponse<String>> userLoginOut();

    //获取各国商城站点数据
    @GET("v1/mall/sites/")
    Observable<HttpResponse<List<MallNationalBean>>> getMallSitesData();

    //获取指定站点商城数据
    @GET("v1/mall/")
    Observable<HttpResponse<MallInfoBean>> getMallData(@Query("site") int siteId,
                                                       @Query("page") int page,
                                                       @Query("size") int size);

    //修改昵称
    @FormUrlEncoded
    @POST("v1/mine/nickname/")
    Observable<HttpResponse<UserInfoBean>> updateNick(@Field("nickname") String nickname);

    //设置商城提醒
    @FormUrlEncoded
    @POST("v1/mall/remind/")
    Observable<HttpResponse<String>> setMallRemind(@Field("activity_id") long activityId,
                                                   @Field("device_id") long deviceId,
                                                   @Field("push_id") String pushId);

    //获取DIY动画
    @GET("v1/device/animations/")
    Observable<HttpResponse<List<AnimEntry>>> getDiyAnimList(@Query("language") String language,
                                                             @Query("model") String model,
                                                             @Query("soft") String version);

    //获取音乐动画
    @GET("v2/device/music_animations/")
    Observable<HttpResponse<List<AnimEntry>>> getMusicAnimList(@Query("language") String language,
                                                               @Query("model") String model,
                                                               @Query("soft") String version);

    //获取场景动画
    @GET("v1/device/sceness/")
    Observable<HttpResponse<List<AnimEntry>>> getSceneAnimList(@Query("language") String language,
                                                               @Query("model") String model,
                                                               @Query("soft") String version);

    //获取语音动画
    @GET("v1/device/voices/")
    Observable<HttpResponse<List<AnimEntry>>> getVoiceAnimList(@Query("language") String language,
                                                               @Query("model") String model,
                                                               @Query("soft") String version);

    //上传头像
    @Multipart
    @POST("v1/mine/head_photo/")
    Observable<HttpResponse<String>> uploadUserAvatar(@Part List<MultipartBody.Part> parts);

    //订单处理
    @FormUrlEncoded
    @POST("v1/mine/order_process/")
    Observable<HttpResponse<String>> orderHandling(@Field("order_number") String orderNumber,
                                                   @Field("email") String email);

    //获取产品型号列表
    @GET("v1/device/models/")
    Observable<HttpResponse<List<ProductTypeBean>>> getModels(@Query("page") int page,
                                                              @Query("size") int size);

    //获取反馈问题分类列表
    @GET("v1/mine/question/types/")
    Observable<HttpResponse<List<QuestionTypeBean>>> getQuestionTypeList(@Query("language") String language);

    //获取产品反馈型号列表
    @GET("v1/mine/question/models/")
    Observable<HttpResponse<List<ProductTypeBean>>> getProductTypeList(@Query("page") int page,
                                                                       @Query("size") int size);

    //APP反馈
    @Multipart
    @POST("v1/mine/question/app/")
    Observable<HttpResponse<String>> uploadAppFeedback(@Part List<MultipartBody.Part> parts);

    //产品反馈
    @Multipart
    @POST("v1/mine/question/product/")
    Observable<HttpResponse<String>> uploadProductFeedback(@Part List<MultipartBody.Part> parts);

    //上传推送令牌
    @FormUrlEncoded
    @POST("v1/mine/push_id/")
    Observable<HttpResponse<String>> updateFcmToken(@Field("push_id") String pushId);

    //论坛帖子列表
    @GET("v1/forum/")
    Observable<HttpResponse<List<ForumBean>>> getForumList(@Query("page") int page,
                                                           @Query("size") int size);

    //未读评论消息数
    @GET("v1/forum/messages/count/")
    Observable<HttpResponse<Integer>> checkNewMessages();

    //我收到的评论（我的帖子与评论的回复）
    @GET("v1/forum/messages/")
    Observable<HttpResponse<List<CommentsBean>>> getComments();

    //帖子详情
    @GET("v1/forum/detail/")
    Observable<HttpResponse<ForumBean>> getPostDetail(@Query("post_id") long postId);

    //帖子评论列表
    @GET("v1/forum/comments/")
    Observable<HttpResponse<List<CommentsBean>>> getComments(@Query("post_id") long postId,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    //点赞或取消点赞，返回点赞数
    @FormUrlEncoded
    @POST("v1/forum/like/")
    Observable<HttpResponse<String>> likePost(@Field("post_id") long postId,
                                              @Field("like") int like);

    //评论帖子（commentId为0）或回复评论
    @FormUrlEncoded
    @POST("v1/forum/comment/")
    Observable<HttpResponse<String>> sendComment(@Field("post_id") long postId,
                                                 @Field("comment_id") long commentId,
                                                 @Field("content") String content);

    //发表帖子（content及多个files）
    @Multipart
    @POST("v1/forum/post/")
    Observable<HttpResponse<String>> publishPost(@Part List<MultipartBody.Part> parts);
}
