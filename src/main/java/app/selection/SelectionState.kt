/*
 * Two state variants, each holding a mutable selected flag.
 */
package app.selection

internal sealed class SelectionState {
    class Selected(var selected: Boolean) : SelectionState()
    class Unselected(var selected: Boolean) : SelectionState()
}
