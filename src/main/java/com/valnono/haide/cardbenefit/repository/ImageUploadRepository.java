/*
 * Hands image uploads straight to UploadRetrofit, sending the app id, upload token, extra form
 * params and local image paths in one call.
 */
package com.valnono.haide.cardbenefit.repository;

import com.yeahka.android.retrofit.upload.UploadRetrofit;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class ImageUploadRepository {
    public Observable<ResponseBody> uploadImages(String appId, String upTokenyk, Map<String,Object> params, List<String> imgPathList){
        return UploadRetrofit.uploadImgsWithParams(appId,upTokenyk,params,imgPathList);
    }

}
