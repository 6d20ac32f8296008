/*
 * Callback that receives the selected PoolItem31203Model.
 */
package callback.decoration;

import com.quarinex.decoration.editer.model.PoolItem31203Model;

public interface PoolItemListener {

    void onPoolItemSelected(PoolItem31203Model item);
}
