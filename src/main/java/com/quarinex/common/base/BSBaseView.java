/*
 * Base view type joining the MVP view contract with error-dialog hosting.
 */
package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBaseView;

import dialog.ErrorDialogHost;

public interface BSBaseView extends ExBaseView, ErrorDialogHost {
}
