package adapter;

import java.util.List;

/**
 * A list adapter whose rows can be read and changed; each change refreshes the list. The paging
 * presenters fill it: a refresh replaces the rows, a further page is appended.
 */
public interface DataListAdapter<Model> {

    List<Model> getDataList();

    Model getItem(int position);

    int getItemCount();

    void add(Model item);

    void add(int index, Model item);

    void modify(int index, Model item);

    void modify(Model oldItem, Model newItem);

    void remove(int index);

    void remove(Model item);

    void setNewList(List<Model> newData);

    void addAll(List<? extends Model> items);

    void addAll(int index, List<Model> items);

    int getItemPosition(Model item);

    void clear();

    boolean isEmpty();

    boolean contains(Model item);
}
