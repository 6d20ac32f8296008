/*
 * Puts date-section header rows (TitlePhoto) among the album grid's cells, each stretched across
 * the whole row, with a check box that checks or clears its section. getItemViewType maps headers
 * to TYPE_TITLE, and that one value steers the span lookup, onCreateViewHolder and
 * onBindViewHolder. The photos of a section come from the activity's getPhotosByTitle, keyed by
 * the header's text. checkSection and setAllCheck keep each header's checked flag in step with the
 * inherited checkList, which holds the picked photos. setData also places the camera tile as the
 * first cell of the first section.
 */
package com.quarinex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryTitleActivity;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;

import java.util.ArrayList;

/**
 * The album grid in date sections: a full-width title row heads each section, and its check box
 * checks or clears the whole section. The camera tile opens the first section.
 */
public class PhotoTitleAdapter extends PhotoAdapter {

    /**
     * View type of header rows; it must differ from every type super.getItemViewType returns,
     * because create, bind and span sizing pick the header path on this value alone.
     */
    public static final int TYPE_TITLE = 3;

    /**
     * Kept with its own type because getPhotosByTitle is called on it.
     */
    public final AlbumGalleryTitleActivity titleActivity;

    public PhotoTitleAdapter(AlbumGalleryTitleActivity activity) {
        super(activity);
        this.titleActivity = activity;
    }

    @Override
    public void setData(ArrayList<Photo> photos) {
        // Scans for an existing camera tile so that calling setData again with the same list adds
        // no second one; a null list skips the scan and the insert and goes straight to the base
        // class.
        boolean hasCamera = false;
        for (int i = 0; photos != null && i < photos.size() && !hasCamera; i++) {
            hasCamera = photos.get(i) instanceof CameraPhoto;
        }
        if (photos != null && !hasCamera && activity.isShowCamera()) {
            // The caller's list is changed in place. The tile goes after a leading header so it
            // opens the first section: [Title A, p1, p2] becomes [Title A, Camera, p1, p2], while
            // [p1, p2] becomes [Camera, p1, p2].
            photos.add(!photos.isEmpty() && photos.get(0) instanceof TitlePhoto ? 1 : 0, new CameraPhoto());
        }
        super.setData(photos);
    }

    /**
     * After a photo was checked, its section's title is checked when the whole section is.
     */
    public void setAllCheck(Photo photo) {
        // Visits every header, and a photo belongs to a section when the section list contains it
        // by Photo.equals (the media URI). The flag is recomputed as true or false, so unchecking
        // a photo also clears its header; nothing is redrawn here, so the box shows the new state
        // only on the next bind.
        for (Photo item : datas) {
            if (item instanceof TitlePhoto) {
                TitlePhoto title = (TitlePhoto) item;
                ArrayList<Photo> section = titleActivity.getPhotosByTitle(title.title);
                if (section != null && section.contains(photo)) {
                    title.checked = checkList.containsAll(section);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any TitlePhoto is a header whatever else it holds; every other item keeps the base
        // class's type.
        return datas.get(position) instanceof TitlePhoto ? TYPE_TITLE : super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only when the grid layout manager is set before the adapter
        // is attached; otherwise headers take one cell like photos.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4, a header takes all 4 cells and a photo 1, so each
                    // section starts on a fresh row.
                    return getItemViewType(position) == TYPE_TITLE ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            // Headers reuse PhotoHolder with the title layout, whose titleView and checkView the
            // bind path below fills.
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_title, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        if (getItemViewType(position) != TYPE_TITLE) {
            super.onBindViewHolder(holder, position);
            return;
        }
        final TitlePhoto title = (TitlePhoto) datas.get(position);
        holder.titleView.setText(title.title);
        // The section box only shows in multiple-pick mode.
        holder.checkView.setVisibility(activity.isMultiplePick() ? View.VISIBLE : View.GONE);
        holder.checkView.setSelected(title.checked);
        // The listener is set again on every bind because holders are recycled, and each bind must
        // point at the header now at that position.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSection(title);
            }
        });
    }

    /**
     * Toggles a whole section; a null or empty section returns with no change and no notification.
     */
    public void checkSection(TitlePhoto title) {
        ArrayList<Photo> section = titleActivity.getPhotosByTitle(title.title);
        if (section == null || section.isEmpty()) {
            return;
        }
        if (title.checked) {
            checkList.removeAll(section);
            title.checked = false;
        } else {
            // Adds missing photos in section order until the activity reports the pick limit, then
            // stops. Example: 5 photos, 2 already picked, room for 2 more: 2 are added,
            // containsAll is false, and the header stays unchecked.
            for (Photo photo : section) {
                if (!checkList.contains(photo)) {
                    if (activity.checkMaxReached()) {
                        break;
                    }
                    checkList.add(photo);
                }
            }
            title.checked = checkList.containsAll(section);
        }
        // Redraws every cell, since both the photos' marks and the header changed, then tells the
        // listener about the new selection.
        notifyDataSetChanged();
        if (onPhotoListener != null) {
            onPhotoListener.onSelectionChanged();
        }
    }
}
