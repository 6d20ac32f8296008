/*
 * Stores one document record as a greenDAO row in DOCUMENT_DATA_MODEL, keyed by an
 * auto-incremented id. When a row is written, the converters in JsonConverters turn five object
 * properties into JSON text columns: a user, two store details and two plan details. They parse
 * those columns back when the row is read. The download, upload and save markers are stored as
 * plain text. Fields are filled only through the full constructor or the setters, and the class
 * holds no logic of its own.
 */
package com.telvivio.model_offline_check.daomodel;

import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "DOCUMENT_DATA_MODEL")
public class DocumentDataModel {

    /**
     * Null on a new instance, and greenDAO assigns the next key on insert when the id is null. A
     * non-null id makes insertOrReplace overwrite the row with that key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored as one JSON text column. A null user becomes a null column rather than JSON text, and
     * reads back as null.
     */
    @Convert(converter = JsonConverters.UserInfoConverter.class, columnType = String.class)
    private UserInfoModel userInfo;
    @Convert(converter = JsonConverters.StoreInfoConverter.class, columnType = String.class)
    private StoreInfo deptDetail;
    @Convert(converter = JsonConverters.PlanConverter.class, columnType = String.class)
    private DataModel planDetail;
    /**
     * Uses the same converter as deptDetail, so both columns hold the same JSON shape and both
     * read back as a StoreInfo.
     */
    @Convert(converter = JsonConverters.StoreInfoConverter.class, columnType = String.class)
    private StoreInfo replayDeptDetail;
    /**
     * Shares PlanConverter with planDetail, so a change to DataModel's fields changes what both
     * columns parse into. Gson ignores keys in stored JSON that the class no longer has.
     */
    @Convert(converter = JsonConverters.PlanConverter.class, columnType = String.class)
    private DataModel replayPlanDetail;
    /**
     * Times and counts are kept as text exactly as given, and nothing here parses or checks them.
     * Arithmetic on a count such as "3" needs a parse to a number first.
     */
    private String downLoadTime;
    private String downLoadNum;
    private String upLoadTime;
    private String upLoadNum;
    /**
     * The re-prefixed fields mirror the four above one for one, giving a second set of download
     * and upload markers beside the first.
     */
    private String reDownLoadTime;
    private String reDownLoadNum;
    private String reUpLoadTime;
    private String reUpLoadNum;
    private String replaySaveTime;

    /**
     * Takes every property in declaration order, id first. A new field must be added here at the
     * same position so the argument list keeps matching the fields.
     */
    public DocumentDataModel(Long id, UserInfoModel userInfo, StoreInfo deptDetail, DataModel planDetail, StoreInfo replayDeptDetail, DataModel replayPlanDetail, String downLoadTime, String downLoadNum, String upLoadTime, String upLoadNum, String reDownLoadTime, String reDownLoadNum, String reUpLoadTime, String reUpLoadNum, String replaySaveTime) {
        this.id = id;
        this.userInfo = userInfo;
        this.deptDetail = deptDetail;
        this.planDetail = planDetail;
        this.replayDeptDetail = replayDeptDetail;
        this.replayPlanDetail = replayPlanDetail;
        this.downLoadTime = downLoadTime;
        this.downLoadNum = downLoadNum;
        this.upLoadTime = upLoadTime;
        this.upLoadNum = upLoadNum;
        this.reDownLoadTime = reDownLoadTime;
        this.reDownLoadNum = reDownLoadNum;
        this.reUpLoadTime = reUpLoadTime;
        this.reUpLoadNum = reUpLoadNum;
        this.replaySaveTime = replaySaveTime;
    }

    /**
     * Leaves every field null, id included, so an instance built this way is inserted as a new
     * row.
     */
    public DocumentDataModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserInfoModel getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public StoreInfo getDeptDetail() {
        return this.deptDetail;
    }

    public void setDeptDetail(StoreInfo deptDetail) {
        this.deptDetail = deptDetail;
    }

    public DataModel getPlanDetail() {
        return this.planDetail;
    }

    public void setPlanDetail(DataModel planDetail) {
        this.planDetail = planDetail;
    }

    public StoreInfo getReplayDeptDetail() {
        return this.replayDeptDetail;
    }

    public void setReplayDeptDetail(StoreInfo replayDeptDetail) {
        this.replayDeptDetail = replayDeptDetail;
    }

    public DataModel getReplayPlanDetail() {
        return this.replayPlanDetail;
    }

    public void setReplayPlanDetail(DataModel replayPlanDetail) {
        this.replayPlanDetail = replayPlanDetail;
    }

    public String getDownLoadTime() {
        return this.downLoadTime;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public String getDownLoadNum() {
        return this.downLoadNum;
    }

    public void setDownLoadNum(String downLoadNum) {
        this.downLoadNum = downLoadNum;
    }

    public String getUpLoadTime() {
        return this.upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public String getUpLoadNum() {
        return this.upLoadNum;
    }

    public void setUpLoadNum(String upLoadNum) {
        this.upLoadNum = upLoadNum;
    }

    public String getReDownLoadTime() {
        return this.reDownLoadTime;
    }

    public void setReDownLoadTime(String reDownLoadTime) {
        this.reDownLoadTime = reDownLoadTime;
    }

    public String getReDownLoadNum() {
        return this.reDownLoadNum;
    }

    public void setReDownLoadNum(String reDownLoadNum) {
        this.reDownLoadNum = reDownLoadNum;
    }

    public String getReUpLoadTime() {
        return this.reUpLoadTime;
    }

    public void setReUpLoadTime(String reUpLoadTime) {
        this.reUpLoadTime = reUpLoadTime;
    }

    public String getReUpLoadNum() {
        return this.reUpLoadNum;
    }

    public void setReUpLoadNum(String reUpLoadNum) {
        this.reUpLoadNum = reUpLoadNum;
    }

    public String getReplaySaveTime() {
        return this.replaySaveTime;
    }

    public void setReplaySaveTime(String replaySaveTime) {
        this.replaySaveTime = replaySaveTime;
    }
}
