/*
 * Abstract source of an ElbeViaClient, reached through a settable public static instance.
 */
package app.instrument;

import app.socket.ElbeViaClient;

/**
 * 向外提供 Instrument
 */

public abstract class InstrumentProvider {
    public static InstrumentProvider instance;

    public abstract ElbeViaClient getInstrument();



}
