/*
 * Three named integer list states, with idle as zero.
 */
package bbs.list;

public interface ListStates {

    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_EMPTY = 2;
}
