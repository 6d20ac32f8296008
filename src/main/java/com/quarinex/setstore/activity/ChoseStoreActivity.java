/*
 * Lets the user pick a city, district and store, or choose all stores when allowed, then reports
 * the result from the next button according to a mode flag taken from the launching intent.
 * onCreate reads the intent extras, asks the presenter to load the authorized stores and sets the
 * initial all-or-single choice. The presenter holds the selection; each picker row opens a wheel
 * picker over a presenter list and writes the chosen item back through the presenter, and
 * updateView copies the current choices into the three labels. next() then saves, posts events, or
 * delegates to the presenter, and closes the screen.
 */
package com.quarinex.setstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSMaterialProductEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.UpdateTitleEvent;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.setstore.R;
import com.quarinex.setstore.model.AuthStoreModel;
import com.quarinex.setstore.presenter.ChoseStoreContract;
import com.quarinex.setstore.presenter.ChoseStorePresenter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import account.SessionManager;

import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import events.EventCodes;

import statusbar.StatusBarHelper;

import java.util.List;

import printer5.BluetoothHelper;

import router.RoutePath;

@RoutePath(path = "biselectstore")
public class ChoseStoreActivity extends BSBaseActivity<ChoseStoreContract.View, ChoseStoreContract.Presenter> implements ChoseStoreContract.View {

