package com.quarinex.cashier.cmd;

import com.quarinex.appcashier.activity.CashierActivity;
import com.quarinex.appcashier.activity.PaySuccessActivity;

import java.util.Arrays;
import java.util.List;

import app.common2.AppConstants;
import app.router2.CommandResolver;

/**
 * The cashier's router cmds: the cashier ("khzwcashier", with partnerid, dealcode and eventid) and
 * the pay-success page ("kwpaysuccess"). Navigations to them carry an event id.
 */
public class CashierCmdValue implements CommandResolver {

    @Override
    public Class<?> kwFindValueByCmd(String action) {
        if (AppConstants.WebCommands.cashierCommand.equals(action)) {
            return CashierActivity.class;
        }
        if (AppConstants.WebCommands.paySuccessCommand.equals(action)) {
            return PaySuccessActivity.class;
        }
        return null;
    }

    public List<String> getCmdList() {
        return Arrays.asList(AppConstants.WebCommands.cashierCommand, AppConstants.WebCommands.paySuccessCommand);
    }
}
