/*
 * Bridges calls from H5 web pages to native Android features: each method takes the page's
 * arguments as a string-keyed Bundle, checks them, and then returns a string at once or starts
 * native work such as ticket or label printing, navigation, event posting, audio, cookie updates
 * or image saving. Ticket printing enters through print(Context, Bundle), which fetches print
 * beans from the server, or through printString, which parses them from JSON, and both end in the
 * private print helper that puts a TicketPrintModel at the front of the TicketPrinter queue.
 * Results go back to the page either by running a named JavaScript callback in the hosting
 * activity's WebView (exeJsMethod, callbackH5) or by posting events through ServiceHub.register.
 * The static paramTypes map supplies argument classes to the reflective check in
 * jsCanExecuteNativeSyncHandle. Many methods cast the context to KidH5Activity or AppH5Activity,
 * so callers are expected to pass the hosting H5 activity.
 */
package com.quarinex.lsgc.ui.h5.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common2.NetworkUtils;
import app.common3.AudioPlayer;
import app.common3.BitmapUtils;
import app.common3.SpanFormatter;
import app.bririnex.BririNexManager;
import app.config7.AppConfig;
import app.core2.ServiceHub;
import app.errors.ErrorTips;
import app.log.AppLog;
import app.network2.RetrofitClient;
import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import app.printerfactory.PrinterFactory;
import app.util.ToastUtil;
import account.SessionManager;
import api.request.RequestParams;
import evlatra.api.EvlaTraApi;
import print.PrintService;
import print.PrintUrls;
import printer5.BluetoothHelper;
import crypto.Md5Utils;
import events.EventCodes;
import base.BaseModel;
import com.bumptech.glide.Glide;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.bririnex.base.BaseEvlaTraDataEntity;
import com.quarinex.bririnex.model.EvlaTraContent;
import com.quarinex.bririnex.model.PrintRequest;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.function.event.UpdateTitleEvent;
import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.h5.HZWJsHandler;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.lsgc.ui.h5.service.PrintModel;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.router.Router;
import com.daldenia.printer.labelprint.LabelPrinter;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketManualPrintLMonitor;
import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.utils.LabelUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so one handler can serve many calls; its own hashCode() is passed as
 * the sender identifier in the events posted by richTextNotify, callbackH5 and the image-saving
 * paths.
 */
public class LSBaseJsHandler implements ILSJSMethod, BaseModel {
    @SuppressLint("CheckResult")
    @Override
    public void print(final Context context, Bundle params) {
        if (params == null) {
            return;
        }
        // This method reads the key "ordernum" in lower case, while printString reads "orderNo"
        // for the same value, so pages must use the key that matches the method they call.
        final String orderNum = params.getString("ordernum");
        if (TextUtils.isEmpty(orderNum)) {
            ToastUtil.showToast(context, "订单号不能为空");
            return;
        }
        TicketManualPrintLMonitor.getInstance().report(orderNum);
        // These optional fields stay null when absent; the print helper parses the numeric ones
        // and tolerates null, because Integer.valueOf(null) throws NumberFormatException, which it
        // catches.
        final String orderSerial = params.getString("orderSerial");
        final String productTotalNum = params.getString("productTotalNum");
        final String orderSourceView = params.getString("orderSourceView");
        final String cOrderSerial = params.getString("cOrderSerial");
        // orderTime alone gets a default of "", so TicketPrintModel never receives null for it.
        final String orderTime = params.getString("orderTime", "");
        String appCode = params.getString("appCode");
        if (TextUtils.isEmpty(appCode)) {
            appCode = "";
        }
        // Form fields for the print request; deptCode and _platform_num fall back to "" when no
        // one is logged in, and width is the printer's text width sent as a decimal string.
        HashMap<String, String> dataMap = new HashMap();
        dataMap.put("orderNum", orderNum);
        dataMap.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        dataMap.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        dataMap.put("width", PrinterFactory.getTextWidth() + "");
        dataMap.put("appCode", appCode);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the toasts, navigation and queue work below happen on the UI thread.
        RetrofitClient.create2(PrintService.class)
                .postPrintRequest(PrintUrls.singleOrderPrintUrl, dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PrintModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<PrintModel> model) throws Exception {
                        if (model != null) {
                            // Any of four conditions counts as failure: an unsuccessful response,
                            // no content, a null result list or an empty result list. An expired
                            // login goes to the login route instead of showing a toast.
                            if (!model.isSuccessful() || model.getContent() == null || model.getContent().getResult() == null || model.getContent().getResult().size() == 0) {
                                if (model.isExpireLogin()) {
                                    Router.getInstance().build("login").navigation(context);
                                } else {
                                    ToastUtil.showToast(context, model == null || TextUtils.isEmpty(model.getMessage()) ? "" : model.getMessage());
                                }
                            } else {
                                // The captured request values are passed through unchanged, so the
                                // queued ticket carries the same order number that was sent to the
                                // server.
                                print(context, (ArrayList<PrintBean>) model.getContent().getResult(), orderNum, orderSerial, productTotalNum, orderSourceView, cOrderSerial, orderTime);
                            }

                        } else {
                            // A null response reaches this branch, and the toast text then
                            // resolves to "".
                            ToastUtil.showToast(context, model == null || TextUtils.isEmpty(model.getMessage()) ? "" : model.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors are handed to ErrorTips, which shows them in
                        // the given context.
                        ErrorTips.showError(context, throwable);
                    }
                });
    }

