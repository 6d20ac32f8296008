package jc;

/**
 * A module's event tracker: an event is filled in and then posted.
 */
public interface ModuleTracker {

    Event newEvent();

    interface Event {
        Event setBusinessId(String businessId);

        Event setPageId(String pageId);

        Event setEventId(String eventId);

        void post();
    }
}
