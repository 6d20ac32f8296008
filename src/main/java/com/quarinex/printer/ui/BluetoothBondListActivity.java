/*
 * Lists the phone's bonded Bluetooth devices and lets the user pick one as the printer, storing
 * its address and name through BluetoothHelper. The printer_type extra chooses the slot: "LABEL"
 * writes the label printer settings, and any other value or none writes the general Bluetooth
 * printer settings. The header's right button opens the system Bluetooth settings, and onResume
 * reloads the list so devices paired there show up on return.
 */
package com.quarinex.printer.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarinex.printer.R;

import printer.bluetooth2.BluetoothDeviceAdapter;

import printer5.BluetoothHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import router.RoutePath;

@RoutePath(path = "printersetting")
public class BluetoothBondListActivity extends Activity {
    public BluetoothDeviceAdapter adapter;
    public ListView listView;
    /**
     * Replaced in onCreate by the intent extra. Because launch adds no extra, the value is null
     * when the activity is started that way, and null then selects the general slot.
     */
    public String printerType = "";

    public static void launch(Context context) {
        Intent intent = new Intent(context, BluetoothBondListActivity.class);
        context.startActivity(intent);
    }

    public void openBluetoothSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        // Errors starting the settings screen are caught and logged, so a device without that
        // screen leaves this activity open instead of crashing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // TODO 没有找到蓝牙配置页面
            e.printStackTrace();
        } catch (Exception e2) {
            // TODO 其它异常
            e2.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_bonded);

        listView = (ListView) findViewById(R.id.lv_content);

        if (getIntent() != null) {
            printerType = getIntent().getStringExtra("printer_type");
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothSettings();
            }
        });
        // The adapter gets printerType along with the devices. The list is loaded again in
        // onResume, which also runs after this first creation.
        adapter = new BluetoothDeviceAdapter(this, loadBondedDevices(), printerType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                String address = device.getAddress();
                String name;
                // A device with an empty or null name is stored under its address instead.
                if (TextUtils.isEmpty(device.getName())) {
                    name = address;
                } else {
                    name = device.getName();
                }
                // Tapping the already selected printer clears the selection
                boolean needClearAddress;
                // Example: in label mode, tapping the device whose address equals the stored label
                // address writes an empty address and name. Tapping any other device stores that
                // one, replacing the previous choice.
                if (TextUtils.equals(printerType,"LABEL")){
                    needClearAddress = TextUtils.equals(address, BluetoothHelper.getLabelPrinterAddress());
                    address = needClearAddress ? "" : address;
                    name = needClearAddress ? "" : name;
                    BluetoothHelper.setLabelPrinterAddress(address);
                    BluetoothHelper.setLabelPrinterName(name);
                }else{
                    needClearAddress = TextUtils.equals(address, BluetoothHelper.getBluetoothAddress());
                    address = needClearAddress ? "" : address;
                    name = needClearAddress ? "" : name;
                    BluetoothHelper.setBluetoothAddress(address);
                    BluetoothHelper.setBluetoothName(name);
                }
                // Redraws the rows after the stored address changes.
                adapter.notifyDataSetChanged();

                // After clearing, the screen stays open so another printer can be picked; a new
                // selection closes it.
                if (!needClearAddress) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setLists(loadBondedDevices());
        adapter.notifyDataSetChanged();
    }

    private List<BluetoothDevice> loadBondedDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        // getDefaultAdapter returns null on hardware without Bluetooth; the list is then empty.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return list;
        }
        // Copied into a list so the adapter can fetch devices by position.
        Set<BluetoothDevice> boundedDevices = adapter.getBondedDevices();
        Iterator<BluetoothDevice> iterator = boundedDevices.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
