package com.quarinex.bririnex.model;

import java.util.HashMap;

/**
 * One entry of a cloud print job, passed on exactly as the H5 page gave it.
 */
public class EvlaTraContent extends HashMap<String, Object> {
}
