/*
 * Runs native methods that web page script requests by name. handleJs parses a JSON call into a
 * JsCall and its Param list, and validates the type codes and values. It then packs the Params
 * into a Bundle and builds an argument array from the one-letter codes in paramTypes. Finally it
 * reflectively invokes the named method, either on the given target or on a new instance of a
 * named IJsMethod class. Most of the handler's own IJsMethod overrides forward to KidH5Fragment
 * when the receiver is one, or return a fixed default otherwise; a few work from the Context and
 * Bundle alone.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import common.CalendarUtils;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;
import app.account.SdkRegistry;
import app.core2.ServiceHub;
import app.push.PushResponse2;
import app.router.WebParams;
import app.url.UrlInterceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quarinex.component.h5.event.H52NativeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle2.LifecycleProvider;

import base.BaseModel;

/**
 * handleJs creates an instance of this class when targetClass names it. That path needs a
 * no-argument constructor, which this class has implicitly because it declares none.
 */
public class HZWJsHandler implements IJsMethod, BaseModel {

    /**
     * The same one-letter codes serve as methodArgsTypes entries and as parmClass values. In
     * methodArgsTypes, t, c and b receive the target, the Context and the built Bundle; s, i, f
     * and d only select a parameter class, and their argument slots are passed as null.
     */
    public static final String TYPE_D = "d";
    public static final String TYPE_F = "f";
    public static final String TYPE_C = "c";
    public static final String TYPE_S = "s";
    public static final String TYPE_I = "i";
    public static final String TYPE_T = "t";
    public static final String TYPE_B = "b";

    public static final String TARGET_CLASS_SELF = "self";

    /**
     * Maps each code to the exact class that reflective lookup requires, so a method taking int or
     * Activity matches neither i nor c. handleJs and both isValid methods read it, and any entry
     * added to this public static map becomes an accepted code.
     */
    public static Map<String, Class<?>> paramTypes = new HashMap<>();

    static {
        paramTypes.put(TYPE_S, String.class);
        paramTypes.put(TYPE_I, Integer.class);
        paramTypes.put(TYPE_F, Float.class);
        paramTypes.put(TYPE_D, Double.class);
        paramTypes.put(TYPE_T, Object.class);
        paramTypes.put(TYPE_B, Bundle.class);
        paramTypes.put(TYPE_C, Context.class);
    }

