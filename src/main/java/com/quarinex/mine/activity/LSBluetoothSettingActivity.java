/*
 * Shows and edits the Bluetooth receipt-printer settings: the linked device name, the paper width,
 * the printer brand and the optional extra line spacing between goods lines. The settings live in
 * PrinterFactory and BluetoothHelper, not in this activity. onResume reads them into the labels,
 * and the click handlers and the switch listener write changes straight back. Device selection and
 * paper width are edited on other screens, so onResume refreshes every label each time the user
 * returns. The title-bar action prints a sample receipt, parsing one of two JSON templates chosen
 * by the current paper width.
 */
package com.quarinex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.dialog.BluetoothBrandListDialog;
import com.quarinex.monitor.Monitor;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.router.Router;
import com.quarinex.router.util.TextUtils;

import statusbar.StatusBarHelper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import app.printerfactory.PrinterFactory;

import router.RoutePath;

import printer5.BluetoothHelper;

/**
 * Registers this activity with Router under the path "bluetoothsetting", the same path-based
 * navigation that bluetoothSetting uses to open the device screen.
 */
@RoutePath(path = "bluetoothsetting")
public class LSBluetoothSettingActivity extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> implements BSBaseView {

    @BindView(R2.id.titleBar)
    public TitleBarLayout titleBar;

    @BindView(R2.id.rl_bluetooth_select)
    public RelativeLayout rlBluetoothSelect;

    @BindView(R2.id.tv_bluetooth_name)
    public TypeFaceTextView tvBluetoothName;

    @BindView(R2.id.rl_print_paper_width)
    public RelativeLayout rlPrintPaperWidth;

    @BindView(R2.id.tv_print_width)
    public TypeFaceTextView tvPrintWidth;

    @BindView(R2.id.rl_goods_line_space)
    public RelativeLayout rlGoodsLineSpace;

    @BindView(R2.id.tv_goods_line_space)
    public TypeFaceTextView tvGoodsLineSpace;

    /**
     * Bound to the button whose click makes onClick add goodsLineSpaceStep to the spacing value.
     */
    @BindView(R2.id.bt_jia)
    public Button tbJia;

    /**
     * Bound to the button whose click makes onClick subtract goodsLineSpaceStep, unless the value
     * is already at or below 0.5.
     */
    @BindView(R2.id.bt_jian)
    public Button tbJian;

    /**
     * Turns the goods line spacing on or off; its listener in onCreate persists the choice and
     * shows or hides rlGoodsLineSpace.
     */
    @BindView(R2.id.rb_goods_line_space)
    public SwitchMaterial rbGoodsLineSpace;

    @BindView(R2.id.rl_print_mode)
    public RelativeLayout rlPrintMode;

    @BindView(R2.id.tv_print_mode)
    public TypeFaceTextView tvPrintMode;

    /**
     * Built from the string "0.1" rather than the double 0.1, so each step is exact decimal
     * arithmetic: 1.0 plus 0.1 gives exactly 1.1, with no binary rounding left over.
     */
    public BigDecimal goodsLineSpaceStep = new BigDecimal("0.1");

