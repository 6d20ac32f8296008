/*
 * Extends the status model with a content object whose result is a list of untyped maps, so status
 * fields and payload travel in one object.
 */
package com.quarinex.component.function.ai.response;

import java.util.List;
import java.util.Map;

import base.BaseModel;

public class KWAISendResponseWithIM extends KWAIRespModel implements BaseModel {
    public ContectObj content;

    public ContectObj getContent() {
        return content;
    }

    public void setContent(ContectObj content) {
        this.content = content;
    }

    public static class ContectObj implements BaseModel {
        /**
         * Each entry is a Map<Object, Object>, so keys and values carry no type and readers must
         * cast what they take out.
         */
        public List<Map<Object, Object>> result;

        public List<Map<Object, Object>> getResult() {
            return result;
        }

        public void setResult(List<Map<Object, Object>> result) {
            this.result = result;
        }
    }
}
