/*
 * Stand-in for the RxHttpUtils-based HTTP library's UploadRetrofit: uploads files as a multipart
 * POST, each file as a part of the given name, with the given parameters as form fields.
 */
package com.yeahka.android.retrofit.upload;

import com.yeahka.android.retrofit.RxHttpUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public class UploadRetrofit {

    interface UploadApi {
        @Multipart
        @POST
        Observable<ResponseBody> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    /**
     * Posts the files at filePaths, each as a part named fileName, and params as form fields to
     * uploadUrl. The observable gives the raw reply body.
     */
    public static Observable<ResponseBody> uploadImgsWithParams(final String uploadUrl, final String fileName,
                                                                final Map<String, Object> params,
                                                                final List<String> filePaths) {
        return Observable.defer(new Callable<ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> call() {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                    }
                }
                for (String path : filePaths) {
                    File file = new File(path);
                    builder.addFormDataPart(fileName, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                return RxHttpUtils.createApi(UploadApi.class).uploadFiles(uploadUrl, builder.build().parts());
            }
        });
    }
}
