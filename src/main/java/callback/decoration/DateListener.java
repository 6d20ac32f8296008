/*
 * Callback that receives the Date chosen by the user.
 */
package callback.decoration;

import java.util.Date;

public interface DateListener {
    void onDateSelected(Date date);
}
