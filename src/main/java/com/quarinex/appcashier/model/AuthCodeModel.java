/*
 * Plain holder for an error number, an error message and a nested data object carrying a phone
 * number, with no logic of its own. data stays null until it is set.
 */
package com.quarinex.appcashier.model;

public class AuthCodeModel{

    public int errno;
    public String errmsg;
    public AuthCodeData data;

    public AuthCodeData getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(AuthCodeData data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Carries only phoneNumber, which is null until it is set.
     */
    public static class AuthCodeData{
        public String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
