/*
 * Final step of the card check. If the result holds an error, it goes to the caller's callback
 * through the authenticator's card operations. Otherwise a confirm request carrying the same card
 * ID is sent asynchronously, and its reply reaches that same callback.
 */
package device.service;

import cn.shellinfo.wall.remote.ParamMap;

import device.api.RemoteService;

/**
 * Handles the result of sending the card data and then sends the final card request.
 */
public class CardAuthResultCallback implements RemoteService.ResultHolder {
    private final CardAuthenticator authenticator;

    CardAuthResultCallback(CardAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void setResult(ParamMap result) {
        if (result.containsKey("error")) {
            authenticator.cardOperations.failWithMessage(result.getString("error"), authenticator.callback);
            return;
        }

        ParamMap pm = new ParamMap();
        pm.put("cardId", authenticator.cardId);
        OperationManager.sendAsyncTo(authenticator.cardOperations.getOperationManager(), OperationManager.OP_CARD_CONFIRM, pm, authenticator.callback);
    }
}
