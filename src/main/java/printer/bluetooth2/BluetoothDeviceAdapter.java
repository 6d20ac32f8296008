/*
 * Supplies a list of Bluetooth devices to an Android list view, one row per device, showing its
 * name and whether it is the chosen printer. Each getView call reads the chosen address fresh from
 * BluetoothHelper, using the label-printer address or the general one depending on printerType.
 * Because of this, calling notifyDataSetChanged after a selection refreshes the marks. Rows are
 * recycled through a ViewHolder2 stored in each view's tag.
 */
package printer.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.printer.R;

import java.util.ArrayList;
import java.util.List;

import printer5.BluetoothHelper;

public class BluetoothDeviceAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial empty list with the list it receives.
     */
    public List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    public Context context;
    public String printerType;

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list appear
     * after notifyDataSetChanged.
     */
    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> list, String printerType) {
        this.devices = list;
        this.context = context;
        this.printerType = printerType;
    }

    public int getCount() {
        return devices.size();
    }

    public Object getItem(int position) {
        return devices.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public List<BluetoothDevice> getLists(){
        return devices;
    }

    /**
     * Swaps the backing list without notifying the view; callers need notifyDataSetChanged to
     * redraw.
     */
    public void setLists(List<BluetoothDevice> lists){
        this.devices = lists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder = null;

        // The two TextViews are looked up and cached only when a new row is inflated. Recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder2();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_bluetooth, null, false);
            ViewHolder2.setNameView(viewHolder, (TextView) convertView.findViewById(R.id.tv_name));
            ViewHolder2.setSelectView(viewHolder, (TextView) convertView.findViewById(R.id.tv_select));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        // TextUtils.isEmpty is true for both a null name and an empty one, and in either case the
        // device address is shown instead.
        ViewHolder2.getNameView(viewHolder).setText(TextUtils.isEmpty(devices.get(position).getName())? devices.get(position).getAddress(): devices.get(position).getName());
        // Only the exact string LABEL selects the label-printer address. Any other value,
        // including null, is compared against the general Bluetooth address.
        if (TextUtils.equals(printerType, "LABEL")) {
            ViewHolder2.getSelectView(viewHolder).setText(TextUtils.equals(devices.get(position).getAddress(),
                    BluetoothHelper.getLabelPrinterAddress()) ? "已选择" : "未选择");
        } else {
            ViewHolder2.getSelectView(viewHolder).setText(TextUtils.equals(devices.get(position).getAddress(),
                    BluetoothHelper.getBluetoothAddress()) ? "已选择" : "未选择");
        }

        return convertView;
    }

    public static class ViewHolder2 {
        public TextView nameView;

        public TextView selectView;

        public static TextView getNameView(ViewHolder2 holder) {
            return holder.nameView;
        }

        public static TextView setNameView(ViewHolder2 holder, TextView nameView) {
            holder.nameView = nameView;
            return nameView;
        }

        public static TextView getSelectView(ViewHolder2 holder) {
            return holder.selectView;
        }

        public static TextView setSelectView(ViewHolder2 holder, TextView selectView) {
            holder.selectView = selectView;
            return selectView;
        }
    }
}
