/*
 * Response bean that holds a typed list in data. It counts as successful when the inherited code
 * equals "1001" or "0".
 */
package com.daldenia.component.network.bean;

import java.util.List;

public class AppGenericDataListBean<T> extends AppBaseBean {

    public List<T> data;

    public List<T> getData() {
        return data;
    }

    @Override
    public boolean isSuccessful() {
        return "1001".equals(code)||"0".equals(code);
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
