/*
 * Feeds a pinned-section list with two kinds of rows taken from one LSMemberModel list: type 0
 * rows are group headers showing a name, and type 1 rows show a member's avatar, name and first
 * role. getItemViewType reads each model's type, getView inflates the matching layout and fills
 * it, and a click on a member row is passed to the listener with its position. Every row reports
 * itself as disabled, so member clicks arrive only through the listener set on each row view.
 */
package app.member.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.RdListBean;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MemberListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{


    public Context context;
    //分组的layout
    public int itemLayoutRes;
    //成员的layout
    public int memberLayoutRes;
    public List<LSMemberModel> members;
    public OnMemberClickListener listener;

    public MemberListAdapter(Context context, int itemLayoutRes,int memberLayoutRes, List<LSMemberModel> members,OnMemberClickListener listener) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
        this.memberLayoutRes = memberLayoutRes;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public LSMemberModel getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1 to match getViewTypeCount of 2; getView fills only those two types
        // and hands back the given convertView unchanged for any other value.
        return members.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int i = getItemViewType(position);

        if (i == 0) {
            // A new view is inflated on every call, ignoring convertView, and with a null parent
            // the root element's layout_ attributes from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(itemLayoutRes,null);
            TypeFaceTextView headTool = (TypeFaceTextView) convertView.findViewById(R.id.tv_szm);
            headTool.setText(getItem(position).getName());
        }

        if (i == 1) {
            convertView = LayoutInflater.from(context).inflate(memberLayoutRes,null);

            ImageView headView = (ImageView) convertView.findViewById(R.id.headview);
            TextView name = (TypeFaceTextView) convertView.findViewById(R.id.name);
            TextView job = (TypeFaceTextView) convertView.findViewById(R.id.job);
            // Glide shows the avatar placeholder while the picture loads and caches it on disk
            // under the ALL strategy.
            Glide.with(context).load(getItem(position).getPicUrl()).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(headView);
            name.setText(getItem(position).getName());
            // Shows the first RdListBean as department and role joined by a dash, e.g. department
            // "Sales" and role "Lead" give "Sales-Lead"; an empty role list gives an empty string.
            job.setText(getItem(position).getRdList().size()>0?((RdListBean) getItem(position).getRdList().get(0)).getDeptName()+"-"+((RdListBean) getItem(position).getRdList().get(0)).getRoleName():"");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured as final, so the callback gets the index this row was
                    // built for.
                    listener.onMemberClick(position);

                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only position 0 is pinned, whatever its view type.
        return position == 0;
    }

    public interface OnMemberClickListener{
        void onMemberClick(int position);
    }
}
