package com.quarinex.main.main.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * The pop-screen ads of every position, as the server lists them.
 */
public class MainPopTaskList implements BaseModel {

    public ArrayList<MainPopScreenTask> content;
}
