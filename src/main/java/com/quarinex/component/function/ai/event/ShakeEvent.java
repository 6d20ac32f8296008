package com.quarinex.component.function.ai.event;

import base.BaseModel;

//该类一个标记类
public class ShakeEvent implements BaseModel{
}
