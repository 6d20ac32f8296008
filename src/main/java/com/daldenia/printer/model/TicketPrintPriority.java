package com.daldenia.printer.model;

/**
 * A ticket's place in the waiting list: lower values sort first, so the ticket being printed
 * (MAX_PRIORITY) stays at the top.
 */
public enum TicketPrintPriority {
    MAX_PRIORITY(0),
    NORM_PRIORITY(1);

    public final int value;

    TicketPrintPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
