/*
 * Produces a DialogModel for the given business type string.
 */
package app.ui.dialog;

public interface DialogerFactory {

    DialogModel createDialog(String businessType);

}
