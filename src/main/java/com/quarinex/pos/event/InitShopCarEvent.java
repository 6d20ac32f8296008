/*
 * An event that keeps only the source string given at construction.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class InitShopCarEvent implements BaseModel {

      public String source;

      public InitShopCarEvent(String source) {
            this.source = source;
      }

}
