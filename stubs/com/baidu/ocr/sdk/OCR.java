/*
 * Stand-in for the Baidu OCR SDK's OCR entry point. Recognition is an outside service that is not
 * reachable here, so every request answers once, on the main thread, with a result that recognised
 * nothing (empty words, bank card type Unknown) and the fields are typed in by hand. A bank card
 * picture that cannot be read is refused with an OCRError, as the service refuses it.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params.getImageFile() == null || !params.getImageFile().canRead()) {
                    listener.onError(new OCRError("图片读取失败"));
                    return;
                }
                listener.onResult(new BankCardResult());
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new IDCardResult());
            }
        });
    }
}
