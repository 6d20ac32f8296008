/*
 * Filters an adapter's list on Android's Filter worker thread and pushes the result back into the
 * adapter on the UI thread. The first non-empty query copies the adapter's list into originalData.
 * Every later query, including clearing it, works from that copy, so items added to the adapter
 * afterwards are not seen while the copy exists. Matching is done by the ItemFilter predicate, and
 * an optional listener hears when the query is cleared and when results are published.
 */
package app.filter;

import android.widget.Filter;

import com.quarinex.adapter.adapters.AbsAdapter;
import app.adapter.callback.FilterResultListener;
import app.adapter.callback.ItemFilter;

import java.util.ArrayList;
import java.util.List;

public class ModelListFilter<Model> extends Filter {

    /**
     * Held around each copy into or out of originalData.
     */
    public final Object lock = new Object();
    public AbsAdapter<Model> adapter          = null;
    public List<Model>         originalData     = null;
    public ItemFilter<Model>   predicate        = null;
    public CharSequence       constraint        = null;
    public FilterResultListener<Model> listener = null;

    public ModelListFilter(AbsAdapter<Model> adapter) {
        this.adapter = adapter;
    }

    /**
     * Sets the {@link ItemFilter} to use for filtering items
     *
     * @param predicate The predicate to use for filtering items
     * @return The filter instance, for method chaining
     */
    public ModelListFilter<Model> setFilterPredicate(ItemFilter<Model> predicate) {
        this.predicate = predicate;
        return this;
    }

    public ModelListFilter<Model> setResultListener(FilterResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns the last used constraint for this filter instance. This is useful when, for example,
     * a new copy of the data is set and then the client wants to filter that new data using the
     * same constraint.
     */
    public CharSequence getConstraint() {
        return constraint;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // Before any copy exists, an empty query returns results with null values, which
        // publishResults treats as no change to the adapter.
        if(originalData == null) {
            if(constraint == null || constraint.length() == 0) {
                return results;
            }
        }

        // Recorded only past the early return, so getConstraint keeps the previous query after an
        // empty one made while no copy exists.
        this.constraint = constraint;

        if(originalData == null) {
            synchronized (lock) {
                originalData = new ArrayList<Model>(adapter.getDataList());
            }
        }

        // An empty query restores a full copy of the saved list, and onFilterStart is called here
        // on the worker thread.
        if(constraint == null || constraint.length() == 0) {
            ArrayList<Model> copy;
            synchronized(lock) {
                copy = new ArrayList<Model>(originalData);
            }
            results.values = copy;
            results.count = copy.size();

            if(listener != null) listener.onFilterStart();
        } else {
            List<Model> filteredItems = new ArrayList<Model>();

            ArrayList<Model> copy;
            synchronized(lock) {
                copy = new ArrayList<Model>(originalData);
            }

            if(predicate != null) {
                for(Model item : copy) {
                    if(predicate.matches(item, constraint)) {
                        filteredItems.add(item);
                    }
                }
            } else {
                // With no predicate every item matches, e.g. query "ab" over 5 items yields all 5.
                filteredItems = copy;
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
        }

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if(filterResults.values != null) {
            adapter.setNewList((List<Model>) filterResults.values);
        }

        // The listener is skipped until originalData exists, that is, until a non-empty query has
        // run.
        if(listener != null && originalData != null) {
            listener.publishResults(charSequence, (List<Model>) filterResults.values);
        }
    }
}
