/*
 * Records one method call: the current object and its class name, the class and method names, a
 * static flag, the argument values and their classes, the return type and a line number. It can
 * also hold position fields and an attached EventInfo and ExceptionInfo. Of the two constructors,
 * one leaves the position fields null and the other sets them. Neither sets eventInfo or
 * exceptionInfo; only their setters do. toString nests the attached objects' own output.
 */
package com.quarinex.monitor.model;

import java.util.Arrays;

public class MethodInfo {
    /**
     * A strong reference, so the object stays reachable for as long as this MethodInfo does.
     */
    public Object current;
    public String currentClassName;
    public String className;
    public String methodName;
    public boolean isStatic;
    /**
     * The constructors, setters and getters store and return these arrays directly, so a caller
     * who changes an array changes what this object holds.
     */
    public Object[] params;
    public Class[] paramsClassTypes;
    public Class returnType;
    public int methodLineNumber;

    public String positionId;
    public String positionParam;
    public String hserecomKey;

    public EventInfo eventInfo;
    public ExceptionInfo exceptionInfo;

    /**
     * positionId, positionParam and hserecomKey stay null here; the twelve-argument constructor
     * sets them.
     */
    public MethodInfo(Object current, String currentClassName, String className, String methodName, boolean isStatic,
                      Object[] params, Class[] paramsClassTypes, Class returnType, int methodLineNumber) {
        this.current = current;
        this.currentClassName = currentClassName;
        this.className = className;
        this.methodName = methodName;
        this.isStatic = isStatic;
        this.params = params;
        this.paramsClassTypes = paramsClassTypes;
        this.returnType = returnType;
        this.methodLineNumber = methodLineNumber;
    }

    public String getClassName() {
        return className;
    }

    public Object getCurrent() {
        return current;
    }

    public String getCurrentClassName() {
        return currentClassName;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public ExceptionInfo getExceptionInfo() {
        return exceptionInfo;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public int getMethodLineNumber() {
        return methodLineNumber;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getParams() {
        return params;
    }

    public Class[] getParamsClassTypes() {
        return paramsClassTypes;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionParam() {
        return positionParam;
    }

    public Class getReturnType() {
        return returnType;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCurrent(Object current) {
        this.current = current;
    }

    public void setCurrentClassName(String currentClassName) {
        this.currentClassName = currentClassName;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setExceptionInfo(ExceptionInfo exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setHserecomKey(String hserecomKey) {
        this.hserecomKey = hserecomKey;
    }

    public void setMethodLineNumber(int methodLineNumber) {
        this.methodLineNumber = methodLineNumber;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setParamsClassTypes(Class[] paramsClassTypes) {
        this.paramsClassTypes = paramsClassTypes;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionParam(String positionParam) {
        this.positionParam = positionParam;
    }

    public void setReturnType(Class returnType) {
        this.returnType = returnType;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    /**
     * Arrays.toString prints null arrays as "null". When eventInfo or exceptionInfo is null, its
     * line reduces to two spaces.
     */
    @Override
    public String toString() {
        return "MethodInfo{\n" +
                "  current=" + current + ",\n" +
                "  currentClassName='" + currentClassName + '\'' + ",\n" +
                "  className='" + className + '\'' + ",\n" +
                "  methodName='" + methodName + '\'' + ",\n" +
                "  isStatic=" + isStatic + ",\n" +
                "  params=" + Arrays.toString(params) + ",\n" +
                "  paramsClassTypes=" + Arrays.toString(paramsClassTypes) + ",\n" +
                "  returnType=" + returnType + ",\n" +
                "  methodLineNumber=" + methodLineNumber + ",\n" +
                "  " + (eventInfo == null ? "" : (eventInfo.toString() + ",\n")) +
                "  " + (exceptionInfo == null ? "" : (exceptionInfo.toString() + ",\n")) +
                '}';
    }

    /**
     * Same as the nine-argument constructor, and it also fills the three position fields.
     */
    public MethodInfo(Object current, String currentClassName, String className, String methodName, boolean isStatic, Object[] params, Class[] paramsClassTypes, Class returnType, int methodLineNumber, String positionId, String positionParam, String hserecomKey) {
        this.current = current;
        this.currentClassName = currentClassName;
        this.className = className;
        this.methodName = methodName;
        this.isStatic = isStatic;
        this.params = params;
        this.paramsClassTypes = paramsClassTypes;
        this.returnType = returnType;
        this.methodLineNumber = methodLineNumber;
        this.positionId = positionId;
        this.positionParam = positionParam;
        this.hserecomKey = hserecomKey;
    }
}
