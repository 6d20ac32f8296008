/*
 * Singleton that drives the voice broadcast. A background thread fetches unarrived push messages
 * from the server, queues them, speaks them one at a time through SpeakHandler, then reports each
 * spoken message as arrived. Three AtomicBoolean flags gate the loop: startSpeak must be set,
 * speaking holds back the next item until the current speak and report finish, and pauseSpeak
 * idles the loop without ending the thread. failedOrders is shared by the fetch step, which drops
 * messages whose ids it holds, and by the report step, which sends those ids and prunes the
 * confirmed ones. shutdown clears all of this so that a later start creates a fresh thread.
 */
package com.quarinex.pushspeak.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import account.SessionManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.model.PushResponse;
import com.quarinex.pushspeak.model.PushSpeakModel;
import com.quarinex.pushspeak.model.SavePushSpeakResonse;
import com.quarinex.pushspeak.service.PushSpeakApi;
import com.quarinex.pushspeak.service.PushSpeakTimeMonitor;
import com.quarinex.pushspeak.service.PushSpeakUrl;
import com.quarinex.pushspeak.service.RetryDelay;
import com.quarinex.pushspeak.service.SpeakRequestTimeMonitor;
import com.quarinex.pushspeak.speaker.SpeakHandler;

import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppMetaData;

import app.common3.AudioPlayer;

public class SpeakManager implements ISpeakManager {

    /**
     * Holder class. INSTANCE is created when this class is first initialized, normally on the
     * first getInstance call, so construction is lazy without any locking.
     */
    public static class SpeakManagerHandler {
        public static SpeakManager INSTANCE = new SpeakManager();
    }

    /**
     * msgSendIds waiting for an arrival report; fetched messages with these ids are not queued
     * again. Written both from the speak thread and from main-thread report callbacks.
     */
    public List<String> failedOrders;
    /**
     * Non-null only while a loop thread exists. doSpeak checks it to start at most one thread, and
     * shutdown resets it.
     */
    public Thread mSpeakThread;
    public SpeakRunnable mSpeakRunnable;
    public PushSpeakApi speakApi;
    public ISpeakQueue<PushSpeakModel> speakQueue;

    public AtomicBoolean startSpeak;  // 是否开启自动请求打印任务
    public AtomicBoolean pauseSpeak;  // 是否主动暂停自动打印任务
    public AtomicBoolean speaking;     // 正在打印任务中

    private SpeakManager() {
        failedOrders = new ArrayList<>();
        speakApi = RetrofitClient.create(PushSpeakApi.class);
        speakQueue = new SpeakQueue();
        startSpeak = new AtomicBoolean(false);
        pauseSpeak = new AtomicBoolean(false);
        speaking = new AtomicBoolean(false);
    }

    public static SpeakManager getInstance() {
        return SpeakManagerHandler.INSTANCE;
    }

    /**
     * Builds the query for this user's unarrived messages (arriveStatus 0 on the push channel).
     * Without login info, tenantId and receiver are sent as empty strings.
     */
    private Observable<BaseDataEntity4<PushResponse>> createObservable() {
        Map<String, String> params = new HashMap<>();
        params.put("appCode", AppMetaData.getString("BASE_APPCODE"));
        params.put("tenantId", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("receiver", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getEmpId());
        params.put("channelTypeCode", "push");
        params.put("arriveStatus", "0");
        return speakApi.queryRecentMsgList(PushSpeakUrl.URL_GET_RECENT_MSG_LIST, params);
    }

    /**
     * Synchronized with shutdown, so checking and creating the thread cannot interleave with its
     * teardown. A call while a thread exists does nothing.
     */
    private synchronized void doSpeak() {
        if (mSpeakThread == null) {
            mSpeakRunnable = new SpeakRunnable();
            mSpeakThread = new Thread(mSpeakRunnable);
            mSpeakThread.start();
        }
    }


    /**
     * Starts PushSpeakService by action and package. On API 26 and later it must be started as a
     * foreground service, which requires the service to call startForeground soon after starting.
     */
    public void startService() {
        Context context = ExApplication.getInstance();
        Intent intent = new Intent();
        intent.setAction("com.quarinex.pushspeak.service.PushSpeakService");
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void stopService() {
        Context context = ExApplication.getInstance();
        Intent intent = new Intent();
        intent.setAction("com.quarinex.pushspeak.service.PushSpeakService");
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));

        context.stopService(intent);
    }


