package device.service;

import android.nfc.tech.IsoDep;

import cn.shellinfo.wall.remote.ParamMap;
import cn.weipass.nfc.CpuCardException;

import device.api.RemoteService;
import device.nfc.ByteUtil;
import device.nfc.CpuCardHelper;

/**
 * Receives the random value for a card check, lets the card process it and sends the result back.
 */
public class CardAuthenticator implements RemoteService.ResultHolder {
    final OperationManager.CardOperations cardOperations;
    final String cardId;
    final RemoteService.ResultHolder callback;
    final IsoDep isoDep;

    CardAuthenticator(OperationManager.CardOperations cardOperations, RemoteService.ResultHolder callback,
                      IsoDep isoDep, String cardId) {
        this.cardOperations = cardOperations;
        this.callback = callback;
        this.isoDep = isoDep;
        this.cardId = cardId;
    }

    /**
     * Handles the returned random value and continues with the card ID and the card's response.
     *
     * @param result The result
     */
    @Override
    public void setResult(ParamMap result) {
        // An error from the random request ends the chain, and the caller gets the error map.
        if (result.containsKey("error")) {
            cardOperations.failWithMessage(result.getString("error"), callback);
            return;
        }
        String ran = result.getString("ran");
        byte[] realRan;
        try {
            // The card processes the bytes of the random string. Its response is encoded with
            // ByteUtil before sending.
            realRan = CpuCardHelper.authenticate(isoDep, ran.getBytes());
        } catch (CpuCardException e) {
            e.printStackTrace();
            // A card failure is reported with the exception's message.
            cardOperations.failWithMessage(e.getMessage(), callback);
            return;
        }
        ParamMap params = new ParamMap();
        params.put("cardId", cardId);
        params.put("ran", ByteUtil.encode(realRan));

        // CardAuthResultCallback handles the next step.
        cardOperations.sendCardData(params, new CardAuthResultCallback(this));
    }
}
