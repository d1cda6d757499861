/*
 * Builds, on first use, the single Retrofit service that every request goes through, and offers
 * multipart helpers for uploading an avatar and feedback with attachments. The shared OkHttp
 * client runs each request through an interceptor that adds the platform header and, when a token
 * is stored, the token and uid headers, so callers never set them. The helpers pack text and files
 * into multipart parts and hand the list to the matching HttpService method; with Retrofit's
 * RxJava adapter the request starts only when the returned Observable is subscribed.
 */
package com.bravomex.illumihome.http;

import android.text.TextUtils;

import com.bravomex.illumihome.utils.SPUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private static HttpService httpService;

    public static HttpService getHttpService() {
        // The service is created once and cached, so the timeouts, headers and base URL set here
        // apply to every later call.
        if (httpService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //超时处理部分
            builder.readTimeout(1, TimeUnit.MINUTES);
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.writeTimeout(2, TimeUnit.MINUTES);
            //统一添加token、用户id及平台标识
            builder.addInterceptor(chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                // Token and user id are read for each request rather than when the client is
                // built, so logging in or out takes effect on the next call without rebuilding
                // anything.
                String token = SPUtils.getInstance().getString("token", "");
                // Without a stored token neither token nor uid is sent, so anonymous requests
                // carry only the platform header.
                if (!TextUtils.isEmpty(token)) {
                    long userId = SPUtils.getInstance().getLong("userId");
                    requestBuilder.addHeader("token", token)
                            .addHeader("uid", String.valueOf(userId));
                }
                requestBuilder.addHeader("platform", "1");
                return chain.proceed(requestBuilder.build());
            });
            httpService = new Retrofit.Builder()
                    .client(builder.build())
                    // The system property illumihome.baseUrl points the app at another server.
                    .baseUrl(System.getProperty("illumihome.baseUrl", "https://api.lighting-app.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    public static Observable<HttpResponse<String>> uploadUserAvatar(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The file is sent as octet-stream whatever its real type, under the form name head_photo
        // with its own file name.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        builder.addFormDataPart("head_photo", file.getName(), requestBody);
        // Only the parts are kept; the @Multipart service method wraps them into its own form
        // body.
        List<MultipartBody.Part> parts = builder.build().parts();
        return getHttpService().uploadUserAvatar(parts);
    }

    public static Observable<HttpResponse<String>> uploadAppFeedback(String question, String email, List<File> fileList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("question", question);
        // A null or empty list sends just the email and question fields; entries that are missing
        // or are not regular files are skipped silently, and each kept file becomes another part
        // named files.
        if (fileList != null && !fileList.isEmpty()) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file.exists() && file.isFile()) {
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                    builder.addFormDataPart("files", file.getName(), requestBody);
                }
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return getHttpService().uploadAppFeedback(parts);
    }

    public static Observable<HttpResponse<String>> uploadProductFeedback(long modelId, long typeId, String email, String productNumber, String question, List<File> fileList) {
        // The two ids are sent as decimal text, so modelId 12 becomes the field value 12; fileList
        // is handled the same way as in uploadAppFeedback.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("model_id", String.valueOf(modelId))
                .addFormDataPart("question_type_id", String.valueOf(typeId))
                .addFormDataPart("order_number", productNumber)
                .addFormDataPart("question", question);
        if (fileList != null && !fileList.isEmpty()) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file.exists() && file.isFile()) {
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                    builder.addFormDataPart("files", file.getName(), requestBody);
                }
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return getHttpService().uploadProductFeedback(parts);
    }
}
