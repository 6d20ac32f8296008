package com.quarinex.router.facade.template;

/**
 * A generated route table. loadInto fills the table's own route map; the table then answers
 * lookups through app.router2.CommandResolver.
 */
public interface IRouteRoot {

    void loadInto();
}
