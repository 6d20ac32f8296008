/*
 * Carries invite navigation data, an event id, a code, an invite code string, a login flag and an
 * sid, packed into a Bundle by toBundle and rebuilt by fromBundle under the InviteKeys names.
 * fromBundle ignores the receiver's own fields and returns a new instance, and the setters return
 * this so values can be chained.
 */
package app.router;

import android.os.Bundle;

public class InviteParams implements BundleParams<InviteParams> {

    private int eventid;
    private int code;
    private String invitecode;
    private boolean hasLogin;
    private String sid;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(InviteKeys.EVENT_ID, eventid);
        bundle.putInt(InviteKeys.CODE, code);
        bundle.putString(InviteKeys.INVITE, invitecode);
        bundle.putBoolean(InviteKeys.LOGIN, hasLogin);
        bundle.putString(InviteKeys.SID, sid);
        return bundle;
    }

    @Override
    public InviteParams fromBundle(Bundle bundle) {
        // Missing keys read back as 0, false or null, the Bundle getter defaults, so an empty
        // Bundle gives the same values as a fresh InviteParams.
        InviteParams params = new InviteParams();
        params.setEventid(bundle.getInt(InviteKeys.EVENT_ID));
        params.setCode(bundle.getInt(InviteKeys.CODE));
        params.setInvitecode(bundle.getString(InviteKeys.INVITE));
        params.setHasLogin(bundle.getBoolean(InviteKeys.LOGIN));
        params.setSid(bundle.getString(InviteKeys.SID));
        return params;
    }

    /**
     * toBundle and fromBundle must use the same key for each field; changing a string here changes
     * it on both sides at once.
     */
    public interface InviteKeys {
        String EVENT_ID = "eventid";
        String CODE = "code";
        String INVITE = "invite";
        String LOGIN = "login";
        String SID = "sid";
    }

    public int getEventid() {
        return eventid;
    }

    /**
     * Returns this for chaining, e.g. new InviteParams().setEventid(3).setCode(1).toBundle().
     */
    public InviteParams setEventid(int eventid) {
        this.eventid = eventid;
        return this;
    }

    public int getCode() {
        return code;
    }

    public InviteParams setCode(int code) {
        this.code = code;
        return this;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public InviteParams setInvitecode(String invitecode) {
        this.invitecode = invitecode;
        return this;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public InviteParams setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public InviteParams setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
