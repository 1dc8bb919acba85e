// Replacement for the B4A runtime's List wrapper.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<>());
	}

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}
}