    @Override
    public void refreshPage(Object o) {
        ServiceHub.register(new LSPageRefreshEvent(EventCodes.EVENT_ID));
    }

    @Override
    public void printString(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String printText = params.getString("printText");
        String orderNo = params.getString("orderNo");
        String orderSerial = params.getString("orderSerial");
        String productTotalNum = params.getString("productTotalNum");
        String orderSourceView = params.getString("orderSourceView");
        String cOrderSerial = params.getString("cOrderSerial");
        final String orderTime = params.getString("orderTime", "");
        // The monitor report happens before validation, so it runs even when printText or orderNo
        // turns out to be empty and the method then returns.
        TicketManualPrintLMonitor.getInstance().report(orderNo);
        if (TextUtils.isEmpty(printText)) {
            ToastUtil.showToast(context, "打印内容不能为空");
            return;
        } else if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.showToast(context, "订单号不能为空");
            return;
        }

        ArrayList<PrintBean> printBeans;
        try {
            // Gson throws on malformed JSON, which becomes the format toast; the JSON literal null
            // instead parses to a null list, which the check below catches.
            printBeans = new Gson().fromJson(printText, new TypeToken<ArrayList<PrintBean>>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast(context, "打印格式不对!");
            return;
        }
        if (printBeans == null) {
            ToastUtil.showToast(context, "打印格式不对!");
            return;
        }
        print(context, printBeans, orderNo, orderSerial, productTotalNum, orderSourceView, cOrderSerial, orderTime);
    }

    /**
     * Builds a manual TicketPrintModel and moves it to the front of the shared TicketPrinter queue
     * before starting a manual print. Each numeric field is parsed separately, so one bad value,
     * such as orderSerial "12a", leaves only that field at the model's default while the others
     * are still set.
     */
    private void print(final Context context, ArrayList<PrintBean> printBeans, final String orderNo, final String orderSerial, final String productTotalNum, final String orderSourceView, final String cOrderSerial,
                       final String orderTime) {
        final TicketPrintModel ticketModel = new TicketPrintModel();
        ticketModel.setCOrderNum(orderNo);
        ticketModel.setOrderSourceView(orderSourceView);
        ticketModel.setOrderTime(orderTime);
        try {
            ticketModel.setCOrderSerial(Integer.valueOf(cOrderSerial));
        } catch (NumberFormatException e) {
        }
        try {
            ticketModel.setOrderSerial(Integer.valueOf(orderSerial));
        } catch (NumberFormatException e) {
        }
        try {
            ticketModel.setProductTotalNum(Integer.valueOf(productTotalNum));
        } catch (NumberFormatException e) {
        }
        ticketModel.setPrintBeans(printBeans);
        ticketModel.setManual(true);
        // Only one entry per order number is wanted at the front: if the queue already holds a
        // model with this order number, that existing model is the one passed to addFirst and the
        // newly built one is dropped.
        TicketPrintModel tempmodel = ticketModel;
        // The scan stops at the first match, so when several queued models share an order number,
        // the one nearest the head is chosen.
        for (TicketPrintModel model : TicketPrinter.getInstance().getPrintQueue().items()) {
            if (TextUtils.equals(model.getCOrderNum(), orderNo)) {
                tempmodel = model;
                break;
            }
        }
        TicketPrinter.getInstance().getPrintQueue().addFirst(tempmodel);
        // The model must already be in the queue at this point, because startManualPrint takes its
        // work from the queue.
        TicketPrinter.getInstance().startManualPrint();

    }