    /**
     * Returns the invoked method's result, or null when the Context or data is empty, validation
     * fails, the name is not an IJsMethod method, the class is not an IJsMethod, or a caught
     * exception occurs, including one thrown inside the invoked method. Example: targetClass self,
     * methodName getItem, methodArgsTypes "t,b" and Param {k, s, v} build a Bundle with k mapped
     * to "v", argTypes [Object, Bundle] and arguments [target, bundle], returning
     * target.getItem(target, bundle).
     */
    public static Object handleJs(Object target, Context c, String data) {
        if (c != null) {
            if (!TextUtils.isEmpty(data)) {
                try {

                    // JSON keys match JsCall's public fields; malformed text throws JSONException,
                    // which is caught below.
                    JsCall jsCall = JSON.parseObject(data, JsCall.class);
                    if (jsCall.isValid()) {
                        // One Bundle collects every Param and is passed only to slots coded b, so
                        // a call without a b code ignores its Params.
                        Bundle b = new Bundle();

                        String targetClass = jsCall.getTargetClass();
                        String methodName = jsCall.getMethodName();
                        List<Param> parm = jsCall.getParm();
                        if (parm != null && !parm.isEmpty()) {
                            for (Param param : parm) {
                                String clazz = param.getParmClass();
                                // Params coded t, c or b pass validation but match none of these
                                // branches, so they add nothing; a repeated parmKey overwrites the
                                // earlier value.
                                if (TYPE_S.equals(clazz)) {
                                    b.putString(param.getParmKey(), param.getParmValue());
                                } else if (TYPE_I.equals(clazz)) {
                                    // isValid admits only digit strings, but a value past the int
                                    // range, such as "3000000000", still throws
                                    // NumberFormatException. That type is caught below and the
                                    // call gives null.
                                    b.putInt(param.getParmKey(), Integer.parseInt(param.getParmValue()));
                                } else if (TYPE_F.equals(clazz)) {
                                    // isValid already demands digits only, so "1.5" or "-2" never
                                    // reaches this parse, while "15" becomes 15.0f.
                                    b.putFloat(param.getParmKey(), Float.parseFloat(param.getParmValue()));
                                } else if (TYPE_D.equals(clazz)) {
                                    b.putDouble(param.getParmKey(), Double.parseDouble(param.getParmValue()));
                                }
                            }
                        }

                        // Each code's position is the parameter position: "c,b" looks for
                        // m(Context, Bundle) and passes (c, b).
                        String[] methodParams = jsCall.getMethodArgsTypesAsArray();
                        int length = methodParams.length;
                        // Slots coded s, i, f or d stay null, because the loop below fills only t,
                        // c and b.
                        Object[] parmList = new Object[length];
                        Class[] argTypes = new Class[length];
                        for (int i = 0; i < length; i++) {
                            String argType = methodParams[i];
                            // This lookup cannot yield null, since isValid rejected unknown codes;
                            // split also drops trailing empty pieces, so "t,b," still gives two
                            // codes.
                            argTypes[i] = paramTypes.get(argType);
                            if (TYPE_T.equals(argType)) {
                                parmList[i] = target;
                            } else if (TYPE_C.equals(argType)) {
                                parmList[i] = c;
                            } else if (TYPE_B.equals(argType)) {
                                parmList[i] = b;
                            }
                        }

                        //"self"调用target自身的方法，否则新建targetClass的实例
                        boolean isSelf = TARGET_CLASS_SELF.equals(targetClass);

                        //只允许调用IJsMethod中声明的方法
                        IJsMethod.class.getMethod(methodName, argTypes);

                        // Loading with initialize false means the named class's static
                        // initializers do not run before the IJsMethod check below can reject it.
                        Class<?> clsAtr = isSelf ? target.getClass()
                                : Class.forName(targetClass, false, HZWJsHandler.class.getClassLoader());
                        // Only a named class must implement IJsMethod; for a self target, only the
                        // method name and types were checked against IJsMethod above.
                        if (!isSelf && !IJsMethod.class.isAssignableFrom(clsAtr)) {
                            return null;
                        }
                        // A named class needs an accessible no-argument constructor, otherwise the
                        // caught NoSuchMethodException gives null. Each call builds a new
                        // instance, so no state carries over between calls.
                        Object object = isSelf ? target : clsAtr.getDeclaredConstructor().newInstance();
                        // The public method of that name, declared or inherited (a "self"
                        // target is often a subclass of the fragment that declares it).
                        Method atrMethod = clsAtr.getMethod(methodName, argTypes);
                        if (!Modifier.isPublic(atrMethod.getModifiers())) {
                            atrMethod.setAccessible(true);
                        }
                        // A void method makes invoke return null, the same value as a failed call,
                        // so callers cannot tell the two apart.
                        return atrMethod.invoke(object, parmList);

                    }
                } catch (JSONException
                        | InstantiationException
                        | IllegalAccessException
                        | ClassNotFoundException
                        | NoSuchMethodException
                        | InvocationTargetException
                        | NumberFormatException e) {
                }
            }
        }
        return null;
    }

