/*
 * String constants naming the keys under which decoration editing passes a module id, a module
 * item id, logic data and that data's key.
 */
package app.decoration;

public class EditKeys {

    public static final String EDIT_MODULE_ID = "decoration_edit_module_id";
    public static final String EDIT_MODULE_ITEM_ID = "decoration_edit_module_item_id";
    public static final String EDIT_LOGIC_DATA_KEY = "decoration_edit_logic_data_key";
    public static final String EDIT_LOGIC_DATA = "decoration_edit_logic_data";
}
