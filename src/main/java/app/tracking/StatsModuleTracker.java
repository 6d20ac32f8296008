package app.tracking;

import android.view.MotionEvent;
import android.view.ViewGroup;

import app.account.SdkRegistry;
import jc.Module;
import jc.ModuleTracker;

/**
 * The app's ModuleTracker (SdkRegistry's module tracker): a posted event goes with its business,
 * page and event ids to the stats reporter that sign-in registers, as a click. TrackerPlugin's
 * focus, touch and layout calls are not consumed.
 */
public class StatsModuleTracker implements ModuleTracker, Module {

    @Override
    public Event newEvent() {
        final TrackEvent.Builder builder = new TrackEvent.Builder();
        return new Event() {
            @Override
            public Event setBusinessId(String businessId) {
                builder.setBusinessId(businessId);
                return this;
            }

            @Override
            public Event setPageId(String pageId) {
                builder.setPageName(pageId);
                return this;
            }

            @Override
            public Event setEventId(String eventId) {
                builder.setEventId(eventId);
                return this;
            }

            @Override
            public void post() {
                StatsReporter reporter = SdkRegistry.getInstance().getTrackClient();
                if (reporter != null) {
                    reporter.reportTrackEvent(TrackEvent.EventType.CLICK, builder.build());
                }
            }
        };
    }

    @Override
    public Module getModule() {
        return this;
    }

    @Override
    public void onWindowFocusChanged(Module module, ViewGroup root, boolean hasWindowFocus) {
    }

    @Override
    public boolean dispatchTouchEvent(Module module, ViewGroup root, MotionEvent event) {
        return false;
    }

    @Override
    public void layout(Module module, ViewGroup root, boolean changed, int left, int top, int right, int bottom) {
    }
}
