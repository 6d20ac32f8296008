/*
 * An empty final class with no fields, methods or behaviour.
 */
package click.switchmap;

public final class DeleteClickSwitchMap  {
}
