package com.daldenia.printer.print;

/**
 * States of one print job, listed in lifecycle order.
 */
public enum TicketPrintState {
    WAITTING,// 等待打印状态
    START,// 开始打印状态
    PRINTTING,// 打印中状态
    FINISH;// 打印结束状态
}
