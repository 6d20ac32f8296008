/*
 * Binds each parent menu row to its name and a SimpleGridView of its children. Each child cell
 * shows an icon loaded with Glide, which falls back to an empty-menu drawable while loading or on
 * error, and the child's name. A marker shows only in edit mode, and its image depends on whether
 * the child is checked. A child click passes the parent position, the child position and the
 * current edit mode to the listener.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.home.R;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;

import java.util.List;

import app.ui.adapter.ItemAdapter2;
import app.ui.common.CommonAdapter;
import app.ui.common.CommonViewHolder;

public class MenuParentAdapter extends CommonAdapter<MenuParentModel> {

    public boolean editMode = false;

    /**
     * notifyDataSetChanged rebinds every row, so each grid is rebuilt and its markers show or hide
     * to match the new mode.
     */
    public void setEdit(boolean isedit){
        editMode = isedit;
        notifyDataSetChanged();
    }

    /**
     * The listener is called on every child click without a null check, so it must be non-null.
     */
    public MenuParentAdapter(Context context, int layoutId, List<MenuParentModel> datas,ItemActionListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, final MenuParentModel model) {
        SimpleGridView gv = (SimpleGridView) holder.getView(R.id.gv);
        // A new child adapter is built on each bind, so the child cells always reflect the model's
        // current children.
        gv.setAdapter(new ItemAdapter2<MenuChildModel>(context, R.layout.view_brand_item_gridview, model.getChildren()) {
            @Override
            public void convert(ViewGroup parent, View convertView, MenuChildModel item, int position) {
                // The marker takes up no space outside edit mode (GONE, not INVISIBLE).
                convertView.findViewById(R.id.isselect).setVisibility(editMode?View.VISIBLE:View.GONE);
                ((ImageView) convertView.findViewById(R.id.isselect)).setImageResource(item.isMyCheck()?R.drawable.ls_yitianjia:R.drawable.ls_tianjia);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
                TextView textView = (TypeFaceTextView) convertView.findViewById(R.id.textView);
                Glide.with(context).load(item.getIconUrl()).error(R.drawable.ls_empty_menu).placeholder(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                textView.setText(item.getName());
            }
        });
        gv.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(Object parent, View view, int position) {
                // editMode is read when the click happens, not when the row was bound, so the
                // listener always sees the current mode.
                listener.onItemAction(getPosition(model),position,editMode);
            }
        });

        holder.setText(R.id.tv, model.getName());
    }


    public Context context;

    public ItemActionListener listener;

    public interface ItemActionListener {
        /**
         * parent is the row position, chioce is the child position within that row's grid, and
         * ismultile is the edit mode.
         */
        void onItemAction(int parent, int chioce,boolean ismultile);
    }

}
