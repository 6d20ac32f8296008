/*
 * Android screen for setting up a cloud printer. The user picks a brand from a remotely loaded
 * list and enters a device id and password. The screen then binds the printer with a remote
 * service and shows its network status. The chosen printer is kept as JSON in ConfigStore:
 * initData restores it on create, and a successful bind saves it again. A Bluetooth discovery
 * finds the printer by name prefix to learn its address, which the Wi-Fi setup screen needs. That
 * discovery starts either after a scanned name returns in onActivityResult or from setPrintNet
 * when no address is known. Shared state (printerInfo, deviceName, brandList, navigateToWifi,
 * receiverRegistered) links the click handlers, network callbacks and broadcast receiver.
 */
package com.quarinex.bririnex.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.bririnex.R;
import com.quarinex.bririnex.R2;
import com.quarinex.bririnex.base.BaseEvlaTraDataEntity;
import com.quarinex.bririnex.dialog.CloudBrandListDialog;
import com.quarinex.bririnex.model.BindPrinterRequest;
import com.quarinex.bririnex.model.EvlaTraBrandModel;
import com.quarinex.bririnex.model.PrinterInfo;
import com.quarinex.bririnex.model.PrinterStateRequest;
import com.quarinex.bririnex.model.PrinterStatusModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.network2.RetrofitClient;

import statusbar.StatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import crypto.Md5Utils;

import app.common3.TitleBarHelper;

import router.RoutePath;

import evlatra.api.EvlaTraApi;

import account.SessionManager;

import config.ConfigStore;

