// Stand-in for the B4A runtime's List: an ArrayList of objects.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    private ArrayList<Object> list;

    public void Initialize() {
        list = new ArrayList<>();
    }

    public void Add(Object item) {
        list.add(item);
    }

    public void AddAll(List other) {
        list.addAll(other.list);
    }

    public Object Get(int index) {
        return list.get(index);
    }

    public void Set(int index, Object item) {
        list.set(index, item);
    }

    public void RemoveAt(int index) {
        list.remove(index);
    }

    public void Clear() {
        list.clear();
    }

    public int getSize() {
        return list.size();
    }
}