    /**
     * Level codes passed to showPicker, where the picker listener switches on them to pick the
     * presenter setter; they are final fields with constant initializers, which is what lets them
     * serve as case labels.
     */
    public final int cityLevel = 1;
    public final int districtLevel = 2;
    public final int storeLevel = 3;

    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.tv_district)
    public TextView mTvDistrict;
    @BindView(R.id.tv_store)
    public TextView mTvStore;
    @BindView(R.id.rel_choseAll)
    public RelativeLayout relChoseAll;
    @BindView(R.id.rel_choseOne)
    public RelativeLayout relChoseOne;
    @BindView(R.id.img_choseAll)
    public ImageView imgChoseAll;
    @BindView(R.id.img_choseOne)
    public ImageView imgChoseOne;
    @BindView(R.id.lin_choseStore)
    public LinearLayout linChose;
    /**
     * Rebuilt on every showPicker call; the custom finish and cancel buttons read this field, so
     * they act on the picker most recently shown.
     */
    public OptionsPickerView pickerView;

    /**
     * Filled from the callback, changeLoc and uniqueID extras in onCreate; changeLocFlag is set to
     * "1" when its extra is missing or empty.
     */
    public String callbackName;
    public String changeLocFlag;

    public String uniqueId;

    @Override
    public ChoseStoreContract.Presenter createPresenter() {
        return new ChoseStorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_store;
    }

    @OnClick({R.id.rel_choseAll, R.id.rel_choseOne})
    public void onClick(View v) {
        int Id = v.getId();
        if (Id == R.id.rel_choseAll) {
            setSelectAll(true);
        } else if (Id == R.id.rel_choseOne) {
            setSelectAll(false);
        }
    }

    /**
     * Swaps the two radio icons, hides the city, district and store rows while all stores are
     * chosen, and passes the same flag to the presenter's setStoreOnly.
     */
    private void setSelectAll(boolean isChecked) {
        if (isChecked) {
            imgChoseAll.setImageResource(R.mipmap.icon_setstore_select);
            imgChoseOne.setImageResource(R.mipmap.icon_setstore_unselect);
            linChose.setVisibility(View.GONE);
            mPresenter.setStoreOnly(true);
        } else {
            imgChoseAll.setImageResource(R.mipmap.icon_setstore_unselect);
            imgChoseOne.setImageResource(R.mipmap.icon_setstore_select);
            linChose.setVisibility(View.VISIBLE);
            mPresenter.setStoreOnly(false);
        }

    }


    /**
     * Each picker row fetches its current list from the presenter; showPicker handles a null or
     * empty list.
     */
    @OnClick(R.id.lin_city)
    public void onSelectCity() {
        List<AuthStoreModel.ResultBean> citys = mPresenter.getCitys();
        showPicker(citys, cityLevel);
    }

    @OnClick(R.id.lin_district)
    public void onSelectDistrict() {
        List<AuthStoreModel.ResultBean.DistrictListBean> district = mPresenter.getDistrict();
        showPicker(district, districtLevel);
    }
    @OnClick(R.id.lin_store)
    public void onSelectStore() {
        List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> stores = mPresenter.getStores();
        showPicker(stores, storeLevel);
    }

    /**
     * The flag picks the outcome: "1" (also the default) saves through the presenter and posts H5
     * and material refresh events; "2" posts a menu-add event with the chosen store as JSON, adds
     * a title update only when isOnline is 1, and stores the JSON under uniqueId when one was
     * given; any other value goes to publishMenuAdd. The screen finishes in every case.
     */
    @OnClick(R.id.tv_next)
    public void next() {
        if (TextUtils.equals(changeLocFlag, "1")) {
            mPresenter.saveSelection();
            ServiceHub.register(new H5RefreshEvent());
            ServiceHub.register(new LSMaterialProductEvent());
        } else if(TextUtils.equals(changeLocFlag, "2")){
                // isOnline defaults to 1 and isShow to true when the extras are absent, so a bare
                // intent still gets the title update.
                int isOnline = getIntent().getIntExtra("isOnline", 1);
                boolean isShow = getIntent().getBooleanExtra("isShow", true);
                if (isOnline == 1) {
                    ServiceHub.register(new UpdateTitleEvent(hashCode(),isOnline, callbackName, uniqueId, new Gson().toJson(mPresenter.getChoseStores()), isShow));
                }

                // If no store is chosen, Gson serializes the null result as the text "null".
                ServiceHub.register(new LSMenuAddEvent(EventCodes.MENU_ADD, callbackName, new Gson().toJson(mPresenter.getChoseStores())));
                if (!TextUtils.isEmpty(uniqueId)) {
                    BluetoothHelper.save(uniqueId, new Gson().toJson(mPresenter.getChoseStores()));
                }
        } else {
            mPresenter.publishMenuAdd(callbackName,changeLocFlag);
        }
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(ChoseStoreActivity.this, titleBar,
                R.drawable.bzui_titlebar_background, 0xFF, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, ChoseStoreActivity.this,"选择门店", null,true);

        // Starts as an empty string, but getStringExtra returns null when the extra is absent, so
        // loadAuthStores can receive null.
        String all = "";
        if (getIntent() != null) {
            all = getIntent().getStringExtra("all");
            callbackName = getIntent().getStringExtra("callback");
            changeLocFlag = getIntent().getStringExtra("changeLoc");
            uniqueId = getIntent().getStringExtra("uniqueID");
        }
        if (TextUtils.isEmpty(changeLocFlag)) {
            changeLocFlag = "1";
        }


        mPresenter.loadAuthStores(all);
        // The all-stores option is shown and preselected only when the logged-in role type is "0"
        // and the all extra is "1"; otherwise that row is hidden, the single-choice icon is made
        // invisible, and single-store mode is forced so the pickers stay visible.
        if (TextUtils.equals("0", SessionManager.getInstance().getLsLoginInfoModel().getRoleType())
                && TextUtils.equals("1", all)) {
            relChoseAll.setVisibility(View.VISIBLE);
            setSelectAll(true);
        } else {
            relChoseAll.setVisibility(View.GONE);
            imgChoseOne.setVisibility(View.INVISIBLE);
            setSelectAll(false);
        }
    }

    @Override
    public void updateView() {
        // Each label falls back to empty text when the presenter has no choice at that level, so
        // clearing a level also clears its label.
        if (mPresenter.getChoseCity() != null) {
            mTvCity.setText(mPresenter.getChoseCity().getPickerViewText());
        } else {
            mTvCity.setText("");
        }
        if (mPresenter.getChoseDistrict() != null) {
            mTvDistrict.setText(mPresenter.getChoseDistrict().getPickerViewText());
        } else {
            mTvDistrict.setText("");
        }
        if (mPresenter.getChoseStores() != null) {
            mTvStore.setText(mPresenter.getChoseStores().getPickerViewText());
        } else {
            mTvStore.setText("");
        }
    }


    /**
     * Takes a raw List because the three levels use different bean types. On selection the
     * listener re-fetches the list from the presenter by level and indexes it with options1 rather
     * than using optionsItems; for example, choosing the third city gives options1 = 2, so
     * getCitys().get(2) goes to selectCity.
     */
    private void showPicker(List optionsItems, final int level) {
        // An empty or null list only shows a toast; no picker is built.
        if (optionsItems == null || optionsItems.size() == 0) {
            showToast("未查询到数据");
            return;
        }
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (level) {
                    case cityLevel:
                        mPresenter.selectCity((AuthStoreModel.ResultBean) mPresenter.getCitys().get(options1));
                        break;
                    case districtLevel:
                        mPresenter.selectDistrict((AuthStoreModel.ResultBean.DistrictListBean) mPresenter.getDistrict().get(options1));
                        break;
                    case storeLevel:
                        mPresenter.selectStore((AuthStoreModel.ResultBean.DistrictListBean.StoreListBean) mPresenter.getStores().get(options1));
                        break;
                    default:
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.choose_store_pickerview_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.4F)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // A single-level picker, so only options1 carries a meaningful index.
        pickerView.setPicker(optionsItems);
        pickerView.show();
    }


    /**
     * Reports screen entry to Monitor, passing the referrer from the key_refer_url extra, or null
     * when there is no intent or extra.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent=getIntent();
        String referUrl = null ;
        if(intent !=null){
            referUrl = intent.getStringExtra("key_refer_url") ;
        }
        Monitor.onMonitorEnter(this, "com.quarinex.setstore.activity.ChoseStoreActivity",  "com.quarinex.setstore.activity.ChoseStoreActivity","onResume",  false,  new Object[]{ },  null,  void.class,  0,  null,  null, "",  null,  null,null,referUrl);
    }
}