    /**
     * Clears any pause before starting the thread so the loop can proceed at once; an existing
     * thread is reused.
     */
    private void internalStartSPeak() {
        startSpeak.set(true);
        pauseSpeak.set(false);
        doSpeak();
    }

    @Override
    public ISpeakQueue<PushSpeakModel> getPrintQueue() {
        return speakQueue;
    }

    @Override
    public boolean isEnableSpeak() {
        return startSpeak.get() && !pauseSpeak.get();
    }

    @Override
    public synchronized void shutdown() {
        startSpeak.set(false);
        pauseSpeak.set(false);
        speaking.set(false);
        speakQueue.clean();
        mSpeakRunnable.interrupt();
        mSpeakThread = null;
    }

    @Override
    public void pauseSpeak() {
        if (!startSpeak.get()) {
            return;
        }
        stopService();
        pauseSpeak.set(true);
    }

    @Override
    public void startSpeak() {
        internalStartSPeak();
    }


    public class SpeakRunnable implements Runnable {

        public boolean interrupt;
        public IPushSpeakReprotListener timeListener;
        public PushSpeakModel currentSpeakModel;

        private SpeakRunnable() {
            interrupt = false;
        }

        public void interrupt() {
            this.interrupt = true;
        }

        @Override
        public void run() {
            // The loop never sleeps; while any gate is closed it re-checks at once. When all gates
            // are open it speaks the head of the queue if there is one, and otherwise asks the
            // server for more.
            while (!interrupt) {
                if (!startSpeak.get()) {
                    continue;
                }

                if (speaking.get()) {
                    continue;
                }

                if (pauseSpeak.get()) {
                    continue;
                }

                if (!speakQueue.isEmpty()) {
                    speak();
                } else {
                    autoRequest();
                }
            }
        }

        private void autoRequest() {
            requestNotPrintData(new SpeakRequestTimeMonitor());
        }


