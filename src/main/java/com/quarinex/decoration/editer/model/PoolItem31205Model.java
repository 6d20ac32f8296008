package com.quarinex.decoration.editer.model;

/**
 * One item of module 31205; its id is the product pool it opens.
 */
public class PoolItem31205Model extends PoolItem31203Model {
}
