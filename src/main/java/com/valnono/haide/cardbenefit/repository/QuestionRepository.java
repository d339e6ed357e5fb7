/*
 * Reads help questions, either the popular list or those of one type, and reports a click on a
 * question, all as signed requests.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.QuestionsDataBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.List;

import io.reactivex.Observable;

public class QuestionRepository {

    /**
     * Takes no filter or paging arguments, and only the signature and timestamp are sent.
     */
    public Observable<CommonRespBean<List<QuestionsDataBean>>> getPopularQuestions(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getPopularQuestion(sign, timestamp);
    }

    /**
     * type is forwarded as a string with no check against a known set of values.
     */
    public Observable<CommonRespBean<List<QuestionsDataBean>>> getQuestionsByType2(Context context, String type) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getQuestionsByType(sign, timestamp, type);
    }

    /**
     * Sends the question id to count one click, and repeated calls each send a separate request
     * with no payload type in the response.
     */
    public Observable<CommonRespBean> addClickQuestionCount(Context context, String id) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).toAddClickQuestionCount(sign, timestamp, id);
    }
}
