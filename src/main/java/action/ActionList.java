/*
 * Ordered, mutable list of ActionItem entries with plain LinkedList behavior.
 */
package action;

import java.util.LinkedList;

public class ActionList extends LinkedList<ActionItem> {
}
