/*
 * Carries a list of TagDataBean results as a BaseModel payload; the public field and its accessor
 * pair read and write the same list reference.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.TagDataBean;

import java.util.List;

import base.BaseModel;

public class ChooseTagEvent implements BaseModel {

    public List<TagDataBean> resultList;

    public List<TagDataBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<TagDataBean> resultList) {
        this.resultList = resultList;
    }
}
