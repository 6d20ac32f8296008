package com.quarinex.decoration.editer.model;

/**
 * The "add a pool item" row of module 31203.
 */
public class Add31203PoolItemModel extends AddImageModel {
}
