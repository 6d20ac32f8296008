/*
 * An event that carries a message, a PD_RelatedSkuList model, a number and a nextStep value
 * alongside its BaseEvent type. Both constructors end in the five-argument one.
 */
package com.quarinex.component.eventbus;

import com.quarinex.component.mvp.PD_RelatedSkuList;

import app.core2.BaseEvent;

public class ProductAddToCartEvent extends BaseEvent {

    public String message;
    public PD_RelatedSkuList specModel;
    public int number;//选中该类商品的数量
    public int nextStep;

    public ProductAddToCartEvent(int type, String message, PD_RelatedSkuList specModel) {
        // Events built this way report getNumber() as 0 and getNextStep() as -1.
        this(type, message, specModel, 0, -1);
    }

    public ProductAddToCartEvent(int type, String message, PD_RelatedSkuList specModel, int number, int nextStep) {
        super(type);
        this.message = message;
        this.specModel = specModel;
        this.number = number;
        this.nextStep = nextStep;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PD_RelatedSkuList getSpecModel() {
        return specModel;
    }

    public void setSpecModel(PD_RelatedSkuList specModel) {
        this.specModel = specModel;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNextStep() {
        return nextStep;
    }

    public void setNextStep(int nextStep) {
        this.nextStep = nextStep;
    }
}
