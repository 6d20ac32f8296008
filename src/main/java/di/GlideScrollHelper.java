package di;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class GlideScrollHelper {

    /**
     * Pauses image loading while a list flings and resumes it when the list settles.
     */
    public static RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                } else {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            }
        };
    }
}
