package com.valnono.haide.cardbenefit.repository;

import com.yeahka.android.retrofit.upload.UploadRetrofit;

import java.util.List;
import java.util.Map;

import io.reactivex.k;
import okhttp3.ac;

/**
 * Uploads are not signed with RequestSigner. appId and the token are passed straight through.
 */
public class ImageUploadRepository {
    public k<ac> uploadImages(String appId, String upTokenyk, Map<String,Object> params, List<String> imgPathList){
        return UploadRetrofit.uploadImgsWithParams(appId,upTokenyk,params,imgPathList);
    }

}
