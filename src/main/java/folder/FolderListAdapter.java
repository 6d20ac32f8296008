/*
 * Adapts a list of MediaItem folders into rows that show a name, a count, a selection mark and a
 * Glide-loaded cover. setData and setSelectedFolderId each replace their state and call
 * notifyDataSetChanged, so the visible rows redraw.
 */
package folder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.album.R;

import java.util.ArrayList;

import bean.MediaItem;

/**
 * The album's folder list: cover, name and count of each folder, the current one marked.
 */
public class FolderListAdapter extends BaseAdapter {

    public final Context context;
    public ArrayList<MediaItem> data;
    /**
     * Starts as "all_folder", so a row with that id is marked before any selection is made.
     */
    public String selectedFolderId = "all_folder";

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<MediaItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<MediaItem> getData() {
        return data;
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data != null ? data.size() : 0;
    }

    @Override
    public MediaItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so rows are inflated only once and then rebound.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_item_folder, parent, false);
        MediaItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getDisplayName());
        ((TextView) view.findViewById(R.id.tv_count)).setText(String.valueOf(item.count));
        // TextUtils.equals accepts nulls, and INVISIBLE rather than GONE keeps the mark's space,
        // so marked and unmarked rows line up.
        view.findViewById(R.id.iv_selected).setVisibility(TextUtils.equals(item.id, selectedFolderId) ? View.VISIBLE : View.INVISIBLE);
        ImageView cover = view.findViewById(R.id.iv_cover);
        // coverUri is used when it is non-empty; otherwise coverPath goes to Glide, even if it is
        // empty too.
        Object source = !TextUtils.isEmpty(item.coverUri) ? item.coverUri : item.coverPath;
        Glide.with(context).load(source).centerCrop().into(cover);
        return view;
    }
}
