/*
 * Lets the user pick background music from the music materials loaded by the presenter. onCreate
 * reads the current choice from the intent, sets up the list and asks the presenter for materials.
 * The answer comes back through showMusicList or showMusicError. showMusicList keeps only music
 * content and refreshes the adapter. A tap hands the chosen music to ServiceHub and closes the
 * page.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.material.presenter.MaterialAddMusicContract;
import com.quarinex.material.presenter.MaterialAddMusicPresenter;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.music.MusicHolder;

/**
 * Background music picker ("mateial_add_music"). The extra "music" (the vote edit screen's "musiclist") is the current choice; the
 * tapped music goes back as a MusicHolder event and the page closes.
 */
public class MeterialAddMusicActivity extends BSBaseActivity<MaterialAddMusicContract.View, MaterialAddMusicPresenter>
        implements MaterialAddMusicContract.View {

    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * The music chosen when the page opened, used only to tick the matching row. It is null when
     * neither extra holds a MusicInfo.
     */
    public MusicInfo selected;
    /**
     * Backing list of MusicAdapter, refilled in place by showMusicList so the adapter keeps the
     * same reference.
     */
    public final ArrayList<MusicInfo> musics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.material_add_music_activity;
    }

    @Override
    public MaterialAddMusicPresenter createPresenter() {
        return new MaterialAddMusicPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.tbl_title);
        recyclerView = findViewById(R.id.rv_content);
        emptyView = findViewById(R.id.tv_empty_message);
        TitleBarHelper.setTitleBarWithBack(titleBar, this, getString(R.string.page_material_add_music));
        // "music" wins when both extras are present; otherwise "musiclist" is read, which may be
        // absent and give null.
        Object music = getIntent().hasExtra("music") ? getIntent().getSerializableExtra("music") : getIntent().getSerializableExtra("musiclist");
        // The instanceof check turns both null and any other serialized type into no selection.
        selected = music instanceof MusicInfo ? (MusicInfo) music : null;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MusicAdapter());
        // Results arrive later through the View callbacks, after the adapter is already attached,
        // so an empty list shows until then.
        mPresenter.getMusicList();
    }

    @Override
    public void showMusicList(ArrayList<Material> materials) {
        // Clearing first lets a repeated load replace the rows instead of appending to them.
        musics.clear();
        for (Material material : materials) {
            MaterialContent content = material.getMaterialContent();
            // Drops materials whose parsed content is not music, including ones whose content is
            // empty or failed to parse. For example, 5 materials with 3 music tracks give 3 rows.
            if (content instanceof MusicInfo) {
                musics.add((MusicInfo) content);
            }
        }
        // The empty view shows only when no music was found.
        emptyView.setVisibility(musics.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showMusicError(String message) {
        // Rows already listed stay on screen; the error text shows on top of them.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(TextUtils.isEmpty(message) ? getString(R.string.material_music_empty) : message);
    }

    /**
     * The choice goes back by registering a MusicHolder with ServiceHub, not as an activity
     * result, and the page closes right after.
     */
    public void onMusicPicked(MusicInfo music) {
        MusicHolder holder = new MusicHolder();
        holder.setMusic(music);
        ServiceHub.register(holder);
        finish();
    }

    public class MusicAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.create(parent.getContext(),
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.material_add_music_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            final MusicInfo music = musics.get(position);
            TextView title = holder.findView(R.id.tv_name);
            title.setText(music.getMusic_title());
            // A row counts as current when its link equals the selected link. TextUtils.equals
            // treats two nulls as equal, so a selection with no link ticks every row that has no
            // link.
            boolean current = selected != null && TextUtils.equals(selected.getMusic_link(), music.getMusic_link());
            // INVISIBLE keeps the tick's space, so titles stay aligned whether or not a row is
            // ticked.
            holder.findView(R.id.iv_selected).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            // The listener is set again on each bind because holders are recycled, and each time
            // it captures this row's music.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMusicPicked(music);
                }
            });
        }

        @Override
        public int getItemCount() {
            return musics.size();
        }
    }
}