    /**
     * Forwards only to a KidH5Fragment; a null v fails the instanceof test, so no separate null
     * check is needed.
     */
    @Override
    public void setChannelConfig(Object v, Bundle b) {
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).setChannelConfig(v, b);
        }
    }

    @Override
    public void saveHistoryPoolID(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).saveHistoryPoolID(v, b);
        }
    }

    @Override
    public void clearActivityID(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).clearActivityID(v, b);
        }
    }

    @Override
    public void getgps(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).getgps(v, b);
        }
    }

    /**
     * Falls back to "" rather than null, unlike getItem below, which returns null in the same
     * case.
     */
    @Override
    public String getActivityID(Object v, Bundle b) {
        if (v == null) return "";
        if (v instanceof KidH5Fragment) {
            return ((KidH5Fragment) v).getActivityID(v, b);
        }
        return "";
    }

    @Override
    public String getBabyInfo(Object v, Bundle b) {
        if (v == null) return "";
        if (v instanceof KidH5Fragment) {
            return ((KidH5Fragment) v).getBabyInfo(v, b);
        }
        return "";
    }

    @Override
    public void setItem(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).setItem(v, b);
        }
    }

    @Override
    public String getItem(Object v, Bundle b) {
        if (v == null) return null;
        if (v instanceof KidH5Fragment) {
            return ((KidH5Fragment) v).getItem(v, b);
        }
        return null;
    }

    @Override
    public void hideNavigationBar(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).hideNavigationBar(v, b);
        }
    }

    /**
     * The height is returned as a string, with "0" as the fallback when v is not a KidH5Fragment.
     */
    @Override
    public String getPhoneNavibarHeight(Object v, Bundle b) {
        if (v == null) return "0";
        if (v instanceof KidH5Fragment) {
            return ((KidH5Fragment) v).getPhoneNavibarHeight(v, b);
        }
        return "0";
    }

    /**
     * Unlike the other fragment handlers, this one computes the value itself: the NetworkUtils
     * status bar height divided by the screen density, so 72 at density 3.0 gives "24.0". A
     * fragment whose getContext returns null gets "0".
     */
    @Override
    public String getPhoneNotchHeight(Object v, Bundle b) {
        if (v == null) return "0";
        if (v instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) v).getContext();
            if (context != null) {
                float density = context.getResources().getDisplayMetrics().density;
                return String.valueOf(NetworkUtils.getStatusBarHeight() / density);
            }
        }
        return "0";
    }

    @Override
    public void kwControlLeftButton(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwControlLeftButton(v, b);
        }
    }

    @Override
    public void kwOpenAr(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwOpenAr(v, b);
        }
    }

    /**
     * Only an Activity that also implements LifecycleProvider is handled; it is passed on with the
     * bundle's url string. Any other Context is silently ignored.
     */
    @Override
    public void kwDownloadPic(Context c, Bundle b) {
        if (b != null && c != null && c instanceof Activity) {
            if (c instanceof LifecycleProvider) {
                LifecycleProvider provider = (LifecycleProvider) c;
                String url = b.getString("url");
                ImageFileUtils.requestStoragePermissionAndSave((Activity) c, provider, url);
            }
        }
    }

    @Override
    public void kwWebViewScreenshot(Object v) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwWebViewScreenshot(v);
        }
    }

    @Override
    public void kwLogout(Object v) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwLogout(v);
        }
    }

    /**
     * Needs no receiver: the non-empty data string goes to SdkRegistry's track client, and nothing
     * happens if the registry or its client is absent.
     */
    @Override
    public void kwInsertTrackRecord(Context c, Bundle b) {
        if (b == null) return;
        String data = b.getString("data");
        if (TextUtils.isEmpty(data)) return;
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getTrackClient() != null) {
            SdkRegistry.getInstance().getTrackClient().insertRecord(data);
        }
    }

    /**
     * The fallback is the string "false", not a boolean.
     */
    @Override
    public String invokeKnowledgeLibrary(Object v, Bundle b) {
        if (v == null) return "false";
        if (v instanceof KidH5Fragment) {
            return ((KidH5Fragment) v).invokeKnowledgeLibrary(v, b);
        }
        return "false";
    }

    @Override
    public void openKnowledgeBox(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).openKnowledgeBox(v, b);
        }
    }

    /**
     * A null Bundle stops forwarding here, as does a null or non-fragment receiver.
     */
    @Override
    public void controlRightAction(Object v, Bundle b) {
        if (v != null && b != null && v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).controlRightAction(v, b);
        }
    }

    @Override
    public void controlFunction(Object v, Bundle b) {
        if (v != null && b != null && v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).controlFunction(v, b);
        }
    }

    @Override
    public void postRealNameInfoUpdate(Object v) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).postRealNameInfoUpdate(v);
        }
    }

    @Override
    public void kwLocalNotification(Object v, Bundle b) {
        if (v != null && b != null && v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwLocalNotification(v, b);
        }
    }

    @Override
    public void controlCopyText(Object v, Bundle b) {
        if (v != null && b != null && v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).controlCopyText(v, b);
        }
    }

    /**
     * The phone value is only checked for presence here; the fragment receives the whole Bundle,
     * not the extracted string.
     */
    @Override
    public void kwCallPhone(Object v, Bundle b) {
        if (v == null || b == null) return;
        String phone = b.getString("phone");
        if (TextUtils.isEmpty(phone)) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwCallPhone(v, b);
        }
    }

    /**
     * Needs no receiver or Context; the data string, possibly null, is wrapped in an
     * H52NativeEvent and handed to ServiceHub.register.
     */
    @Override
    public void invokeNativeEvent(Context c, Bundle b) {
        if (b != null) {
            String data = b.getString("data");
            ServiceHub.register(new H52NativeEvent(data));
        }
    }

    @Override
    public void openMiniProgramWithUserName(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).openMiniProgramWithUserName(v, b);
        }
    }

    @Override
    public void kwSaveImageWithBase64(Object v, Bundle b) {
        if (v != null && b != null && v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwSaveImageWithBase64(v, b);
        }
    }

    @Override
    public void openWeiXin(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).openWeiXin(v, b);
        }

    }

    @Override
    public void closeSelf(Object v) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).closeSelf(v);
        }
    }

    /**
     * Delegates to the two-argument form with a null Bundle.
     */
    @Override
    public void invokeAppShare(Object v) {
        invokeAppShare(v, null);
    }

    @Override
    public void invokeAppShare(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).invokeAppShare(v, b);
        }
    }

    @Override
    public void initiateRefresh(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).initiateRefresh(v, b);
        }
    }

    @Override
    public void selectStore(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).selectStore(v, b);
        }
    }

    @Override
    public void kwRefreshStoreCookie(Object v, Bundle b) {
        if (v == null) return;
        if (v instanceof KidH5Fragment) {
            ((KidH5Fragment) v).kwRefreshStoreCookie(v, b);
        }
    }

    /**
     * The command comes from key_router_cmd, and kwOpenRouter also receives the whole Bundle,
     * including that key.
     */
    @Override
    public void openRouter(Context c, Bundle b) {
        if (c != null && b != null) {
            String routerCmd = b.getString("key_router_cmd");
            if (TextUtils.isEmpty(routerCmd)) return;
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                SdkRegistry.getInstance().getRouter().kwOpenRouter(c, routerCmd, b);
            }
        }
    }

    /**
     * data must be JSON for PushResponse2, and a response without data is ignored. Malformed text
     * throws JSONException from this method; reached through handleJs, that exception arrives
     * wrapped in InvocationTargetException and yields null there.
     */
    @Override
    public void controlCalendar(Context c, Bundle b) {
        if (c == null || b == null) return;
        String data = b.getString("data");
        PushResponse2 response = JSON.parseObject(data, PushResponse2.class);
        if (response == null || response.getData() == null) return;
        CalendarUtils.handleCalendar(c, response);
    }

    /**
     * Handles only an UrlInterceptor.InterceptorContext receiver. The key_router_link URL goes to
     * the registry's interceptor, with an anonymous UrlInterceptor as the last argument. When that
     * interceptor runs, it opens the kwh5 route with a WebParams bundle carrying the URL and
     * returns true, or returns false when no router is registered.
     */
    @Override
    public void openInterrupter(Object v, Bundle b) {
        if (v instanceof UrlInterceptor.InterceptorContext) {
            final String routeUrl = b.getString("key_router_link");
            if (TextUtils.isEmpty(routeUrl)) return;
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getInterceptor() != null) {
                UrlInterceptor.InterceptorContext ctx = (UrlInterceptor.InterceptorContext) v;
                SdkRegistry.getInstance().getInterceptor().intercept(ctx, routeUrl, null, new UrlInterceptor() {
                    @Override
                    public boolean intercept(UrlInterceptor.InterceptorContext interceptorContext, String url, String transferPath, UrlInterceptor nextInterceptor) {
                        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                            WebParams params = new WebParams();
                            params.setUrl(url);
                            SdkRegistry.getInstance().getRouter().kwOpenRouter(interceptorContext.provideContext(), "kwh5", params.toBundle());
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * One named value from the call, added to the shared Bundle under parmKey with the type named
     * by parmClass.
     */
    public static class Param {
        public String parmKey;
        public String parmClass;
        public String parmValue;

        /**
         * All three fields must be non-empty and parmClass a known code. For i, f and d the value
         * must be digits only, so "42" passes while "-42", "4.2" and " 42" fail. One failing Param
         * makes the whole JsCall invalid.
         */
        public boolean isValid() {

            if (TextUtils.isEmpty(parmClass) || TextUtils.isEmpty(parmKey) || TextUtils.isEmpty(parmValue)) {
                return false;
            }

            if (paramTypes != null) {
                if (!paramTypes.containsKey(parmClass)) {
                    return false;
                }
            }

            return !(TYPE_I.equals(parmClass) || TYPE_F.equals(parmClass) || TYPE_D.equals(parmClass)) ||
                    TextUtils.isDigitsOnly(parmValue);
        }

        public String getParmClass() {
            return parmClass;
        }

        public String getParmKey() {
            return parmKey;
        }

        public String getParmValue() {
            return parmValue;
        }

        public void setParmClass(String parmClass) {
            this.parmClass = parmClass;
        }

        public void setParmKey(String parmKey) {
            this.parmKey = parmKey;
        }

        public void setParmValue(String parmValue) {
            this.parmValue = parmValue;
        }
    }

    /**
     * Deserialized form of one script call; isValid must pass before handleJs uses its fields.
     */
    public static class JsCall {
        public static final String SEPARATOR = ",";
        public String targetClass;
        public String methodName;
        public String methodType;
        public String methodArgsTypes;
        public List<Param> parms;

        /**
         * Requires targetClass, methodName, every comma-separated code in methodArgsTypes to be
         * known, and every Param to be valid. An absent argument list is allowed, but "s,,b" fails
         * because its empty middle piece is not a code.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(targetClass)) {
                return false;
            }

            if (TextUtils.isEmpty(methodName)) {
                return false;
            }


            if (!TextUtils.isEmpty(methodArgsTypes)) {
                String[] methodParms = methodArgsTypes.split(",");
                for (String typeCode : methodParms) {
                    if (paramTypes != null) {
                        if (!paramTypes.containsKey(typeCode)) {
                            return false;
                        }
                    }
                }
            }

            if (parms != null && !parms.isEmpty()) {

                for (Param param : parms) {
                    if (!param.isValid()) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Splits on the same separator that isValid uses, so the codes checked there are exactly
         * the codes used here. An empty string gives a zero-length array, which makes handleJs
         * look for a method with no parameters.
         */
        public String[] getMethodArgsTypesAsArray() {
            if (TextUtils.isEmpty(methodArgsTypes)) {
                return new String[0];
            } else {
                return methodArgsTypes.split(SEPARATOR);
            }
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMethodType() {
            return methodType;
        }

        /**
         * Never returns null; an absent list becomes a new empty list, so additions to it are not
         * kept.
         */
        public List<Param> getParm() {
            return parms == null ? new ArrayList<Param>() : this.parms;
        }

        public String getTargetClass() {
            return targetClass;
        }

        public void setMethodArgsTypes(String methodArgsTypes) {
            this.methodArgsTypes = methodArgsTypes;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setMethodType(String methodType) {
            this.methodType = methodType;
        }

        public void setParm(List<Param> parm) {
            this.parms = parm;
        }

        public void setTargetClass(String targetClass) {
            this.targetClass = targetClass;
        }
    }

}
