package com.quarinex.appcashier.lisenner;

/**
 * Told the wallet pay password once it has been typed in full.
 */
public interface WalletPayListener {

    void onUserPwdComplete(String pwd);
}