@RoutePath(path = "settingcloudprint")
public class SettingEvlaTraActivity extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> implements BSBaseView {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.ll_scan_add)
    public LinearLayout llScanAdd;
    @BindView(R2.id.tv_brand)
    public TextView tvBrand;
    @BindView(R2.id.et_device_id)
    public EditText etDeviceId;
    @BindView(R2.id.et_pwd)
    public EditText etPwd;
    @BindView(R2.id.tv_print_net)
    public TextView tvPrintNet;

    /**
     * Never null once initData has run: it is either the restored printer or a fresh PrinterInfo.
     * Its brand model stays null until a brand is restored or picked.
     */
    public PrinterInfo printerInfo;
    /**
     * Prefix that discovered Bluetooth device names are matched against. The text watcher keeps it
     * equal to the device-id field, and a scan result from onActivityResult overwrites it.
     */
    public String deviceName = "";
    /**
     * Lets onStop unregister only when registered, since unregistering a receiver that is not
     * registered throws IllegalArgumentException on Android.
     */
    public boolean receiverRegistered = false;
    /**
     * Filled by loadBrands only from a successful, non-empty response, so a failed or empty reload
     * keeps the earlier brands.
     */
    public List<EvlaTraBrandModel> brandList = new ArrayList<>();

    /**
     * True only when discovery was started from setPrintNet, so that the finished broadcast goes
     * on to the Wi-Fi setup screen; scanAdd resets it so a scan only fills the device id.
     */
    public boolean navigateToWifi = false;

    @Override
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        return new BSBasePresenterImpl<>();
    }

    /**
     * Sends a signed form (pid, time, sign, plus the request as JSON in params) to the bind
     * endpoint. On success it saves the printer with the typed id and password and then queries
     * its status; on failure it toasts the server or error message. It needs a brand model, which
     * selectPrint checks before calling.
     */
    @SuppressLint("CheckResult")
    private void bindPrinter() {
        Map<String, String> params = new HashMap<>();
        // One timestamp feeds both time and sign, so the signature matches the time value sent
        // with it.
        final long ts = System.currentTimeMillis();
        params.put("pid", "YOUR_PARTNER_ID");
        params.put("time", ts + "");
        params.put("sign", Md5Utils.sign("" + ts + ""));

        BindPrinterRequest request = new BindPrinterRequest();
        request.setDevicePid(printerInfo.getBrandModel().getPid());
        request.setDeviceId(etDeviceId.getText().toString());
        request.setPassword(etPwd.getText().toString());
        request.setUserId(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        params.put("params", JSON.toJSONString(request));
        RetrofitClient.create2(EvlaTraApi.class).bindBririNex("http://cloud.fhd001.com/third/bindBririNex.do", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseEvlaTraDataEntity<String>>() {
                    @Override
                    public void accept(BaseEvlaTraDataEntity<String> stringBaseEvlaTraDataEntity) throws Exception {
                        if (stringBaseEvlaTraDataEntity != null && stringBaseEvlaTraDataEntity.isSuccessful()) {
                            // The fields are read again when the response arrives, so the saved id
                            // and password are the field contents at that moment.
                            deviceName = etDeviceId.getText().toString();
                            printerInfo.setDeviceId(etDeviceId.getText().toString());
                            printerInfo.setPasswd(etPwd.getText().toString());
                            // This JSON is what initData parses with Gson on the next launch, so
                            // both libraries must map PrinterInfo's fields the same way.
                            ConfigStore.put("key_cloud_printer", JSON.toJSONString(printerInfo));
                            queryPrinterStatus();
                        } else {
                            showToast(stringBaseEvlaTraDataEntity != null ? stringBaseEvlaTraDataEntity.getMessage() : "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable != null ? throwable.getMessage() : "");
                    }
                });
    }

    /**
     * Uses the same signed envelope as bindPrinter, with the device id from the field and the
     * brand pid, so the printer info must carry a brand model. Every outcome, including errors,
     * goes to the tvPrintNet label rather than a toast. It is called after a successful bind and
     * from initData when a saved printer exists.
     */
    @SuppressLint("CheckResult")
    private void queryPrinterStatus() {
        Map<String, String> params = new HashMap<>();
        final long ts = System.currentTimeMillis();
        params.put("pid", "YOUR_PARTNER_ID");
        params.put("time", ts + "");
        params.put("sign", Md5Utils.sign("" + ts + ""));

        PrinterStateRequest request = new PrinterStateRequest();
        request.setDeviceId(etDeviceId.getText().toString());
        request.setDevicePid(printerInfo.getBrandModel().getPid());
        request.setUserId(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        params.put("params", JSON.toJSONString(request));
        RetrofitClient.create2(EvlaTraApi.class).getPrinterStatus("http://cloud.fhd001.com/third/getBririNexStatus.do", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseEvlaTraDataEntity<PrinterStatusModel>>() {
                    @Override
                    public void accept(BaseEvlaTraDataEntity<PrinterStatusModel> printerStatusModelBaseEvlaTraDataEntity) throws Exception {
                        if (printerStatusModelBaseEvlaTraDataEntity != null && printerStatusModelBaseEvlaTraDataEntity.isSuccessful()) {
                            // Status 12 is the only value singled out; any other status, an
                            // unsuccessful response or an error each take their own branch.
                            if (printerStatusModelBaseEvlaTraDataEntity.getData().getStatus() == 12) {
                                tvPrintNet.setText("");
                            } else {
                                tvPrintNet.setText("");
                            }
                        } else {
                            tvPrintNet.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvPrintNet.setText("");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_printer;
    }

    /**
     * Must run after the views are bound, because it fills and watches the edit fields. A missing
     * or unparseable saved value leaves info null, and a fresh PrinterInfo takes its place. A
     * restored printer repopulates the fields and brand label, then its status is queried right
     * away.
     */
    private void initData() {
        String content = ConfigStore.get("key_cloud_printer");
        PrinterInfo info = null;
        try {
            info = new Gson().fromJson(content, PrinterInfo.class);
        } catch (Exception e) {
            // an unreadable saved printer is treated as none
        }
        printerInfo = info;
        if (printerInfo != null) {
            deviceName = printerInfo.getDeviceId();
            etDeviceId.setText(printerInfo.getDeviceId());
            etPwd.setText(printerInfo.getPasswd());
            if (printerInfo.getBrandModel() != null) {
                tvBrand.setText(printerInfo.getBrandModel().getPname());
            }
            queryPrinterStatus();
        } else {
            printerInfo = new PrinterInfo();
        }
        // Keeps deviceName equal to the typed device id (empty text gives an empty string), so
        // manual entry also sets the Bluetooth match prefix.
        etDeviceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    deviceName = editable.toString();
                } else {
                    deviceName = "";
                }
            }
        });
        // Silent preload: validate is false, so a successful load opens no dialog and a network
        // error shows no toast.
        loadBrands(false);
    }

    /**
     * validate is true only when the user tapped the brand field with no brands loaded. In that
     * case a successful load opens the picker and an error is toasted. The empty-list toast
     * appears whether or not validate is set.
     */
    @SuppressLint("CheckResult")
    private void loadBrands(final boolean validate) {
        Map<String, String> params = new HashMap<>();
        final long ts = System.currentTimeMillis();
        params.put("pid", "YOUR_PARTNER_ID");
        params.put("time", ts + "");
        params.put("sign", Md5Utils.sign("" + ts + ""));
        params.put("params", "{}");
        RetrofitClient.create2(EvlaTraApi.class).getBrandList("http://cloud.fhd001.com/third/getDeviceProducers.do", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<BaseEvlaTraDataEntity<List<EvlaTraBrandModel>>>() {
                    @Override
                    public void accept(BaseEvlaTraDataEntity<List<EvlaTraBrandModel>> listBaseEvlaTraDataEntity) throws Exception {
                        if (listBaseEvlaTraDataEntity != null && listBaseEvlaTraDataEntity.isSuccessful()) {
                            // The list is replaced only on non-empty data, so earlier brands
                            // survive an empty or failed reply.
                            if (listBaseEvlaTraDataEntity.getData() != null && listBaseEvlaTraDataEntity.getData().size() > 0) {
                                brandList.clear();
                                brandList.addAll(listBaseEvlaTraDataEntity.getData());
                            }
                        }
                        // Checks the kept list, not this response, so brands loaded earlier still
                        // allow the dialog.
                        if (brandList.size() > 0) {
                            if (validate) {
                                openBrandDialog();
                            }
                        } else {
                            showToast("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (validate) {
                            showToast(throwable != null ? throwable.getMessage() : "");
                        }
                    }
                });
    }

    /**
     * Starts the scan screen with request code 10086; onActivityResult picks up its result under
     * that code.
     */
    @OnClick(R2.id.iv_scan)
    public void scanAdd() {
        navigateToWifi = false;
        Router.getInstance()
                .build("printscan")
                .navigation(SettingEvlaTraActivity.this, 10086);
    }

    /**
     * Reuses loaded brands when present; otherwise it loads them with validate set, so the dialog
     * opens once the load succeeds.
     */
    @OnClick(R2.id.tv_brand)
    public void selectBrand() {
        if (brandList.size() > 0) {
            openBrandDialog();
        } else {
            loadBrands(true);
        }
    }

    /**
     * Needs a device id. Without a stored Bluetooth address it runs discovery with navigateToWifi
     * set, and the receiver opens Wi-Fi setup once the printer is found. With an address it opens
     * setup directly, passing the printer name and address.
     */
    @OnClick(R2.id.tv_set_net)
    public void setPrintNet() {
        if (TextUtils.isEmpty(etDeviceId.getText().toString())) {
            showToast("");
            return;
        }
        if (TextUtils.isEmpty(printerInfo.getBluetoothAddress())) {
            navigateToWifi = true;
            startBluetoothScan();
            return;
        }
        // Only the branch with a known address checks this here; the discovery branch checks the
        // adapter inside startBluetoothScan.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            showToast("设备不支持蓝牙，无法设置打印机网络，请使用其他设备设置");
            return;
        }
        Router.getInstance().build("cloudprintsetwifi")
                .withString("printer_name", printerInfo.getDeviceId())
                .withString("bluetooth_device", printerInfo.getBluetoothAddress())
                .navigation(this.mContext);
    }

    @OnClick(R2.id.tv_finish)
    public void tvFinish() {
        finishActivity();
    }

    /**
     * Checks brand, then device id, then password, stopping at the first missing one with a toast,
     * so bindPrinter only runs with all three present.
     */
    @OnClick(R2.id.tv_select_print)
    public void selectPrint() {
        if (printerInfo.getBrandModel() == null) {
            showToast("");
            return;
        }
        if (TextUtils.isEmpty(etDeviceId.getText().toString())) {
            showToast("");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            showToast("");
            return;
        }

        bindPrinter();
    }

    /**
     * Shows progress, turns on Bluetooth if it is off, and registers bluetoothReceiver for
     * discovery start, device found and discovery finish. It then starts discovery, and the
     * receiver does the rest. receiverRegistered is set right after registering so that onStop can
     * undo it.
     */
    private void startBluetoothScan() {
        Log.e("xxx", "");
        showLoadingProgress("正在搜索打印机");
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            showToast("设备不支持蓝牙，请手动添加");
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        registerReceiver(bluetoothReceiver, filter);
        receiverRegistered = true;
        // Bluetooth turns on asynchronously, so discovery may not start yet; no broadcast follows then.
        if (!BluetoothAdapter.getDefaultAdapter().startDiscovery()) {
            hideLoadingProgress();
            // Discovery did not start, so no finished broadcast will arrive to clean up; the
            // receiver is removed here instead.
            unregisterReceiver(bluetoothReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Runs on the main thread for each discovery broadcast. A found device whose name starts with
     * deviceName supplies the printer's device id and Bluetooth address. The finished broadcast
     * unregisters the receiver, copies the id into the field, and opens Wi-Fi setup when
     * navigateToWifi is set.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Log.e("xxx", "开始搜索蓝牙");
                    showLoadingProgress("");
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.e("xxx", device.getName() + ": " + device.getAddress() + "\n");
                    if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().startsWith(deviceName)) {
                        printerInfo.setDeviceId(device.getName().substring(0, device.getName().indexOf("")));
                        printerInfo.setBluetoothAddress(device.getAddress());
                        // Cancelling ends discovery early at the first match; Android still sends
                        // the finished broadcast, so the cleanup below runs.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    Log.e("xxx", "");
                    hideLoadingProgress();
                    unregisterReceiver(bluetoothReceiver);
                    receiverRegistered = false;
                    if (!TextUtils.isEmpty(printerInfo.getDeviceId())) {
                        // Setting the field fires the text watcher, which also updates deviceName.
                        etDeviceId.setText(printerInfo.getDeviceId());
                        if (navigateToWifi) {
                            Router.getInstance().build("cloudprintsetwifi")
                                    .withString("printer_name", printerInfo.getDeviceId())
                                    .withString("bluetooth_device", printerInfo.getBluetoothAddress())
                                    .navigation(SettingEvlaTraActivity.this.mContext);
                        }
                    } else {
                        showToast("");
                    }
                    break;
            }
        }
    };

    /**
     * Title and status bar are set up before initData, which loads the saved printer and starts
     * the first network calls.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "", null, true);
        initData();
    }

    /**
     * The picked model is stored on printerInfo, where bindPrinter and queryPrinterStatus read the
     * brand pid.
     */
    private void openBrandDialog() {
        new CloudBrandListDialog(brandList, new CloudBrandListDialog.BrandSelectListener() {
            @Override
            public void onBrandSelected(EvlaTraBrandModel model) {
                printerInfo.setBrandModel(model);
                tvBrand.setText(printerInfo.getBrandModel().getPname());
            }
        }).show(getSupportFragmentManager(), "dialog_brand_list");
    }

    /**
     * A scan result sets the name prefix and starts discovery. scanAdd cleared navigateToWifi, so
     * discovery only fills the device id. An empty name stops with a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            deviceName = data.getStringExtra("print_name");
            if (TextUtils.isEmpty(deviceName)) {
                showToast("");
                return;
            }
            startBluetoothScan();
        }
    }

    /**
     * Unregisters the receiver and cancels any running discovery so no broadcasts reach the
     * stopped screen; the flag prevents a second unregister.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (receiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
            receiverRegistered = false;
        }
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }

    /**
     * Reports entry to Monitor, passing the key_refer_url extra of the launching intent when one
     * exists (null otherwise).
     */
    @Override
    public void onResume() {
        super.onResume();
        String extra = null;
        if (getIntent()!=null){
            extra=getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this,"com.quarinex.bririnex.activity.SettingEvlaTraActivity","com.quarinex.bririnex.activity.SettingEvlaTraActivity","onResume",false,new Object[]{},null, void.class,0,null,null,"",null,null,null,extra);
    }
}
