package com.quarinex.material.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * The parsed "content" of a material; its class follows the material's content_type.
 */
public class MaterialContent implements Serializable, BaseModel {
}