    @Override
    public void printLabelByBluetooth(Context context, Bundle params) {
        if (params == null) {
            return;
        }

        if (TextUtils.isEmpty(BluetoothHelper.getLabelPrinterAddress())) {
            ToastUtil.showToast(context, "");
            return;
        }
        String content = params.getString("printTemplate");
        // The template is a JSON list of LabelPrintModel; a null or empty list does nothing and
        // shows no message.
        List<LabelPrintModel> list = new Gson().fromJson(content, new TypeToken<List<LabelPrintModel>>() {
        }.getType());
        if (list != null && list.size() != 0) {
            for (LabelPrintModel printModel : list) {
                // 图片打印
                if (printModel.getPictureInfoList() != null && printModel.getPictureInfoList().size() > 0) {
                    String[] commands = printModel.getPrintContent().split("");
                    String cmd = "";
                    // Each piece of the print content is hex-encoded and appended in order, and
                    // any piece whose encoding fails is left out of the template.
                    for (int i = 0; i < commands.length; i++) {
                        try {
                            cmd = cmd + LabelUtils.bytesToHex(commands[i].getBytes("")) + (i == (commands.length - 1) ? "" : "");
                        } catch (UnsupportedEncodingException e) {

                        }
                    }
                    // Each picture gets its own download Observable, so the pictures are fetched
                    // separately and combined later.
                    List<Observable<String>> observableList = new ArrayList<>();
                    for (LabelPrintModel.PictureInfo pictureInfo : printModel.getPictureInfoList()) {
                        observableList.add(downloadPic(pictureInfo, context));
                    }
                    final String template = cmd;
                    // zip waits until every download has emitted and passes the results in list
                    // order, so the first picture fills the template's first format specifier. For
                    // example, two pictures give an objs array of length 2 that String.format uses
                    // in turn.
                    Observable.zip(observableList, new Function<Object[], String>() {
                        @Override
                        public String apply(Object[] objs) throws Exception {
                            Log.e("xxx", objs.length + "------");
                            return String.format(template, objs);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Log.e("xxx", "====" + s);
                            // The finished command string, with the picture data filled in, is
                            // queued on the label printer on the main thread.
                            LabelPrinter.getInstance().add(s);
                        }
                    });
                } else {
                    try {
                        LabelPrinter.getInstance().add(LabelUtils.bytesToHex(printModel.getPrintContent().getBytes("")));
                    } catch (UnsupportedEncodingException e) {

                    }

                }
            }
        }
    }

