/*
 * Drives an ExpandableListView for picking sold items to return, grouped by order. Each order
 * assemble takes two group slots: an even slot for the order header, whose children are the
 * order's items, and the odd slot after it for a footer row with a detail toggle. Header, footer
 * and item clicks share state through selectedOrderCode, expandedGroup and each item's
 * child-select flag, and they expand or collapse groups on the list view given to the constructor.
 * setList must run before rows are drawn, because the view methods index assembles without a null
 * check.
 */
package app.pos.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble;
import com.quarinex.pos.model.PosVsReturnSelectSaleModel;

import java.math.BigDecimal;
import java.util.List;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

public class SaleReturnAdapter extends BaseExpandableListAdapter {

    /**
     * These are the values getGroupType returns, and getGroupTypeCount's 2 counts both, so the
     * list view recycles header and footer rows separately.
     */
    public int normalGroupType = 0,
            bottomGroupType = 1;

    public ExpandableListView listView;
    public List<PosVsReturnSelectSaleAssemble> assembles;
    /**
     * Order code of the one selected order, or null. Headers and items compare against it when
     * bound, so at most one order's rows show as checked.
     */
    public String selectedOrderCode;
    /**
     * Group last expanded by a header or footer click, or -1 before any.
     */
    public int expandedGroup = -1;

    public SaleReturnAdapter(ExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Assemble i maps to header 2i and footer 2i+1, so assemble 1 fills groups 2 and 3.
        return groupPosition % 2 == 0 ? normalGroupType : bottomGroupType;
    }

