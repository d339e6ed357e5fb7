/*
 * Sends an image file to the Baidu OCR SDK for bank card recognition and reports the outcome
 * through BankCardCallback. recognize starts the request, and the anonymous listener routes
 * success to onRecognized and failure to onRecognizeError.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

public class BankCardRecognizer {

    /**
     * 银行卡识别回调接口。
     */
    public static interface BankCardCallback {
        /**
         * 识别成功回调。
         *
         * @param result 识别结果。
         */
        void onRecognized(BankCardResult result);

        /**
         * 银行卡识别失败回调。
         *
         * @param message 失败原因。
         */
        void onRecognizeError(String message);
    }

    /**
     * path must be non-null, because new File(path) throws NullPointerException on null. The
     * method returns at once, and the callback fires later from the SDK listener.
     */
    public static void recognize(Context ctx, String path, final BankCardCallback callback) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));

        // 调用卡识别服务
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult bankCardResult) {
                handleResult(bankCardResult);
            }

            @Override
            public void onError(OCRError error) {
                // Only the OCRError message string reaches the caller; the rest of the error is
                // dropped.
                callback.onRecognizeError(error.getMessage());
            }

            // getBankCardType() must not return null here, because name() is called on it before
            // onRecognized is reached.
            public void handleResult(BankCardResult result) {
                String info = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                callback.onRecognized(result);
            }

        });
    }
}