        @SuppressLint("CheckResult")
        private void requestNotPrintData(final ISpeakRequestTimeListener listener) {
            if (listener != null) {
                listener.requestStart();
            }
            RetryDelay retryDelay = new RetryDelay(Integer.MAX_VALUE, 30 * 1000);

            Observable.just("")
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String topMsgId) {
                            if (interrupt) {
                                return false;
                            }

                            // Passes when the queue is empty or when speaking is disabled, for
                            // example while paused.
                            return speakQueue.isEmpty() || !isEnableSpeak();
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<BaseDataEntity4<PushResponse>>>() {
                        @Override
                        public ObservableSource<BaseDataEntity4<PushResponse>> apply(String s) {
                            return createObservable();
                        }
                    })
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .flatMap(new Function<BaseDataEntity4<PushResponse>, ObservableSource<List<PushSpeakModel>>>() {
                        @Override
                        public ObservableSource<List<PushSpeakModel>> apply(BaseDataEntity4<PushResponse> entity) {
                            if (listener != null) {
                                listener.requestEnd();
                            }

                            // Only a successful response with at least one result counts. Messages
                            // whose content fails to parse are skipped, and if none parse, the
                            // response is treated as a failure.
                            if (entity != null && entity.isSuccessful() && entity.getContent() != null &&entity.getContent().getResult() != null && entity.getContent().getResult().size() > 0) {
                                List<PushSpeakModel> ordersList = new ArrayList<>();
                                for (PushResponse.ResultBean bean : entity.getContent().getResult()) {
                                    PushSpeakModel orderInfo = PushSpeakUtils.jsonToPushSpeakModel(bean.getContent(), bean.getMsgSendId());
                                    if (orderInfo != null) {
                                        ordersList.add(orderInfo);
                                    }
                                }
                                if (ordersList.isEmpty()) {
                                    return Observable.error(new HttpRetryException(null, 0));
                                }

                                return Observable.just(ordersList);
                            } else {
                                return Observable.error(new HttpRetryException(null, 0));
                            }
                        }
                    })
                    .retryWhen(retryDelay)
                    .map(new Function<List<PushSpeakModel>, List<PushSpeakModel>>() {
                        @Override
                        public List<PushSpeakModel> apply(List<PushSpeakModel> pushSpeakModels) {
                            if (pushSpeakModels.isEmpty()) {
                                return pushSpeakModels;
                            }

                            if (interrupt) {
                                return pushSpeakModels;
                            }

                            // Drops messages that were spoken but whose arrival report is still
                            // pending, so they are not spoken twice.
                            Iterator<PushSpeakModel> it = pushSpeakModels.iterator();
                            while (it.hasNext()) {
                                PushSpeakModel item = it.next();
                                if (failedOrders.contains(item.getMsgSendId())) {
                                    it.remove();
                                }
                            }

                            // interrupt is read again because shutdown may have run during the
                            // request and already cleared the queue.
                            if (!interrupt) {
                                speakQueue.addAll(pushSpeakModels);
                            }

                            if (listener != null && !interrupt) {
                                listener.requestResult(pushSpeakModels);
                            }
                            return pushSpeakModels;
                        }
                    })
                    .map(new Function<List<PushSpeakModel>, Boolean>() {
                        @Override
                        public Boolean apply(List<PushSpeakModel> pushSpeakModels) {
                            return true;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }


        @SuppressLint("CheckResult")
        private void reportPrintState(final String result) {
            timeListener.reportStart(result);
            Map<String, String> params1 = new HashMap<>();
            params1.put("tenantId", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            params1.put("receiver", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getEmpId());
            params1.put("channelTypeCode", "push");
            params1.put("status", "1");
            params1.put("msgSendIds", JSON.toJSONString(failedOrders));
            speakApi.saveArriveStatus(PushSpeakUrl.URL_SAVE_ARRIVE_STATUS, params1)
                    .flatMap(new Function<BaseDataEntity4<SavePushSpeakResonse>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseDataEntity4<SavePushSpeakResonse> entity) {

                            timeListener.reportRetryCount();
                            if (entity != null && entity.isSuccessful() && entity.getContent() != null && entity.getContent().getResult() != null) {
                                for (SavePushSpeakResonse.ResultBean resultBean : entity.getContent().getResult()) {
                                    if (resultBean.getRowCount() == 1 && failedOrders.contains(resultBean.getMsgSendId())) {
                                        failedOrders.remove(failedOrders.indexOf(resultBean.getMsgSendId()));
                                    }
                                }
                                return Observable.just(failedOrders.isEmpty());
                            }
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    })
                    .retryWhen(new RetryDelay(3, 2000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            failedOrders.clear();
                            timeListener.reportSuccess();
                            speaking.set(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            failedOrders.add(currentSpeakModel.getMsgSendId());
                            timeListener.reportFailed();
                            speaking.set(false);
                        }
                    });
        }

        /**
         * Takes the head of the queue and sets speaking so the loop waits. It posts a notification
         * if the model asks for one, then speaks with the media player when an asset named after
         * the model's sound exists, and with the XUNFEI speaker otherwise.
         */
        private void speak() {
            this.currentSpeakModel = speakQueue.poll();
            if (currentSpeakModel == null) {
                return;
            }
            speaking.set(true);
            this.timeListener = new PushSpeakTimeMonitor();

            if (currentSpeakModel.isNeedNotify()) {
                PushSpeakUtils.notifyMessage(ExApplication.getInstance(), currentSpeakModel);
            }

            timeListener.speakStart();
            SpeakHandler.getInstance()
                    .setContent(currentSpeakModel)
                    .setSpeaker(AudioPlayer.assetExists(ExApplication.getInstance(), currentSpeakModel.getSound() + "") ? SpeakHandler.SpeakerType.MEDIA_SPEAKER : SpeakHandler.SpeakerType.XUNFEI_SPEAKER).speak(new ISpeakResultCallBack() {
                @Override
                public void success() {
                    timeListener.speakSuccess();
                    failedOrders.add(currentSpeakModel.getMsgSendId());
                    reportPrintState(new Gson().toJson(failedOrders));
                }

                @Override
                public void fail() {
                    timeListener.speakFailed("");
                    speaking.set(false);
                    speakQueue.addFirst(currentSpeakModel);
                }
            });
        }

    }

}
