package callback;

/**
 * A row of an order print list was tapped to go (back) into the print queue.
 */
public interface ListRefreshCallback {

    void onItemMove(int position);
}
