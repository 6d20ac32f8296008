/*
 * Wraps a reward result whose only value, rewardRate, is kept as text; result and rewardRate stay
 * null until set, and callers parse the rate themselves.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class GoodsRewardResponse implements BaseModel {
    /**
     * result
     */
    public Reward result;

    public Reward getResult() {
        return result;
    }

    public void setResult(Reward result) {
        this.result = result;
    }

    public static class Reward implements BaseModel {
        /**
         * rewardRate
         */
        public String rewardRate;


        public String getRewardRate() {
            return rewardRate;
        }

        public void setRewardRate(String rewardRate) {
            this.rewardRate = rewardRate;
        }
    }
}
