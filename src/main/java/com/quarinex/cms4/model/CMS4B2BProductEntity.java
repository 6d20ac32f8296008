package com.quarinex.cms4.model;

import java.io.Serializable;

/**
 * Base of the product entries of the B2B product modules (36051–36053).
 */
public class CMS4B2BProductEntity implements Serializable {
}
