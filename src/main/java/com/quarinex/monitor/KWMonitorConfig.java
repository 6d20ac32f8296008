/*
 * Collects monitor settings through a Builder. build() copies the builder's values into a new
 * config, rejects a missing Application, and immediately passes the config to
 * KWMonitorClient.init, so building a config is what initializes the client. Because that init
 * runs its body only once, only the first config built takes effect for the client, and later
 * builds just produce standalone objects.
 */
package com.quarinex.monitor;

import android.app.Application;

import com.quarinex.monitor.remote.IRemoteDebug;
import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.statistics.IAopMonitorV2;

public class KWMonitorConfig {
    public Application application;
    public IAopMonitor aopMonitor;
    public IAopMonitorV2 aopMonitorV2;
    public IRemoteDebug remoteDebug;
    public boolean isDynamics;
    public boolean isDebug;
    public boolean isLogger;
    public boolean isRemoteFile;
    public boolean enableStatistics;
    public String remoteUrl;
    public int versionCode;

    /**
     * Checks the Application before copying anything else. A null Application throws
     * IllegalArgumentException before KWMonitorClient.init is reached, so a failed build leaves
     * the client uninitialized.
     */
    private void buildParam(Builder builder) {

        application = builder.application;
        if (application == null) {
            throw new IllegalArgumentException("KWMonitorConfig::Builder::Application must be not null!");
        }
        enableStatistics = builder.enableStatistics;
        aopMonitor = builder.aopMonitor;
        aopMonitorV2 = builder.aopMonitorV2;
        isDynamics = builder.isDynamics;
        isDebug = builder.isDebug;
        isLogger = builder.isLogger;
        remoteUrl = builder.remoteUrl;
        isRemoteFile = builder.isRemoteFile;
        versionCode = builder.versionCode;
        remoteDebug = builder.remoteDebug;

    }

    public Application getApplication() {
        return application;
    }

    public IAopMonitor getAopMonitor() {
        return aopMonitor;
    }

    public IAopMonitorV2 getAopMonitorV2() {
        return aopMonitorV2;
    }

    public boolean isDynamics() {
        return isDynamics;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isLogger() {
        return isLogger;
    }

    public boolean isRemoteFile() {
        return isRemoteFile;
    }

    public boolean isEnableStatistics() {
        return enableStatistics;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IRemoteDebug getRemoteDebug() {
        return remoteDebug;
    }

    private KWMonitorConfig(Builder builder) {
        buildParam(builder);
        // Runs after buildParam so init receives a fully populated config. Swapping the two calls
        // would let init read unset fields, such as a false enableStatistics.
        KWMonitorClient.init(this);
    }

    public final static class Builder {
        public Application application;
        public IAopMonitor aopMonitor;
        public IAopMonitorV2 aopMonitorV2;
        public IRemoteDebug remoteDebug;
        /**
         * Defaults when a setter is never called: statistics are on; dynamics, debug and logging
         * are off; remoteUrl is null with isRemoteFile false.
         */
        public boolean enableStatistics = true;
        public boolean isDynamics = false;
        public boolean isDebug = false;
        public boolean isLogger = false;
        public String remoteUrl;
        public boolean isRemoteFile;
        /**
         * Defaults to Integer.MAX_VALUE when setVersionCode is never called. That value then
         * reaches MonitorIncrementManager through initIncrement.
         */
        public int versionCode = Integer.MAX_VALUE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAopMonitor(IAopMonitor aopMonitor) {
            this.aopMonitor = aopMonitor;
            return this;
        }

        public Builder setAopMonitorV2(IAopMonitorV2 aopMonitorV2) {
            this.aopMonitorV2 = aopMonitorV2;
            return this;
        }

        public Builder enableStatistics(boolean enable) {
            this.enableStatistics = enable;
            return this;
        }

        public Builder enableDynamicsMonitor(boolean enable) {
            this.isDynamics = enable;
            return this;
        }

        public Builder debugMode(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder enableLog(boolean log) {
            this.isLogger = log;
            return this;
        }

        /**
         * The two-argument form sets the remote-file flag explicitly, while the one-argument
         * overload below always sets it to true.
         */
        public Builder remoteUrl(String remoteUrl, boolean isRemoteFile) {
            this.isRemoteFile = isRemoteFile;
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder remoteUrl(String remoteUrl) {
            this.isRemoteFile = true;
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setRemoteDebug(IRemoteDebug remoteDebug) {
            this.remoteDebug = remoteDebug;
            return this;
        }

        /**
         * Each call constructs a new config and calls KWMonitorClient.init again. That call does
         * nothing after the first successful build.
         */
        public KWMonitorConfig build() {
            return new KWMonitorConfig(this);
        }
    }
}
