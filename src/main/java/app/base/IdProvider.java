/*
 * Declares a single contract for supplying an integer identifier on request.
 */
package app.base;

/**
 * id提供类接口
 *
 */
public interface IdProvider {

    int provideId();

}
