package com.quarinex.common.sample.model;

/**
 * The user info of the presenter sample; the sample reads none of its fields.
 */
public class SampleUserInfoEntity {
}