    /**
     * Handles both spacing buttons. The current value is read back from the label, stepped by 0.1
     * and written to both the label and PrinterFactory, so the label and the stored setting change
     * together.
     */
    @OnClick({R2.id.bt_jian, R2.id.bt_jia})
    public void onClick(View v) {
        // Used as the starting value when the label text cannot be parsed as a number, for example
        // when it is empty, so a press then steps from 1.
        BigDecimal preBig = BigDecimal.ONE;
        try {
            // The label is the only place the current value is read from here; onCreate and
            // onResume fill it from PrinterFactory. A parse failure is caught below and leaves
            // preBig at ONE.
            preBig = new BigDecimal(tvGoodsLineSpace.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (v.getId() == R.id.bt_jian) {
            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // so 0.50 and 0.5 would not match. The check runs before subtracting: 0.6 steps down
            // to 0.5, and further presses then return without changing anything.
            if (preBig.compareTo(new BigDecimal("0.5")) <= 0) {
                return;
            }
            // Both operands have one decimal place, so the result keeps one place: 1.0 minus 0.1
            // gives 0.9.
            preBig = preBig.subtract(goodsLineSpaceStep);
        } else if (v.getId() == R.id.bt_jia) {
            // This method sets no upper limit for the increment.
            preBig = preBig.add(goodsLineSpaceStep);
        }

        // toPlainString keeps the label in plain decimal form, never exponent notation, so the
        // next click can parse it back.
        tvGoodsLineSpace.setText(preBig.toPlainString());
        // Persists the new spacing as a float; onResume and the switch listener later show this
        // stored value in the label again.
        PrinterFactory.setPrintGoodsLineSpace(preBig.floatValue());
    }

    @OnClick(R2.id.rl_bluetooth_select)
    public void bluetoothSetting() {
        // Opens the device-selection screen through Router; the linked name it produces is shown
        // by onResume when this screen comes back to the front.
        Router.getInstance().build("printersetting").navigation(this);
    }

    @OnClick(R2.id.rl_print_paper_width)
    public void printerPaperWidth() {
        // The paper-width screen is opened with an explicit intent; the chosen width is read back
        // from PrinterFactory in onResume.
        Intent intent = new Intent(this, LSPrinterPaperWidthActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.rl_print_mode)
    public void selectPrintBrand() {
        // The listener only updates the label with the picked brand's name. Both null checks keep
        // a callback that arrives with no view bound, or with no brand, from throwing.
        BluetoothBrandListDialog.newInstance(new BluetoothBrandListDialog.BrandSelectListener() {
            @Override
            public void onBrandSelected(PrintBrand brand) {
                if (tvPrintMode != null && brand != null) {
                    tvPrintMode.setText(brand.getName());
                }
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity; the ButterKnife-bound fields above refer to views
        // inside it.
        return R.layout.activity_bluetooth_setting;
    }

    @Override
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        // A generic presenter; this screen reads and writes its settings directly through
        // PrinterFactory and BluetoothHelper rather than through the presenter.
        return new BSBasePresenterImpl<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar with the same drawable as the title bar so the two read as one
        // band; titleBar must already be bound when this runs, which is why it follows
        // super.onCreate.
        StatusBarHelper.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        // Sets the title text and a back action on the title bar.
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "蓝牙打印机设置", null, true);
        // Adds a text action to the title bar that prints the sample receipt when tapped.
        titleBar.addAction(new TextActionItem("打印测试") {

            @Override
            public View getActionView(ViewGroup root) {
                // Relies on TextActionItem's default view being a TextView; the cast restyles it
                // with white text and 20 px of horizontal padding.
                TextView mTvTobarAction = (TextView) super.getActionView(root);
                mTvTobarAction.setTextColor(Color.WHITE);
                mTvTobarAction.setPadding(20, 0, 20, 0);
                return mTvTobarAction;
            }

            @Override
            public void performAction(View view) {
                // The template is chosen and parsed at tap time, so a width changed on the
                // paper-width screen is used by the next test print without reopening this screen.
                PrinterFactory.getPrinter().printText(getActivityContext(LSBluetoothSettingActivity.this), getPrintItems(LSBluetoothSettingActivity.this));
            }
        });
        // Registered before refreshGoodsLineSpaceState runs. CompoundButton fires this listener
        // only when the checked state actually changes, so restoring a stored "on" value re-saves
        // true and refreshes the label, while a stored "off" value fires nothing.
        rbGoodsLineSpace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persists the flag first, so the spacing value read two lines below comes from
                // the same settings store.
                PrinterFactory.setGoodsLineSpaceUse(isChecked);
                rlGoodsLineSpace.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Resets the label from the stored float; a float such as 1.2f becomes the text
                // "1.2", which onClick can parse back into a BigDecimal.
                tvGoodsLineSpace.setText("" + PrinterFactory.getPrintGoodsLineSpace());
            }
        });
        // Syncs the switch and the spacing row with the stored flag once the listener is in place.
        refreshGoodsLineSpaceState();
    }

    /**
     * Restores the switch from PrinterFactory and sets the row's visibility from the switch.
     */
    private void refreshGoodsLineSpaceState() {
        rbGoodsLineSpace.setChecked(PrinterFactory.isEnableGoodsLineSpace());
        // Visibility is set here explicitly because when the stored flag is off and the switch is
        // already unchecked, the listener does not fire, and the row would otherwise keep its
        // layout visibility.
        rlGoodsLineSpace.setVisibility(rbGoodsLineSpace.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows an empty label when no link name is reported, otherwise the name; the name is read
        // through BluetoothHelper each time the screen resumes, so a device picked on the device
        // screen appears on return.
        tvBluetoothName.setText(TextUtils.isEmpty(BluetoothHelper.getBluetoothLinkName()) ? "" : BluetoothHelper.getBluetoothLinkName());
        // Width is shown with a unit suffix, e.g. 80 becomes "80mm"; 80 is also the value that
        // selects template80mm.
        tvPrintWidth.setText(PrinterFactory.getTextWidth() + "mm");
        // Expects PrinterFactory.getPrintBrand to return a brand object and overwrites any name
        // set by the brand dialog with the stored brand.
        tvPrintMode.setText(PrinterFactory.getPrintBrand().getName());
        // Refreshes the spacing label from the stored float even when the row is hidden, so the
        // value is ready if the switch is turned on.
        tvGoodsLineSpace.setText("" + PrinterFactory.getPrintGoodsLineSpace());
        // Reads the optional refer URL passed in the starting intent; it stays null when there is
        // no intent or no such extra, and is handed to Monitor with the activity and method names
        // of this resume.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSBluetoothSettingActivity",
                "com.quarinex.mine.activity.LSBluetoothSettingActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Static accessor that returns the base activity's mContext; the anonymous title-bar action
     * uses it to pass a context to the printer.
     */
    public static Context getActivityContext(LSBluetoothSettingActivity activity) {
        return activity.mContext;
    }

    /**
     * Static wrapper so the title-bar action can get a freshly parsed list of PrintBean entries
     * for the test print.
     */
    public static List getPrintItems(LSBluetoothSettingActivity activity) {
        return activity.loadPrintItems();
    }

    /**
     * Sample receipt as a JSON array of PrintBean records; each record sets content plus the
     * layout fields locate, size, bold, barcode, barType, space, result, lineType and lineSpace.
     * Used for every paper width except 80.
     */
    public String templateDefault = "[{\"content\":\"#测试内容\",\"locate\":\"M\",\"size\":\"2\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"7282540338317445\",\"barType\":\"2\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"728254033831@7445@\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"示例市示例区示例门店\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"预计送达时间（立即）: 2021-09-28 11:26:24\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\"备注\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\" 【如遇缺货】： 缺货时电话与我沟通 收餐人隐私号 13100000000_0000，手机号 130****0000\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\" 商品规格      单价   数量\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\"1 蒙牛风味酸牛奶圆周杯100g*8（草莓果粒） \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"220036       13.80    1排\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"2 红心柚(A级)1.3-1.7kg/个 \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"103206       18.90    1份\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"3 新疆糖豆冬枣(特级)240-250g/盒 \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"103135        8.50    1份\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\"商品总计     41.20    3件\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\"优惠金额            13.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"配送费               5.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"包装费               1.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"餐盒费               0.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"买家实付            34.20\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"下单时间 2021-09-28 10:56\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"1\"},{\"content\":\"示例用户(女士)\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"13000000000_0000\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"测试测试测试@#示例市示例区示例街道示例小区\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\"温馨提示\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"1.商品收货时请当面核对数量与品质\\n2.鲜活易腐商品请在合适温度环境下储存\\n3.食用商品请在其保鲜期内及时食用\\n--------------------------------\\n热门招聘：\\n店员：4500-8600元(奖金上不封顶)\\n就近分配、包吃住、晋升空间大\\n招聘热线：13000000001（同微信）\\n--------------------------------\\n团购及企业合作热线：010-00000000\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"客服电话： 13000000002\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\\n\\n\\n\\n\\n\\n\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"}]";
    /**
     * Same records as templateDefault, with wider column padding in the tabular text lines; used
     * only when the paper width is exactly 80.
     */
    public String template80mm = "[{\"content\":\"#测试内容\",\"locate\":\"M\",\"size\":\"2\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"7282540338317445\",\"barType\":\"2\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"728254033831@7445@\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"示例市示例区示例门店\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"预计送达时间（立即）: 2021-09-28 11:26:24\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\"备注\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\" 【如遇缺货】： 缺货时电话与我沟通 收餐人隐私号 13100000000_0000，手机号 130****0000\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\" 商品规格                     单价      数量\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\"1 蒙牛风味酸牛奶圆周杯100g*8（草莓果粒） \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"220036                      13.80       1排\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"2 红心柚(A级)1.3-1.7kg/个 \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"103206                      18.90       1份\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"3 新疆糖豆冬枣(特级)240-250g/盒 \",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"103135                       8.50       1份\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\" 商品总计                   41.20       3件\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"2\",\"lineSpace\":\"1\"},{\"content\":\" 优惠金额                             13.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\" 配送费                                5.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\" 包装费                                1.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\" 餐盒费                                0.00\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\" 买家实付                             34.20\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\" 下单时间                  2021-09-28 10:56\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"1\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"1\"},{\"content\":\"示例用户(女士)\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"13000000000_0000\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"测试测试测试@#示例市示例区示例街道示例小区\",\"locate\":\"L\",\"size\":\"1\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"1\",\"lineSpace\":\"0\"},{\"content\":\"温馨提示\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"1.商品收货时请当面核对数量与品质\\n2.鲜活易腐商品请在合适温度环境下储存\\n3.食用商品请在其保鲜期内及时食用\\n--------------------------------\\n热门招聘：\\n店员：4500-8600元(奖金上不封顶)\\n就近分配、包吃住、晋升空间大\\n招聘热线：13000000001（同微信）\\n--------------------------------\\n团购及企业合作热线：010-00000000\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"客服电话： 13000000002\",\"locate\":\"L\",\"size\":\"0\",\"bold\":\"1\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"},{\"content\":\"\\n\\n\\n\\n\\n\\n\",\"locate\":\"M\",\"size\":\"0\",\"bold\":\"0\",\"barcode\":\"\",\"barType\":\"1\",\"space\":\"0\",\"result\":\"\",\"lineType\":\"0\",\"lineSpace\":\"0\"}]";

    /**
     * Parses a new list on every call, so a printer that changes the items it receives cannot
     * affect the next test print.
     */
    private List<PrintBean> loadPrintItems() {
        String templateStr = templateDefault;
        // Exact integer match: only a width of 80 switches templates, and every other width falls
        // back to templateDefault.
        if (PrinterFactory.getTextWidth() == 80) {
            templateStr = template80mm;
        }

        // The anonymous TypeToken subclass captures the generic type ArrayList<PrintBean>, which
        // Gson needs because erasure would otherwise leave it unable to build PrintBean elements.
        Type type = new TypeToken<ArrayList<PrintBean>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson fills each PrintBean from the matching JSON keys.
        return gson.fromJson(templateStr, type);
    }
}