    @Override
    public int getGroupCount() {
        // Each assemble counts twice, so 3 assemblies give 6 groups; a null list gives none.
        return assembles == null ? 0 : assembles.size() * 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition % 2 == 0) {
            // Halving the group position recovers the assemble index, so group 4 reads
            // assembles[2].
            PosVsReturnSelectSaleAssemble assemble = (assembles == null) ? null : assembles.get(groupPosition / 2);
            List<PosVsReturnSelectSaleModel> datas = (assemble == null) ? null : assemble.getDatas();
            return datas == null ? 0 : datas.size();
        }
        // Footer slots never have children.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (groupPosition % 2 == 0) ? ((assembles == null) ? null : assembles.get(groupPosition / 2)) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition % 2 == 0) {
            List<PosVsReturnSelectSaleAssemble> assemble = assembles;
            if (assemble == null) {
                return null;
            }
            PosVsReturnSelectSaleAssemble saleAssemble = assemble.get(groupPosition / 2);
            if (saleAssemble == null) {
                return null;
            }
            List<PosVsReturnSelectSaleModel> datas = saleAssemble.getDatas();
            return datas == null ? null : datas.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Each header's id is its position, and every footer shares -1.
        return (groupPosition % 2 == 0) ? groupPosition : -1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the index within the group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The branch follows getGroupType, so a recycled convertView carries the holder type that
        // matches its slot.
        if (getGroupType(groupPosition) == normalGroupType) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_vs_return_select_sale_group_item, null);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // Binding rereads assembles and selectedOrderCode each time, so a redraw shows the
            // current selection.
            groupHolder.bind(groupPosition, assembles.get(groupPosition / 2));
            return convertView;
        }

        BottomHolder bottomHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_vs_return_select_sale_group_bottom_item, null);
            bottomHolder = new BottomHolder(convertView);
            convertView.setTag(bottomHolder);
        } else {
            bottomHolder = (BottomHolder) convertView.getTag();
        }
        // The footer keeps its own position; its toggle acts on the header at position - 1.
        bottomHolder.setData(groupPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only header slots have children. For odd slots the view goes back untouched, and
        // getChildrenCount returning 0 keeps such calls from being made.
        if (groupPosition % 2 == 0) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_vs_return_select_sale_child_item, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            childHolder.bind(groupPosition, assembles.get(groupPosition / 2).getDatas().get(childPosition));
        }
        return convertView;
    }

    /**
     * The header row's click listener is created once with the view, while bind updates position
     * and assemble, so a recycled view always acts on the order it currently shows.
     */
    public class GroupHolder {

        public int position;
        public PosVsReturnSelectSaleAssemble assemble;
        public ImageView selectBox;
        public TextView orderCodeView;
        public TextView orderTimeView;

        public GroupHolder(View v) {
            selectBox = (ImageView) v.findViewById(R.id.iv_select);
            orderCodeView = (TextView) v.findViewById(R.id.tv_order_code);
            orderTimeView = (TextView) v.findViewById(R.id.tv_order_time);
            selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // assemble is null until bind runs, which stops clicks on an unbound view.
                    if (assemble == null || position< 0) {
                        return;
                    }
                    // Checking makes this order the selected one, flags each of its items for
                    // return and expands its group; unchecking clears the selection and the flags
                    // and collapses the group. Flags on another order's items stay set, but their
                    // rows show unchecked because selectedOrderCode no longer matches.
                    selectBox.setSelected(!selectBox.isSelected());
                    if (selectBox.isSelected()) {
                        selectedOrderCode = assemble.getOrderCode();
                        for (int i = 0; i < assemble.getDatas().size();i++) {
                            for (int j = 0; j < assemble.getDatas().size();j++) {
                                assemble.getDatas().get(j).setChildSelect(true);
                            }
                        }
                        // Header clicks keep at most one group expanded by collapsing the one
                        // expanded before.
                        if (expandedGroup >= 0) {
                            listView.collapseGroup(expandedGroup);
                        }
                        expandedGroup = position;
                        listView.expandGroup(position);
                    } else {
                        selectedOrderCode = null;
                        for (int i = 0; i < assemble.getDatas().size();i++) {
                            for (int j = 0; j < assemble.getDatas().size();j++) {
                                assemble.getDatas().get(j).setChildSelect(false);
                            }
                        }
                        listView.collapseGroup(position);
                    }
                }
            });
        }

        public void bind(int pos, PosVsReturnSelectSaleAssemble _assemble) {
            position = pos;
            assemble = _assemble;
            orderCodeView.setText("订单号：" + _assemble.getOrderCode());
            // getOrderTime must not be null, since longValue unboxes it.
            orderTimeView.setText("下单时间：" + DateUtils.formatDateTime(_assemble.getOrderTime().longValue()));
            // The check mark comes from the shared selectedOrderCode and is not stored per row.
            selectBox.setSelected(TextUtils.equals(_assemble.getOrderCode(), selectedOrderCode));
        }

    }

    public class BottomHolder {

        public int position;
        public TextView detailView;

        public BottomHolder(View v) {
            detailView = (TextView) v.findViewById(R.id.tv_detail);
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Footers sit at odd positions, so position is at least 1; the guard keeps
                    // position - 1 a valid header index.
                    if (position <= 0) {
                        return;
                    }
                    // The header's state is read before expandedGroup is collapsed, because the
                    // two may be the same group. Example: with group 2 expanded, clicking footer 3
                    // reads true, collapses 2 and leaves it closed; with group 0 expanded, it
                    // collapses 0, expands 2 and sets expandedGroup to 2.
                    boolean isExpand = listView.isGroupExpanded(position - 1);
                    listView.collapseGroup(expandedGroup);
                    if (isExpand) {
                        listView.collapseGroup(position - 1);
                    } else {
                        expandedGroup = position - 1;
                        listView.expandGroup(position - 1, true);
                    }
                }
            });
        }

        public void setData(int pos) {
            position = pos;
            // The footer's selected state mirrors whether its header group is expanded.
            detailView.setSelected(listView.isGroupExpanded(pos - 1));
        }

    }

    /**
     * Binds one item row of an order. Its listeners read the current model and position, which
     * bind updates, and they write the user's return count and check state back to the model so
     * they survive recycling.
     */
    public class ChildHolder {
        public int position;
        public PosVsReturnSelectSaleModel model;
        public ImageView selectBox;
        public TextView pkgNameView;
        public TextView realPriceView;
        public TextView payedCountView;
        public TextView returnPriceView;
        public TextView returnMoneyView;
        public ImageView subtractButton;
        public TextView countView;
        public ImageView plusButton;
        private String defaultCountText;
        public ChildHolder(View v) {
            selectBox = (ImageView) v.findViewById(R.id.iv_select);
            pkgNameView = (TextView) v.findViewById(R.id.tv_name);
            realPriceView = (TextView) v.findViewById(R.id.tv_payed);
            payedCountView = (TextView) v.findViewById(R.id.tv_payed_count);
            returnPriceView = (TextView) v.findViewById(R.id.tv_price_pre);
            returnMoneyView = (TextView) v.findViewById(R.id.tv_return_money);
            plusButton = (ImageView) v.findViewById(R.id.iv_plus);
            countView = (TextView) v.findViewById(R.id.tv_count);
            // The layout's starting count text is saved once, so bind can restore it for items
            // with no positive user count.
            defaultCountText = countView.getText().toString();
            subtractButton = (ImageView) v.findViewById(R.id.iv_subtract);
            selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model == null) {
                        return;
                    }
                    // Items the model marks as not returnable show their reason and ignore the
                    // click; the plus and minus buttons make the same check.
                    if (!model.getListAfterSaleNoLimit()) {
                        ToastUtil.showToast(plusButton.getContext(), model.getReason());
                        return;
                    }
                    selectBox.setSelected(!selectBox.isSelected());
                    // The count text must parse as an integer. bind sets it from the item's count,
                    // or the layout's own text, and the plus and minus buttons change it.
                    String _count = countView.getText().toString();
                    // The displayed count is saved on the model when the item is checked, so a
                    // later bind shows it again.
                    model.setUserReturnCount(Integer.parseInt(_count));
                    model.setChildSelect(selectBox.isSelected());
                    // selectedOrderCode is worked out again from every item of this order after
                    // this item's flag changes.
                    updateParentSelection();
                    // position + 1 is the footer slot that follows this item's header group, and
                    // its expanded state is toggled.
                    if (listView.isGroupExpanded(position + 1)) {
                        listView.collapseGroup(position + 1);
                    } else {
                        listView.expandGroup(position + 1);
                    }
                }
            });
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model == null) {
                        return;
                    }
                    if (!model.getListAfterSaleNoLimit()) {
                        ToastUtil.showToast(plusButton.getContext(), model.getReason());
                        return;
                    }
                    String _count = countView.getText().toString();
                    // The count stops at getReturnableNum, which must parse as an integer: with
                    // "3" returnable and the count at 3, the click does nothing.
                    if (Integer.parseInt(_count) >= Integer.parseInt(model.getReturnableNum())) {
                        return;
                    }
                    int count = Integer.parseInt(_count) + 1;
                    countView.setText(String.valueOf(count));
                    model.setUserReturnCount(count);
                    // The refund total changes only while the item is checked; an unchecked row
                    // keeps the "0" set by bind.
                    if (selectBox.isSelected()) {
                        showReturnMoney(model.getReturnablePrice(), model.getUserReturnCount());
                    }

                }
            });
            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model == null) {
                        return;
                    }
                    if (!model.getListAfterSaleNoLimit()) {
                        ToastUtil.showToast(plusButton.getContext(), model.getReason());
                        return;
                    }
                    String _count = countView.getText().toString();
                    // The count never goes below 1.
                    if (Integer.parseInt(_count) <= 1) {
                        return;
                    }
                    int count = Integer.parseInt(_count) - 1;
                    countView.setText(String.valueOf(count));
                    model.setUserReturnCount(count);
                    if (selectBox.isSelected()) {
                        showReturnMoney(model.getReturnablePrice(), model.getUserReturnCount());
                    }
                }
            });
        }

        /**
         * The price string is multiplied by the count as a BigDecimal, and longValue drops any
         * fraction. Example: "250" times 3 gives 750, which formatLongMoney then formats.
         */
        private void showReturnMoney(String returnPrice, int returnCount) {
            BigDecimal price = new BigDecimal(returnPrice);
            long money = price.multiply(BigDecimal.valueOf(returnCount)).longValue();
            returnMoneyView.setText(NumberFormatUtils.formatLongMoney(money));
        }

        /**
         * Finds the first assemble whose order code matches this item's. If any of its items is
         * checked, that order becomes the selected one; if none is, or no assemble matches, the
         * selection is cleared.
         */
        private void updateParentSelection() {
            if (model == null) {
                return;
            }
            boolean noSelected = true;
            for (int i = 0; i < assembles.size(); i++) {
                PosVsReturnSelectSaleAssemble assemble = assembles.get(i);
                if (TextUtils.equals(assemble.getOrderCode(), model.getOrderCode())) {
                    for (int j = 0; j < assemble.getDatas().size(); j++) {
                        if (assemble.getDatas().get(j).isChildSelect()) {
                            noSelected = false;
                        }
                    }
                    // Stops at the first matching order, so a later assemble with the same code is
                    // never checked.
                    break;
                }
            }
            if (noSelected) {
                selectedOrderCode = null;
            } else {
                selectedOrderCode = model.getOrderCode();
            }
        }

        public void bind(int pos, PosVsReturnSelectSaleModel _model) {
            position = pos;
            model = _model;
            // An item shows checked only when its order is the selected one and its own flag is
            // set, so flags left over from another order stay hidden.
            selectBox.setSelected(TextUtils.equals(_model.getOrderCode(), selectedOrderCode) && _model.isChildSelect());
            pkgNameView.setText(_model.getPkgName());
            realPriceView.setText(NumberFormatUtils.fenToYuan(_model.getRealPrice()));
            payedCountView.setText(_model.getReturnableNum());
            // A user count of 0 or less shows the layout's default text instead.
            countView.setText(_model.getUserReturnCount() > 0 ? String.valueOf(_model.getUserReturnCount()) : defaultCountText);
            returnPriceView.setText(NumberFormatUtils.fenToYuan(_model.getReturnablePrice()));
            if (selectBox.isSelected()) {
                showReturnMoney(_model.getReturnablePrice(), _model.getUserReturnCount());
            } else {
                // An unchecked item shows the plain text "0", not a formatted amount.
                returnMoneyView.setText("0");
            }

        }
    }

    /**
     * Returns the list the adapter reads, so changes made to its models show on the next redraw.
     */
    public List<PosVsReturnSelectSaleAssemble> getList() {
        return assembles;
    }

    /**
     * Replaces the data and tells the list view to redraw; a null list shows no groups.
     */
    public void setList(List<PosVsReturnSelectSaleAssemble> list) {
        assembles = list;
        notifyDataSetChanged();
    }
}
