/*
 * Implements AuthAccount by forwarding every call to a delegate taken from the nested Builder. The
 * getters add no caching or conversion, so each value reflects the delegate's state at the moment
 * of the call. Builder.build() throws KidException when no account was set, so a wrapper obtained
 * from build() starts with a non-null delegate.
 */
package app.account;

import com.quarinex.component.function.net.KidException;

/**
 * 用户信息包装类
 * 具体用户信息由注入的AuthAccount提供
 */
public class AuthAccountWrapper implements AuthAccount {

    /**
     * Public and mutable; assigning another account redirects all subsequent calls to it.
     */
    public AuthAccount delegate;

    public AuthAccountWrapper(Builder builder) {
        delegate = Builder.getAccount(builder);
    }

    @Override
    public boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    @Override
    public String getAvatar() {

        return delegate.getAvatar();
    }

    @Override
    public String getCity() {

        return delegate.getCity();
    }

    @Override
    public String getEmpCode() {

        return delegate.getEmpCode();
    }

    @Override
    public String getEmpId() {

        return delegate.getEmpId();
    }

    @Override
    public String getLocation() {

        return delegate.getLocation();
    }

    @Override
    public String getName() {

        return delegate.getName();
    }

    @Override
    public String getPhone() {

        return delegate.getPhone();
    }

    @Override
    public String getProvince() {

        return delegate.getProvince();
    }

    @Override
    public String getSkey() {

        return delegate.getSkey();
    }

    @Override
    public String getUid() {

        return delegate.getUid();
    }

    @Override
    public boolean isBlackGoldVip() {

        return delegate.isBlackGoldVip();
    }

    @Override
    public boolean isPregnant() {

        return delegate.isPregnant();
    }

    public static class Builder {

        public AuthAccount account;

        public Builder setAccount(AuthAccount account) {
            this.account = account;
            return this;
        }

        /**
         * Static accessor that the wrapper constructor uses to read the builder's account.
         */
        public static AuthAccount getAccount(Builder builder) {
            return builder.account;
        }

        public AuthAccountWrapper build() {

            // Failing here surfaces a missing account at build time rather than as a
            // NullPointerException on the first getter call.
            if (account == null) {

                throw new KidException("authaccount == null");
            }
            return new AuthAccountWrapper(this);
        }
    }
}
