/*
 * Shows payment details as rows of the pos_paid_item layout, each with the payment name and a
 * colon, then the paid amount formatted by NumberFormatUtils with a "¥" prefix.
 */
package app.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PayReportModel;

import app.adapter.BaseListAdapter;
import app.util.NumberFormatUtils;

public class PayDetailAdapter extends BaseListAdapter<PayReportModel.PayDetails> {

    public class ViewHolder2 {
        public TextView typeView;
        public TextView priceView;

        public ViewHolder2(View v) {
            this.typeView = (TextView) v.findViewById(R.id.type);
            this.priceView = (TextView) v.findViewById(R.id.price);
        }
    }

    public PayDetailAdapter(Context mContext) {
        super(mContext, R.layout.pos_paid_item);
    }

    @Override
    public int getCount() {
        // The row count is the base class's data size, so the rows always match the items held in
        // data.
        return getDataSize();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean isPage) {
        // convertView must already be an inflated row that holds the type and price views, because
        // a new holder looks them up on every call and nothing here inflates a view.
        ViewHolder2 mHolder = new ViewHolder2(convertView);
        PayReportModel.PayDetails _data = data.get(position);
        mHolder.typeView.setText(_data.getPayment_name() + ":");
        mHolder.priceView.setText("¥" + NumberFormatUtils.formatLongAmount(_data.getPay_money(), false));
        return convertView;
    }

}
