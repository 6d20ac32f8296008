/*
 * Wraps a result whose opertion list holds pairs of name and operKey strings. The outer class and
 * both nested classes only store values: every field is public, and each accessor reads or writes
 * one field directly.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class EmployeePosOperationResponse implements BaseModel, Serializable {

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {
        /**
         * Null until assigned, because no empty list is created here, so code that iterates it has
         * to check for null first.
         */
        public List<OpertionBean> opertion;

        public List<OpertionBean> getOpertion() {
            return opertion;
        }

        public void setOpertion(List<OpertionBean> opertion) {
            this.opertion = opertion;
        }

        public static class OpertionBean implements BaseModel {

            public String name;
            public String operKey;

            public String getName() {
                return name;
            }

            public String getOperKey() {
                return operKey;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOperKey(String operKey) {
                this.operKey = operKey;
            }
        }
    }
}
