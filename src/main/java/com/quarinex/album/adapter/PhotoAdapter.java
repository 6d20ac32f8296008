/*
 * Backs the album grid with one list, datas, in which a CameraPhoto becomes the camera tile, a
 * FakePhoto an empty cell and any other item a photo cell. The chosen items are kept apart in
 * checkList. updateDatas builds the list with the camera tile first, binding shows each photo's
 * check state, and toggleCheck changes checkList within the activity's limit before telling the
 * listener. Lists passed to setData or setCheckList are kept by reference, so the adapter reads
 * and changes the caller's own list.
 */
package com.quarinex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * The album grid: an optional camera tile, then the photos, each with a check box in multi-pick.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_FAKE = 2;

    public final AlbumGalleryActivity activity;
    public ArrayList<Photo> datas = new ArrayList<>();
    public ArrayList<Photo> checkList = new ArrayList<>();
    public AlbumMediaOptions mediaOptions;
    public OnPhotoListener onPhotoListener;

    public PhotoAdapter(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    public interface OnPhotoListener {
        void onSelectionChanged();

        void onItemClick(View view, int position);

        void onCameraClick();
    }

    public void setOnPhotoListener(OnPhotoListener onPhotoListener) {
        this.onPhotoListener = onPhotoListener;
    }

    public void setMediaOptions(AlbumMediaOptions mediaOptions) {
        this.mediaOptions = mediaOptions;
    }

    public ArrayList<Photo> getDatas() {
        return datas;
    }

    /**
     * New folder contents; the camera tile goes first when the album shows it.
     */
    public void updateDatas(ArrayList<Photo> photos) {
        // A new list is built, so the caller's list is left as it is; when the camera is shown,
        // every photo sits one position later.
        ArrayList<Photo> list = new ArrayList<>();
        if (activity.isShowCamera()) {
            list.add(new CameraPhoto());
        }
        if (photos != null) {
            list.addAll(photos);
        }
        setData(list);
    }

    public void setData(ArrayList<Photo> photos) {
        // Null becomes an empty list, so getItemCount never meets null.
        datas = photos != null ? photos : new ArrayList<Photo>();
        notifyDataSetChanged();
    }

    public void clear() {
        datas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<Photo> list) {
        // Null becomes an empty list, so the contains checks in binding and toggling never meet
        // null.
        checkList = list != null ? list : new ArrayList<Photo>();
        notifyDataSetChanged();
    }

    public void addCheckedPhoto(Photo photo) {
        // Membership follows Photo's equals, so null and a second equal photo are ignored and
        // checkList holds no duplicates.
        if (photo != null && !checkList.contains(photo)) {
            checkList.add(photo);
        }
    }

    /**
     * Checks the photo (from a broadcast, holder null) and shows it on the holder if one is given.
     */
    public void checkPhoto(PhotoHolder holder, Photo photo) {
        addCheckedPhoto(photo);
        // With no holder, only checkList changes; the row shows the state the next time it is
        // bound.
        if (holder != null && holder.checkView != null) {
            holder.checkView.setSelected(true);
        }
    }

    public boolean isPhotoSelected() {
        for (Photo photo : checkList) {
            // Videos do not count: a checkList of only videos gives false, and a single photo
            // among them gives true.
            if (!photo.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the photos whose files are gone since they were listed.
     */
    public static void refreshDatas(ArrayList<Photo> photos) {
        if (photos == null) {
            return;
        }
        // Locking on the list itself keeps other code that locks on it from iterating it
        // mid-change.
        synchronized (photos) {
            for (Iterator<Photo> it = photos.iterator(); it.hasNext(); ) {
                Photo photo = it.next();
                // Null entries and entries without a path stay; only an entry whose file no longer
                // exists is removed.
                if (photo != null && photo.path != null && !new File(photo.path).exists()) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Photo photo = datas.get(position);
        if (photo instanceof CameraPhoto) {
            return TYPE_CAMERA;
        }
        return photo instanceof FakePhoto ? TYPE_FAKE : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.album_item_camera
                : viewType == TYPE_FAKE ? R.layout.album_item_fake : R.layout.album_item_photo;
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        int type = getItemViewType(position);
        // A fake cell shows only its layout, with nothing bound and no click handler.
        if (type == TYPE_FAKE) {
            return;
        }
        if (type == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoListener != null) {
                        onPhotoListener.onCameraClick();
                    }
                }
            });
            return;
        }
        final Photo photo = datas.get(position);
        // Glide loads the photo's media uri and crops it to fill the cell.
        Glide.with(holder.itemView.getContext()).load(photo.getMediaUri()).centerCrop().into(holder.imageView);
        holder.durationView.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        // The duration text is set for every item but shown only for videos; for example, 125000
        // ms shows as 02:05.
        holder.durationView.setText(formatDuration(photo.duration));
        boolean multiple = activity.isMultiplePick();
        // The check box appears only in multi-pick, but its selected state is set either way.
        holder.checkView.setVisibility(multiple ? View.VISIBLE : View.GONE);
        holder.checkView.setSelected(checkList.contains(photo));
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck(holder, photo);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoListener != null) {
                    // The position is read at click time, so it follows changes made since
                    // binding, and it counts the camera tile when one is shown.
                    onPhotoListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * A check past the album's limit is refused (the album says why).
     */
    public void toggleCheck(PhotoHolder holder, Photo photo) {
        if (checkList.contains(photo)) {
            // Unchecking is always allowed; only adding is held to the activity's limit.
            checkList.remove(photo);
            holder.checkView.setSelected(false);
        } else {
            if (activity.checkMaxReached()) {
                // At the limit nothing changes and the listener is not told.
                return;
            }
            checkPhoto(holder, photo);
        }
        if (onPhotoListener != null) {
            onPhotoListener.onSelectionChanged();
        }
    }

    public static String formatDuration(long millis) {
        // Minutes are not carried into hours: 3725000 ms is 3725 s and shows as 62:05, and any
        // part under a second is dropped.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView checkView;
        public TextView durationView;
        public TextView titleView;

        /**
         * Looks up all four views once per holder; a view that a layout lacks comes back null.
         */
        public PhotoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            checkView = itemView.findViewById(R.id.iv_check);
            durationView = itemView.findViewById(R.id.tv_duration);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
