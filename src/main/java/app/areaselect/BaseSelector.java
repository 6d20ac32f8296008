package app.areaselect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.json.JSONObject;

/**
 * One row of a form: a selector built from its field description (JSON), shown in the row
 * container oldBillNumber. A description with a preset "value" makes the row fixed to it.
 */
public abstract class BaseSelector extends LinearLayout {

    public final Context mContext;
    public final JSONObject field;
    public final String pid;
    public final RelativeLayout oldBillNumber;
    /** True when the field comes with a preset value: the row shows it and cannot be changed. */
    public final boolean mCommonPresenter;

    public BaseSelector(Context context, JSONObject field, String pid) {
        super(context);
        this.mContext = context;
        this.field = field;
        this.pid = pid;
        setOrientation(VERTICAL);
        oldBillNumber = new RelativeLayout(context);
        addView(oldBillNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCommonPresenter = !TextUtils.isEmpty(getPresetValue());
    }

    /** The field's preset value, "" when it has none. */
    public String getPresetValue() {
        return field == null ? "" : field.optString("value", "");
    }

    public abstract String getKey();

    public abstract boolean isRequired();

    public abstract String getValue();

    public abstract boolean isClearable();
}
