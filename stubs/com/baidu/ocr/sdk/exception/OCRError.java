/*
 * Stand-in for the Baidu OCR SDK's OCRError: a recognition failure with a message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
