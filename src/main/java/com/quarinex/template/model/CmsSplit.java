package com.quarinex.template.model;

import java.util.ArrayList;

/**
 * A model that the parser replaces by the models it splits into (one per row, say).
 */
public interface CmsSplit {

    ArrayList<CmsModel> splitList();
}
