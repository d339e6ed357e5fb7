/*
 * Stand-in for the Baidu OCR SDK's IDCardResult: the ID number and name read from an ID-card
 * picture. A new result has recognised nothing: both words are empty.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final Word idNumber = new Word("");
    private final Word name = new Word("");

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }
}