    /**
     * Turns one picture into the printer's hex bitmap command. Glide's get() blocks until the
     * image is loaded, which is why the work is moved to the io scheduler before flatMap. The
     * image is loaded at the picture's width and height and placed at its x and y position.
     */
    private Observable<String> downloadPic(final LabelPrintModel.PictureInfo pictureInfo, final Context context) {
        Log.e("xxx", pictureInfo.getContent());
        return Observable.just(pictureInfo).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<LabelPrintModel.PictureInfo, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(LabelPrintModel.PictureInfo pictureInfo) throws Exception {
                Bitmap bitmap = Glide.with(context).load(pictureInfo.getContent()).asBitmap().into(pictureInfo.getWidth(), pictureInfo.getHeight()).get();
                return Observable.just(LabelUtils.bitmap2HexString(pictureInfo.getX(), pictureInfo.getY(), bitmap));
            }
        });
    }

    @Override
    public void printLabel(final Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String printList = params.getString("printList");
        final String callback = params.getString("callback");
        List<EvlaTraContent> contentList;
        contentList = new Gson().fromJson(printList, new TypeToken<List<EvlaTraContent>>() {
        }.getType());
        if (contentList == null || contentList.size() <= 0) {
            exeJsMethod(context, callback, 0);
            ToastUtil.showToast(context, "打印内容不能为空");
            return;
        }

        if (BririNexManager.getInstance().getPrinterInfo() == null || BririNexManager.getInstance().getPrinterInfo().getBrandModel() == null) {
            exeJsMethod(context, callback, 0);
            ToastUtil.showToast(context, "请先到设置中配置云打印机");
            return;
        }
        // The request is signed with the MD5 of the current millisecond time as text, sent
        // together with that same time. For example, time 12345 is sent with the MD5 of "12345" as
        // its sign.
        long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("pid", "YOUR_PARTNER_ID");
        map.put("time", time + "");
        map.put("sign", Md5Utils.md5(time + ""));
        PrintRequest printRequest = new PrintRequest();
        printRequest.setDeviceId(BririNexManager.getInstance().getPrinterInfo().getDeviceId());
        printRequest.setDevicePid(BririNexManager.getInstance().getPrinterInfo().getBrandModel().getPid());
        printRequest.setPrintInfoList(contentList);
        // The session's login info must be present here, since the user id is read from it
        // directly.
        printRequest.setUserId(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("params", JSON.toJSONString(printRequest));
        RetrofitClient.create2(EvlaTraApi.class).sendPrintJob("http://cloud.fhd001.com/third/submitEvlaTraTask.do", map).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).subscribe(new Consumer<BaseEvlaTraDataEntity<String>>() {
            @Override
            public void accept(BaseEvlaTraDataEntity<String> baseEvlaTraDataEntity) throws Exception {
                // A null response and an unsuccessful one both report 0, and the server's message
                // is shown only when a response exists.
                if (baseEvlaTraDataEntity != null && baseEvlaTraDataEntity.isSuccessful()) {
                    exeJsMethod(context, callback, 1);
                    ToastUtil.showToast(context, "");
                } else {
                    exeJsMethod(context, callback, 0);
                    ToastUtil.showToast(context, baseEvlaTraDataEntity == null ? "" : baseEvlaTraDataEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport errors also report 0, so the page receives a result on every path that
                // reaches the server.
                exeJsMethod(context, callback, 0);
                ToastUtil.showToast(context, (throwable == null ? "" : throwable.getMessage()));
            }
        });
    }

    @Override
    public String checkPrinter(Context context, Bundle params) {
        return BluetoothHelper.getLabelPrinterAddress();
    }

    @Override
    public void hideFeedback(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent("hideFeedback");
        intent.putExtras(params);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public String jsCanExecuteNativeSyncHandle(Context context, Bundle params) {
        if (params == null) {
            return "false";
        }
        String options = params.getString("options");
        if (context == null || TextUtils.isEmpty(options)) {
            return null;
        }
        HZWJsHandler.JsCall jsCall = JSON.parseObject(options, HZWJsHandler.JsCall.class);
        Bundle mBundle = new Bundle();
        String className = jsCall.getTargetClass();
        String methodName = jsCall.getMethodName();

        // Typed parameters are copied into a Bundle according to each one's declared class name; a
        // value that does not parse as its declared number type throws here, outside the try
        // below.
        List<HZWJsHandler.Param> params1 = jsCall.getParm();
        if (params1 != null && !params1.isEmpty()) {
            for (HZWJsHandler.Param param : params1) {
                String parmClassName = param.getParmClass();
                if ("".equals(parmClassName)) {
                    mBundle.putString(param.getParmKey(), param.getParmValue());
                } else if ("".equals(parmClassName)) {
                    mBundle.putInt(param.getParmKey(), Integer.parseInt(param.getParmValue()));
                } else if ("".equals(parmClassName)) {
                    mBundle.putFloat(param.getParmKey(), Float.parseFloat(param.getParmValue()));
                } else if ("".equals(parmClassName)) {
                    mBundle.putDouble(param.getParmKey(), Double.parseDouble(param.getParmValue()));
                }
            }
        }
        String[] argsTypes = jsCall.getMethodArgsTypesAsArray();
        int nums = argsTypes.length;
        Object[] argsObject = new Object[nums];
        Class[] argClass = new Class[nums];
        // Each declared argument type name is turned into a Class through paramTypes, and the
        // array must match the target method's parameter list exactly for the lookup to succeed.
        for (int i = 0; i < nums; i++) {
            String argsType = argsTypes[i];
            argClass[i] = paramTypes.get(argsType);
            if ("".equals(argsType)) {
                argsObject[i] = KidH5Fragment.class;
            } else if ("".equals(argsType)) {

                argsObject[i] = context;
            } else if ("".equals(argsType)) {
                argsObject[i] = mBundle;
            }
        }
        boolean isSelf = "self".equals(className);
        Class targetClass;
        try {
            if (isSelf) {
                targetClass = KidH5Fragment.class;
            } else {
                targetClass = Class.forName(className);
            }
            if (targetClass == null) {
                return "false";
            }
            //如果对象不存在 报错走catch抛异常
            Method method = targetClass.getDeclaredMethod(methodName, argClass);
            if (method == null) {
                return "false";
            }
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    @Override
    public void controlSoftKeyboard(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String show = params.getString("show");
        if (TextUtils.equals("1", show)) {
            InputMethodManager imm = (InputMethodManager) ExApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(((KidH5Activity) context).getWebview(), InputMethodManager.SHOW_FORCED);
        } else {
            SpanFormatter.hideKeyboard(((KidH5Activity) context).getWebview());
        }
    }

    @Override
    public void playAudio(Context context, Bundle params) {
        if (params != null) {
            String type = params.getString("type");
            String localType = params.getString("localType");
            String audioText = params.getString("audioText");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("local")) {
                    if (!TextUtils.isEmpty(localType)) {
                        AudioPlayer.playByType(context, localType);
                    }
                } else if (type.equals("custom")) {
                    if (TextUtils.isEmpty(audioText)) {
                        ToastUtil.showToast(context, "无效的播报内容");
                    } else {
                        AudioPlayer.speak(context, audioText);
                    }
                }
            }
        }
    }

    @Override
    public void chooseMarketItem(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String obj_type = params.getString("obj_type");
        String obj_sub_type = params.getString("obj_sub_type");
        String obj_id = params.getString("obj_id");
        String obj_token = params.getString("obj_token");
        String obj_name = params.getString("obj_name");
        String obj_price = params.getString("obj_price");
        String obj_ext = params.getString("obj_extend");
        LSChooseMarketItemEvent event = new LSChooseMarketItemEvent();
        try {
            event.setObj_type(Integer.parseInt(obj_type));
            event.setObj_sub_type(Integer.parseInt(obj_sub_type));
            event.setObj_id(obj_id);
            event.setObj_token(obj_token);
            event.setObj_name(obj_name);
            // The price is optional and is parsed as a long only when present; a non-numeric price
            // stops the parsing, and the extension object is then not set.
            if (!TextUtils.isEmpty(obj_price)) {
                event.setObj_price(Long.parseLong(obj_price));
            }

            event.setObj_extend(JSON.parseObject(obj_ext, LSChooseMarketItemEvent.ObjExtendBean.class));
        } catch (Exception e) {
            AppLog.debug("chooseMarketItem", e);
        }

        ServiceHub.register(event);

    }

    @Override
    public void richTextNotify(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String richText = params.getString("richText");
        ServiceHub.register(new LSRichTextEvent(hashCode(), richText));
    }

    @Override
    public void onActivityBarBuildSuccess(Context context) {
        ServiceHub.register(new AppActivityBarBuildSuccessEvent(EventCodes.EVENT_ID));
    }

    @Override
    public void goRechEditorWithResult(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        final String data = params.getString("data");
        String title = params.getString("title");
        final String callBack = params.getString("callBack");
        if (context instanceof AppH5Activity) {
            AppH5Activity activity = (AppH5Activity) context;
            activity.setH5CallBack(callBack);
            Router.getInstance().build("decoration_rich_text_editor").withString("data", data).withString("title", title).navigation(activity, 5);
        }
    }

    @Override
    public void goHome(Context context, Bundle params) {
        Router.getInstance().build("main").withBoolean("isHome", true).navigation(context);
    }

    @Override
    public void goToComment(Context context, Bundle params) {
        String title = params.getString("title");
        String linkUrl = params.getString("link");
        ToastUtil.showToast(context, "2222");
    }

    @Override
    public void getPosterH5QCode(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String url = params.getString("url");
        ServiceHub.register(new LSH5PostQcodeEvent(0, url));
    }

    @Override
    public String getNetWorkState(Context context, Bundle params) {
        boolean isNetNet = NetworkUtils.isNetworkConnected(context);
        if (!isNetNet) {
            return "none";//网络不可用
        }
        boolean isWifi = NetworkUtils.isWifiConnected(context);
        if (isWifi) {
            return "wifi";
        }
        return "cellular";
    }

    @Override
    public String getLocalUserInfo(Context context, Bundle params) {
        Gson gson = new Gson();
        if (SessionManager.getInstance().getLsLoginInfoModel() != null) {
            return gson.toJson(SessionManager.getInstance().getLsLoginInfoModel());
        } else {
            return "";
        }
    }

    @Override
    public String getPrinterWidth(Context context, Bundle bundle) {
        return PrinterFactory.getTextWidth() + "";
    }

    @Override
    public void getH5PosterData(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        if (context instanceof AppH5Activity) {
            Router.getInstance().build("posteredith5").with(params).navigation(context);
        }
    }

    @Override
    public void getAppRichData(Context context, Bundle params) {
        if (params == null) {
            return;
        }
        String callBack = params.getString("callBack");
        if (TextUtils.isEmpty(callBack)) {
            return;
        }
        if (context instanceof AppH5Activity) {
            AppH5Activity activity = (AppH5Activity) context;
            if (activity.getWebview() == null) {
                return;
            }
            String data = activity.getRichText();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWebview().loadUrl(String.format("javascript:" + callBack + "", data));
            } else {
                activity.getWebview().evaluateJavascript(String.format("javascript:" + callBack + "", data), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    @Override
    public void updateCookies(Context context, Bundle bundle) {
        if (bundle != null) {
            String values = bundle.getString("values");
            if (TextUtils.isEmpty(values)) {
                return;
            }
            try {
                JSONObject object = new JSONObject(values);
                Iterator<String> it = object.keys();
                while (it.hasNext()) {// 遍历JSONObject
                    String key = it.next();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    RequestParams.getInstance().putLoginField(key, object.getString(key));
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void updateCookie(Context context, Bundle bundle) {
        if (bundle != null) {
            String key = bundle.getString("key");
            String value = bundle.getString("value");
            if (TextUtils.isEmpty(key)) {
                return;
            }
            RequestParams.getInstance().putLoginField(key, value);
        }
    }

    @Override
    public void biConfigStoreTitleView(Context context, Bundle params) {
        String uniqueId = params.getString("uniqueID");
        String callback = params.getString("method");
        boolean isShow = TextUtils.equals("true", params.getString("isShow"));
        if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
            Router.getInstance().build("login").navigation(context);
            return;
        }
        JSONObject obj = new JSONObject();
        if (SessionManager.getInstance().getLsLoginInfoModel().isOnlineTabType()) {
            try {
                obj.put("storeCode", AppConfig.resolveStoreCode(""));
                obj.put("storeName", AppConfig.getOnlineStoreName());
            } catch (JSONException e) {
            }

            callbackH5(context, callback, obj.toString(), 0, uniqueId, isShow);
            return;
        }


        // A cached entry is used only if it holds both a storeCode and a storeName; JSON that
        // fails to parse leaves obj unchanged, and the code falls through to the department check.
        String caches = BluetoothHelper.getCachedStoreInfo(uniqueId);
        if (!TextUtils.isEmpty(caches)) {
            try {
                obj = new JSONObject(caches);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(obj.optString("storeCode")) && !TextUtils.isEmpty(obj.optString("storeName"))) {
                callbackH5(context, callback, obj.toString(), 1, uniqueId, isShow);
                return;
            }
        }

        // A department code of "000", or an empty one, opens the store picker with the callback
        // and uniqueID, so the result comes back from that screen instead of from here.
        if (TextUtils.equals("000", SessionManager.getInstance().getLsLoginInfoModel().getDeptCode()) || TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getDeptCode())) {
            Router.getInstance().build("biselectstore").withString("all", "0").withString("callback", callback).withString("changeLoc", "2").withString("uniqueID", uniqueId).withInt("isOnline", 1).withBoolean("isShow", isShow).navigation(context);
        } else {
            try {
                obj.put("storeCode", SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
                obj.put("storeName", SessionManager.getInstance().getLsLoginInfoModel().getDeptName());
            } catch (JSONException e) {
            }
            callbackH5(context, callback, obj.toString(), 1, uniqueId, isShow);
        }
    }

    /**
     * Sends the result two ways: it posts an UpdateTitleEvent carrying the status, callback,
     * uniqueId and data, and when the context is an AppH5Activity with a WebView it also runs the
     * callback directly with the data.
     */
    private void callbackH5(Context context, String callback, String data, int status, String uniqueId, boolean isShow) {
        ServiceHub.register(new UpdateTitleEvent(hashCode(), status, callback, uniqueId, data, isShow));
        if (context instanceof AppH5Activity) {
            KidH5Activity activity = (KidH5Activity) context;
            if (activity.getWebview() != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    activity.getWebview().loadUrl(String.format("javascript:" + callback + "", data));
                } else {
                    activity.getWebview().evaluateJavascript(String.format("javascript:" + callback + "", data), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Passes the callback on to BitmapUtils.saveBase64ToGallery, so the callback's later handling
     * is left to that call.
     */
    private void saveBase64ToGallery(Context context, String base64, String callback) {
        BitmapUtils.saveBase64ToGallery(context, base64, callback);
    }


    private void saveBase64Image(final Context context, String base64, String callback) {
        String path = BitmapUtils.saveBase64Image(context, base64);
        ToastUtil.showToast(context, TextUtils.isEmpty(path) ? "" : "");
        if (!TextUtils.isEmpty(callback)) {
            ServiceHub.register(new Base64ToGalleryEvent(hashCode(), path, callback));
        }
    }


    @Override
    public void saveImageWithCallBackH5Api(final Context context, Bundle params) {
        if (params == null) {
            ToastUtil.showToast(context, "");
            return;
        }
        final String base64 = params.getString("base64");
        final String callback = params.getString("callBack");
        if (TextUtils.isEmpty(base64)) {
            ToastUtil.showToast(context, "");
            if (!TextUtils.isEmpty(callback)) {
                ServiceHub.register(new Base64ToGalleryEvent(hashCode(), null, callback));
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveBase64ToGallery(context, base64, callback);
        } else {
            PermissionRequest.withActivity((AppH5Activity) context).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                @Override
                public void onPermissionsGranted(String[] permissions, int[] grantResult) {
                    // A grant result of 0 equals PackageManager.PERMISSION_GRANTED; only the first
                    // result is checked because a single permission is requested.
                    if (grantResult[0] == 0) {
                        saveBase64ToGallery(context, base64, callback);
                    } else {
                        ToastUtil.showToast(context, "");
                        if (!TextUtils.isEmpty(callback)) {
                            ServiceHub.register(new Base64ToGalleryEvent(hashCode(), null, callback));
                        }
                    }
                }

                @Override
                public void onPermissionsDenied(String[] permissions, int[] grantResult) {
                    ToastUtil.showToast(context, "");
                    if (!TextUtils.isEmpty(callback)) {
                        ServiceHub.register(new Base64ToGalleryEvent(hashCode(), null, callback));
                    }
                }
            }).request();
        }
    }

    @Override
    public void addScanResult(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String operation = bundle.getString("operation");
        if (!TextUtils.isEmpty(operation)) {

            FragmentManager fm = ((KidH5Activity) context).getSupportFragmentManager();
            KidH5Fragment fragment = (KidH5Fragment) fm.findFragmentByTag("h5_fragment_tag");
            Bundle params = new Bundle();
            params.putInt("provideId", fragment.provideId());
            params.putString("scanurl", TextUtils.equals("1", operation) ? "" : bundle.getString("scanurl"));
            Router.getInstance().build("lsscan").with(params).navigation(context);
        } else {
            ToastUtil.showToast(context.getApplicationContext(), "");
        }
    }

    /**
     * Runs the page's callback with an integer result, which printLabel sets to 1 for success and
     * 0 for failure. It does nothing when the callback is empty, the context is not an
     * AppH5Activity, or the WebView is null.
     */
    private void exeJsMethod(Context context, String callback, int res) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        if (context instanceof AppH5Activity) {
            KidH5Activity activity = (KidH5Activity) context;
            if (activity.getWebview() != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    activity.getWebview().loadUrl(String.format("javascript:" + callback + "", res));
                } else {
                    activity.getWebview().evaluateJavascript(String.format("javascript:" + callback + "", res), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Maps argument type names to classes for the reflective lookup in
     * jsCanExecuteNativeSyncHandle. It is filled once by the static block below and is public and
     * mutable.
     */
    public static Map<String, Class<?>> paramTypes = new HashMap<>();

    static {
        paramTypes.put("", String.class);
        paramTypes.put("", Integer.class);
        paramTypes.put("", Float.class);
        paramTypes.put("", Double.class);
        paramTypes.put("", Object.class);
        paramTypes.put("", Bundle.class);
        paramTypes.put("", Context.class);
    }
}
