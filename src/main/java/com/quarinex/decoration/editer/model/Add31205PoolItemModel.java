package com.quarinex.decoration.editer.model;

/**
 * The "add a pool item" row of module 31205.
 */
public class Add31205PoolItemModel extends AddImageModel {
}
