package com.quarinex.printer.base.model;

/**
 * Brand of the Bluetooth receipt printer, kept by id in the printer settings; an unknown id is the
 * general brand.
 */
public enum PrintBrand {
    GENERAL(0, "通用蓝牙打印机"),
    ZIJIANG(1, "ZIJIANG");

    public final int id;
    public final String name;

    PrintBrand(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static PrintBrand parse(int id) {
        for (PrintBrand brand : values()) {
            if (brand.id == id) {
                return brand;
            }
        }
        return GENERAL;
    }
}
