// Stand-in for the B4A runtime's Map: keys and values, as File.ReadMap returns them.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public Object Get(Object key) {
        return map.get(key);
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }
}
