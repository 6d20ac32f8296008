package com.quarinex.basic.base.mvp;

import com.quarinex.component.h5.KidH5Fragment;

/**
 * Base of the app's H5 fragments; all of its web page handling comes from KidH5Fragment.
 */
public class ParentBaseH5Fragment extends KidH5Fragment {
}
