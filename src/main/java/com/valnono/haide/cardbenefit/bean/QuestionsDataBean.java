/*
 * Holds one question and its answer text for BaseExpandableAdapter, where every question reports
 * one child, questionRes. isExpend is a separate boolean, false until setExpend is called, and it
 * is kept with the other fields when the bean is serialized.
 */
package com.valnono.haide.cardbenefit.bean;

import com.valnono.haide.cardbenefit.adapter.expandable.BaseExpandableAdapter;

import java.io.Serializable;
import java.util.List;

public class QuestionsDataBean implements BaseExpandableAdapter.ChildItem<String> ,Serializable{

    private String id;
    private String question;
    private String questionRes;
    private String questionType;
    private List<String> inslist;
    private boolean isExpend = false;

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionRes() {
        return questionRes;
    }

    public void setQuestionRes(String questionRes) {
        this.questionRes = questionRes;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public int getChildCount() {
        return 1;
    }

    @Override
    public String getChildAt(int index) {
        // Ignores index and returns questionRes, which matches getChildCount being fixed at 1; a
        // null questionRes is returned as null.
        return questionRes;
    }


}
