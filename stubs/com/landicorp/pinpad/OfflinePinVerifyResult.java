// Stand-in for the Landi PIN pad SDK's OfflinePinVerifyResult (com.landicorp.pinpad), which no
// registry serves. The app's callers only pass it along, so it has no members.
package com.landicorp.pinpad;

public class OfflinePinVerifyResult {
}
