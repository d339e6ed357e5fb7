/*
 * Feeds one titled group of text lines to BaseExpandableAdapter as a ChildItem: the title serves
 * as its name and each inslist string as a child.
 */
package com.valnono.haide.cardbenefit.bean;

import android.support.annotation.NonNull;

import com.valnono.haide.cardbenefit.adapter.expandable.BaseExpandableAdapter;

import java.util.List;

public class ProductIntroductGroupBean implements BaseExpandableAdapter.ChildItem<String> {

    private List<String> inslist;
    private String institle;

    ProductIntroductGroupBean(@NonNull List<String> inslist, @NonNull String institle) {
        super();
        this.inslist = inslist;
        this.institle = institle;
    }

    public List<String> getInslist() {
        return inslist;
    }

    public void setInslist(List<String> inslist) {
        this.inslist = inslist;
    }

    public String getInstitle() {
        return institle;
    }

    public void setInstitle(String institle) {
        this.institle = institle;
    }

    public String getName(){
        return institle;
    }

    @Override
    public int getChildCount() {
        return inslist.size();
    }

    @Override
    public String getChildAt(int index) {
        // Returns null for an index at or past the end, for example index 3 on a three-item list;
        // a negative index still reaches get and throws IndexOutOfBoundsException.
        return inslist.size() <= index ? null : inslist.get(index);
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }
}
